/*
 * Sets up a publisher detail screen: onCreate binds the layout to a new PublisherDetailState, then
 * setupViews builds the type list, subscribes the back, home and tabs buttons to filtered click
 * streams and calls showFragments(false). That call puts one PublisherTabsFragment with its own
 * home page in the content area, so homeFragment stays null and the home and tabs buttons only
 * change their highlight. After showFragments(true) both fragments sit in the container and those
 * buttons swap which one is hidden.
 */
package com.galronor.kezhiphone.ui.publisher;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.binding.ActivityPublisherDetailBinding;

import hc.library.common.base.BaseActivity;

import java.util.ArrayList;

public class PublisherDetailActivity extends BaseActivity {
    private ActivityPublisherDetailBinding binding;
    private PublisherDetailState state;

    private PublisherHomeFragment homeFragment;
    private PublisherTabsFragment tabsFragment;

    /**
     * Type codes passed to PublisherTabsFragment, which only makes pages for 104, 156, 107 and
     * 333; the 1 adds no page, since its home page depends only on the haveHome flag.
     */
    private ArrayList<Integer> selectedTypes;

    /**
     * True adds both fragments to the same container and hides the tabs one, so home shows first
     * and the buttons can toggle them. False replaces whatever the container holds with a tabs
     * fragment that has its own home page, leaving homeFragment null.
     */
    private void showFragments(boolean withHome) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (withHome) {
            homeFragment = PublisherHomeFragment.newInstance();
            tabsFragment = PublisherTabsFragment.newInstance(false, selectedTypes);
            transaction.add(R.id.content_layout, homeFragment);
            transaction.add(R.id.content_layout, tabsFragment);
            transaction.hide(tabsFragment);
            transaction.show(homeFragment);
            transaction.commit();
        } else {
            tabsFragment = PublisherTabsFragment.newInstance(true, selectedTypes);
            transaction.replace(R.id.content_layout, tabsFragment);
            transaction.commit();
        }
    }

    private void setupViews() {
        selectedTypes = new ArrayList<>();
        selectedTypes.add(104);
        selectedTypes.add(1);
        selectedTypes.add(156);
        selectedTypes.add(107);
        selectedTypes.add(333);
        getFilterClickEvent(binding.backButton).subscribe(this::onBackClicked);
        getFilterClickEventAndTime(binding.homeButton, 500L).subscribe(this::onHomeClicked);
        getFilterClickEventAndTime(binding.tabsButton, 500L).subscribe(this::onTabsClicked);
        showFragments(false);
        // Highlights home, matching the first page the tabs fragment shows when it has its own
        // home page.
        setTabSelected(true);
    }

    private void onBackClicked(Object n) {
        finish();
    }

    private void onHomeClicked(Object v) {
        setTabSelected(true);
        // the home fragment only exists when the fragments were added with a home page
        if (homeFragment != null && homeFragment.isHidden()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(tabsFragment);
            transaction.show(homeFragment).commit();
        }
    }

    private void onTabsClicked(Object v) {
        setTabSelected(false);
        if (tabsFragment.isHidden()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(homeFragment);
            transaction.show(tabsFragment).commit();
        }
    }

    /**
     * True selects the home label and indicator and deselects the tabs ones, false the reverse, so
     * exactly one group looks selected.
     */
    private void setTabSelected(boolean selected) {
        binding.homeLabel.setSelected(selected);
        binding.homeIndicator.setSelected(selected);
        binding.tabsLabel.setSelected(!selected);
        binding.tabsIndicator.setSelected(!selected);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_publisher_detail);
        state = new PublisherDetailState();
        binding.setState(state);
        // Applies the bound state right away instead of on the next frame.
        binding.executePendingBindings();
        setupViews();
    }
}
