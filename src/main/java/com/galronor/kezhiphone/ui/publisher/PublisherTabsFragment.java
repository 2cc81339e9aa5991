/*
 * Builds a pager of publisher pages inside the ListTabFragment layout from the arguments
 * newInstance stores. onViewCreated runs initFragments, which turns the "haveHome" flag and the
 * "type" list into a page list, a parallel list of type codes and visible tab views. initView then
 * attaches the pager and links tabs to pages. A swipe fires onPageSelected and a tab click moves
 * the pager to its fragment's index; both end in selectTab2, which maps a position to its type
 * code and highlights one tab.
 */
package com.galronor.kezhiphone.ui.publisher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.ui.user.booklist.AudioListFragment;
import com.galronor.kezhiphone.ui.user.booklist.BookListFragment;
import com.galronor.kezhiphone.ui.user.booklist.PersonalListFragment;
import com.galronor.kezhiphone.ui.user.list.common.ListTabFragment;

import hc.library.common.utils.PxDpUtils;

import java.util.ArrayList;

public class PublisherTabsFragment extends ListTabFragment implements View.OnClickListener {
    /**
     * Each page field stays null unless its type code was requested, or haveHome for homeFragment;
     * onClick uses the null check to ignore taps on tabs that have no page.
     */
    private BookListFragment fragment104;
    private PublisherHomeFragment homeFragment;
    private AudioListFragment fragment156;
    private PersonalListFragment fragment107;
    private QuestionAnswerFragment fragment333;

    private boolean haveHome = false;
    private TabPagerAdapter pagerAdapter;
    /**
     * Parallel lists: pageTypes.get(i) is the type code of fragments.get(i), with 1 marking the
     * home page, and selectTab2 depends on that pairing.
     */
    private ArrayList<Fragment> fragments;

    private ArrayList<Integer> pageTypes;

    /**
     * Needs the arguments set by newInstance. Page order is fixed by the checks below, not by the
     * order of the type list: home, 104, 156, 107, 333. For example haveHome false with types
     * [333, 104] gives fragments [fragment104, fragment333] and pageTypes [104, 333]; a code
     * listed twice still adds one page, as contains is used.
     */
    private void initFragments() {
        pageTypes = new ArrayList<>();
        Bundle bundle = getArguments();
        ArrayList<Integer> types = bundle.getIntegerArrayList("type");
        haveHome = bundle.getBoolean("haveHome");
        fragments = new ArrayList<>();
        if (haveHome) {
            // Each created page shows its tab view; tab views for absent pages are not touched
            // here and keep the visibility the layout gives them.
            topLayout.setVisibility(View.VISIBLE);
            homeFragment = PublisherHomeFragment.newInstance();
            fragments.add(homeFragment);
            pageTypes.add(1);
        }
        if (types.contains(104)) {
            middleLayout.setVisibility(View.VISIBLE);
            fragment104 = new BookListFragment();
            fragments.add(fragment104);
            pageTypes.add(104);
        }
        if (types.contains(156)) {
            leftLayout.setVisibility(View.VISIBLE);
            fragment156 = new AudioListFragment();
            fragments.add(fragment156);
            pageTypes.add(156);
        }
        if (types.contains(107)) {
            rightLayout.setVisibility(View.VISIBLE);
            fragment107 = new PersonalListFragment();
            fragments.add(fragment107);
            pageTypes.add(107);
        }
        if (types.contains(333)) {
            bottomLayout.setVisibility(View.VISIBLE);
            fragment333 = QuestionAnswerFragment.newInstance();
            fragments.add(fragment333);
            pageTypes.add(333);
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
    }

    /**
     * Serves pages from the list given to setFragments; getCount is 0 until that list is set. It
     * keeps the same list object, not a copy.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    /**
     * initFragments reads the "haveHome" and "type" keys written here. The raw list is stored as
     * an Integer list, so its elements must be Integers for the contains checks to match.
     */
    public static PublisherTabsFragment newInstance(boolean haveHome, ArrayList list) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("haveHome", haveHome);
        bundle.putIntegerArrayList("type", list);
        PublisherTabsFragment fragment = new PublisherTabsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FragmentPagerAdapter createAdapter() {
        return null;
    }

    /**
     * Null checks let this run when the layout lacks some of these views; selectTab2 calls it
     * first so only one tab ends up highlighted.
     */
    private void clearTabSelection() {
        if (counterText != null) counterText.setSelected(false);
        if (labelText != null) labelText.setSelected(false);
        if (hintText != null) hintText.setSelected(false);
        if (badgeText != null) badgeText.setSelected(false);
        if (infoText != null) infoText.setSelected(false);

        if (counterIcon != null) counterIcon.setVisibility(View.GONE);
        if (labelIcon != null) labelIcon.setVisibility(View.GONE);
        if (hintIcon != null) hintIcon.setVisibility(View.GONE);
        if (badgeIcon != null) badgeIcon.setVisibility(View.GONE);
        if (infoIcon != null) infoIcon.setVisibility(View.GONE);
    }

    /**
     * Looks up the type code at index in pageTypes and highlights its tab: 104 label, 156 hint,
     * 107 badge, 333 info, and any other code, which is 1 for home, counter. Example: pages [home,
     * 104, 333] and index 2 give type 333, so infoText is selected and infoIcon shown. index must
     * be below pageTypes.size().
     */
    private void selectTab2(int index) {
        clearTabSelection();
        int type = pageTypes.get(index);
        if (type == 104) {
            labelText.setSelected(true);
            labelIcon.setVisibility(View.VISIBLE);
        } else if (type == 156) {
            hintText.setSelected(true);
            hintIcon.setVisibility(View.VISIBLE);
        } else if (type == 107) {
            badgeText.setSelected(true);
            badgeIcon.setVisibility(View.VISIBLE);
        } else if (type == 333) {
            infoText.setSelected(true);
            infoIcon.setVisibility(View.VISIBLE);
        } else {
            counterText.setSelected(true);
            counterIcon.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view) {
        rightContainer.setVisibility(View.GONE);
        tabScrollView.setVisibility(View.VISIBLE);
        selectTab2(0);
        // A limit equal to the page count keeps every created page alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                selectTab2(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // Set in onViewCreated, before the first layout pass, so the new height applies without a
        // requestLayout call.
        viewPager.getLayoutParams().height = PxDpUtils.dipToPx(getContext(), 500);
        topLayout.setOnClickListener(this);
        middleLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
    }

    /**
     * Maps each tab view to its page and jumps there by fragments.indexOf, so the position follows
     * the actual page order; without home or 104, for example, the 156 page is index 0. The direct
     * selectTab2 call sets the highlight even when the pager reports no page change, as when
     * tapping the current tab.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.item_left:
                if (fragment156 != null && viewPager != null) {
                    viewPager.setCurrentItem(fragments.indexOf(fragment156));
                    selectTab2(fragments.indexOf(fragment156));
                }
                break;
            case R.id.item_bottom:
                if (fragment333 != null && viewPager != null) {
                    viewPager.setCurrentItem(fragments.indexOf(fragment333));
                    selectTab2(fragments.indexOf(fragment333));
                }
                break;
            case R.id.item_middle:
                if (fragment104 != null && viewPager != null) {
                    viewPager.setCurrentItem(fragments.indexOf(fragment104));
                    selectTab2(fragments.indexOf(fragment104));
                }
                break;
            case R.id.item_right:
                if (fragment107 != null && viewPager != null) {
                    viewPager.setCurrentItem(fragments.indexOf(fragment107));
                    selectTab2(fragments.indexOf(fragment107));
                }
                break;
            case R.id.item_top:
                if (homeFragment != null && viewPager != null) {
                    viewPager.setCurrentItem(fragments.indexOf(homeFragment));
                    selectTab2(fragments.indexOf(homeFragment));
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initFragments must run first, since initView uses the fragments, pageTypes and
        // pagerAdapter it builds.
        initFragments();
        initView(view);
    }

    @Override
    public void onTabClick(int index) {

    }
}
