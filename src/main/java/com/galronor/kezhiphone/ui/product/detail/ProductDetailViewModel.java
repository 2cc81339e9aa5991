/*
 * Loads one content item's detail, its organization, recommendation tips and recommendation
 * records, and publishes the results as data-binding observables for BookDetailFragment. load()
 * chains mapper functions into one RxJava stream that switches between the io scheduler for
 * network calls and the main thread for binding updates. Most results pass between steps through
 * shared fields (content, organization, recommend, recommendList, objectType, contentId), not
 * through the stream, so the step order in load() must be kept. bindContent reports each loaded
 * item to the fragment through ContentCallback. onAddToBookshelf and checkBookshelf build shorter
 * streams from the same kind of mapper.
 */
package com.galronor.kezhiphone.ui.product.detail;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Html;
import android.text.TextUtils;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.comment.CommentActivity;
import com.galronor.kezhiphone.ui.read.video.ToggleEvent;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;

import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Bookshelf;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.History;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.Recommend;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailViewModel {

    /**
     * All public fields are bound from layouts, so any change to them must happen on the main
     * thread, which is why load() switches back there before each mapper that sets them.
     */
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<Float> commentScore = new ObservableField<>(Float.valueOf(0.0f));
    /**
     * Stays empty when the comment score is zero; otherwise bindContent fills it with the
     * formatted score doubled.
     */
    public final ObservableField<String> scoreText = new ObservableField<>("");
    /**
     * The six visibility flags and moreRecommendVisible are set only by updateRecommendState, from
     * the number of recommendation records returned.
     */
    public final ObservableBoolean firstRecommendVisible = new ObservableBoolean(false);
    public final ObservableBoolean recommendEnabled = new ObservableBoolean(false);
    /**
     * Holds 0, 1 or 2 as chosen by updateOrderState: 2 when the extend data says IsOrdered is
     * true, 1 when the item is recommended, 0 otherwise. updateOrganizationState,
     * createBuyButtonUpdater and updateRecommendState all branch on it, so it must be set before
     * they run.
     */
    public final ObservableField<Integer> orderState = new ObservableField<>(0);
    public final ObservableBoolean secondRecommendVisible = new ObservableBoolean(false);
    /**
     * Avatar slots are filled in reverse list order, so the last returned record always lands in
     * slot 1 when there are at most five.
     */
    public final ObservableField<String> recommendAvatar1 = new ObservableField<>("");
    public final ObservableBoolean thirdRecommendVisible = new ObservableBoolean(false);
    public final ObservableField<String> recommendAvatar2 = new ObservableField<>("");
    public final ObservableBoolean fourthRecommendVisible = new ObservableBoolean(false);
    public final ObservableField<String> recommendAvatar3 = new ObservableField<>("");
    public final ObservableBoolean fifthRecommendVisible = new ObservableBoolean(false);
    public final ObservableField<String> author = new ObservableField<>("作者;--");
    public final ObservableField<String> source = new ObservableField<>("");
    public final ObservableField<String> updateTime = new ObservableField<>("");
    public final ObservableField<String> recommendAvatar4 = new ObservableField<>("");
    public final ObservableBoolean sixthRecommendVisible = new ObservableBoolean(false);
    public final ObservableField<String> recommendAvatar5 = new ObservableField<>("");
    public final ObservableBoolean moreRecommendVisible = new ObservableBoolean(false);
    public final ObservableField<String> recommendSummary = new ObservableField<>("0人荐购成功");
    public final ObservableField<String> readCount = new ObservableField<>("0");
    public final ObservableField<String> buyerCount = new ObservableField<>("");
    /**
     * Starts true and is replaced in bindContent by whether the object type equals 156.
     */
    public final ObservableBoolean isVideo = new ObservableBoolean(true);
    /**
     * Despite the name, this takes whatever message string the tips request returns on success
     * (see updateBuyerCount).
     */
    public final ObservableField<String> errorMessage = new ObservableField<>("");
    public final ObservableBoolean showRecommendTip = new ObservableBoolean(false);
    public final ObservableBoolean recommendBuyVisible = new ObservableBoolean(false);
    public final ObservableBoolean recommendBought = new ObservableBoolean(false);
    public final ObservableField<String> supportText = new ObservableField<>("");
    public final ObservableBoolean buyEnabled = new ObservableBoolean(true);
    public final ObservableBoolean hasOrganization = new ObservableBoolean(false);
    public final ObservableBoolean showOrderBlock = new ObservableBoolean(false);
    public final ObservableBoolean showSubscribeButton = new ObservableBoolean(false);
    public final ObservableBoolean showFreeButton = new ObservableBoolean(false);
    public final ObservableField<String> buttonText = new ObservableField<>("立即荐购");
    public final ObservableBoolean showRecommendButton = new ObservableBoolean(true);
    /**
     * Kept private and exposed through getInBookshelf; it guards onAddToBookshelf and
     * createAddBookshelf against adding the same item twice.
     */
    private final ObservableBoolean inBookshelf = new ObservableBoolean(false);
    /**
     * Taken from the OrganizationExternalId extend data in loadContent; a non-empty value
     * overrides the share key as the organization id in later fetchDetail calls.
     */
    public String organizationId;
    /**
     * Written first by createOrganizationUserMapper and may be replaced by fetchOrganization; a
     * failed request keeps the previous value.
     */
    public Organization organization;
    public Content content;
    private WeakReference<BookDetailFragment> viewRef = null;
    /**
     * Starts as the constructor id and is replaced by the server's id once the detail loads; a
     * value of 0 makes every network mapper skip its request.
     */
    private long contentId;
    ContentCallback callback;
    /**
     * Cached from the loaded content so the later io steps can check for type 107 without reading
     * content.
     */
    private int objectType;

    /**
     * The fragment is stored twice: strongly as the load callback and weakly for lifecycle binding
     * and view access. Nothing is fetched until load() or checkBookshelf() is called.
     */
    public ProductDetailViewModel(BookDetailFragment view, long id) {
        callback = view;
        viewRef = new WeakReference<>(view);
        contentId = id;
    }

    /**
     * Interprets what createAddBookshelf returns: Integer 1 marks the item shelved and posts
     * ToggleEvent(true); any other Integer (-1 for a null response) shows the retry toast; a
     * String is the server's description and is shown as is. The untouched Long passed through
     * when nothing was attempted matches neither branch, so it is ignored.
     */
    private void handleAddResult(Serializable result) {
        if ((result instanceof Integer)) {
            int resultCode = (Integer) result;
            if (resultCode == 1) {
                inBookshelf.set(true);
                EventBus.getDefault().post(new ToggleEvent(true));
            }
            else {
                inBookshelf.set(false);
                ToastUtil.showShort("加入书架失败,请重试！");
            }
        }
        else if ((result instanceof String)) {
            inBookshelf.set(false);
            ToastUtil.showShort((String)result);
        }
    }

    private Function<Serializable, Serializable> createAddBookshelf(long id, int subId) {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable param) {
                // Skips the request before the detail has loaded or when the item is already
                // shelved, returning the Long id, which handleAddResult ignores.
                if (content == null || inBookshelf.get()) return param;
                // The caller's id and subId are passed through unchanged alongside the loaded
                // content's id, title and object type.
                BaseResponse result = Bookshelf.create(viewRef.get(), content.getId(), content.getTitle(), content.getObjectType(), subId, id, null);
                if (result == null) {
                    return -1;
                }
                else if (result.isSuccess() && result.Code == 200) {
                    return 1;
                }
                else {
                    return result.getDescription();
                }
            }
        };
    }

    /**
     * Does nothing until bindContent has stored a loaded item.
     */
    public void openComment() {
        if (content != null) {
            CommentActivity.launch(viewRef.get().getCurrentActivity(), content);
        }
    }

    /**
     * Runs only the bookshelf lookup on io with no subscriber; the result reaches the view solely
     * through inBookshelf, and the stream is dropped with the fragment's lifecycle.
     */
    public void checkBookshelf() {
        Observable.just(contentId)
                .map(checkBookshelfStatus())
                .compose(viewRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Ignores its input and always emits 1; used only by loadWith.
     */
    public Function<Serializable, Serializable> createSuccessMapper() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable response) {
                return 1;
            }
        };
    }

    /**
     * Performs no work itself: it hops to io and back to the main thread, then hands the constant
     * 1 to the given consumer, giving the caller a lifecycle-bound asynchronous callback.
     */
    public void loadWith(Consumer consumer) {
        Observable.just(contentId)
                .map(createSuccessMapper())
                .compose(viewRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Requires non-null extend data, which bindContent checks before calling. Boolean.valueOf
     * accepts "true" in any case, and any other non-empty text counts as false. For example,
     * IsOrdered "false" with getIsRecommend() true gives state 1, recommendEnabled true and the
     * recommend button hidden. recommendEnabled and showRecommendButton are always opposites.
     */
    public void updateOrderState(Content object) {
        String isOrdered = object.getExtendData().get("IsOrdered");
        if (TextUtils.isEmpty(isOrdered)) {
            if (object.getIsRecommend()) {
                orderState.set(1);
                recommendEnabled.set(true);
                showRecommendButton.set(false);
            }
            else {
                orderState.set(0);
                recommendEnabled.set(false);
                showRecommendButton.set(true);
            }
        }
        else if (Boolean.valueOf(isOrdered)) {
            orderState.set(2);
            recommendEnabled.set(true);
            showRecommendButton.set(false);
        }
        else if (object.getIsRecommend()) {
            orderState.set(1);
            recommendEnabled.set(true);
            showRecommendButton.set(false);
        }
        else {
            orderState.set(0);
            recommendEnabled.set(false);
            showRecommendButton.set(true);
        }
    }

    /**
     * Runs on the main thread in load() because it changes views directly. It passes its input
     * through unchanged and does nothing if the fragment has gone or its binding is not yet
     * created. States 1 and 2 grey out and disable the recommend button; state 0 enables it with
     * the blue background.
     */
    public Function<Serializable, Serializable> createBuyButtonUpdater() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable param) {
                if (viewRef.get() == null) return param;
                if (viewRef.get().binding == null) return param;
                int state = orderState.get();

                if (state == 1 || state == 2) {
                    viewRef.get().binding.recommendLayout.setBackgroundResource(R.drawable.bg_fillet_dark_gray);
                    viewRef.get().binding.recommendButton.setEnabled(false);
                    buttonText.set(viewRef.get().getResources().getString(R.string.recommend_enough));
                }
                else {
                    viewRef.get().binding.recommendLayout.setBackgroundResource(R.drawable.bg_fillet_blue);
                    viewRef.get().binding.recommendButton.setEnabled(true);
                    buttonText.set(viewRef.get().getResources().getString(R.string.recommend_now));
                }
                return param;
            }
        };
    }

    /**
     * When GlobalState.isRunning is false, the login screen opens instead. A second toast path
     * stops repeats before any request is made. The request runs on io and its result is handled
     * on the main thread.
     */
    public void onAddToBookshelf(long id, int subId) {
        if (!GlobalState.isRunning) {
            LoginActivity.start(viewRef.get().getCurrentActivity());
            return;
        }

        if (inBookshelf.get()) {
            ToastUtil.showShort(viewRef.get().getResources().getString(R.string.already_in_bookshelf));
            return;
        }

        Observable.just(contentId)
                .map(createAddBookshelf(id, subId))
                .compose(viewRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    handleAddResult(result);
                });
    }

    public ObservableField<String> getAuthor() {
        return author;
    }

    public ObservableBoolean getInBookshelf() {
        return inBookshelf;
    }

    public ObservableField<String> getScoreText() {
        return scoreText;
    }

    /**
     * Step by step: the organization-user mapper returns contentId; fetchDetail returns a Content
     * or the id; createContentMapper binds it; fetchOrganization and updateOrganizationState set
     * the order buttons; fetchRecommendTips and updateBuyerCount set the tips; fetchRecommendList,
     * updateRecommendState and createBuyButtonUpdater set the recommend block;
     * checkBookshelfStatus runs last. No subscriber is attached, so results show only through the
     * observable fields.
     */
    public void load() {
        // Network steps run on the io scheduler, binding updates on the main thread
        Observable.just(contentId)
                .map(createOrganizationUserMapper())
                .map(fetchDetail())
                .observeOn(AndroidSchedulers.mainThread())
                .map(createContentMapper())
                .observeOn(Schedulers.io())
                .map(fetchOrganization())
                .observeOn(AndroidSchedulers.mainThread())
                .map(updateOrganizationState())
                .observeOn(Schedulers.io())
                .map(fetchRecommendTips())
                .observeOn(AndroidSchedulers.mainThread())
                .map(updateBuyerCount())
                .observeOn(Schedulers.io())
                .map(fetchRecommendList())
                .observeOn(AndroidSchedulers.mainThread())
                .map(updateRecommendState())
                .map(createBuyButtonUpdater())
                .observeOn(Schedulers.io())
                .map(checkBookshelfStatus())
                .compose(viewRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Returns an empty string when the record or its user info is missing, so avatar bindings
     * never receive a value from a missing record.
     */
    public String getAvatarUrl(Recommend recommend) {
        String avatar = "";
        if (recommend != null) {
            if (recommend.getUserInfo() != null) {
                avatar = StringUtils.valueOfString(recommend.getUserInfo().getUserFace());
            }
        }
        return avatar;
    }

    public ObservableBoolean getIsVideo() {
        return isVideo;
    }

    public ObservableBoolean getFirstRecommendVisible() {
        return firstRecommendVisible;
    }

    /**
     * First step of load(). It ignores its input, fetches the organization for the current share
     * key and login message, and returns contentId so that fetchDetail receives a Long.
     */
    public Function<Serializable, Long> createOrganizationUserMapper() {
        return new Function<Serializable, Long>() {
            @Override
            public Long apply(Serializable response) {
                // An empty login message is sent as null rather than as an empty string.
                BaseResponse<Organization> response2 = Organization.getOrganization2(AppContext.instance
                        , ShareStrategyManager.Instance.getValidShareKey()
                        , "true"
                        , StringUtils.isEmpty(UserLoginManager.loginMessage) ?
                                null : UserLoginManager.loginMessage, null);
                if (response2 != null && response2.getData() != null && response2.isSuccess()) {
                    // Stores the organization info nested inside the response data, whereas
                    // fetchOrganization later stores the response data itself.
                    organization = response2.getData().getOrganizationInfo();
                }

                // Copies the reason type into the global user's organization only when the user,
                // the user's organization and the fetched organization are all present.
                if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null
                        && organization != null) {
                    GlobalState.userInfo.getOrganization().setReasonType(organization.getReasonType());
                }

                return contentId;
            }
        };
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public ObservableField<String> getSource() {
        return source;
    }

    public ObservableField<String> getUpdateTime() {
        return updateTime;
    }

    /**
     * Runs on the main thread. A failed fetchDetail hands over the Long id instead of a Content,
     * and that becomes bindContent(null), which clears content. The returned 0 is ignored by later
     * steps.
     */
    private Function<Serializable, Serializable> createContentMapper() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable response) {
                if (response instanceof Content) {
                    bindContent((Content) response);
                }
                else {
                    bindContent(null);
                }

                return 0;
            }
        };
    }

    /**
     * A null result clears content and returns early without calling the callback. For any other
     * result the object type and video flag are set, but titles, counts, labels, order state and
     * score are filled only for type 107. The callback then fires for every non-null item.
     */
    private void bindContent(Content result) {
        content = result;
        if (result == null) {
            return;
        }

        objectType = result.getObjectType();
        isVideo.set(result.getObjectType() == 156);
        if (objectType == 107) {
            // Html.fromHtml strips markup from the title before it is shown as plain text.
            title.set(Html.fromHtml(StringUtils.valueOfString(result.getTitle())).toString());
            readCount.set(result.getReadCount() + "");
            author.set("作者：" + result.getAuthor());
            updateTime.set("更新时间：" + StringUtils.substringEndIndex(result.getUpdateTime(), 10));
            source.set("内容来源：" + result.getPublisher());
            if (result.getExtendData() != null) {
                updateOrderState(result);

                // Example: CommentScore "4.5" sets commentScore to 4.5, and if the StringUtils
                // formatting returns 4.5, scoreText becomes "9.0". A missing score sets 0 and
                // leaves scoreText empty, so the BigDecimal is never built from an empty string.
                String score = result.getExtendData().get("CommentScore");
                if (!TextUtils.isEmpty(score)) {
                    commentScore.set(StringUtils.valueOfFloat(score));
                }
                else {
                    commentScore.set(0f);
                }
                if (commentScore.get() != null) {
                    if (commentScore.get() == 0) {
                        scoreText.set("");
                    }
                    else {
                        scoreText.set(StringUtils.formatDecimal1Retain1(new BigDecimal(score)) * 2.0 + "");
                    }
                }
            }
        }

        callback.onContentLoaded(result);
    }

    /**
     * Runs on the main thread after fetchOrganization and after bindContent has set orderState.
     * With an organization, the order block is hidden and orderState 0 shows subscribe, 1 shows
     * free and 2 hides both and disables buy. Without one, both buttons hide and the order block
     * shows. Only case 2 changes buyEnabled.
     */
    private Function<Serializable, Serializable> updateOrganizationState() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable param) {
                if (organization == null) {
                    hasOrganization.set(false);
                }
                else {
                    hasOrganization.set(true);
                }

                if (hasOrganization.get()) {
                    showOrderBlock.set(false);
                    if (orderState.get() != null) {
                        switch (orderState.get()) {
                            case 0:
                                showSubscribeButton.set(true);
                                showFreeButton.set(false);
                                break;
                            case 1:
                                showSubscribeButton.set(false);
                                showFreeButton.set(true);
                                break;
                            case 2:
                                buyEnabled.set(false);
                                showSubscribeButton.set(false);
                                showFreeButton.set(false);
                                break;
                            default:
                                showSubscribeButton.set(true);
                                showFreeButton.set(false);
                                break;
                        }
                    }
                }
                else {
                    showSubscribeButton.set(false);
                    showFreeButton.set(false);
                    showOrderBlock.set(true);
                }

                // A TryReadAll key with any value other than "1" hides the subscribe button
                // regardless of the switch above. For example, organization present, state 0 and
                // TryReadAll "0" leaves neither button visible.
                if (content != null && content.getExtendData() != null
                        && content.getExtendData().containsKey("TryReadAll")) {
                    String attibute = content.getExtendData().get("TryReadAll");
                    if (!"1".equals(attibute)) {
                        showSubscribeButton.set(false);
                    }
                }

                return 0;
            }
        };
    }

    /**
     * Runs on the main thread only when the organization's recommend type is 1; otherwise every
     * recommend field keeps its previous value.
     */
    private Function<Serializable, Serializable> updateRecommendState() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable object) {
                if (organization == null) return 0;
                if (organization.getRecommendType() != 1) return 0;
                int count = 0;
                if (recommendList != null && recommendList.getItemList() != null && recommendList.getItemList().size() > 0) {
                    count = recommendList.getItemList().size();
                    ArrayList<Recommend> items = recommendList.getItemList();
                    Recommend item;
                    // Slot mapping by list size: 2 items put item 0 in slot 2 and item 1 in slot 1
                    // (i + 3 - size gives 1 and 2); 3 items fill slots 3, 2, 1; 4 items fill slots
                    // 4 to 1; 5 or more fill slots 5 to 1, and items past the fifth match no case.
                    if (items.size() == 1) {
                        item = items.get(0);
                        recommendAvatar1.set(getAvatarUrl(item));
                    }
                    else if (items.size() <= 3) {
                        for (int i = 0; i < items.size(); i++) {
                            item = items.get(i);
                            switch (i + 3 - items.size()) {
                                case 0:
                                    recommendAvatar3.set(getAvatarUrl(item));
                                    break;
                                case 1:
                                    recommendAvatar2.set(getAvatarUrl(item));
                                    break;
                                case 2:
                                    recommendAvatar1.set(getAvatarUrl(item));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    else if (items.size() <= 4) {
                        for (int i = 0; i < items.size(); i++) {
                            item = items.get(i);
                            switch (i) {
                                case 0:
                                    recommendAvatar4.set(getAvatarUrl(item));
                                    break;
                                case 1:
                                    recommendAvatar3.set(getAvatarUrl(item));
                                    break;
                                case 2:
                                    recommendAvatar2.set(getAvatarUrl(item));
                                    break;
                                case 3:
                                    recommendAvatar1.set(getAvatarUrl(item));
                                    break;
                            }
                        }
                    }
                    else {
                        for (int i = 0; i < items.size(); i++) {
                            item = items.get(i);
                            switch (i) {
                                case 0:
                                    recommendAvatar5.set(getAvatarUrl(item));
                                    break;
                                case 1:
                                    recommendAvatar4.set(getAvatarUrl(item));
                                    break;
                                case 2:
                                    recommendAvatar3.set(getAvatarUrl(item));
                                    break;
                                case 3:
                                    recommendAvatar2.set(getAvatarUrl(item));
                                    break;
                                case 4:
                                    recommendAvatar1.set(getAvatarUrl(item));
                                    break;
                            }
                        }
                    }
                }

                // Example: 3 records show the first four flags and hide the fifth, sixth and more
                // flags; 0 records hide all of them. The first and second flags always match.
                firstRecommendVisible.set(count >= 1);
                secondRecommendVisible.set(count >= 1);
                thirdRecommendVisible.set(count >= 2);
                fourthRecommendVisible.set(count >= 3);
                fifthRecommendVisible.set(count >= 4);
                sixthRecommendVisible.set(count >= 5);
                moreRecommendVisible.set(count >= 4);

                // 当没有被荐购记录时
                if (recommendList == null) {
                    return 0;
                }
                // The buy block follows the number of records returned, while the summary on the
                // next line uses the total record count reported by the server.
                if (count == 0) {
                    recommendBuyVisible.set(false);
                } else {
                    recommendBuyVisible.set(true);
                }
                recommendSummary.set(recommendList.getRecordCount() + "人荐购成功");
                // State 2 hides both the tip and the bought marker. Otherwise the outcome depends
                // on the tips result, and with no tips result neither flag changes.
                if (orderState.get() == 2) {
                    // 已购买状态
                    recommendBought.set(false);
                    showRecommendTip.set(false);
                } else {
                    if (recommend != null) {
                        // Both the recommend-buy flag and a positive user count are needed before
                        // the bought marker and the support count replace the tip.
                        if (recommend.getIsRecommendBuy() && recommend.getUserCount() > 0) {
                            recommendBought.set(true);
                            showRecommendTip.set(false);
                            supportText.set("已有" + recommendList.getRecordCount() + "位助力");
                            int support1 = recommend.getUserCount();
                            int support2 = recommendList.getRecordCount();
                        }
                        else {
                            showRecommendTip.set(true);
                            recommendBought.set(false);
                        }
                    }
                }

                return 0;
            }
        };
    }

    /**
     * Runs on the main thread right after fetchRecommendTips. A String input is that step's
     * success message and goes to errorMessage; the Long it returns on failure is ignored. The
     * buyer count is updated only when recommend-buy is set.
     */
    private Function<Serializable, Serializable> updateBuyerCount() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable param) {
                if (recommend != null) {
                    if (recommend.getIsRecommendBuy()) {
                        buyerCount.set(recommend.getUserCount() + "");
                    }
                }

                if (param instanceof String) {
                    errorMessage.set((String) param);
                }

                return contentId;
            }
        };
    }

    /**
     * Called on io from fetchDetail. It replaces contentId with the server's id, and
     * organizationId is updated only when the extend data holds a non-empty value, so an earlier
     * id survives otherwise.
     */
    private void loadContent(Content result) {
        content = result;
        contentId = result.getId();
        if (result.getExtendData() != null) {
            if (!TextUtils.isEmpty((CharSequence)result.getExtendData().get("OrganizationExternalId"))) {
                organizationId = result.getExtendData().get("OrganizationExternalId");
            }
        }

        // When the organization id already equals the current share key, the share strategy is
        // left as is; otherwise a new one is created for this content and organization.
        String oldId = ShareStrategyManager.Instance.getValidShareKey();
        if (StringUtils.valueOfString(organizationId).equals(StringUtils.valueOfString(oldId))) {
            return;
        }

        ShareStrategyManager.Instance.createStrategyForContent(result, organizationId);
    }

    /**
     * With contentId 0 the input passes through unchanged and no request is made. The organization
     * id sent is organizationId when set, else the current share key. A failed or empty response
     * returns the Long id, which createContentMapper turns into a cleared content.
     */
    private Function<Long, Serializable> fetchDetail() {
        return new Function<Long, Serializable>() {
            @Override
            public Serializable apply(Long param) {
                if (contentId != 0) {
                    String orgId;
                    if (TextUtils.isEmpty(organizationId)) {
                        orgId = ShareStrategyManager.Instance.getValidShareKey();
                    }
                    else {
                        orgId = organizationId;
                    }
                    BaseResponse<Content> result = Content.detail(viewRef.get(), contentId, 0, orgId, null);
                    if (result == null || !result.isSuccess() || result.getData() == null) {
                        return contentId;
                    }

                    loadContent(result.getData());
                    return result.getData();
                }

                return contentId;
            }
        };
    }

    /**
     * Queries the bookshelf only when GlobalState.isRunning is true and content has loaded. A
     * successful response sets the flag by whether it carries data; a null or failed response
     * leaves the flag unchanged. The input always passes through.
     */
    private Function<Serializable, Serializable> checkBookshelfStatus() {
        return new Function() {
            @Override
            public Serializable apply(Object response) {
                if (GlobalState.isRunning) {
                    if (content != null) {
                        BaseResponse<History> response1 = History.bookshelf(viewRef.get(), content.getId(), null);
                        if (response1 != null) {
                            if (response1.isSuccess()) {
                                inBookshelf.set(response1.getData() != null);
                            }
                        }
                    }
                }

                return (Serializable) response;
            }
        };
    }

    /**
     * Runs on io only for type 107 with a non-zero id. On success it replaces the organization set
     * by the first step. The share key is joined to an empty string, so a null key is sent as the
     * text "null".
     */
    private Function<Serializable, Serializable> fetchOrganization() {
        return new Function() {
            @Override
            public Serializable apply(Object param) {
                if (contentId != 0) {
                    if (objectType == 107) {
                        BaseResponse<Organization> response = Organization.getOrganization2(viewRef.get()
                                , "" + ShareStrategyManager.Instance.getValidShareKey()
                                , "true"
                                , UserLoginManager.loginMessage
                                , null);
                        if (response != null && response.getData() != null) {
                            if (response.isSuccess()) {
                                organization = response.getData();
                            }
                        }
                    }
                }

                return (Serializable)param;
            }
        };
    }

    /**
     * Set by fetchRecommendList and read by updateRecommendState; it is not cleared between loads.
     */
    private DataList<Recommend> recommendList;
    /**
     * Set by fetchRecommendList's companion step fetchRecommendTips and read by updateBuyerCount
     * and updateRecommendState.
     */
    public Recommend recommend;
    /**
     * Runs on io only for type 107 with a non-zero id. Whenever the response is non-null, its data
     * is stored, even if that data is null, and the input passes through unchanged.
     */
    private Function<Serializable, Serializable> fetchRecommendList() {
        return new Function() {
            @Override
            public Serializable apply(Object param) {
                if (contentId != 0) {
                    if (objectType == 107) {
                        BaseResponse<DataList<Recommend>> response = Recommend.reasonList(viewRef.get(), contentId, 1, 5, 0, 1, null);
                        if (response != null) {
                            recommendList = response.getData();
                        }
                    }
                }

                return (Serializable)param;
            }
        };
    }

    /**
     * Runs for any object type when the id is non-zero. On success it stores the result in
     * recommend and returns its detail message for updateBuyerCount. On failure it returns
     * contentId and leaves recommend as it was.
     */
    private Function<Serializable, Serializable> fetchRecommendTips() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable result) {
                if (contentId != 0) {
                    BaseResponse<Recommend> response = Recommend.tips(viewRef.get(), contentId, 1, null, null);
                    if (response == null || !response.isSuccess() || response.getData() == null) {
                        return contentId;
                    }

                    recommend = response.getData();
                    return response.getData().getMessageForDetail();
                }

                return contentId;
            }
        };
    }

    /**
     * Implemented by BookDetailFragment; bindContent calls it on the main thread, only with a
     * non-null item.
     */
    public interface ContentCallback {
        void onContentLoaded(Content content);
    }
}
