/*
 * Base for screens with a header bar and a three-page ViewPager whose tabs are three
 * ConstraintLayouts, each marked by its own icon. onViewCreated calls initView, which looks up the
 * views, gets the pager adapter from the subclass through createAdapter, and sends all header and
 * tab clicks to the single onClick. A tab layout click moves the pager and updates the icons
 * through selectTab. The edit button and the two tab labels call the abstract onTabClick with
 * codes 1 to 3, and the back icon closes the host activity. Subclasses can hook onMoreClick and
 * onLayoutClick and may supply their own edit view with setEditText.
 */
package com.galronor.kezhiphone.ui.user.list.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.module.bean.ReadFlags;
import com.galronor.kezhiphone.ui.user.IdentificationActivity2;
import com.galronor.kezhiphone.view.OwnRelativeLayout;
import com.lzy.okserver.R;

import hc.library.common.base.BaseFragment;

/**
 * Base fragment with a header bar and a three-page tabbed ViewPager.
 */
public abstract class ListTabFragment extends BaseFragment implements View.OnClickListener {


    protected HorizontalScrollView tabScrollView;

    protected RelativeLayout topLayout;

    protected RelativeLayout middleLayout;
    protected RelativeLayout leftLayout;
    protected TextView counterText;
    protected ImageView counterIcon;
    protected TextView labelText;
    protected ImageView labelIcon;
    protected RelativeLayout rightLayout;
    protected TextView hintText;
    protected ImageView hintIcon;
    protected TextView badgeText;
    protected ImageView badgeIcon;
    protected RelativeLayout bottomLayout;
    protected TextView infoText;
    protected ImageView infoIcon;
    protected ViewPager viewPager;
    protected LinearLayout leftContainer;
    protected LinearLayout rightContainer;
    protected LinearLayout filterContainer;
    public TextView tabOneText;
    public TextView tabThreeText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView countText;
    public TextView editText;
    protected ImageView backButton;
    protected ImageView tabOneIcon;
    protected ImageView tabTwoIcon;
    protected ImageView tabThreeIcon;
    protected ConstraintLayout tabOneLayout;
    protected ConstraintLayout tabTwoLayout;

    protected ConstraintLayout tabThreeLayout;
    public RelativeLayout headerLayout;
    protected LinearLayout verifyLayout;
    protected ImageView moreButton;
    /**
     * Id of a layout looked up in initView; a subclass may change it before the view is created.
     */
    public int layoutId = R.id.layoutHeader;
    protected OwnRelativeLayout popupLayout;


    private void initView(View rootView) {

        tabThreeText = (TextView) rootView.findViewById(R.id.tabThreeText);
        tabOneText = (TextView) rootView.findViewById(R.id.tabOneText);
        leftContainer = (LinearLayout) rootView.findViewById(R.id.leftContainer);
        final TextView rightText = (TextView) rootView.findViewById(R.id.rightText);
        final LinearLayout listTypeLayout = (LinearLayout) rootView.findViewById(R.id.listTypeLayout);
        titleText = (TextView) rootView.findViewById(R.id.title);
        moreButton = (ImageView) rootView.findViewById(galronor.netsdk.R.id.more);
        backButton = (ImageView) rootView.findViewById(R.id.iconBack);
        countText = (TextView) rootView.findViewById(R.id.tvCount);
        // An edit view passed in through setEditText before the view exists is kept; the layout's
        // own edit view is used only when none was set.
        if (editText == null) {
            editText = (TextView) rootView.findViewById(galronor.netsdk.R.id.tvEdit);
        }
        final RelativeLayout layout = (RelativeLayout) rootView.findViewById(layoutId);
        headerLayout = (RelativeLayout) rootView.findViewById(2131231982);
        subtitleText = (TextView) rootView.findViewById(R.id.tvSubtitle);
        verifyLayout = (LinearLayout) rootView.findViewById(R.id.ll_verify);

        tabScrollView = (HorizontalScrollView) rootView.findViewById(R.id.tabScrollView);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.topLayout);
        middleLayout = (RelativeLayout) rootView.findViewById(R.id.middleLayout);
        leftLayout = (RelativeLayout) rootView.findViewById(R.id.leftLayout);
        rightLayout = (RelativeLayout) rootView.findViewById(R.id.rightLayout);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.bottomLayout);
        counterText = (TextView) rootView.findViewById(R.id.counterText);
        counterIcon = (ImageView) rootView.findViewById(R.id.counterIcon);
        labelText = (TextView) rootView.findViewById(R.id.labelText);
        labelIcon = (ImageView) rootView.findViewById(R.id.labelIcon);
        hintText = (TextView) rootView.findViewById(R.id.hintText);
        hintIcon = (ImageView) rootView.findViewById(R.id.hintIcon);
        badgeText = (TextView) rootView.findViewById(R.id.badgeText);
        badgeIcon = (ImageView) rootView.findViewById(R.id.badgeIcon);
        infoText = (TextView) rootView.findViewById(R.id.infoText);
        infoIcon = (ImageView) rootView.findViewById(R.id.infoIcon);


        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // With a limit of 3 and only three pages, every page stays within the retained range, so
        // no page's view is destroyed when moving between tabs.
        viewPager.setOffscreenPageLimit(3);
        // The subclass adapter is built here, during onViewCreated, so whatever createAdapter
        // needs must be ready by then.
        viewPager.setAdapter(createAdapter());
        if (editText != null)
            editText.setOnClickListener(this);

        tabOneIcon = rootView.findViewById(R.id.tabOneIcon);
        tabThreeIcon = rootView.findViewById(R.id.tabThreeIcon);
        tabTwoIcon = rootView.findViewById(R.id.tabTwoIcon);
        // Tab one is the page shown first, so its icon starts visible.
        tabOneIcon.setVisibility(View.VISIBLE);
        rightContainer = rootView.findViewById(R.id.rightContainer);
        tabOneLayout = rootView.findViewById(R.id.tabOneLayout);
        tabTwoLayout = rootView.findViewById(R.id.tabTwoLayout);
        tabThreeLayout = rootView.findViewById(R.id.tabThreeLayout);
        tabOneIcon = rootView.findViewById(R.id.tabOneIcon);
        tabTwoIcon = rootView.findViewById(R.id.tabTwoIcon);
        tabThreeIcon = rootView.findViewById(R.id.tabThreeIcon);
        filterContainer = rootView.findViewById(R.id.filterContainer);
        tabOneText = rootView.findViewById(R.id.tabOneText);
        tabThreeText = rootView.findViewById(R.id.tabThreeText);
        tabOneText.setOnClickListener(this);
        tabThreeText.setOnClickListener(this);

        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        tabOneLayout.setOnClickListener(this);
        tabTwoLayout.setOnClickListener(this);
        tabThreeLayout.setOnClickListener(this);
        verifyLayout.setOnClickListener(this);
    }


    /**
     * Called once per view creation from initView; must return the adapter for the three pages at
     * positions 0 to 2.
     */
    protected abstract FragmentPagerAdapter createAdapter();

    @Override
    public void onClick(View v) {
        // Tab layouts use pager indices 0 to 2, while onTabClick receives 1 for tabOneText, 2 for
        // the edit button and 3 for tabThreeText.
        switch (v.getId()) {
            case galronor.netsdk.R.id.more:
                onMoreClick(v);
                break;
            case R.id.tabOneLayout:
                // The pager is moved and the icons are switched together so that the indicator
                // matches the page shown.
                viewPager.setCurrentItem(0);
                selectTab(0);
                break;
            case R.id.tabTwoLayout:
                viewPager.setCurrentItem(1);
                selectTab(1);
                break;
            case R.id.tabThreeLayout:
                viewPager.setCurrentItem(2);
                selectTab(2);
                break;
            case R.id.iconBack:
                // Closes the whole host activity, not just this fragment.
                getBaseActivity().finish();
                break;
            case galronor.netsdk.R.id.tvEdit:
                onTabClick(2);
                break;
            // Both popup entries hide popupLayout and record the local read click through
            // openPage; only listTypeLayout also calls the onLayoutClick hook.
            case R.id.rightText:
                popupLayout.setVisibility(View.GONE);
                openPage();
                break;
            case R.id.listTypeLayout:
                popupLayout.setVisibility(View.GONE);
                openPage();
                onLayoutClick();


                break;

            case R.id.tabOneText:
                onTabClick(1);
                break;
            case R.id.tabThreeText:
                onTabClick(3);
                break;
            case R.id.ll_verify:
                // Opens the identification screen from the current activity.
                IdentificationActivity2.start(getCurrentActivity());
                break;
        }
    }

    /**
     * Records through ReadFlags, for the current activity, that the local read entry was clicked.
     */
    private void openPage() {
        ReadFlags.markLocalReadClicked(getCurrentActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_list_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view lookups happen here, after the base class has handled the view, so the view
        // fields stay null until onViewCreated has run.
        initView(view);
    }


    protected void onLayoutClick() {
    }

    /**
     * Shows exactly one of the three tab icons for positions 0 to 2; any other position leaves the
     * icons as they are.
     */
    protected void selectTab(int pos) {

        switch (pos) {

            case 0: {
                tabOneIcon.setVisibility(View.VISIBLE);
                tabThreeIcon.setVisibility(View.GONE);
                tabTwoIcon.setVisibility(View.GONE);

            }
            break;
            case 1: {
                tabOneIcon.setVisibility(View.GONE);
                tabThreeIcon.setVisibility(View.GONE);
                tabTwoIcon.setVisibility(View.VISIBLE);
            }
            break;
            case 2: {
                tabOneIcon.setVisibility(View.GONE);
                tabThreeIcon.setVisibility(View.VISIBLE);
                tabTwoIcon.setVisibility(View.GONE);
            }
            break;
            default:
                break;
        }
    }

    protected void onMoreClick(View view) {
    }

    protected int currentTab = 0;

    /**
     * Header action click
     *
     * @param position 1 for tabOneText, 2 for the edit button, 3 for tabThreeText
     */
    public abstract void onTabClick(int position);


    /**
     * Replaces the edit view and registers this fragment as its click listener, so its clicks
     * reach onTabClick(2).
     */
    public void setEditText(TextView editText) {
        this.editText = editText;
        this.editText.setOnClickListener(this);
    }

    /**
     * Needs editText to be set and the fragment to be attached, since getResources is used; a
     * disabled view also stops delivering clicks, so onTabClick(2) no longer fires.
     */
    public void setEditEnabled(boolean isEnabled) {
        if (isEnabled) {
            this.editText.setTextColor(getResources().getColor(galronor.netsdk.R.color.color_333333));
            this.editText.setEnabled(true);
        } else {
            this.editText.setTextColor(getResources().getColor(galronor.netsdk.R.color.color_cdcdcd));
            this.editText.setEnabled(false);
        }
    }

}
