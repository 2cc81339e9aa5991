/*
 * Shows a library home screen with three paged book lists and a header that reports the user's
 * organization and the item count of each content type. onCreate builds the three list fragments
 * and their pager adapter and registers for EventBus events. onViewCreated configures the header
 * and tabs, then starts loadCounts. loadCounts fetches the organization on a background task,
 * stores it in GlobalState and organizationId, and queries aggregated counts; on completion it
 * writes the counts into the tab labels and refreshes the header through updateOrgView. Tab
 * clicks, pager swipes and the indicator lines all use the same index order: 0 ebook, 1 course, 2
 * audiobook.
 */
package com.galronor.kezhiphone.ui.user.list.library;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.ui.user.booklist.AudioListFragment;
import com.galronor.kezhiphone.ui.user.booklist.BookListFragment;
import com.galronor.kezhiphone.ui.user.booklist.BaseBookListFragment;
import com.galronor.kezhiphone.ui.user.booklist.PersonalListFragment;
import com.galronor.kezhiphone.ui.user.list.common.ListTabFragment;
import com.galronor.kezhiphone.ui.user.menu.ActionMenuPopup;
import com.galronor.kezhiphone.utils.DateUtils2;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.utils.GsonUtils;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.localbean.AggregationQuerys;
import galronor.netsdk.localbean.QueryParameters;
import galronor.netsdk.model.Aggregation;
import galronor.netsdk.model.Aggregations;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.Organization;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LibraryHomeFragment extends ListTabFragment {

    private ImageView ebookIndicator;
    private ImageView audiobookIndicator;
    private ImageView courseIndicator;
    private TextView ebookCountView;
    private TextView audiobookCountView;
    private TextView courseCountView;
    /**
     * Pages in pager order; ViewPager position i maps to fragmentList.get(i).
     */
    private ArrayList<BaseBookListFragment> fragmentList;

    /**
     * The page last selected by swiping or tapping; it stays null until onPageSelected first
     * fires.
     */
    private BaseBookListFragment currentFragment;
    private BookListFragment ebookFragment;
    private AudioListFragment courseFragment;
    private PersonalListFragment audiobookFragment;
    /**
     * The user's own organization, re-read from GlobalState.userInfo on each refreshOrgTitle; it
     * is separate from the organization that loadCounts stores in GlobalState.organization.
     */
    private Organization organization;
    /**
     * Set by loadCounts' background task just before queryAggregations runs; zero or less means no
     * organization filter is sent.
     */
    private long organizationId;
    private HomePagerAdapter pagerAdapter;
    private ConstraintLayout ebookTabLayout;
    private ConstraintLayout courseTabLayout;
    private ConstraintLayout audiobookTabLayout;
    /**
     * Created on the first more-button click and then reused, toggling between shown and hidden.
     */
    private ActionMenuPopup popupWindow;


    /**
     * 按对象类型聚合查询电子书、有声书、课程的数量
     *
     * @return 聚合结果，查询失败或无结果时为null
     */
    private ArrayList<Aggregation> queryAggregations() {

        //这里使用ContentSearch搜索接口，按ObjectType进行聚合，
        ArrayList<AggregationQuerys> aggregationQuerysList = new ArrayList<AggregationQuerys>();
        // A single aggregation over the ObjectType field, so the response carries one bucket per
        // object type with its count as the bucket value.
        AggregationQuerys aggregationQuerys = new AggregationQuerys();
        aggregationQuerys.setAggregationName("ObjectType");
        aggregationQuerysList.add(aggregationQuerys);

        QueryParameters queryParameters = new QueryParameters();
        queryParameters.setAggregationQuerys(aggregationQuerysList);
        // These are the same three keys that onPostExecute in loadCounts matches to the ebook,
        // course and audiobook labels.
        ArrayList<String> objectTypeList = new ArrayList<String>();
        //查询104，156, 107
        objectTypeList.add("104");
        objectTypeList.add("156");
        objectTypeList.add("107");

        ArrayList<String> aqrIds = new ArrayList<>();
        ArrayList<String> organizationIds = new ArrayList<>();
        // When no organization has been loaded, the id list stays empty rather than holding a
        // non-positive id.
        if(organizationId > 0 ) {
            organizationIds.add(organizationId + "");
        }
        queryParameters.setObjectTypes(objectTypeList);
        queryParameters.setVirtualProduct(true);
        queryParameters.setAqrIds(aqrIds);
        queryParameters.setOrganizationIds(organizationIds);
        // The same organization id list is given to both organization filters.
        queryParameters.setXiaoyouOrganizationIds(organizationIds);

        // Called only from loadCounts' doInBackground, so it runs on the background task. Only the
        // aggregations of the result are read below, not the returned content items.
        BaseResponse<DataList<Content>> contentResponse = Content.contentSearch(getCurrentActivity(), 1, 1,
                GsonUtils.beanToJSONString(queryParameters), null);

        if (contentResponse != null) {
            if (contentResponse.isSuccess() && contentResponse.getData() != null) {
                DataList<Content> contentList = contentResponse.getData();
                ArrayList<Aggregations> aggregations = contentList.getAggregations();
                // Only the first Aggregations group is used, matching the single aggregation query
                // built above; an empty bucket list counts as no result.
                if (aggregations != null && aggregations.size() >= 1
                        && aggregations.get(0).getAggregationList() != null && aggregations.get(0).getAggregationList().size() > 0) {
                    return aggregations.get(0).getAggregationList();
                }
            } else {
                // A failed response shows its Description as a toast and falls through to null; a
                // null response returns null without any message.
                ToastUtil.showShortToastSafe(getCurrentActivity(), contentResponse.Description);
            }
        }
        return null;
    }

    /**
     * Fetches the organization and then the per-type counts in one background task, so
     * queryAggregations runs only after organizationId has been set from the fresh organization.
     * Called from onViewCreated and again on each EnabledFlag event.
     */
    private void loadCounts(){
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Aggregation>>() {

            @Override
            public ArrayList<Aggregation> doInBackground() {
                // An empty login message is sent as null.
                String loginMsg = StringUtils.isEmpty(UserLoginManager.loginMessage)? null : UserLoginManager.loginMessage;
                BaseResponse<Organization> organizationResponse = Organization.getOrganization2(AppContext.instance, "", "false", loginMsg, null);
                if(organizationResponse != null && organizationResponse.isSuccess() && organizationResponse.getData() != null){
                    Organization organizationInfo = organizationResponse.getData().getOrganizationInfo();
                    if(organizationInfo != null){
                        // Stored globally because refreshOrgTitle reads the title from
                        // GlobalState.organization and returns early while it is null.
                        GlobalState.organization = organizationInfo;
                        organizationId = organizationInfo.getId();
                        return queryAggregations();
                    }
                }
                // Any failed or empty organization response skips the count query entirely, which
                // leaves the tab labels unchanged.
                return null;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPostExecute(ArrayList<Aggregation> aggregations) {
                // Runs whether or not counts were found, so the header is refreshed after every
                // load.
                updateOrgView();
                if(aggregations != null){
                    // Each bucket key picks one label. For example, a bucket with key 107 and
                    // value 12 sets the course tab to 课程(12). Unmatched keys are ignored, and a
                    // tab with no bucket keeps its previous text.
                    for (Aggregation aggregation : aggregations) {
                        if("104".equals(aggregation.getKey())){
                            ebookCountView.setText("电子书(" + aggregation.getValue() + ")");
                        }else if("107".equals(aggregation.getKey())){
                            courseCountView.setText("课程(" + aggregation.getValue() + ")");
                        }
                        else if("156".equals(aggregation.getKey())){
                            audiobookCountView.setText("有声书(" + aggregation.getValue() + ")");
                        }
                    }
                }
            }
        });
    }

    /**
     * All three fragments share one argument Bundle that names the 我的图书馆 list type with action
     * type -1, and each one gets this fragment as its library callback.
     */
    private void initFragments() {
        Bundle data = new Bundle();
        data.putString("iPersonCenterType", "我的图书馆");
        data.putInt("actionType", -1);

        ebookFragment = new BookListFragment();
        ebookFragment.setArguments(data);
        ebookFragment.setLibraryCallback(this);

        courseFragment = new AudioListFragment();
        courseFragment.setArguments(data);
        courseFragment.setLibraryCallback(this);

        audiobookFragment = new PersonalListFragment();
        audiobookFragment.setArguments(data);
        audiobookFragment.setLibraryCallback(this);

        // Insertion order fixes the page positions (0 ebook, 1 course, 2 audiobook), which
        // initView's tab clicks and updateIndicators rely on.
        fragmentList = new ArrayList<>();
        fragmentList.add(ebookFragment);
        fragmentList.add(courseFragment);
        fragmentList.add(audiobookFragment);

        // The child fragment manager ties the pages' lifecycle to this fragment.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragmentList);
    }

    /**
     * Configures inherited header views: it hides the left container and shows the header and a
     * back button. The back button closes the keyboard before finishing the host activity. It also
     * listens for page changes.
     */
    private void setupPager() {

        leftContainer.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.closeKeyboard(backButton, getContext());
                getBaseActivity().finish();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page changes from both swipes and tab clicks (through setCurrentItem) arrive
                // here, so this is the one place that moves the indicator and hides the keyboard
                // of the newly selected page's search box when it has one.
                currentFragment = fragmentList.get(i);
                updateIndicators(i);
                if (currentFragment != null) {
                    if (currentFragment.searchInput != null) {
                        KeyboardUtil.closeKeyboard(currentFragment.searchInput, getCurrentActivity());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Chooses between two header forms: subtitleText showing the fetched organization's title, or
     * verifyLayout with countText. It does nothing unless the app is running and user info is
     * loaded. A user with an organization is skipped until GlobalState.organization has been
     * fetched.
     */
    private void refreshOrgTitle(Serializable isRefresh) {
        if (GlobalState.isRunning) {
            if (GlobalState.userInfo != null) {
                organization = GlobalState.userInfo.getOrganization();
                if (organization != null) {
                    if (GlobalState.organization == null) {
                        return;
                    }
                    int currentYear = Integer.parseInt(DateUtils2.getCurrentYear());

                    // The initial form depends on the user organization's AqrId. An exact match
                    // with this id shows the title as the subtitle; any other id shows the title
                    // inside the verify layout.
                    if("A00001-01".equals(organization.getAqrId())){
                        subtitleText.setText(GlobalState.organization.getTitle());
                        subtitleText.setVisibility(View.VISIBLE);
                        verifyLayout.setVisibility(View.GONE);
                    }else {
                        subtitleText.setVisibility(View.GONE);
                        verifyLayout.setVisibility(View.VISIBLE);
                        String verifyCountLabel = GlobalState.organization.getTitle();
                        countText.setText(verifyCountLabel);
                    }

                    // For states 1 and 4, the checks below override the form chosen above.
                    if (organization.getState() == 1 || organization.getState() == 4) {

                        if (!StringUtils.isEmpty(organization.getExpireTime())) {
                            // Keeps the part before the first space and, when it is not empty,
                            // switches to the verify layout and splits it on '-' to read the
                            // leading year.
                            String expireTime = organization.getExpireTime().split(" ")[0];
                            if (!expireTime.isEmpty()) {
                                subtitleText.setVisibility(View.GONE);
                                verifyLayout.setVisibility(View.VISIBLE);

                                String[] parts = expireTime.split("-");
                                if (parts.length >= 1) {
                                    int y = Integer.decode(parts[0]);
                                    // A year part equal to the current year plus 6 gives 6 > 5 and
                                    // switches back to the subtitle; plus 5 or less keeps the
                                    // verify layout at this point.
                                    if (y-currentYear > 5) {
                                        subtitleText.setText(GlobalState.organization.getTitle());
                                        subtitleText.setVisibility(View.VISIBLE);
                                        verifyLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                        // An empty warning and any warning that parses into any of the three
                        // ranges all end with the subtitle shown. So for states 1 and 4, once
                        // these lines complete, the header shows the subtitle whatever the expiry
                        // check chose.
                        if (!StringUtils.isEmpty(organization.getWarning())) {
                            if (Integer.parseInt(organization.getWarning()) >= 5) {
                                subtitleText.setText(GlobalState.organization.getTitle());
                                subtitleText.setVisibility(View.VISIBLE);
                                verifyLayout.setVisibility(View.GONE);
                            } else if (Integer.parseInt(organization.getWarning()) > 0 && Integer.parseInt(organization.getWarning()) < 5) {
                                subtitleText.setText(GlobalState.organization.getTitle());
                                subtitleText.setVisibility(View.VISIBLE);
                                verifyLayout.setVisibility(View.GONE);
                            } else if (Integer.parseInt(organization.getWarning()) <= 0) {
                                subtitleText.setText(GlobalState.organization.getTitle());
                                subtitleText.setVisibility(View.VISIBLE);
                                verifyLayout.setVisibility(View.GONE);
                            }

                        } else {
                            subtitleText.setText(GlobalState.organization.getTitle());
                            subtitleText.setVisibility(View.VISIBLE);
                            verifyLayout.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // The user has no organization, so the verify layout shows a prompt. This
                    // branch runs even while GlobalState.organization is still null.
                    subtitleText.setVisibility(View.GONE);
                    verifyLayout.setVisibility(View.VISIBLE);
                    countText.setText("暂无机构 去认证");
                }
            }
        }
    }

    /**
     * Stores the flag under isComefromDetail in the arguments; the pages themselves are built
     * later in onCreate.
     */
    public static LibraryHomeFragment newInstance(boolean isComefromDetail) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isComefromDetail", isComefromDetail);
        LibraryHomeFragment mysubscribeFragment = new LibraryHomeFragment();
        mysubscribeFragment.setArguments(bundle);
        return mysubscribeFragment;
    }

    /**
     * Binds the count labels, indicator lines and tab containers, and starts with only the ebook
     * indicator shown, matching the pager's first page.
     */
    private void initView(View view) {

        view.findViewById(R.id.verify_layout).setVisibility(View.VISIBLE);
        rightContainer.setVisibility(View.GONE);

        ebookCountView = view.findViewById(R.id.count_ebook);
        audiobookCountView = view.findViewById(R.id.count_audio);
        courseCountView = view.findViewById(R.id.count_course);
        audiobookIndicator = view.findViewById(R.id.line_audiobook);
        courseIndicator = view.findViewById(R.id.line_course);
        ebookIndicator = view.findViewById(R.id.line_ebook);

        ebookTabLayout = view.findViewById(R.id.ebook_tab);
        courseTabLayout = view.findViewById(R.id.course_tab);
        audiobookTabLayout= view.findViewById(R.id.audiobook_tab);

        ebookIndicator.setVisibility(View.VISIBLE);

        // The tab containers map to pager positions 0, 1 and 2 in fragmentList order; the
        // selection then flows through onPageSelected.
        ebookTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });

        courseTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        audiobookTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2);
            }
        });

    }

    @Override
    public void onTabClick(int position) {

    }

    /**
     * Applies one keyword to all three lists and reloads each, so every tab shows results for the
     * same search; an EnabledFlag event passes an empty string.
     */
    public void refreshSearch(String keyword){
        ebookFragment.setKeyword(keyword);
        courseFragment.setKeyword(keyword);
        audiobookFragment.setKeyword(keyword);

        ebookFragment.onRefresh();
        courseFragment.onRefresh();
        audiobookFragment.onRefresh();
    }

    /**
     * Posts refreshOrgTitle to the main thread through a one-item Observable, so it can be called
     * from any thread. The returned Disposable is not kept, which is what the CheckResult
     * suppression covers.
     */
    @SuppressLint("CheckResult")
    public void updateOrgView() {
        Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isRefresh -> refreshOrgTitle(isRefresh));
    }

    /**
     * Shows exactly one indicator line for positions 0 to 2; any other position leaves the lines
     * unchanged.
     */
    protected void updateIndicators(int position) {
        switch (position) {
            case 0:
                ebookIndicator.setVisibility(View.VISIBLE);
                courseIndicator.setVisibility(View.GONE);
                audiobookIndicator.setVisibility(View.GONE);
                break;
            case 1:
                ebookIndicator.setVisibility(View.GONE);
                audiobookIndicator.setVisibility(View.GONE);
                courseIndicator.setVisibility(View.VISIBLE);
                break;
            case 2:
                ebookIndicator.setVisibility(View.GONE);
                audiobookIndicator.setVisibility(View.VISIBLE);
                courseIndicator.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns null if it is asked for before onCreate has called initFragments.
     */
    @Nullable
    @Override
    protected FragmentPagerAdapter createAdapter() {
        return pagerAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, covering the whole fragment lifetime rather
        // than only the view's.
        EventBus.getDefault().register(this);
        // The fragments and adapter are built before the view exists, and updateOrgView is posted
        // early so the header can reflect any organization already held in GlobalState.
        initFragments();
        updateOrgView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each EnabledFlag event reloads the counts and clears the search keyword on all three lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledFlag enabledFlag) {
        loadCounts();
        refreshSearch("");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupPager and initView bind and configure the views first. loadCounts comes last
        // because its result writes into the count views that initView binds.
        setupPager();
        initView(view);

        loadCounts();
    }

    /**
     * getCount is 0 until setFragments is called. getItem indexes straight into the list, so
     * positions must stay below its size.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        private ArrayList<BaseBookListFragment> fragments;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<BaseBookListFragment> fragments) {
            this.fragments = fragments;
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
}
