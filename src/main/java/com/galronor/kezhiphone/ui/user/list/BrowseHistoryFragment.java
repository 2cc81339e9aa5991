/*
 * Builds a three-page history screen of book, audio and personal lists, all tagged with the same
 * history type string and action value 1, and hands them to the tab container through a pager
 * adapter. The pages and the adapter are made in onCreate, so createAdapter returns null before
 * then. The page listener is attached in onViewCreated, once viewPager exists, and keeps the tab
 * strip in step with swipes. The more button toggles one popup menu, which is created on first
 * use.
 */
package com.galronor.kezhiphone.ui.user.list;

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
import com.galronor.kezhiphone.ui.user.list.common.ListTabFragment;
import com.galronor.kezhiphone.ui.user.menu.ActionMenuPopup;

import java.util.ArrayList;

import galronor.netsdk.R;

public class BrowseHistoryFragment extends ListTabFragment {

    private BookListFragment bookFragment;
    private AudioListFragment bookListFragment;
    private PersonalListFragment noteFragment;
    private TabPagerAdapter pagerAdapter;
    private ArrayList<BaseBookListFragment> fragments;

    /**
     * The list order fixes the page positions: 0 books, 1 audio, 2 personal. getItem and selectTab
     * both index by these positions.
     */
    private void initFragments() {
        bookFragment = new BookListFragment();
        bookFragment.setPersonCenterType("浏览足迹", 1);

        bookListFragment = new AudioListFragment();
        bookListFragment.setTypeAndAction("浏览足迹", 1);

        noteFragment = new PersonalListFragment();
        noteFragment.setPersonCenterType("浏览足迹", 1);

        fragments = new ArrayList<>();
        fragments.add(bookFragment);
        fragments.add(bookListFragment);
        fragments.add(noteFragment);

        // The pages are attached through this fragment's child fragment manager.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
    }

    private void initPageListener() {
        // Swipes only move the tab highlight. Scroll offsets and scroll state changes are ignored.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        initPageListener();
    }

    @Override
    protected FragmentPagerAdapter createAdapter() {
        return pagerAdapter;
    }

    @Override
    public void onTabClick(int where) {

    }

    private ActionMenuPopup popupWindow;

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        // The first press creates and shows the popup. Later presses reuse the same instance,
        // showing it if hidden and dismissing it if visible.
        if (popupWindow == null) {
            popupWindow = new ActionMenuPopup(getActivity());
            // The animation style is set once, when the popup is created.
            popupWindow.setAnimationStyle(R.style.popmenu_animation);
            popupWindow.showAt(view);
        } else {
            if (popupWindow.isHide()) {
                popupWindow.showAt(view);
            } else {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Serves the prebuilt page instances instead of creating new ones in getItem. getCount is 0
     * until setFragments is called.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<BaseBookListFragment> fragments;

        public TabPagerAdapter(FragmentManager fm) {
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
