/*
 * Pager adapter that serves fragments from a list supplied after construction. Until the list is
 * set, the count is 0. Setting it replaces the reference and notifies the pager.
 */
package org.geometerplus.android.fbreader.core.catalog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class LeftMenuViewPagerAdapapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference, so later changes to it show up after the next notify.
     */
    private ArrayList<Fragment> fragmentArrays;

    public LeftMenuViewPagerAdapapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragmentArrays != null ? fragmentArrays.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // position is assumed to be less than getCount.
        return fragmentArrays != null ? fragmentArrays.get(position) : null;
    }

    public void setFragmentArrays(ArrayList<Fragment> fragmentArrays) {
        this.fragmentArrays = fragmentArrays;
        this.notifyDataSetChanged();
    }
}
