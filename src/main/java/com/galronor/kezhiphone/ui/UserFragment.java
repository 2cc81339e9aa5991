/*
 * Builds the personal-center screen: a fragment that shows the signed-in user's profile,
 * organization certification status, reading statistics, unread message count, interest categories
 * and a paged grid of menu shortcuts, or a login prompt when GlobalState.isRunning is false.
 * onViewCreated binds views, builds the menu pages and registers with EventBus, and onDestroyView
 * unregisters. onResume and an enabled EnabledFlag event each start three background loads: user
 * detail, message count and read statistics. The user-detail load writes GlobalState.userInfo and
 * then calls refreshUserView, which copies it into the userInfo field and redraws the profile and
 * categories. Taps go through onClick, which routes by view id either straight to activities or
 * through openMenuItem, a title-to-screen table it shares with the grid menu.
 */
package com.galronor.kezhiphone.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.EmptyModelF;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.base.events.ExpandedFlag;
import com.galronor.kezhiphone.module.bean.MenuItem2;
import com.galronor.kezhiphone.ui.dialogs.BindingPhoneDialog;
import com.galronor.kezhiphone.ui.integral.CheckedActivity;
import com.galronor.kezhiphone.ui.user.IdentificationActivity2;
import com.galronor.kezhiphone.ui.user.MessageActivity;
import com.galronor.kezhiphone.ui.user.SettingActivity;
import com.galronor.kezhiphone.ui.user.UserInfoSetActivity;
import com.galronor.kezhiphone.ui.user.adapter.PagedAdapter;
import com.galronor.kezhiphone.ui.user.adapter.PagerViewAdapter;
import com.galronor.kezhiphone.ui.user.event.UserInfoChangedEvent;
import com.galronor.kezhiphone.ui.user.list.DownActivity;
import com.galronor.kezhiphone.ui.user.list.common.MyCommonActivity1;
import com.galronor.kezhiphone.ui.user.list.library.MyLibraryActivity;
import com.galronor.kezhiphone.ui.user.list.library.MyRecommendActivity;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.ui.user.menu.ActionMenuPopup;
import com.galronor.kezhiphone.ui.user.read.ReadSetActivity;
import com.galronor.kezhiphone.utils.DateUtils2;
import com.galronor.kezhiphone.utils.ImageUtils2;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Category;
import galronor.netsdk.model.History;
import galronor.netsdk.model.Message;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.UserInfo;
import galronor.netsdk.model.UserTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener so that initView can register the fragment itself on every clickable
 * view, and all taps come back to onClick.
 */
public class UserFragment extends LoadStatusFragment implements View.OnClickListener {
    private TextView checkInButton;
    private RecyclerView recyclerView;
    private LinearLayout statusLayout;
    /**
     * Scratch Bundle reused for CheckedActivity launches. Each launch overwrites it with a fresh
     * instance carrying the "action" key, so no value carries over from one launch to the next.
     */
    private Bundle bundle;
    /**
     * One GridView per menu page. initMenuPages fills the list and hands it to PagerViewAdapter.
     */
    private List<View> pages;
    /**
     * Only a default. initMenuPages recomputes it from the menu size before initViewPager reads it
     * to decide whether the indicator shows.
     */
    private int pageCount = 2;
    /**
     * Menu items per grid page. With 13 items, for example, pageCount becomes ceil(13 / 6.0) = 3.
     */
    private int pageSize = 6;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private ImageView pageLeftIndicator, pageRightIndicator;
    private ImageView serviceButton;
    private ImageView moreButton;
    private ImageView avatarView;
    //阅读
    private UserInfo userInfo;
    private TextView readDurationText;
    private TextView todayReadText;
    private TextView integralText;
    //登陆
    private TextView loginText;
    private LinearLayout userInfoLayout;
    private TextView nameText;
    private TextView expireText;
    private TextView messageBadge;
    private TextView organizationText;
    private TextView warningText;
    private LinearLayout warningLayout;
    private RelativeLayout userInfoSetLayout;
    //无分类
    private RelativeLayout emptyCategoryLayout;
    //有分类
    private LinearLayout categoryLayout;
    private ConstraintLayout messageLayout;

    private TextView interestText;
    private TextView academicText;
    private TextView careerText;
    private TextView majorText;

    private View collectionView;
    private View readingView;
    private View libraryView;

    private ActionMenuPopup menuPopup;

    private TextView titleText;

    private  LinearLayout leftMenuLayout;
    private  LinearLayout rightMenuLayout;

    private TextView readSetText;

    private TextView authButton;

    /**
     * Handles the profile-area views that require a signed-in user. When GlobalState.isRunning is
     * false, every one of them opens the login screen instead. The name text and the info-set
     * layout lead to the same UserInfoSetActivity.
     */
    private void onUserItemClick(View view, Object o){
        if(!GlobalState.isRunning){
            LoginActivity.start3(getCurrentActivity());
        }else {
            switch (view.getId()){
                case R.id.user_name_tv:
                    UserInfoSetActivity.start(getCurrentActivity());
                    break;
                case R.id.library_oneday_list_tv:
                    openMenuItem("阅读书籍");
                    break;
                case R.id.user_info_set_layout:
                    UserInfoSetActivity.start(getCurrentActivity());
                    break;
                case R.id.read_set_tv:
                    ReadSetActivity.start(getCurrentActivity());
                    break;
            }
        }

    }

    /**
     * Disables the check-in button before anything else, so further taps do nothing. The button is
     * enabled again only in onResume while signed in.
     */
    private  void onCheckInClick(){

        checkInButton.setFocusable(false);
        checkInButton.setEnabled(false);

        UserInfo info = GlobalState.userInfo;
        if(info != null){
            // If the user has not checked in, a check-in record is posted in the background and
            // the sign-in page opens only when the server reports success. If the user has already
            // checked in, the same page opens directly without a request.
            if (!info.getIsCheckIn())
                NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse>() {

                    @Override
                    public BaseResponse doInBackground() {
                        // Runs off the main thread and passes this callback as the context, with
                        // mostly empty or zero arguments. The response alone decides which branch
                        // onPostExecute takes.
                        return History.create(this, 0, "", 0, "", 17, 0, 0.0, "", "", "", 0, 0.0, 0.0, null);
                    }
                    @Override
                    public void onPostExecute(BaseResponse response) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                // The "action" extra carries CheckedActivity.actionSignIn. onClick
                                // uses the same key with actionLevel for the score entry.
                                bundle = new Bundle();
                                bundle.putInt("action", CheckedActivity.actionSignIn);
                                ActivityUtils.start(getActivity(), CheckedActivity.class,bundle);
                            } else {
                                ToastUtil.showShort(response.getDescription());
                            }
                        } else {
                            // A null response means the request produced nothing at all, so a
                            // fixed resource string is shown instead of a server description.
                            ToastUtil.showShort(AppContext.instance.getResources().getString(2131689855));
                        }
                    }
                });
            else {
                 bundle = new Bundle();
                bundle.putInt("action", CheckedActivity.actionSignIn);
                ActivityUtils.start(getActivity(), CheckedActivity.class,bundle);
            }
        }
    }

    /**
     * Fetches reading statistics off the main thread and fills the yearly-duration and
     * today's-reading texts. A failure only shows a toast and leaves the previous numbers on
     * screen.
     */
    private void  loadReadStatistic(){

        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse<UserTask>>() {

            @Override
            public BaseResponse<UserTask> doInBackground() {
                return UserTask.statistic(this, null);
            }
            @Override
            public void onPostExecute(BaseResponse<UserTask> result) {
                if (result != null) {
                    if (result.isSuccess() && result.getData() != null) {
                        if(result.getData().getThisYearTime() != null){
                            // getThisYearTime arrives as a numeric string of minutes. A
                            // non-numeric value would throw NumberFormatException inside
                            // onPostExecute.
                            int minite = Integer.parseInt(result.getData().getThisYearTime());
                            //向上取整
                            int value = (int)Math.ceil(minite / 60.0);
                            readDurationText.setText(value + "");
                        }else {
                            readDurationText.setText("0");
                        }
                        // Today's value is shown as delivered, without the hour conversion applied
                        // to the yearly total.
                        todayReadText.setText(result.getData().getTodayReadTime() + "");
                    } else {
                        ToastUtil.showShort(result.Description);
                    }
                } else {
                    ToastUtil.showShort(AppContext.instance.getResources().getString(2131689855));
                }
            }
        });
    }

    /**
     * Requests message statistics and shows the total as a badge. A failed request, null data or a
     * total of zero all hide the badge, so a stale count is not left visible.
     */
    private void loadMessageCount(){
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Message>() {

            @Override
            public Message doInBackground() {
                BaseResponse<Message> response = Message.statistic(AppContext.instance, null);
                // Failure and missing data both collapse into a null result here, so onPostExecute
                // only has to test for null.
                if(response != null && response.getData() != null && response.isSuccess()){
                    return response.getData();
                }
                return null;
            }
            @Override
            public void onPostExecute(Message result) {
                if(result != null && result.getTotal() > 0){
                    messageBadge.setVisibility(View.VISIBLE);
                    messageBadge.setText("" + result.getTotal());
                }else {
                    messageBadge.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds four "、"-joined strings from the category lists in GlobalState and shows them in the
     * category block, or shows the empty-category layout when none has content. Entries whose id
     * is zero or negative are skipped. While signed out the method returns at once, which leaves
     * the empty layout that refreshUserView set just before.
     */
    private void showCategories(){

        if(!GlobalState.isRunning)
            return;
        ArrayList<Category> videoCategories = GlobalState.videoCategories;
        ArrayList<Category> voiceCategories = GlobalState.voiceCategories;
        ArrayList<Category> categories = GlobalState.categories;
        ArrayList<Category> subCategories = GlobalState.subCategories;
        ArrayList<Category> bookCategories = GlobalState.bookCategories;

        StringBuilder voice = new StringBuilder("");
        StringBuilder book = new StringBuilder("");
        StringBuilder video = new StringBuilder("");
        StringBuilder other = new StringBuilder("");

        // The voice builder is filled from videoCategories first. Judging by the setLabelText
        // calls below, voice ends up in majorText.
        if(videoCategories != null && !videoCategories.isEmpty()){
            voice = new StringBuilder("");
            for (int i = 0; i < videoCategories.size(); i++){
              Category  category = videoCategories.get(i);
              if(category.getId() > 0)
                    voice.append(category.getTitle() + "、");
            }
            // Drops the trailing separator. Titles A and B first give "A、B、", which becomes "A、B".
            if(!StringUtils.isEmpty(voice)){
                voice.deleteCharAt(voice.length() - 1);
            }
        }
        // When the education field equals the literal "硕士研究生", voice is rebuilt from
        // voiceCategories and the videoCategories result is discarded. If voiceCategories is null
        // or empty, voice stays empty and later receives the placeholder.
        if(userInfo != null && "硕士研究生".equals(userInfo.getEducation())){
            voice = new StringBuilder("");
            if(voiceCategories != null && !voiceCategories.isEmpty()){
                for (int i = 0; i < voiceCategories.size(); i++){
                    Category  category = voiceCategories.get(i);
                    if(category.getId() > 0)
                        voice.append(category.getTitle() + "、");
                }
                if(!StringUtils.isEmpty(voice)){
                    voice.deleteCharAt(voice.length() - 1);
                }
            }
        }

        // categories feed book, which is shown as the academic text.
        if(categories != null && !categories.isEmpty()){
            for (int i = 0; i < categories.size(); i++){
                Category  category = categories.get(i);
                if(category.getId() > 0)
                    book.append(category.getTitle() + "、");
            }
            if(!StringUtils.isEmpty(book)){
                book.deleteCharAt(book.length() - 1);
            }
        }

        // subCategories feed video, which is shown as the interest text.
        if(subCategories != null  && !subCategories.isEmpty()){
            for (int i = 0; i < subCategories.size(); i++){
                Category  category = subCategories.get(i);
                if(category.getId() > 0)
                    video.append(category.getTitle() + "、");
            }
            if(!StringUtils.isEmpty(video)){
                video.deleteCharAt(video.length() - 1);
            }
        }

        // bookCategories feed other, which is shown as the career text. Its empty placeholder
        // differs from the one used by the other three.
        if(bookCategories != null  && !bookCategories.isEmpty()){
            for (int i = 0; i < bookCategories.size(); i++){
                Category  category = bookCategories.get(i);
                if(category.getId() > 0)
                    other.append(category.getTitle() + "、");
            }
            if(!StringUtils.isEmpty(other)){
                other.deleteCharAt(other.length() - 1);
            }
        }

        // Empty builders receive placeholder text so that every label shows something. The
        // all-empty check below compares against these exact literals.
        if(StringUtils.isEmpty(voice.toString())){
            voice.append("未完善");
        }

        if(StringUtils.isEmpty(other.toString())){
            other.append("暂未开放");
        }
        if(StringUtils.isEmpty(book.toString())){
            book.append("未完善");
        }
        if(StringUtils.isEmpty(video.toString())){
            video.append("未完善");
        }

        // The empty layout is chosen only when all four strings are still their placeholders. For
        // example, one positive-id entry in categories makes book non-placeholder, and the
        // category block then shows with three placeholder lines.
        if(voice.toString().equals("未完善") && other.toString().equals("暂未开放")&&
                book.toString().equals("未完善") && video.toString().equals("未完善")){

            emptyCategoryLayout.setVisibility(View.VISIBLE);
            categoryLayout.setVisibility(View.GONE);
        }else {
            emptyCategoryLayout.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.VISIBLE);
            setLabelText("专业学科：       ", voice.toString(), majorText);
            setLabelText("职业方向：       ", other.toString(), careerText);
            setLabelText("学术领域：       ", book.toString(), academicText);
            setLabelText("兴趣爱好：       ", video.toString(), interestText);
        }
    }

    /**
     * Splits MenuItem2.getMenuItems() into pages of pageSize items, each an inflated GridView
     * whose PagedAdapter receives its page index, and installs them in the ViewPager. It then
     * hides the RecyclerView and sets a bold title. It must run after initView, because it uses
     * viewPager, recyclerView and titleText.
     */
    private void initMenuPages() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        pages = new ArrayList<>();
        // Rounds up so that a partial last page still gets a page. For example, 12 items give 2
        // pages and 13 give 3, while an empty menu gives 0.
        pageCount = (int) Math.ceil(MenuItem2.getMenuItems().size() * 1.0 / pageSize);

        for (int i = 0; i < pageCount; i++) {
            // Inflated with the ViewPager as parent for layout parameters but not attached here.
            GridView gridView = (GridView) inflater.inflate(2131427638, viewPager, false);

            PagedAdapter pagedAdapter = new PagedAdapter(getActivity(), MenuItem2.getMenuItems(), i, pageSize);
            gridView.setAdapter(pagedAdapter);
            pages.add(gridView);

            // Every grid tap is first checked against GlobalState.isRunning and then dispatched by
            // title through openMenuItem. Titles must match its cases exactly, and an unmatched
            // title does nothing.
            pagedAdapter.setOnItemClickListener(new PagedAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MenuItem2 item) {
                    if(!GlobalState.isRunning){
                        LoginActivity.start3(getCurrentActivity());
                    }else {
                        openMenuItem(item.getTitle());
                    }
                }
            });
        }

        PagerViewAdapter pagerViewAdapter = new PagerViewAdapter(pages);

        viewPager.setAdapter(pagerViewAdapter);
        viewPager.setVisibility(View.VISIBLE);

        // initViewPager reads pageCount, so it has to run after pageCount is recomputed above.
        initViewPager();
        recyclerView.setVisibility(View.GONE);

        titleText.setText("个人中心");
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Redraws the profile area from GlobalState.userInfo. When signed in, it sets the check-in
     * button state, name, organization, certification expiry, expiry warning and avatar; otherwise
     * it shows the login prompt. It then resets the category block to empty, may show the
     * phone-binding dialog and calls showCategories to fill in the categories.
     */
    private void refreshUserView() {
        // Logged before userInfo is reassigned, so the null check reports the previous snapshot.
        LogUtils.info("UserFragment", "setData.AppGlobal.isLogin " + GlobalState.isRunning  + " userInfo != null:" + (userInfo != null));
        userInfo = GlobalState.userInfo;

        if (GlobalState.isRunning && userInfo != null) {

            // The checked-in and not-checked-in states differ in text, text color and background.
            // The color is skipped when the fragment has no current activity.
            if(userInfo.getIsCheckIn()){
                checkInButton.setText("已签到");
                if(getCurrentActivity() != null)
                    checkInButton.setTextColor(getCurrentActivity().getResources().getColor(R.color.color_ed5b0b));
                checkInButton.setBackgroundResource(2131558470);
            }else {
                checkInButton.setBackgroundResource(2131558769);
                if(getCurrentActivity() != null)
                    checkInButton.setTextColor(getCurrentActivity().getResources().getColor(R.color.white));
                checkInButton.setText("签到");
            }

            statusLayout.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);

            nameText.setText(userInfo.getRealName());

            // Read straight from GlobalState.userInfo, the same reference that was just copied
            // into userInfo.
            String userFace = GlobalState.userInfo.getUserFace();

            // Parsed once here for the long-validity check further down.
            Integer currentYear = Integer.parseInt(DateUtils2.getCurrentYear());

            if (userInfo.getOrganization() != null) {

                Organization organization = userInfo.getOrganization();

                organizationText.setText(organization.getTitle());

                // An organization with exactly this aqrId hides the organization name, expiry and
                // auth button, and any other organization shows them. The expiry branch below can
                // hide the auth button again.
                if("A00001-01".equals(organization.getAqrId())){
                    organizationText.setVisibility(View.GONE);
                    expireText.setVisibility(View.GONE);
                    authButton.setVisibility(View.GONE);
                }else {
                    organizationText.setVisibility(View.VISIBLE);
                    expireText.setVisibility(View.VISIBLE);
                    authButton.setVisibility(View.VISIBLE);
                }

                // Expiry and warning are updated only for states 1 and 4. For any other state they
                // keep whatever an earlier refresh left on screen.
                if(organization.getState() == 1 || organization.getState() == 4){

                    if(!StringUtils.isEmpty(organization.getExpireTime())){

                        // Keeps the part before the first space. A value shaped "Y-M-D h:m:s"
                        // keeps "Y-M-D", which is shown as "Y/M/D".
                        String expire = organization.getExpireTime().split(" ")[0];
                        if(!expire.isEmpty()){
                            expireText.setText("认证有效期至："+ expire.replace("-", "/"));
                            authButton.setVisibility(View.VISIBLE);
                            String[] times = expire.split("-");

                            if(times.length >= 1){
                                // Integer.decode reads the year. An expiry more than 5 years past
                                // the current year C counts as permanent and hides the auth
                                // button: year C+6 gives a difference of 6 and qualifies, while
                                // C+5 does not.
                                int year = Integer.decode(times[0]);

                                if((year - currentYear) > 5){
                                    expireText.setText("认证有效期至：永久有效");
                                    authButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    if(!StringUtils.isEmpty(organization.getWarning())){

                        // The warning holds a day count as text. A value of 5 or more hides the
                        // warning, 0 or less shows the expired message, and 1 to 4 shows the
                        // count, so "3" gives a three-day notice.
                        int cha = Integer.parseInt(organization.getWarning());

                        if(cha >= 5){
                            warningLayout.setVisibility(View.GONE);
                        }else if(cha <= 0){
                            warningLayout.setVisibility(View.VISIBLE);
                            warningText.setText("认证失效，为避免影响阅读，请及时认证。");
                        }else {
                            warningLayout.setVisibility(View.VISIBLE);
                            warningText.setText("认证" + organization.getWarning() + "天后失效，为避免影响阅读，请及时认证。");
                        }

                    }else {
                        warningLayout.setVisibility(View.GONE);
                    }
                }

            } else {
                // Without an organization, the auth button is offered, a not-bound message
                // replaces the organization name and the expiry text is cleared.
                authButton.setVisibility(View.VISIBLE);
                organizationText.setText("您还未绑定任何机构");
                organizationText.setVisibility(View.VISIBLE);
                warningLayout.setVisibility(View.GONE);

                expireText.setText("");
            }

            // The placeholder image depends on the sex value. An empty value, or any value other
            // than the two literals, uses the default person image. Each branch loads userFace
            // with a circle crop and a 500 ms cross-fade.
            if(StringUtils.isEmpty(userInfo.getSex())){
                ImageUtils2.loadImage(getContext(), userFace, R.mipmap.person_info_image, avatarView, null, new CropCircleTransformation(),
                        new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
            }else {
                if("男".equals(userInfo.getSex())){
                    ImageUtils2.loadImage(getContext(), userFace, 2131558701, avatarView, null, new CropCircleTransformation(),
                            new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
                }else if("女".equals(userInfo.getSex())){
                    ImageUtils2.loadImage(getContext(), userFace, 2131558714, avatarView, null, new CropCircleTransformation(),
                            new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
                }else {
                    ImageUtils2.loadImage(getContext(), userFace, R.mipmap.person_info_image, avatarView, null, new CropCircleTransformation(),
                            new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
                }
            }

        } else {
            // When signed out, only the login prompt and the default avatar remain. The profile,
            // warning, auth button, status row and badge are all hidden.
            loginText.setVisibility(View.VISIBLE);

            userInfoLayout.setVisibility(View.GONE);
            warningLayout.setVisibility(View.GONE);
            authButton.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
            messageBadge.setVisibility(View.GONE);
            avatarView.setImageResource(R.mipmap.person_info_image);
        }

        // Resets to the empty state before calling showCategories. That method returns early when
        // signed out and otherwise chooses the layout itself.
        emptyCategoryLayout.setVisibility(View.VISIBLE);
        categoryLayout.setVisibility(View.GONE);

        // Runs on every refresh for a user with no mobile number unless the ShowBinding preference
        // is true. userInfo can be non-null here even when signed out, because it is copied
        // regardless of isRunning.
        if(userInfo != null && StringUtils.isEmpty(userInfo.getMobileNumber())){
            if(!SPUtils.getBoolean(getCurrentActivity(), "ShowBinding"))
                new BindingPhoneDialog(getCurrentActivity()).show();
        }

        showCategories();
    }

    /**
     * Fetches user detail for GlobalState.selectedCategoryId in the background and stores
     * successful data into GlobalState.userInfo before returning. refreshUserView then runs on the
     * main thread whether or not the request succeeded, redrawing from whatever GlobalState holds.
     */
    public void loadUserInfo(){
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse<UserInfo>>() {

            @Override
            public BaseResponse<UserInfo> doInBackground() {
                BaseResponse<UserInfo> result = UserInfo.detail(AppContext.instance, GlobalState.selectedCategoryId, null);
                if (result != null) {
                    if (result.getData() != null && result.isSuccess()) {
                        GlobalState.userInfo = result.getData();
                    }
                } else {
                    // A null response is replaced with an empty BaseResponse, so onPostExecute
                    // always receives an object.
                    result = new BaseResponse<>();
                }
                return result;
            }
            @Override
            public void onPostExecute(BaseResponse<UserInfo> result) {

                refreshUserView();
            }
        });
    }

    /**
     * 初始化ViewPager相关
     */
    public void initViewPager() {
        // With a single page the indicator is hidden; any other count, including zero, shows it.
        if (pageCount == 1) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
        }
        // setOnPageChangeListener replaces any listener set earlier rather than adding another.
        // Only two indicator images exist: page 0 shows the left one and every later page shows
        // the right one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    pageLeftIndicator.setVisibility(View.VISIBLE);
                    pageRightIndicator.setVisibility(View.INVISIBLE);
                } else {
                    pageLeftIndicator.setVisibility(View.INVISIBLE);
                    pageRightIndicator.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Single dispatcher for every view registered in initView. The message entry and the four
     * profile ids go through a sign-in check. The score, settings, auth, two library entries and
     * the more button open without one, and check-in relies on onCheckInClick's own null test.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.message_info:
                if(!GlobalState.isRunning){
                    LoginActivity.start3(getCurrentActivity());
                }else {
                    MessageActivity.start(getCurrentActivity(), 4);
                }
                break;
            case R.id.user:
                SettingActivity.startWithDetail(getActivity(), false);
                break;
            case R.id.present_score:
                bundle = new Bundle();
                bundle.putInt("action", CheckedActivity.actionLevel);
                ActivityUtils.start(getActivity(), CheckedActivity.class,bundle);
                break;
            case R.id.library_oneday_list_tv:
            case R.id.user_name_tv:
            case R.id.user_info_set_layout:
            case R.id.read_set_tv:
                onUserItemClick(view, null);
                break;
           case R.id.check_in:
               onCheckInClick();
               break;
            case R.id.auth_button:
                IdentificationActivity2.start(getCurrentActivity());
                break;
            // The popup is created on the first tap and shown. Later taps toggle it between shown
            // and dismissed according to isHide.
            case R.id.more:
                if(menuPopup == null){
                    //点击3点菜单

                    menuPopup = new ActionMenuPopup(getActivity());

                    menuPopup.setAnimationStyle(R.style.popmenu_animation);

                    menuPopup.showAt(view);
                }else {
                    if(menuPopup.isHide()){
                        menuPopup.showAt(view);
                    }else {
                        menuPopup.dismiss();
                    }
                }

                break;
            // These two library entries call openMenuItem directly, without the sign-in check that
            // the grid menu applies.
            case R.id.library_oneday_list_xl:
                openMenuItem("我的图书馆");
                break;
            case R.id.library_oneday_list_iv:
                openMenuItem("图书馆藏书");
                break;
            case R.id.login_text:
                LoginActivity.start3(getCurrentActivity());
                break;
        }
    }

    @Override
    protected int setContentViewId() {
        return 2131427635;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call at the end of onViewCreated, so events stop reaching this
        // fragment once its views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Concatenates label and value, then colors characters 0 to 5 with #333333. With the
     * four-character labels plus full-width colon used in showCategories, that range is exactly
     * the label head, and the value keeps the TextView's own color.
     */
    private void setLabelText(String label, String text, TextView textView){
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(label);
        spannableString.append(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Delivered on the main thread. An enabled flag triggers the same three loads as onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledFlag eventBean) {
        LogUtils.info("UserFragment","onEventMainThread: eventBean.success:" + eventBean.enabled);

        if(eventBean != null && eventBean.enabled){
            loadUserInfo();
            loadMessageCount();
            loadReadStatistic();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while signed in and re-enables the check-in button that
        // onCheckInClick disabled. When signed out, only the avatar is reset to the default image.
        if (GlobalState.isRunning) {
            loadUserInfo();
            loadMessageCount();
            loadReadStatistic();

            checkInButton.setEnabled(true);
            checkInButton.setFocusable(true);
        }else {

            if(avatarView != null){
                avatarView.setImageResource(R.mipmap.person_info_image);
            }
        }
    }

    /**
     * Maps a menu title to a target screen and an integer argument for that screen. Titles are
     * matched exactly, and an unlisted title does nothing. Several titles share MyCommonActivity1
     * and differ only in that argument.
     */
    private void openMenuItem(String title) {
        switch (title) {
            case "阅读书籍":
                //书籍
                MyCommonActivity1.start(getCurrentActivity(), 9);
                break;
            // Both library titles open MyLibraryActivity and differ only in the argument, 6 or 20.
            case "我的图书馆":
                MyLibraryActivity.launch(getCurrentActivity(), 6);
                break;
            case "图书馆藏书":
                MyLibraryActivity.launch(getCurrentActivity(), 20);
                break;
            case "我的收藏":
                MyCommonActivity1.start(getCurrentActivity(), 2);
                break;
            case "浏览足迹":
                MyCommonActivity1.start(getCurrentActivity(), 1);
                break;
            case "我的评论":
                MyCommonActivity1.start(getCurrentActivity(), 16);
                break;
            case "我的关注":
                MyCommonActivity1.start(getCurrentActivity(), 24);
                break;
            case "我的教材":
                MyCommonActivity1.start(getCurrentActivity(), 25);
                break;
            case "我的下载":
                DownActivity.start(getCurrentActivity(), 3);
                break;
            case "我的书签":
                BookMarkListActivity.start(getCurrentActivity(), 5);
                break;
            case "我的书架":
                BookShelfActivity.start(getCurrentActivity(), 18);
                break;
            case "我的荐购":
                MyRecommendActivity.launch(getCurrentActivity(), 21);
                break;
            case "我的想法":
                MyCommonActivity1.start(getCurrentActivity(), 19);
                break;
            case "已购资源":
                MyCommonActivity1.start(getCurrentActivity(), 23);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        initMenuPages();

        showSuccess();

        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtils.info("UserFragment", "setUserVisibleHint:isVisibleToUser:" + isVisibleToUser);

        LogUtils.info("UserFragment", "setUserVisibleHint:userPhotoIV == null:" + (avatarView == null));

        if (isVisibleToUser) {
            EventBus.getDefault().post(new ExpandedFlag(false));

            if(viewPager != null)
                viewPager.setCurrentItem(0);
        }
    }

    /**
     * Looks up every view the fragment uses, forces messageLayout and serviceButton visible, and
     * registers the fragment as click listener on each clickable view. It must run before any
     * method that touches these fields.
     */
    private void initView(View view){
        LinearLayout layout = (LinearLayout) view.findViewById(2131231803);
        statusLayout = (LinearLayout) view.findViewById(R.id.status_info);
        loginText = (TextView) view.findViewById(R.id.login_text);
        userInfoLayout = (LinearLayout) view.findViewById(R.id.user_info_lay);
        // expireText shows the certification expiry, and organizationText, bound further down,
        // shows the organization title, whatever their view ids suggest.
        expireText = (TextView)view.findViewById(R.id.present_uer_score);
        messageBadge = (TextView)view.findViewById(R.id.message);
        messageLayout = (ConstraintLayout) view.findViewById(R.id.message_info);
        messageLayout.setVisibility(View.VISIBLE);
        avatarView = view.findViewById(R.id.user_images_ll);
        userInfoSetLayout = view.findViewById(R.id.user_info_set_layout);
        // The title view's id is taken from a library's R class rather than the app's own.
        titleText = view.findViewById(com.lzy.okserver.R.id.title);
        //我的昵称
        nameText = (TextView) view.findViewById(R.id.user_name_tv);
        organizationText = (TextView) view.findViewById(R.id.user_sex_tv);
        warningText = (TextView) view.findViewById(R.id.warning);
        collectionView = (View) view.findViewById(R.id.library_oneday_list_iv);
        readingView = (View) view.findViewById(R.id.library_oneday_list_tv);
        libraryView = (View) view.findViewById(R.id.library_oneday_list_xl);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_unlogin_menu);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager_menu);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.indicator_layout);
        //小圆点
        pageLeftIndicator = (ImageView) view.findViewById(R.id.indicator_left);
        //小圆点
        pageRightIndicator = (ImageView) view.findViewById(R.id.indicator_right);

        emptyCategoryLayout = (RelativeLayout) view.findViewById(R.id.category_empty);

        readSetText = (TextView) view.findViewById(R.id.read_set_tv);

        categoryLayout = (LinearLayout) view.findViewById(R.id.category);
        warningLayout = (LinearLayout) view.findViewById(R.id.long_arrow_layout);

        majorText = (TextView) view.findViewById(R.id.major);
        careerText = (TextView) view.findViewById(R.id.career);
        academicText = (TextView) view.findViewById(R.id.academic);
        interestText = (TextView) view.findViewById(R.id.interest);

        authButton = (TextView) view.findViewById(R.id.auth_button);

        moreButton = view.findViewById(R.id.more);
        serviceButton = view.findViewById(R.id.user);
        serviceButton.setVisibility(View.VISIBLE);
        integralText = (TextView) view.findViewById(R.id.present_score);
        checkInButton = (TextView) view.findViewById(R.id.check_in);
        // These two texts receive the yearly hours and today's reading from loadReadStatistic.
        readDurationText = (TextView) view.findViewById(R.id.library_count_book_count);
        todayReadText = (TextView) view.findViewById(R.id.collection_count_book_count);

        leftMenuLayout = (LinearLayout) view.findViewById(R.id.left_menu_layout);

        rightMenuLayout = (LinearLayout) view.findViewById(R.id.right_menu_layout);

        integralText.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        leftMenuLayout.setOnClickListener(this);
        rightMenuLayout.setOnClickListener(this);
        //登陆
        loginText.setOnClickListener(this);
        //签到
        checkInButton.setOnClickListener(this);

        nameText.setOnClickListener(this);
        userInfoSetLayout.setOnClickListener(this);
        collectionView.setOnClickListener(this);
        //阅读书籍
        readingView.setOnClickListener(this);
        libraryView.setOnClickListener(this);

        readSetText.setOnClickListener(this);

        moreButton.setOnClickListener(this);

        serviceButton.setOnClickListener(this);

        authButton.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoChangedEvent eventBean) {
        //更新========
        refreshUserView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyModelF eventBean) {
        //更新========
        if(eventBean != null){
            // The same redraw is triggered by an EmptyModelF event, and the event's contents are
            // not read.
            refreshUserView();
        }
    }
}
