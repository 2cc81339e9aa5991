/*
 * Shows a screen with a strip of three tab labels above a pager. Tapping a label sets currentTab,
 * restyles the strip and moves the pager to that index. onCreate registers with EventBus,
 * inflates, binds the views with ButterKnife and then builds the pager; the pager comes last
 * because it needs the bound views. While the activity exists, each SelectedFilesEvent on the bus
 * is recorded through HistoryRecorder together with the current user's organization id. The pager
 * adapter holds two fragments, created once in its constructor.
 */
package com.galronor.kezhiphone.ui.localbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.utils.HistoryRecorder;

import hc.library.common.base.BaseActivity;
import hc.library.common.view.viewpage.ForbidSlideViewPage;

import galronor.netsdk.R;
import galronor.netsdk.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindLocalbookActivity extends BaseActivity {
    @BindView(R.id.audiofind_tv)
    TextView audiofindTv;
    @BindView(R.id.manualfind_tv)
    TextView manualfindTv;
    @BindView(R.id.wififind_tv)
    TextView wififindTv;
    @BindView(R.id.audiofind_line)
    ImageView audiofindLine;
    @BindView(R.id.manualfind_line)
    ImageView manualfindLine;
    @BindView(R.id.wififind_line)
    ImageView wififindLine;
    @BindView(R.id.view_pager)
    ForbidSlideViewPage viewPager;
    @BindView(R.id.ivLeftTitle)
    ImageView ivLeftTitle;
    @BindView(com.lzy.okserver.R.id.title)
    TextView title;

    private TabPagerAdapter tabAdapter;
    /**
     * Index of the selected tab: 0 for audiofindTv, 1 for manualfindTv, 2 for wififindTv.
     * updateTabStyles reads it, so callers set it first.
     */
    int currentTab = 0;

    /**
     * Marks the label at currentTab as selected, shows only its underline and sets its text size
     * to 16, against 13 for the others. For example, currentTab 1 selects manualfindTv, shows
     * manualfindLine and gives it size 16. A value outside 0..2 deselects every label and hides
     * every line but leaves the text sizes as they were.
     */
    private void updateTabStyles() {
        audiofindTv.setSelected(currentTab == 0);
        manualfindTv.setSelected(currentTab == 1);
        wififindTv.setSelected(currentTab == 2);

        audiofindLine.setVisibility(currentTab == 0 ? View.VISIBLE : View.GONE);
        manualfindLine.setVisibility(currentTab == 1 ? View.VISIBLE : View.GONE);
        wififindLine.setVisibility(currentTab == 2 ? View.VISIBLE : View.GONE);

        audiofindTv.getPaint();
        manualfindTv.getPaint();
        wififindTv.getPaint();

        switch (currentTab) {
            case 0:
                audiofindTv.setTextSize(16);
                manualfindTv.setTextSize(13);
                wififindTv.setTextSize(13);
                 break;
            case 1:
                audiofindTv.setTextSize(13);
                manualfindTv.setTextSize(16);
                 wififindTv.setTextSize(13);
                 break;
            case 2:

                audiofindTv.setTextSize(13);
                manualfindTv.setTextSize(13);
                wififindTv.setTextSize(16);
                break;
        }
    }

    /**
     * An offscreen limit of 2 keeps pages up to two positions away attached, so both fragments
     * stay alive when the user switches tabs. The closing style call matches the strip to the
     * initial currentTab of 0.
     */
    private void setupViewPager() {
        viewPager.setOffscreenPageLimit(2);
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        updateTabStyles();
    }

    /**
     * Launches this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FindLocalbookActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the content is set and is undone in onDestroy, so events are
        // received for the whole created lifetime.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_find_localbook);
        ButterKnife.bind(this);
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectedFilesEvent event) {
        if (event == null) {
            return;
        }
        UserInfo userInfo = GlobalState.userInfo;
        // The organization id stays 0 when there is no user info or the user has no organization.
        // event.names is passed into the history record unchanged, along with fixed numeric
        // arguments.
        long organizationId = 0;
        if (userInfo != null && userInfo.getOrganization() != null) {
            organizationId = GlobalState.userInfo.getOrganization().getId();
        }
        HistoryRecorder.recordAction(this, 22,
                event.names, 0L, 104,
                organizationId, "", 0.0,0L);
    }


    /**
     * ButterKnife binds this to the three labels and the back icon. Each label sets currentTab
     * before restyling, so updateTabStyles sees the new value, and then moves the pager to the
     * same index. The back icon finishes the activity.
     */
    @OnClick({R.id.audiofind_tv, R.id.manualfind_tv, R.id.wififind_tv, R.id.ivLeftTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audiofind_tv:
                currentTab = 0;
                updateTabStyles();
                viewPager.setCurrentItem(0);
                break;
            case R.id.manualfind_tv:
                currentTab = 1;
                updateTabStyles();
                viewPager.setCurrentItem(1);
                break;
            case R.id.wififind_tv:
                currentTab = 2;
                updateTabStyles();
                viewPager.setCurrentItem(2);
                break;
            case R.id.ivLeftTitle:
                finish();
                break;
        }
    }


    /**
     * A fixed-size adapter. getItem indexes the array directly, so position must be 0 or 1.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private Fragment fragments[] = new Fragment[2];

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments[0] = new AudioFindBookFragment();
            fragments[1] = new MannalFindFragement();
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments[position];
        }
    }
}
