/*
 * Shows the 我的荐购 lists as three pager pages (ebook, course, audiobook) with an edit mode for
 * selecting and deleting items. onCreate builds the page fragments and adapter, and onViewCreated
 * sets up the header and page listener. Edit state is held in the UI itself: filterContainer's
 * visibility tells whether edit mode is on, and editText reads 编辑 or 取消. allSelected tracks the
 * select-all toggle. Inherited tab buttons route through onTabClick to the delete, edit and
 * select-all actions, and each action applies to the list adapter of currentTab.
 */
package com.galronor.kezhiphone.ui.user.list.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galronor.kezhiphone.ui.user.booklist.AudioListFragment;
import com.galronor.kezhiphone.ui.user.booklist.BookListFragment;
import com.galronor.kezhiphone.ui.user.booklist.BaseBookListFragment;
import com.galronor.kezhiphone.ui.user.booklist.PersonalListFragment;
import com.galronor.kezhiphone.ui.user.dialog.ConfirmDialog;
import com.galronor.kezhiphone.ui.user.list.common.ListTabFragment;
import com.galronor.kezhiphone.ui.user.menu.ActionMenuPopup;

import hc.library.common.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PurchaseListFragment extends ListTabFragment {

    private ArrayList<BaseBookListFragment> fragmentList;

    private BookListFragment ebookFragment;
    private AudioListFragment courseFragment;
    private PersonalListFragment audiobookFragment;
    private PurchasePagerAdapter pagerAdapter;
    private ActionMenuPopup popupWindow;
    /**
     * Mirrors tabThreeText's label (true shows 反选, false shows 全选) and is updated by both
     * toggleSelectAll and updateSelectAll.
     */
    private boolean allSelected = false;

    /**
     * Each page gets the 我的荐购 list type with action -1 and this fragment as its listener, through
     * setters that differ per fragment class.
     */
    private void initFragments() {
        ebookFragment = new BookListFragment();
        ebookFragment.setPersonCenterType("我的荐购", -1);
        ebookFragment.setLibraryListener(this);

        courseFragment = new AudioListFragment();
        courseFragment.setTypeAndAction("我的荐购", -1);
        courseFragment.setLibraryListener(this);

        audiobookFragment = new PersonalListFragment();
        audiobookFragment.setPersonCenterType("我的荐购", -1);
        audiobookFragment.setLibraryPresenter(this);

        // Page positions follow this order, and currentTab indexes into it.
        fragmentList = new ArrayList<>();
        fragmentList.add(ebookFragment);
        fragmentList.add(courseFragment);
        fragmentList.add(audiobookFragment);

        // The pages are held by this fragment's child fragment manager.
        pagerAdapter = new PurchasePagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragmentList);
    }

    /**
     * Header setup: the back container and title are visible, and the edit label stays hidden at
     * this point.
     */
    private void setupPager() {

        leftContainer.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        editText.setVisibility(View.GONE);
        titleText.setText("我的荐购");
        titleText.setVisibility(View.VISIBLE);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A page left in edit mode exits it first. The order matters because
                // toggleEditMode acts on currentTab, which still points at the old page here.
                if(editText != null && "取消".equals(editText.getText())) {
                    toggleEditMode();
                }
                PurchaseListFragment.this.currentTab = i;
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public static PurchaseListFragment newInstance(boolean isComefromDetail) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isComefromDetail", isComefromDetail);
        PurchaseListFragment mysubscribeFragment = new PurchaseListFragment();
        mysubscribeFragment.setArguments(bundle);
        return mysubscribeFragment;
    }

    /**
     * Equal counts mean all selected. For example, 3 of 3 shows 反选 and 2 of 3 shows 全选; an empty
     * list, 0 of 0, also counts as all selected.
     */
    public void updateSelectAll(int selected, int total) {
        if(selected == total) {
            allSelected = true;
            tabThreeText.setText("反选");
            tabThreeText.setSelected(true);
        }else {
            allSelected = false;
            tabThreeText.setText("全选");
            tabThreeText.setSelected(false);
        }
    }

    /**
     * Flips allSelected and the label, then applies the new value to the current page's adapter.
     * With no page or no adapter, nothing changes, including the label.
     */
    public void toggleSelectAll() {
        if(fragmentList.get(currentTab) == null || fragmentList.get(currentTab).getListAdapter() == null) return;
        if(!allSelected) {
            allSelected = true;
            tabThreeText.setText("反选");
        }else {
            allSelected = false;
            tabThreeText.setText("全选");
        }
        fragmentList.get(currentTab).getListAdapter().selectAll(allSelected);
    }

    /**
     * The dialog text ends with the given title. Confirming cancels through DialogUtils, resets
     * the current page's adapter when there is one, and dismisses the dialog.
     */
    public void confirmDelete(String title) {
        ConfirmDialog dialog = new ConfirmDialog(getCurrentActivityNotEmpt(), "您是否删除该" + title);
        dialog.show();
        dialog.setOnSuccessListener(new ConfirmDialog.OnSuccessListener() {
            @Override
            public void onSuccessChange() {
                DialogUtils.cancel();
                if(fragmentList.get(currentTab).getListAdapter() != null)
                    fragmentList.get(currentTab).getListAdapter().reset();
                dialog.dismiss();
            }
        });
    }

    /**
     * The delete button is enabled and highlighted only while at least one item is selected.
     */
    public void updateDeleteButtons(HashMap<String, Object> selectedMap) {
        tabOneText.setEnabled(!selectedMap.isEmpty());
        tabOneText.setSelected(!selectedMap.isEmpty());
    }

    /**
     * Flips edit mode for the current page based on whether filterContainer is visible. A page
     * whose adapter holds no data is forced out of edit mode instead, so this method never turns
     * edit mode on for an empty list.
     */
    public void toggleEditMode() {
        if(editText == null || filterContainer == null) return;
        if(fragmentList.get(currentTab) != null && fragmentList.get(currentTab).getListAdapter() != null
                && (fragmentList.get(currentTab).getListAdapter().getData() == null || fragmentList.get(currentTab).getListAdapter().getData().isEmpty())) {
            editText.setText("编辑");
            fragmentList.get(currentTab).getListAdapter().setEditMode(false);
            filterContainer.setVisibility(View.GONE);
            fragmentList.get(currentTab).getListAdapter().notifyDataSetChanged();
            return;
        }

        // The visibility before the switch is captured so that the adapter receives the opposite,
        // new state below.
        boolean isEdit = filterContainer.getVisibility() == View.VISIBLE;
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
        // The header is switched even when the page has no adapter; only the adapter update is
        // skipped.
        if(fragmentList.get(currentTab) == null || fragmentList.get(currentTab).getListAdapter() == null) return;
        fragmentList.get(currentTab).getListAdapter().setEditMode(!isEdit);
        fragmentList.get(currentTab).getListAdapter().notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments();
    }

    /**
     * Only the header and page listener are set up here; the fragments were already built in
     * onCreate.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPager();
    }

    @Nullable
    @Override
    protected FragmentPagerAdapter createAdapter() {
        return pagerAdapter;
    }

    /**
     * Positions 1, 2 and 3 are delete, edit and select-all; any other position does nothing.
     */
    @Override
    public void onTabClick(int position) {
        switch (position) {
            case 1:
                confirmDelete("荐购");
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
        super.onMoreClick(view);
        // The popup is created and shown on the first click; later clicks toggle it according to
        // its isHide state.
        if(popupWindow == null){
            popupWindow = new ActionMenuPopup(getActivity());
            popupWindow.setAnimationStyle(galronor.netsdk.R.style.popmenu_animation);
            popupWindow.showAt(view);
        }else{
            if(popupWindow.isHide()){
                popupWindow.showAt(view);
            }else {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * getCount is 0 until setFragments runs, and getItem indexes straight into the list.
     */
    class PurchasePagerAdapter extends FragmentPagerAdapter {

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        private ArrayList<BaseBookListFragment> fragments;
        public PurchasePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<BaseBookListFragment> fragments) {
            this.fragments = fragments;
        }
    }
}
