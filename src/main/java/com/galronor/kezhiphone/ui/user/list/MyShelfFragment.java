/*
 * Hosts the shelf as three tabbed list pages (books, audio, personal) and runs the shared edit
 * bar, select-all and delete actions for whichever page is current. The pages are built, or
 * recovered from the child fragment manager, in onCreate, so setIsHome must be called before then
 * for the flag to reach them. Views and the page listener are set up in onViewCreated. currentTab
 * indexes fragments for every edit action, and leaving a page first closes edit mode on it. When
 * the fragment becomes visible it refreshes every page and, on the home shelf, may show a prompt
 * that leads to an export dialog.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.module.bean.ReadFlags;
import com.galronor.kezhiphone.ui.localbook.FindLocalbookActivity;
import com.galronor.kezhiphone.ui.user.dialog.ActionDialog;
import com.galronor.kezhiphone.ui.user.dialog.ConfirmDialog;
import com.galronor.kezhiphone.ui.user.dialog.ExportDialog;
import com.galronor.kezhiphone.ui.user.booklist.AudioListFragment;
import com.galronor.kezhiphone.ui.user.booklist.BookListFragment;
import com.galronor.kezhiphone.ui.user.booklist.BaseBookListFragment;
import com.galronor.kezhiphone.ui.user.booklist.PersonalListFragment;
import com.galronor.kezhiphone.ui.user.list.common.ListTabFragment;
import com.galronor.kezhiphone.ui.user.menu.ActionMenuPopup;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.utils.DialogUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galronor.netsdk.R;

public class MyShelfFragment extends ListTabFragment {

    private ActionMenuPopup menuPopup;
    private BookListFragment bookFragment;
    private AudioListFragment bookListFragment;
    private PersonalListFragment noteFragment;
    private ShelfPagerAdapter pagerAdapter;
    private ArrayList<BaseBookListFragment> fragments;
    private String tag = "MyShelfFragment1";

    private boolean isHome = true;

    private void initFragments() {
        // One Bundle is shared by every newly created page. Each gets the shelf type string,
        // action type 12 and the home flag as arguments.
        Bundle bundle = new Bundle();
        bundle.putString("iPersonCenterType", "我的书架");
        bundle.putInt("actionType", 12);
        bundle.putBoolean("isHome", isHome);

        // After recreation the child manager already holds the old pages, and FragmentPagerAdapter
        // reattaches fragments it finds by tag instead of calling getItem. Reusing them keeps
        // these fields pointing at the pages actually on screen. Arguments are set only on new
        // instances, while the home flag and listener are set on both new and restored ones.
        bookFragment = findRestored(BookListFragment.class);
        if (bookFragment == null) {
            bookFragment = new BookListFragment();
            bookFragment.setArguments(bundle);
        }
        bookFragment.setHome(isHome);
        bookFragment.setListener(this);

        bookListFragment = findRestored(AudioListFragment.class);
        if (bookListFragment == null) {
            bookListFragment = new AudioListFragment();
            bookListFragment.setArguments(bundle);
        }
        bookListFragment.setMain(isHome);
        bookListFragment.setCommonCallback(this);

        noteFragment = findRestored(PersonalListFragment.class);
        if (noteFragment == null) {
            noteFragment = new PersonalListFragment();
            noteFragment.setArguments(bundle);
        }
        noteFragment.setMain(isHome);
        noteFragment.setListPanel(this);

        fragments = new ArrayList<>();
        fragments.add(bookFragment);
        fragments.add(bookListFragment);
        fragments.add(noteFragment);

        pagerAdapter = new ShelfPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);

    }

    /**
     * Returns the first child fragment whose class is exactly type. Subclasses do not match, and a
     * null list or no match gives null.
     */
    private <T extends Fragment> T findRestored(Class<T> type) {
        List<Fragment> restored = getChildFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null && f.getClass() == type) {
                    return type.cast(f);
                }
            }
        }
        return null;
    }


    private void initViews() {

        // Outside home, the left header area is hidden, and the title, more and edit controls are
        // left as the layout defines them.
        if (isHome) {
            leftContainer.setVisibility(View.VISIBLE);
            titleText.setText("我的书架");
            titleText.setVisibility(View.VISIBLE);

            moreButton.setVisibility(View.VISIBLE);
            editText.setVisibility(View.VISIBLE);
        } else {
            leftContainer.setVisibility(View.GONE);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Edit mode is closed while currentTab still names the page being left, so it is
                // the old page's adapter that leaves edit mode. Only after that does currentTab
                // move. The check relies on the edit label showing the cancel text that
                // toggleEditMode sets when edit mode is entered.
                if (editText != null && "取消".equals(editText.getText())) { //关闭编辑模式
                    toggleEditMode();
                }
                currentTab = position;
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void showConfirmDialog() {
        ActionDialog dialog = new ActionDialog(getContext());
        // The prompt cannot be closed with back or an outside touch. Its action first clicks the
        // more button, which toggles the popup menu, then closes the prompt and opens the export
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setActionListener(new ActionDialog.OnActionListener() {
            @Override
            public void onClick() {
                moreButton.performClick();
                dialog.dismiss();
                showExportDialog();
            }
        });
        dialog.show();
    }

    private void showExportDialog() {
        ExportDialog exportDialog = new ExportDialog(getCurrentActivity());
        exportDialog.setCancelable(false);
        exportDialog.setCanceledOnTouchOutside(false);
        // The export dialog's callback also dismisses the popup menu that the prompt opened.
        exportDialog.setCallback(new ExportDialog.Callback() {
            @Override
            public void onClick() {
                dismissPopup();
            }
        });
        exportDialog.show();
    }

    protected void dismissPopup() {
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
    }

    public void togglePopupMenu(View anchor) {
        // The first call builds the popup with the extra true argument and shows it. Later calls
        // show it if hidden and dismiss it if showing.
        if (menuPopup == null) {
            menuPopup = new ActionMenuPopup(getCurrentActivity(), true);
            menuPopup.setAnimationStyle(R.style.popmenu_animation);
            menuPopup.showAt(anchor);
        } else {
            if (menuPopup.isHide()) {
                menuPopup.showAt(anchor);
            } else {
                menuPopup.dismiss();
            }
        }
    }

    public void updateSelectAll(int selectedCount, int totalCount) {
        // Equal counts mean everything is selected. For example, 5 of 5 shows the invert label and
        // the selected state, while 4 of 5 shows select-all. Zero of zero also counts as all
        // selected.
        if (selectedCount == totalCount) {
            allSelected = true;
            tabThreeText.setText("反选");
            tabThreeText.setSelected(true);
        } else {
            allSelected = false;
            tabThreeText.setText("全选");
            tabThreeText.setSelected(false);
        }
    }

    /**
     * This flag is shared by updateSelectAll and toggleSelectAll, so the button label and the next
     * toggle agree.
     */
    private boolean allSelected = false;

    public void toggleSelectAll() {
        if (fragments.get(currentTab) == null) {
            return;
        }

        if (fragments.get(currentTab).getListAdapter() == null) {
            return;
        }

        // The flag flips first, and the new value is then passed to the current page's adapter.
        // For example, false becomes true and selectAll(true) is called.
        if (!allSelected) {
            allSelected = true;
            tabThreeText.setText("反选");
        } else {
            allSelected = false;
            tabThreeText.setText("全选");
        }

        fragments.get(currentTab).getListAdapter().selectAll(allSelected);
    }

    public void confirmDelete(String title) {

        // If nothing is selected on the current page, a toast appears and no dialog opens.
        if (fragments.get(currentTab).getListAdapter().selectedMap.size() == 0) {
            Toast.makeText(getContext(), "请选择要删除的资源！", Toast.LENGTH_SHORT).show();
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog(getCurrentActivityNotEmpt(), "您是否删除该" + title);
        dialog.show();
        dialog.setOnSuccessListener(new ConfirmDialog.OnSuccessListener() {
            @Override
            public void onSuccessChange() {
                // On confirmation, DialogUtils.cancel runs before the current page's adapter is
                // reset, and the dialog is closed last.
                DialogUtils.cancel();
                if (fragments.get(currentTab).getListAdapter() != null) {
                    fragments.get(currentTab).getListAdapter().reset();
                }
                dialog.dismiss();
            }
        });
    }

    public void toggleEditMode() {
        if (editText == null || filterContainer == null) {
            return;
        }

        // A page with no rows cannot enter edit mode. Whatever the current state, the label goes
        // back to the edit text, the filter bar is hidden and any selection is cleared.
        if (fragments.get(currentTab) != null && fragments.get(currentTab).getListAdapter() != null) {
            if (fragments.get(currentTab).getListAdapter().getData() == null ||
                    fragments.get(currentTab).getListAdapter().getData().isEmpty()) {
                editText.setText("编辑");
                fragments.get(currentTab).getListAdapter().setEditMode(false);
                filterContainer.setVisibility(View.GONE);
                fragments.get(currentTab).getListAdapter().clearSelection();
                return;
            }
        }

        // The filter bar's visibility holds the edit-mode state, with visible meaning editing. The
        // bar and labels flip, and the adapter gets the opposite of the old value. For example,
        // with the bar hidden, visible is false: the bar is shown, the label becomes the cancel
        // text and setEditMode(true) is called.
        boolean visible = filterContainer.getVisibility() == View.VISIBLE;

        if (filterContainer.getVisibility() == View.VISIBLE) {
            filterContainer.setVisibility(View.GONE);
            tabThreeText.setVisibility(View.GONE);
            tabOneText.setVisibility(View.GONE);
            if (editText != null) {
                editText.setText("编辑");
            }
        } else {
            filterContainer.setVisibility(View.VISIBLE);
            tabThreeText.setVisibility(View.VISIBLE);
            tabOneText.setVisibility(View.VISIBLE);
            if (editText != null) {
                editText.setText("取消");
            }
        }

        if (fragments.get(currentTab) != null && fragments.get(currentTab).getListAdapter() != null) {
            fragments.get(currentTab).getListAdapter().setEditMode(!visible);
            // Selections are cleared both on entering and on leaving edit mode.
            fragments.get(currentTab).getListAdapter().clearSelection();
        }
    }

    /**
     * 设置是否设置为首页
     *
     * @param isHome
     */
    public void setIsHome(boolean isHome) {
        // initFragments reads this in onCreate and initViews reads it in onViewCreated, so a value
        // set after those calls reaches neither the pages nor the header.
        this.isHome = isHome;
        String sss = "setIshome : " + isHome;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initFragments();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        initViews();
    }

    @Override
    protected FragmentPagerAdapter createAdapter() {
        return pagerAdapter;
    }

    @Override
    protected void onLayoutClick() {
        // The storage permissions are checked first. The local-book screen starts only when
        // they are granted.
        PermissionsUtils.checkPermissions(getCurrentActivity(),
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // A null result counts as not granted.
                        if (Boolean.TRUE.equals(aBoolean)) {
                            FindLocalbookActivity.start(getCurrentActivity());
                        }
                    }
                },
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String sss = (tag + "--->") + "setUserVisibleHint :" + isVisibleToUser;

        if (isVisibleToUser) {
            // The prompt appears only while GlobalState.isRunning is set, on the home shelf, and
            // until the local-read flag has been recorded.
            if (GlobalState.isRunning && isHome && !ReadFlags.isLocalReadClicked(getCurrentActivity())) {
                showConfirmDialog();
            }

            if (viewPager != null && pagerAdapter != null) {
                // Becoming visible refreshes every page, not only the current one. The cast
                // assumes every page is a BaseBookListFragment.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    PullLoadMoreRecyclerView.PullLoadMoreListener fragment = (BaseBookListFragment) pagerAdapter.getItem(i);
                    if (fragment != null) {
                        fragment.onRefresh();
                    }
                }
            }
        }
    }

    public void onExtraData(HashMap<String, Object> extraData) {

    }

    @Override
    public void onTabClick(int where) {
        // The codes come from the edit bar: 1 asks to confirm deleting the current page's
        // selection, 2 toggles edit mode, and 3 toggles select-all.
        LogUtils.info(tag, "onEditButtonClicked: " + where);
        switch (where) {
            case 1: //action delete
                confirmDelete("书架内容");
                break;
            case 2:
                toggleEditMode();
                break;
            case 3:
                toggleSelectAll();
                break;
        }
    }

    @Override
    protected void onMoreClick(View view) {
        // The base handling runs first, then the popup menu opens or closes.
        super.onMoreClick(view);
        togglePopupMenu(view);
    }

    /**
     * Returns the instances built or restored in initFragments. getCount is 0 until setFragments
     * is called, and the edit actions index the same list object through currentTab.
     */
    class ShelfPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<BaseBookListFragment> fragments;

        public ShelfPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<BaseBookListFragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }

}
