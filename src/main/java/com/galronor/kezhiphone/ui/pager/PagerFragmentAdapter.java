/*
 * Hands an array of fragments to a ViewPager through FragmentPagerAdapter. setFragments replaces
 * the array and notifies the pager. Before any array is set, the adapter reports zero pages.
 */
package com.galronor.kezhiphone.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;

    public PagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments[position] : null;
    }

    public void setFragments(Fragment[] fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }
}
