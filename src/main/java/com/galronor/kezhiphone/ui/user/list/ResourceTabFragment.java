/*
 * Hosts the two resource lists, downloaded and downloading, in a swipeable pager with tab headers,
 * and owns the shared edit controls for them. Both pages get the same edit button and report
 * selection counts back through updateSelection; the edit, select-all and delete buttons act on
 * the page at currentPage. The bottom bar's visibility records whether edit mode is on.
 * setInitialTab and setActivity must be called before the view is created or before back is
 * tapped, since initView and the back button read those fields.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.ui.user.dialog.ConfirmDialog;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.DialogUtils;

import java.util.ArrayList;

import galronor.netsdk.R;

public class ResourceTabFragment extends BaseFragment implements View.OnClickListener {

    private ImageView backButton;
    private ImageView firstTabIcon;
    private ImageView secondTabIcon;

    private TextView editButton;

    protected ViewPager viewPager;

    private ConstraintLayout firstTab;
    private ConstraintLayout secondTab;

    private TextView selectAllButton;
    private TextView deleteButton;
    private TextView selectedCount;
    private LinearLayout bottomBar;

    /**
     * Index of the page that the edit, select-all and delete actions target; updated only in
     * onPageSelected.
     */
    protected int currentPage = 0;
    private HasDownFragment firstPage;
    private DowningFragment secondPage;
    private TabPagerAdapter pagerAdapter;
    private ArrayList<ResourceListFragment> pages;
    private DownActivity activity;
    /**
     * Mirrors whether the current page has every row selected, and decides which way the
     * select-all button flips next.
     */
    private boolean allSelected = false;
    private int initialTab=0;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        TextView firstTabLabel = view.findViewById(R.id.tv_tab1);
        firstTabIcon = view.findViewById(R.id.iv_tab1);
        TextView secondTabLabel = view.findViewById(R.id.tv_tab2);
        secondTabIcon = view.findViewById(R.id.iv_tab2);
        firstTab = view.findViewById(R.id.state1);
        secondTab = view.findViewById(R.id.state2);
        editButton = view.findViewById(R.id.tvEdit);
        selectAllButton = view.findViewById(R.id.almostDownload);
        deleteButton = view.findViewById(R.id.delete);
        bottomBar=view.findViewById(R.id.SavePath);
        selectedCount=view.findViewById(R.id.text2);
        backButton=view.findViewById(R.id.ivLeftTitle);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // A limit of 2 keeps both pages alive off screen, so their lists and adapters are not torn
        // down on swipe.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        setupPages();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                if(editButton!=null){
                    // The "取消" label marks edit mode being on; toggling it runs before currentPage
                    // changes, so it closes edit mode on the page being left.
                    if("取消".equals(editButton.getText())){
                        toggleEditMode();
                    }
                }
                updateTabIcons(position);
                currentPage = position;
            }
        });
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        editButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        if(this.initialTab==1){
            // Clicking the tab goes through onClick, which moves the pager and sets the tab icons
            // in one step.
            secondTab.performClick();
        }else{
            firstTab.performClick();
        }
    }

    private void setupPages() {
        firstPage = new HasDownFragment();
        firstPage.setActionText(editButton);
        firstPage.setSelectionListener(this);
        secondPage = new DowningFragment();
        secondPage.setActionText(editButton);
        secondPage.setSelectionListener(this);
        // The downloading page gets a reference to the downloaded page.
        secondPage.setHasDownFragment(firstPage);
        pages = new ArrayList();
        pages.add(firstPage);
        pages.add(secondPage);
        // The same list object is shared with the adapter, so instantiateItem's replacements are
        // seen here too.
        pagerAdapter.setPages(pages);
    }

    protected void updateTabIcons(int position) {
        switch (position) {
            case 0:
                firstTabIcon.setVisibility(View.VISIBLE);
                secondTabIcon.setVisibility(View.GONE);
                break;
            case 1:
                firstTabIcon.setVisibility(View.GONE);
                secondTabIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setInitialTab(int tabIndex){
        this.initialTab=tabIndex;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.state1:
                this.viewPager.setCurrentItem(0);
                updateTabIcons(0);
                break;
            case R.id.state2:
                this.viewPager.setCurrentItem(1);
                updateTabIcons(1);
                break;
            case R.id.tvEdit:
                handleAction(2);
                break;
            case R.id.delete:
                handleAction(1);
                break;
            case R.id.almostDownload:
                handleAction(3);
                break;
            case R.id.ivLeftTitle:
                activity.finish();
                break;
        }
    }

    // 1: delete, 2: toggle edit mode, 3: toggle select all
    public void handleAction(int act){
        switch (act){
            case 1:
                confirmDelete("下载内容");
                break;
            case 2:
                toggleEditMode();
                break;
            case 3:
                toggleSelectAll();
                break;
        }
    }

    public void updateSelection(int selected,int count){
        // An empty page reports 0 of 0, which also counts as all selected; 3 of 3 shows "反选", 2 of
        // 3 shows "全选".
        if(selected==count){
            allSelected=true;
            selectAllButton.setText("反选");
            selectAllButton.setSelected(true);
        }else{
            allSelected=false;
            selectAllButton.setText("全选");
            selectAllButton.setSelected(false);
        }
        selectedCount.setText(""+ selected);
    }

    public void toggleSelectAll() {
        // Nothing changes when the current page or its adapter is missing.
        if(pages.get(currentPage)!=null&&pages.get(currentPage).getAdapter()!=null){
            if(!allSelected){
                allSelected=true;
                selectAllButton.setText("反选");
            }else{
                allSelected=false;
                selectAllButton.setText("全选");
            }
            // The flipped flag is then applied to every row of the current page.
            pages.get(currentPage).getAdapter().selectAll(allSelected);
        }
    }

    public void confirmDelete(String tab){
        // With nothing selected the dialog is skipped and a toast is shown instead.
        if (pages.get(currentPage).getAdapter().selectedMap.size() == 0) {
            Toast.makeText(getContext(), "请选择要删除的资源！", Toast.LENGTH_SHORT).show();
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(getCurrentActivityNotEmpt(), "您是否删除该" + tab);
        dialog.show();
        dialog.setOnSuccessListener(() -> {
            DialogUtils.cancel();
            if (pages.get(currentPage).getAdapter() != null) {
                // ResourceAdapter.reset is what starts the actual delete of the selected items.
                pages.get(currentPage).getAdapter().reset();
            }
            dialog.dismiss();
        });
    }

    public void setActivity(DownActivity activity) {
        this.activity=activity;
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<ResourceListFragment> pages;
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        public void setPages(ArrayList<ResourceListFragment> pages) {
            this.pages = pages;
        }
        @Override
        public int getCount() {
            return pages==null?0:pages.size();
        }
        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the fragment manager restores state, the returned page can be a different
            // instance from the one in pages; it then replaces the list entry and gets the edit
            // button and listener wired again.
            ResourceListFragment page = (ResourceListFragment) super.instantiateItem(container, position);
            if (page != pages.get(position)) {
                pages.set(position, page);
                if (position == 0) {
                    firstPage = (HasDownFragment) page;
                    firstPage.setActionText(editButton);
                    firstPage.setSelectionListener(ResourceTabFragment.this);
                } else {
                    secondPage = (DowningFragment) page;
                    secondPage.setActionText(editButton);
                    secondPage.setSelectionListener(ResourceTabFragment.this);
                }
                // The link is set again whichever page was replaced, so the downloading page
                // points at the current downloaded page.
                secondPage.setHasDownFragment(firstPage);
            }
            return page;
        }
    }

    public void toggleEditMode(){
        if(editButton==null||bottomBar==null){
            return;
        }else{
            // A page with no data forces edit mode off, hides the bar and drops any selection,
            // whatever the current state.
            if (pages.get(currentPage) != null && pages.get(currentPage).getAdapter() != null&&(pages.get(currentPage).getAdapter().getData()==null||pages.get(currentPage).getAdapter().getData().isEmpty())){
                this.editButton.setText("编辑");
                pages.get(currentPage).getAdapter().setEditMode(false);
                this.bottomBar.setVisibility(View.GONE);
                pages.get(currentPage).getAdapter().clearSelection();
                //没有资源，编辑栏不可见，直接返回
                return;
            }
        }
        // Captured before the bar is toggled, so the adapter below receives the new state: visible
        // now means edit mode turns off.
        boolean editModeOn = bottomBar.getVisibility() == View.VISIBLE;
        if (bottomBar.getVisibility()==View.VISIBLE) {
            bottomBar.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            if (editButton != null) {
                editButton.setText("编辑");
            }
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            if (editButton != null)
                editButton.setText("取消");
        }
        if (pages.get(currentPage) != null && pages.get(currentPage).getAdapter() != null) {
            pages.get(currentPage).getAdapter().setEditMode(!editModeOn);
            // Selection is cleared on both entering and leaving edit mode, so each edit session
            // starts with nothing selected.
            pages.get(currentPage).getAdapter().clearSelection();
        }
    }
}
