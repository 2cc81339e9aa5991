/*
 * Backs the content detail screen: a data-binding view model that loads one content item and
 * everything shown around it, then publishes the results through observable fields. loadDetail
 * runs one RxJava chain that alternates between the io scheduler, where each load step calls the
 * network SDK and stores results in fields, and the main thread, where the matching update or show
 * step turns those fields into view state or calls back into ContentDetailActivity. The steps pass
 * a single Serializable value down the chain, but they mostly communicate through shared fields
 * such as content, recommend, recommendList, organization and catalogList, so their order matters.
 * Separate entry points add the item to the bookshelf, share it with a share code, offer a choice
 * of file format and download the chosen file.
 */
package com.galronor.kezhiphone.ui.product;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.base.text.ObservableFlagHolder;
import com.galronor.kezhiphone.binding.AudioDetailHeadBindingBase;
import com.galronor.kezhiphone.binding.ItemDetailElectronicBookBindingBase;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.product.popup.ContentPopupWindow;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.ContentPermissionUtils;
import com.galronor.kezhiphone.utils.ContentReader;
import com.galronor.kezhiphone.utils.FileTypeUtils;
import com.galronor.kezhiphone.utils.HistoryRecorder;
import com.galronor.kezhiphone.utils.ImageUtils2;
import com.galronor.kezhiphone.utils.ShareUrlExtractor;
import com.galronor.kezhiphone.utils.ShareUtils;
import com.galronor.kezhiphone.utils.ToastUtils;
import com.lzy.okserver.FileDownManager;
import com.lzy.okserver.IDownLoadCallBack;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadService;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.utils.DateUtils;
import hc.library.common.utils.GsonUtils;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.progress.TextDownloadView;
import hc.library.common.view.pulldownmenu.SpecialPopupWindow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.localbean.QueryParam;
import galronor.netsdk.model.Aqr;
import galronor.netsdk.model.Bookshelf;
import galronor.netsdk.model.BoughtOrg;
import galronor.netsdk.model.Comment;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.DataFile;
import galronor.netsdk.model.History;
import galronor.netsdk.model.OrgRecommendSet;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.Recommend;
import galronor.netsdk.model.RecommendSet;
import galronor.netsdk.model.TableOfContent;
import galronor.netsdk.model.ThirdInfoCla;
import galronor.netsdk.model.UserInfo;
import galronor.netsdk.model.UserShareRecord;

/**
 * Extends ObservableFlagHolder; bindContent calls setFlag(false) at its start on every load,
 * whether the load succeeded or not.
 */
public class ContentDetailViewModel extends ObservableFlagHolder {
    /**
     * Recommendation reasons from loadRecommendList, read by updateRecommendUsers; stored whenever
     * any response arrives, so its item list can be null.
     */
    private DataList<Recommend> recommendList;
    private ArrayList<DataFile> dataFiles;
    /**
     * First page of comments from loadComments, handed to the activity by showCommentList.
     */
    private ArrayList<Comment> commentList;
    /**
     * Format-choice popup, created lazily by showFormatMenu; package-private so
     * DownloadItemClickListener can dismiss it after a pick.
     */
    ContentPopupWindow popupMenu;
    /**
     * Organization external id sent with the numeric-id detail request and appended to share
     * links; setContent replaces it with the OrganizationExternalId extend-data value when the
     * loaded content has one.
     */
    public String organizationExternalId;
    /**
     * Loaded content, assigned by setContent on the io thread inside loadContentDetail; most later
     * steps skip their work while it is still null.
     */
    private Content content;
    /**
     * Item the download view acts on; set by startDownload and by the popup click handlers in
     * DownloadItemClickListener and DownloadPermissionCallback.
     */
    Content selectedContent;
    /**
     * Object type of the loaded content, copied in bindContent; 104 sets isEbook and enables
     * comment loading, while 156 skips the catalog step and selects other online-read labels.
     */
    public int contentObjectType;
    /**
     * Id of the counterpart content found by findRelatedContent, set in showReadState.
     */
    public long relatedContentId;
    /**
     * Organization returned by getOrganization2 through loadOrganization or reloadOrganization;
     * while it is null, updateOrganizationState treats the user as outside any organization.
     */
    public Organization organization;
    /**
     * Tip from loadRecommendTips; its isRecommendBuy flag selects the reason type that
     * loadRecommendList queries and enables the support progress in updateRecommendUsers.
     */
    public Recommend recommend;
    /**
     * Full catalog from loadCatalog; updateCatalogView previews only its first three entries.
     */
    private ArrayList<TableOfContent> catalogList;
    /**
     * True only when the server's allowed read percentage parses to exactly 1.0.
     */
    private boolean allowFullRead;
    /**
     * Placeholder prices shown until bindContent replaces them with the formatted current and
     * market prices.
     */
    public final ObservableField<String> priceText = new ObservableField<>("￥0.00元");
    public final ObservableField<String> marketPriceText = new ObservableField<>("￥0.00元");
    public final ObservableBoolean isEbook;
    public final ObservableBoolean hasBoughtOrg;
    public final ObservableBoolean isBoughtByOrg;
    public final ObservableBoolean hasCatalog;
    public final ObservableField<String> catalogText;
    public final ObservableBoolean hasRecommendUsers;
    public final ObservableBoolean hasReadButton;
    public final ObservableBoolean isDownloadable;
    public final ObservableField<Integer> readCountLevel;
    public final ObservableField<String> pageCountText;
    public final ObservableField<String> publisherText;
    public final ObservableField<String> publisherLabel;
    public final ObservableBoolean hasPublisher;
    public final ObservableBoolean canTryRead;
    public final ObservableBoolean isVirtualProduct;
    public final ObservableBoolean hasSpeakerInfo;
    public final ObservableBoolean hasLimitedRead;
    public final ObservableBoolean isDownloaded;
    public final ObservableBoolean hasRelatedFormats;
    public final ObservableBoolean hasComments;
    public final ObservableBoolean isOrdered;
    public final ObservableBoolean isNotOrdered;
    public final ObservableField<String> pubDateText;
    public final ObservableField<String> updateDateText;
    public final ObservableField<String> durationText;
    public final ObservableBoolean hasPubDate;
    public final ObservableField<String> commentCountText;
    public final ObservableField<String> readButtonText;
    public final ObservableField<Float> commentScore;
    public final ObservableField<String> commentScoreText;
    public final ObservableField<Long> childProductId;
    public final ObservableField<String> buyPaperText;
    public final ObservableField<String> ebookLabel;
    public final ObservableField<String> abstractText;
    public final ObservableField<String> abstractLabel;
    public final ObservableField<String> fileTypeText;
    public final ObservableField<String> pubDateLabel;
    public final ObservableField<String> readCountText;
    public final ObservableField<String> onlineReadText;
    public final ObservableField<String> externalUrlText;
    public final ObservableBoolean publisherVisible;
    public final ObservableField<String> extraInfoText;
    public final ObservableField<String> encryptedFormatsText;
    public final ObservableBoolean hasEncryptedFormats;
    /**
     * Holds 0, 1 or 2 as set by setOrderedState: 2 when IsOrdered is true, 1 when the content is
     * recommended, 0 otherwise. updateOrganizationState, updateRecommendUsers, bindReadButton and
     * bindDownloadButton all branch on it.
     */
    public final ObservableField<Integer> recommendType;
    public final ObservableField<String> durationValueText;
    public final ObservableBoolean hasDuration;
    public final ObservableField<String> commentLabel;
    public final ObservableField<String> keywordsText;
    public final ObservableField<String> isbnText;
    public final ObservableBoolean hasDataFiles;
    public final ObservableBoolean showGoRecommended;
    public final ObservableBoolean showRecommendBadge;
    public final ObservableBoolean canRecommendBuy;
    public final ObservableBoolean showIsbnLabel;
    public final ObservableBoolean showRecommendNotice;
    public final ObservableBoolean notOnOrganization;
    public final ObservableBoolean onOrganization;
    public final ObservableField<String> buyButtonText;
    public final ObservableField<String> recommendTipText;
    public final ObservableField<String> recommendSuccessText;
    public final ObservableField<String> recommendUserCountText;
    public final ObservableField<String> supportCountText;
    /**
     * First of five avatar slots filled by updateRecommendUsers; for up to five recommenders the
     * last listed one lands in slot 1.
     */
    public final ObservableBoolean showRecommender1;
    public final ObservableField<String> recommender1Face;
    public final ObservableBoolean showRecommender2;
    public final ObservableField<String> recommender2Face;
    public final ObservableBoolean showRecommender3;
    public final ObservableField<String> recommender3Face;
    public final ObservableBoolean showRecommender4;
    public final ObservableField<String> recommender4Face;
    public final ObservableBoolean showRecommender5;
    public final ObservableField<String> recommender5Face;
    /**
     * Shown once four or more recommenders exist.
     */
    public final ObservableBoolean showMoreRecommenders;
    public final ObservableBoolean showOrderedBadge;
    public final ObservableBoolean hasRecommenders;
    /**
     * Label kept in step with onShelf by updateShelfButtonText and handleAddShelfResult.
     */
    public final ObservableField<String> shelfButtonText;
    private final ObservableField<String> titleText;
    private final ObservableBoolean isFavorited;
    private final ObservableField<String> coverUrl;
    private final ObservableField<String> titleHtml;
    private final ObservableField<String> authorHtml;
    private final ObservableBoolean hasAuthor;
    public final ObservableBoolean hasAbstractBlock;
    private final ObservableBoolean onShelf;
    private final ObservableBoolean hasAbstract;
    /**
     * Cache built lazily by getRelatedContents from the main content and its qualifying related
     * formats; once non-empty it is never rebuilt, and the reversal step may replace it with a new
     * list object.
     */
    public List<Content> relatedContents;
    private int viewCount;
    /**
     * Weak reference to the screen; every Rx chain here is tied to its lifecycle through
     * bindToLifecycle.
     */
    WeakReference<ContentDetailActivity> activityRef;
    /**
     * The same activity seen through ReaderLauncher, used by bindContent to add the fragments for
     * the loaded type.
     */
    private ReaderLauncher readerLauncher;
    /**
     * Requested numeric id; 0 means the page was opened by external id, and setContent overwrites
     * it with the loaded content's id.
     */
    private long contentId;
    private String contentExternalId;

    /**
     * Only stores the activity and the identifiers; nothing loads until loadDetail is called.
     * loadContentDetail uses id when it is non-zero and otherwise falls back to externalId.
     */
    public ContentDetailViewModel(ContentDetailActivity activity, long id, String externalId) {
        new ObservableField<>("Elec");
        isEbook = new ObservableBoolean(true);
        hasBoughtOrg = new ObservableBoolean(false);
        isBoughtByOrg = new ObservableBoolean(false);
        hasCatalog = new ObservableBoolean(false);
        catalogText = new ObservableField<>("");
        hasRecommendUsers = new ObservableBoolean(false);
        hasReadButton = new ObservableBoolean(false);
        isDownloadable = new ObservableBoolean(false);
        readCountLevel = new ObservableField<>(1);
        pageCountText = new ObservableField<>("1");
        publisherText = new ObservableField<>("");
        publisherLabel = new ObservableField<>("出版社：");
        hasPublisher = new ObservableBoolean(false);
        canTryRead = new ObservableBoolean(true);
        isVirtualProduct = new ObservableBoolean(false);
        hasSpeakerInfo = new ObservableBoolean(false);
        new ObservableBoolean(false);
        hasLimitedRead = new ObservableBoolean(false);
        isDownloaded = new ObservableBoolean(false);
        hasRelatedFormats = new ObservableBoolean(false);
        hasComments = new ObservableBoolean(false);
        isOrdered = new ObservableBoolean(false);
        isNotOrdered = new ObservableBoolean(true);
        pubDateText = new ObservableField<>("");
        updateDateText = new ObservableField<>("");
        durationText = new ObservableField<>("暂无");
        hasPubDate = new ObservableBoolean(false);
        commentCountText = new ObservableField<>("");
        readButtonText = new ObservableField<>("");
        commentScore = new ObservableField(0);
        commentScoreText = new ObservableField<>("");
        childProductId = new ObservableField<>(0L);
        buyPaperText = new ObservableField<>("购买纸质书");
        ebookLabel = new ObservableField<>("电子书：");
        abstractText = new ObservableField<>("");
        abstractLabel = new ObservableField<>("内容简介");
        fileTypeText = new ObservableField<>("");
        pubDateLabel = new ObservableField<>("出版时间：");
        readCountText = new ObservableField<>("0");
        new ObservableBoolean(false);
        onlineReadText = new ObservableField<>("在线试读");
        externalUrlText = new ObservableField<>("");
        publisherVisible = new ObservableBoolean(false);
        extraInfoText = new ObservableField<>("");
        encryptedFormatsText = new ObservableField<>("---");
        hasEncryptedFormats = new ObservableBoolean(false);
        recommendType = new ObservableField<>(0);
        durationValueText = new ObservableField<>("0");
        hasDuration = new ObservableBoolean(false);
        commentLabel = new ObservableField<>("评论（0）");
        keywordsText = new ObservableField<>("---");
        isbnText = new ObservableField<>("---");
        hasDataFiles = new ObservableBoolean(false);
        showGoRecommended = new ObservableBoolean(false);
        showRecommendBadge = new ObservableBoolean(false);
        canRecommendBuy = new ObservableBoolean(false);
        showIsbnLabel = new ObservableBoolean(true);
        showRecommendNotice = new ObservableBoolean(false);
        notOnOrganization = new ObservableBoolean(false);
        onOrganization = new ObservableBoolean(false);
        buyButtonText = new ObservableField<>("立即荐购");
        recommendTipText = new ObservableField<>("");
        recommendSuccessText = new ObservableField<>("");
        recommendUserCountText = new ObservableField<>("");
        supportCountText = new ObservableField<>("");
        new ObservableField<>("");
        showRecommender1 = new ObservableBoolean(false);
        recommender1Face = new ObservableField<>("");
        showRecommender2 = new ObservableBoolean(false);
        recommender2Face = new ObservableField<>("");
        showRecommender3 = new ObservableBoolean(false);
        recommender3Face = new ObservableField<>("");
        showRecommender4 = new ObservableBoolean(false);
        recommender4Face = new ObservableField<>("");
        showRecommender5 = new ObservableBoolean(false);
        recommender5Face = new ObservableField<>("");
        showMoreRecommenders = new ObservableBoolean(false);
        showOrderedBadge = new ObservableBoolean(false);
        hasRecommenders = new ObservableBoolean(true);
        shelfButtonText = new ObservableField<>("加入书架");
        titleText = new ObservableField<>("");
        isFavorited = new ObservableBoolean(false);
        coverUrl = new ObservableField<>();
        titleHtml = new ObservableField<>();
        authorHtml = new ObservableField<>();
        hasAuthor = new ObservableBoolean(false);
        hasAbstractBlock = new ObservableBoolean(false);
        onShelf = new ObservableBoolean(false);
        hasAbstract = new ObservableBoolean(false);
        relatedContents = new ArrayList<>();
        viewCount = 0;
        activityRef = new WeakReference<>(activity);
        readerLauncher = activity;
        contentId = id;
        contentExternalId = externalId;
    }

    /**
     * Io-thread step that fetches the table of contents, sending an authorize JSON built from the
     * AuthorizeToken extend-data value and the content's external id. It always passes its input
     * through unchanged and does nothing while content is null.
     */
    private Function<Serializable, Serializable> loadCatalog() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                if (content != null) {
                    String authorizeToken = StringUtils.getStringValue(content.getExtendData(), "AuthorizeToken");
                    BaseResponse<DataList<TableOfContent>> response = TableOfContent.list(activityRef.get(), contentId,
                            ContentReader.buildAuthorizeJson(authorizeToken, content.getExternalId(), true), 0L,
                            String.valueOf(true), String.valueOf(true), null);
                    if (response != null && response.getData() != null) {
                        if (response.getData().getItemList() != null) {
                            // A response whose item list is null keeps any catalog loaded earlier.
                            catalogList = response.getData().getItemList();
                        }
                        // For example "1" or "1.0" gives full read and "0.3" does not; text that
                        // fails to parse resets the flag to false, and an empty value leaves the
                        // earlier flag as it was.
                        if (!StringUtils.isEmpty(response.getData().getAllowReadPercentage())) {
                            try {
                                float percentage = Float.parseFloat(response.getData().getAllowReadPercentage());
                                allowFullRead = percentage == 1.0F;
                            } catch (Exception e) {
                                allowFullRead = false;
                            }
                        }
                    }
                }
                return input;
            }
        };
    }

    /**
     * Io-thread step for shareWithCode that asks the server for a share code.
     */
    private Function<Serializable, Serializable> loadShareCode() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                BaseResponse response = UserShareRecord.getCode(activityRef.get(), null);
                // On success the server data becomes the output, which shareContent treats as a
                // share code when it is a String; otherwise the incoming Integer 0 passes through
                // and the link gets no code.
                return response != null && response.isSuccess() ? (Serializable) response.getData() : input;
            }
        };
    }

    private Function<Serializable, Serializable> loadComments() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                // Only type 104 loads comments, filtered by the content's group id.
                if (content != null && contentObjectType == 104) {
                    BaseResponse response = Comment.resourceCommentList(activityRef.get(), 1, 1, contentId,
                            content.getGroupId(), null);
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        DataList data = (DataList) response.getData();
                        commentList = data.getItemList();
                        // The average is stored first and the text is derived from it: zero clears
                        // the text, otherwise the one-decimal average is doubled, so an average of
                        // 4.5 is shown as 9.0.
                        commentScore.set(data.getAvgScore());
                        if (commentScore.get() != null) {
                            if (commentScore.get().floatValue() == 0.0F) {
                                commentScoreText.set("");
                            } else {
                                commentScoreText.set("" + StringUtils.formatDecimal1Retain1(
                                        new BigDecimal(commentScore.get().floatValue())) * 2.0);
                            }
                        }
                        // hasComments follows the server's total record count, not the size of the
                        // returned page.
                        if (data.getRecordCount() == 0) {
                            hasComments.set(false);
                        } else {
                            hasComments.set(true);
                        }
                        commentCountText.set("（" + data.getRecordCount() + "条评论）");
                    }
                }
                return input;
            }
        };
    }

    /**
     * Io-thread step that loads the user's organization recommendation settings into
     * GlobalState.recommendSet, skipped without a user, an organization or a non-zero organization
     * id. It always returns 0, so loadRecommendList receives Integer 0 rather than the value from
     * earlier steps.
     */
    private Function<Serializable, Serializable> loadOrganizationSet() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                UserInfo user = GlobalState.userInfo;
                if (user != null && user.getOrganization() != null && GlobalState.userInfo.getOrganization().getId() != 0L) {
                    BaseResponse<OrgRecommendSet> response = Recommend.getOrganizationSet(AppContext.instance,
                            GlobalState.userInfo.getOrganization().getId(), null);
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        OrgRecommendSet set = response.getData();
                        try {
                            Gson gson = new Gson();
                            // RequiredField arrives as a JSON string holding a list of field
                            // entries, decoded with Gson into that list type.
                            Type type = new TypeToken<List<OrgRecommendSet.Fileld>>() { }.getType();
                            // Any exception here is logged and leaves GlobalState.recommendSet as
                            // it was.
                            ArrayList list = (ArrayList) gson.fromJson(set.RequiredField, type);
                            RecommendSet recommendSet = new RecommendSet();
                            // An empty or missing field list leaves recommendSet.set at its
                            // default.
                            if (set != null && list != null && list.size() > 0) {
                                recommendSet.set = list;
                            }
                            recommendSet.setRequiredSource(set.RequiredSource);
                            recommendSet.setRecommendReminder(set.RecommendReminder);
                            recommendSet.setIsRequired(set.IsRequired);
                            // Published before the optional third-party lookup, so a failure there
                            // still leaves the new settings in place.
                            GlobalState.recommendSet = recommendSet;
                            // Required source 2 also loads third-party info into the global set; a
                            // failed or empty answer leaves it unset.
                            if (recommendSet.getRequiredSource() == 2) {
                                BaseResponse<ThirdInfoCla> thirdInfo = Recommend.getThirdInfo(AppContext.instance, 5L, null);
                                if (thirdInfo != null && thirdInfo.isSuccess()) {
                                    ThirdInfoCla info = thirdInfo.getData();
                                    if (info != null) {
                                        GlobalState.recommendSet.setThirdInfo(info.ThirdInfo);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("getOrganizationSet", e.getMessage());
                        }
                    }
                }
                return 0;
            }
        };
    }

    /**
     * First step of loadDetail: fetches content by contentId when it is non-zero, otherwise by
     * contentExternalId. Outputs the Content on success, the server description String on failure,
     * or the Long contentId when neither id is usable or no response arrives; handleContentResult
     * branches on these three types.
     */
    private Function<Long, Serializable> loadContentDetail() {
        return new Function<Long, Serializable>() {
            @Override
            public Serializable apply(Long ignored) {
                if (contentId != 0L) {
                    String orgExternalId = organizationExternalId;
                    BaseResponse<Content> response = Content.detail(activityRef.get(), contentId, 0L, orgExternalId, null);
                    if (response != null) {
                        if (response.isSuccess() && response.getData() != null) {
                            // setContent runs here on the io thread, so the later io steps already
                            // see content and the resolved contentId.
                            setContent(response.getData());
                            return response.getData();
                        }
                        return response.getDescription();
                    }
                } else if (!StringUtils.isEmpty(contentExternalId)) {
                    // With no organization external id known, getValidShareKey is called first;
                    // its return value is not used by this step.
                    if (TextUtils.isEmpty(organizationExternalId)) {
                        ShareStrategyManager.Instance.getValidShareKey();
                    }
                    // The external-id request sends no organization id, unlike the numeric-id
                    // request above.
                    BaseResponse<Content> response = Content.detail(activityRef.get(), contentExternalId, null);
                    if (response != null) {
                        if (response.isSuccess() && response.getData() != null) {
                            setContent(response.getData());
                            return response.getData();
                        }
                        return response.getDescription();
                    }
                }
                return contentId;
            }
        };
    }

    /**
     * Io-thread step that checks whether any organization has bought the content, passing its
     * input through unchanged.
     */
    private Function<Serializable, Serializable> loadBoughtOrg() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                if (content != null) {
                    BaseResponse<DataList<BoughtOrg>> response = Organization.getBoughtOrg(activityRef.get(), "",
                            content.getId(), null);
                    // Any non-empty list sets isBoughtByOrg, and also hasBoughtOrg for type 104;
                    // an empty list or failed call leaves both flags as they were.
                    if (response != null && response.isSuccess() && response.getData() != null
                            && response.getData().getItemList() != null && response.getData().getItemList().size() > 0) {
                        isBoughtByOrg.set(true);
                        if (content.getObjectType() == 104) {
                            hasBoughtOrg.set(true);
                        }
                    }
                }
                return input;
            }
        };
    }

    /**
     * Io-thread step that loads the recommenders shown as avatars, passing its input through.
     */
    private Function<Serializable, Serializable> loadRecommendList() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                if (contentId != 0L) {
                    Recommend current = recommend;
                    // Reason type 2 is asked for when the tip from loadRecommendTips is a
                    // recommend-buy and 1 otherwise, which is why that step must run first.
                    int reasonType = current != null && current.getIsRecommendBuy() ? 2 : 1;
                    BaseResponse<DataList<Recommend>> response = Recommend.reasonList(activityRef.get(), contentId, 1,
                            5, 0L, reasonType, null);
                    if (response != null) {
                        // Stored even for a failed response, so updateRecommendUsers may see null
                        // data and then skips its counters.
                        recommendList = response.getData();
                    }
                }
                return input;
            }
        };
    }

    /**
     * Io-thread step that loads the recommendation tip for this content.
     */
    private Function<Serializable, Serializable> loadRecommendTips() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                if (contentId != 0L) {
                    BaseResponse<Recommend> response = Recommend.tips(activityRef.get(), contentId, 1, null, null);
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        // Keeps the tip for later steps and outputs its detail message, which
                        // updateRecommendCount shows; without a tip the Long contentId passes on
                        // instead.
                        recommend = response.getData();
                        return response.getData().getMessageForDetail();
                    }
                }
                return contentId;
            }
        };
    }

    /**
     * Io-thread step that refreshes onShelf, passing its input through; used by both loadDetail
     * and loadAll.
     */
    private Function<Serializable, Serializable> loadShelfState() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                // Only checked while GlobalState.isRunning is set, the same flag that elsewhere
                // sends the user to login.
                if (GlobalState.isRunning && content != null) {
                    BaseResponse<History> response = History.bookshelf(activityRef.get(), content.getId(), null);
                    if (response != null && response.isSuccess()) {
                        // A successful answer with data means the item is on the shelf, one
                        // without data means it is not; a failed answer leaves onShelf unchanged.
                        onShelf.set(response.getData() != null);
                    }
                }
                return input;
            }
        };
    }

    // Looks up the counterpart product (e-book or audio book) with the same ISBN
    private Function<Serializable, Serializable> findRelatedContent() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                QueryParam queryParam = new QueryParam();
                if (content != null && content.getExtendData() != null
                        && content.getExtendData().get("Isbn") != null) {
                    queryParam.setIsbn(content.getExtendData().get("Isbn"));
                    ArrayList<String> objectTypes = new ArrayList<>();
                    // Searches for the other object type with the same ISBN: 156 looks for 104 and
                    // every other type looks for 156, restricted to on-shelf virtual products.
                    if (content.getObjectType() == 156) {
                        objectTypes.add("104");
                    } else {
                        objectTypes.add("156");
                    }
                    queryParam.setObjectTypes(objectTypes);
                    queryParam.setOnShelf(true);
                    queryParam.setVirtualProduct(true);
                    BaseResponse<DataList<Content>> response = Content.contentSearch(activityRef.get(), 1, 18,
                            GsonUtils.beanToJSONString(queryParam), null);
                    if (response != null && response.isSuccess()) {
                        DataList<Content> list = response.getData();
                        if (list != null && list.getItemList() != null && !list.getItemList().isEmpty()
                                && list.getItemList().get(0) != null) {
                            // Only the first hit is used; without a hit or an ISBN the incoming
                            // value passes on and showReadState does nothing.
                            input = (Serializable) list.getItemList().get(0);
                        }
                    }
                }
                return input;
            }
        };
    }

    /**
     * Main-thread handler for addToShelf. Integer 1 means added; any other Integer, such as the -1
     * for a missing response, shows the retry toast; a String is the server's error text. A Long
     * passed through by addToBookshelf, when content is null or already shelved, matches neither
     * branch and changes nothing.
     */
    private void handleAddShelfResult(Serializable result) {
        if (result instanceof Integer) {
            if (((Integer) result).intValue() == 1) {
                onShelf.set(true);
                shelfButtonText.set(activityRef.get().getResources().getString(R.string.product_detail_yjrsj));
            } else {
                onShelf.set(false);
                ToastUtil.showShort("加入书架失败,请重试！");
                shelfButtonText.set(activityRef.get().getResources().getString(R.string.product_detail_jrss));
            }
        } else if (result instanceof String) {
            onShelf.set(false);
            ToastUtil.showShort((CharSequence) result);
        }
    }

    /**
     * Io-thread step that resolves the organization from the current valid share key with a
     * "false" flag, sending the login message only when it is non-empty; reloadOrganization makes
     * the same call with "true".
     */
    private Function<Serializable, Serializable> loadOrganization() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                BaseResponse<Organization> response = Organization.getOrganization2(AppContext.instance,
                        ShareStrategyManager.Instance.getValidShareKey(), "false",
                        StringUtils.isEmpty(UserLoginManager.loginMessage) ? null : UserLoginManager.loginMessage, null);
                if (response != null && response.getData() != null && response.isSuccess()) {
                    // A failed response keeps any organization loaded earlier; the input always
                    // passes through.
                    organization = response.getData().getOrganizationInfo();
                }
                return input;
            }
        };
    }

    /**
     * Main-thread handler for shareWithCode; content must be loaded, since its extend data, title,
     * abstract and cover build the share dialog.
     */
    private void shareContent(Serializable result) {
        String url = ShareUrlExtractor.getShareUrl(content.getExtendData()) + "&OrganizationExternalId=" + organizationExternalId;
        // A String result is the server's share code; any other value leaves the link with only
        // the organization parameter.
        if (result instanceof String) {
            // share code returned by the server
            if (GlobalState.isRunning && GlobalState.userInfo != null) {
                // A logged-in sharer adds their external id, for example giving
                // ...&fromUserExternalId=<id>&shareCode=<code>.
                url = url + "&fromUserExternalId=" + GlobalState.userInfo.getExternalId() + "&shareCode=" + result;
            } else {
                url = url + "&shareCode=" + result;
            }
        }
        ShareUtils.showShareDialog(activityRef.get(), content.getTitle(), content.getAbstracts(), url,
                content.getCoverUrl(), null, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean shared) {
                        // Any completion of the share dialog, whatever the Boolean, records a
                        // share history entry.
                        shareToSocial();
                    }
                });
    }

    /**
     * Io-thread step for addToShelf that creates the bookshelf entry.
     */
    private Function<Serializable, Serializable> addToBookshelf() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                // Does nothing when content is missing or already shelved, returning the incoming
                // Long unchanged.
                if (content != null && !onShelf.get()) {
                    BaseResponse response = Bookshelf.create(activityRef.get(), content.getId(), content.getTitle(),
                            content.getObjectType(), 0.0, 0L, null);
                    if (response != null) {
                        // Success needs both isSuccess and a Code of 200 and yields Integer 1; any
                        // other response yields its description String, and no response yields -1.
                        if (response.isSuccess() && response.Code == 200) {
                            return 1;
                        }
                        return response.getDescription();
                    }
                    input = -1;
                }
                return input;
            }
        };
    }

    /**
     * Main-thread step that mirrors onShelf into the shelf button label from string resources,
     * passing its input through.
     */
    private Function<Serializable, Serializable> updateShelfButtonText() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                if (onShelf.get()) {
                    shelfButtonText.set(activityRef.get().getResources().getString(R.string.product_detail_yjrsj));
                } else {
                    shelfButtonText.set(activityRef.get().getResources().getString(R.string.product_detail_jrss));
                }
                return input;
            }
        };
    }

    /**
     * Main-thread step that hands a catalog preview to the activity and sets the catalog flags.
     */
    private Function<Serializable, Serializable> updateCatalogView() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                // Type 156 skips the catalog view entirely, leaving hasCatalog and catalogText
                // untouched.
                if (contentObjectType == 156) {
                    return input;
                }
                ArrayList<TableOfContent> previewList = new ArrayList<>();
                if (catalogList != null && catalogList.size() > 0) {
                    hasCatalog.set(true);
                    // The preview holds at most three entries: a catalog of 5 yields its first 3,
                    // one of 2 yields both, and an empty or missing catalog yields an empty
                    // preview together with the placeholder text.
                    if (catalogList.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            previewList.add(catalogList.get(i));
                        }
                    } else if (catalogList.size() <= 3 && catalogList.size() > 0) {
                        previewList.addAll(catalogList);
                    }
                } else {
                    hasCatalog.set(false);
                }
                if (hasCatalog.get()) {
                    catalogText.set("");
                } else {
                    catalogText.set("（暂无目录）");
                }
                // Called in every case except type 156, even with an empty preview.
                activityRef.get().showCatalog(previewList);
                return input;
            }
        };
    }

    private Function<Serializable, Serializable> showCommentList() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                // Mirrors the condition in loadComments, so only type 104 hands a comment list to
                // the activity.
                if (content != null && contentObjectType == 104) {
                    activityRef.get().showComments(commentList);
                }
                return input;
            }
        };
    }

    /**
     * Main-thread step right after the io detail load; it turns the outcome into bound fields or
     * an error toast.
     */
    private Function<Serializable, Serializable> handleContentResult() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                // A Content binds the page; a String is the server's error, shown as a centered
                // toast; any other value, such as the Long from a missing response, goes straight
                // to bindContent(null), which only clears the flag.
                if (input instanceof Content) {
                    bindContent((Content) input);
                } else {
                    if (input instanceof String) {
                        ToastUtils.showCustomToast(activityRef.get(), (String) input,
                                galronor.netsdk.R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
                    }
                    bindContent(null);
                }
                // Returns 0, so loadRecommendTips receives Integer 0 whatever the outcome.
                return 0;
            }
        };
    }

    /**
     * Copies a loaded Content into the observable fields and notifies the activity. It needs both
     * the argument and this.content to be non-null; setFlag(false) runs first in every case.
     */
    private void bindContent(Content content) {
        setFlag(false);
        if (this.content == null || content == null) {
            return;
        }

        // contentObjectType is assigned here, and later steps such as updateCatalogView,
        // loadComments and showCommentList read it, so they depend on this binding having run.
        if ((contentObjectType = content.getObjectType()) == 104) {
            isEbook.set(true);
        } else {
            isEbook.set(false);
        }

        // Type 104 with extend data adds the reader fragment together with its Keywords; every
        // other case calls setupFragments.
        if (content.getExtendData() != null && contentObjectType == 104) {
            readerLauncher.addReaderFragment(content, content.getExtendData().get("Keywords"));
        } else {
            readerLauncher.setupFragments(content);
        }

        // Title, author and publisher may contain HTML, so each is rendered to plain text before
        // binding.
        titleHtml.set(Html.fromHtml(StringUtils.valueOfString(content.getTitle())).toString());
        authorHtml.set(Html.fromHtml(StringUtils.valueOfString(content.getAuthor())).toString());

        WeakReference<ContentDetailActivity> reference = activityRef;
        if (reference != null && reference.get() != null) {
            // The cover URL is rewritten into a resize request 113dp wide, converted to pixels;
            // without a live activity the raw cover URL is used.
            int width = PxDpUtils.dipToPx(activityRef.get(), 113.0F);
            coverUrl.set(ImageUtils2.buildResizeUrl(content.getCoverUrl(), "" + width, ImageUtils2.quality,
                    ImageUtils2.mode, ImageUtils2.resizePrefix + width));
        } else {
            coverUrl.set(content.getCoverUrl());
        }

        publisherText.set(Html.fromHtml(StringUtils.valueOfString(content.getPublisher())).toString());
        // Prices are formatted to two decimals with a ¥ prefix.
        priceText.set("¥" + StringUtils.formatDecimal1Retain2(content.getCurrentPrice()));
        marketPriceText.set("¥" + StringUtils.formatDecimal1Retain2(content.getMarketPrice()));
        fileTypeText.set(StringUtils.toCapital(content.getDefaultFileExtension()));
        // Only the date part of the update time is kept, with slashes: "2021-03-04 10:20:30"
        // becomes "2021/03/04"; getUpdateTime must not be null.
        String[] parts = content.getUpdateTime().split(" ");
        if (parts.length > 0) {
            updateDateText.set(parts[0].replace("-", "/"));
        }
        isVirtualProduct.set(content.getIsVirtualProduct());

        if (TextUtils.isEmpty(content.getAbstracts())) {
            // An empty abstract falls back to a placeholder string resource.
            abstractText.set(activityRef.get().getResources().getString(R.string.product_detail_zwjj));
        } else {
            abstractText.set(content.getAbstracts());
        }
        readCountText.set("" + content.getReadCount());

        if (content.getExtendData() != null) {
            if (!StringUtils.isEmpty(StringUtils.valueOfString(content.getExtendData().get("Keywords")))) {
                keywordsText.set(StringUtils.valueOfString(content.getExtendData().get("Keywords")));
            }

            if (!StringUtils.isEmpty(StringUtils.valueOfString(content.getExtendData().get("Isbn")))) {
                isbnText.set(StringUtils.valueOfString(content.getExtendData().get("Isbn")));
            }
        }

        titleText.set(StringUtils.valueOfString(content.getTitle()));

        if (!TextUtils.isEmpty(content.getAbstracts())) {
            hasAbstract.set(true);
        } else {
            hasAbstract.set(false);
        }

        externalUrlText.set(StringUtils.valueOfString(content.getExternalReadingUrl()));

        ArrayList<DataFile> files = dataFiles;
        if (files != null && files.size() > 0) {
            hasDataFiles.set(true);
        }

        // For a value like "2020-05", each "-0" becomes 年 and 月 is appended, giving 2020年5月;
        // "2020-11" has no "-0" and takes the second replace, giving 2020年11月.
        String pubDateValue = StringUtils.getMyDate(content.getIssueDate());
        if (!TextUtils.isEmpty(pubDateValue)) {
            if (pubDateValue.contains("-0")) {
                pubDateValue = pubDateValue.replace("-0", "年") + "月";
            }
            String formatted = pubDateValue.contains("-") ? pubDateValue.replace("-", "年") + "月" : pubDateValue;
            pubDateText.set(formatted);
        }

        if (!TextUtils.isEmpty(authorHtml.get())) {
            hasAuthor.set(true);
        } else {
            hasAuthor.set(false);
        }

        if (!TextUtils.isEmpty(pubDateText.get())) {
            hasPubDate.set(true);
        } else {
            hasPubDate.set(false);
        }

        // buildEncryptedFormats also fills relatedContents through getRelatedContents, which the
        // size check below relies on; the text keeps its "---" default when no encrypted format
        // exists.
        if (!StringUtils.isEmpty(buildEncryptedFormats())) {
            encryptedFormatsText.set(buildEncryptedFormats());
        }

        // More than one entry, the main content plus at least one format, enables the
        // related-formats block.
        if (relatedContents.size() > 1) {
            hasRelatedFormats.set(true);
        }

        if (content.getExtendData() != null) {
            if (!StringUtils.isEmpty(StringUtils.valueOfString(content.getExtendData().get("Keywords")))) {
                keywordsText.set(StringUtils.valueOfString(content.getExtendData().get("Keywords")));
            }

            // This exact ISBN value hides the ISBN label and switches the date label to its
            // alternative wording; any other non-empty ISBN shows the label and value.
            if (!StringUtils.isEmpty(StringUtils.valueOfString(content.getExtendData().get("Isbn")))) {
                String isbn = StringUtils.valueOfString(content.getExtendData().get("Isbn"));
                if ("666-6-6666-6666-6".equals(isbn)) {
                    showIsbnLabel.set(false);
                    pubDateLabel.set("上架时间：");
                } else {
                    pubDateLabel.set("出版时间：");
                    showIsbnLabel.set(true);
                    isbnText.set(isbn);
                }
            }

            // setOrderedState sets recommendType, which updateOrganizationState and
            // updateRecommendUsers read later in the chain.
            setOrderedState(content);
            // Downloadability decides the online-read label and the downloaded-file check further
            // down.
            isDownloadable.set(ContentPermissionUtils.isOrderedVirtualProduct(content));

            if (!StringUtils.isEmpty(StringUtils.valueOfString(content.getExtendData().get("TotalSeconds")))) {
                // TotalSeconds must be an integer string; anything else makes Integer.parseInt
                // throw.
                int totalSeconds = Integer.parseInt(content.getExtendData().get("TotalSeconds"));
                durationText.set(DateUtils.secToString(totalSeconds));
            }

            // Favorited is shown only when the stored value parses as true, in any letter case,
            // and GlobalState.isRunning is set.
            String favorited = content.getExtendData().get("IsFavorited");
            if (!TextUtils.isEmpty(favorited)) {
                boolean favoritedFlag = Boolean.valueOf(favorited);
                boolean visibleFlag = !GlobalState.isRunning ? false : favoritedFlag;
                isFavorited.set(visibleFlag);
            } else {
                isFavorited.set(false);
            }

            String dcdName = content.getExtendData().get("DCDname");
            // When DCDname and publisher are both present and equal, the publisher line is hidden;
            // when either is missing it is hidden too; when both exist but differ,
            // publisherVisible keeps its earlier value.
            if (!TextUtils.isEmpty(dcdName) && !TextUtils.isEmpty(content.getPublisher())) {
                if (content.getPublisher().equals(dcdName)) {
                    publisherVisible.set(false);
                    publisherLabel.set("出版社：");
                }
            } else {
                publisherVisible.set(false);
            }

            if (!TextUtils.isEmpty(publisherText.get())) {
                hasPublisher.set(true);
            } else {
                hasPublisher.set(false);
            }

            // The extend-data score replaces any score set by loadComments, and a zero score
            // clears the text.
            String commentScoreValue = content.getExtendData().get("CommentScore");
            if (!TextUtils.isEmpty(commentScoreValue)) {
                commentScore.set(StringUtils.valueOfFloat(commentScoreValue));
            } else {
                commentScore.set(0.0F);
            }
            if (commentScore.get() != null) {
                if (commentScore.get().floatValue() == 0.0F) {
                    commentScoreText.set("");
                } else {
                    commentScoreText.set("" + StringUtils.formatDecimal1Retain1(new BigDecimal(commentScoreValue)) * 2.0);
                }
            }

            // Without a Duration value the text shows "---" and hasDuration is cleared.
            String duration = content.getExtendData().get("Duration");
            if (!TextUtils.isEmpty(duration)) {
                durationValueText.set(StringUtils.valueOfString(duration));
                hasDuration.set(true);
            } else {
                durationValueText.set("---");
                hasDuration.set(false);
            }

            // hasLimitedRead simply follows isVirtualProduct.
            if (isVirtualProduct.get()) {
                hasLimitedRead.set(true);
            } else {
                hasLimitedRead.set(false);
            }

            // Each non-empty id in the comma-separated ChildProductType that differs from
            // contentId is stored, so the last one wins: "12,34" with contentId 12 gives 34.
            // Without the value the id resets to 0; a non-numeric id makes Long.parseLong throw.
            String childTypes = content.getExtendData().get("ChildProductType");
            if (!TextUtils.isEmpty(childTypes)) {
                String[] types = childTypes.split(",");
                if (types != null && types.length >= 1) {
                    for (String typeId : types) {
                        if (!TextUtils.isEmpty(typeId)) {
                            long type = Long.parseLong(typeId);
                            if (contentId != type) {
                                childProductId.set(type);
                            }
                        }
                    }
                }
            } else {
                childProductId.set(0L);
            }

            String saleStrategy = content.getExtendData().get("SaleStrategy");
        }

        // Downloadable type 156 and other downloadable types get different online-read labels; for
        // the latter, a download record whose target file still exists marks the item as
        // downloaded, looked up with the selectedCategoryId minus 100 key that downloadContent
        // also uses.
        if (isDownloadable.get()) {
            if (contentObjectType == 156) {
                onlineReadText.set(activityRef.get().getResources().getString(R.string.product_detail_dkyt));
            } else {
                onlineReadText.set(activityRef.get().getResources().getString(R.string.product_detail_zxsd));
                DownloadInfo info = FileDownManager.getInstance()
                        .getDownloadInfoByExternalId(content.getExternalId(), GlobalState.selectedCategoryId - 100L);
                if (info != null && new File(info.getTargetPath()).exists()) {
                    isDownloaded.set(true);
                    activityRef.get().setDownloaded(true);
                } else {
                    isDownloaded.set(false);
                }
            }
        } else if (contentObjectType == 156) {
            // Content that is not downloadable gets the non-download label for its type.
            onlineReadText.set(activityRef.get().getResources().getString(R.string.product_detail_dksczy));
        } else {
            onlineReadText.set(activityRef.get().getResources().getString(R.string.product_detail_scsd));
            isDownloaded.set(false);
        }

        WeakReference<ContentDetailActivity> activityReference = activityRef;
        if (activityReference != null && activityReference.get() != null) {
            // The activity is notified last, after every field has been set.
            activityRef.get().onContentLoaded(content);
        }
        viewCount++;
    }

    /**
     * Main-thread step that sets the recommend buttons from organization and recommendType; it
     * returns 0.
     */
    private Function<Serializable, Serializable> updateOrganizationState() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                Log.e("isOnOrganization", "isOnOrganization: " + organization);
                if (organization == null) {
                    onOrganization.set(false);
                } else {
                    onOrganization.set(true);
                }
                if (onOrganization.get()) {
                    // For a recommend-type-1 organization: recommendType 0 or any unknown value
                    // shows the go-recommend button, 1 shows the recommended badge, and 2 hides
                    // both and turns off canTryRead. Other recommend types only hide the notice.
                    if (organization.getRecommendType() == 1) {
                        Log.e("isOnOrganization", "isOnOrganization: " + onOrganization.get());
                        notOnOrganization.set(false);
                        if (recommendType.get() != null) {
                            switch (recommendType.get()) {
                                case 0:
                                    showGoRecommended.set(true);
                                    showRecommendBadge.set(false);
                                    break;
                                case 1:
                                    showGoRecommended.set(false);
                                    showRecommendBadge.set(true);
                                    break;
                                case 2:
                                    canTryRead.set(false);
                                    showGoRecommended.set(false);
                                    showRecommendBadge.set(false);
                                    break;
                                default:
                                    showGoRecommended.set(true);
                                    showRecommendBadge.set(false);
                                    break;
                            }
                        }
                    } else {
                        showRecommendNotice.set(false);
                    }
                } else {
                    // Outside any organization both buttons are hidden and notOnOrganization is
                    // set.
                    showGoRecommended.set(false);
                    showRecommendBadge.set(false);
                    notOnOrganization.set(true);
                }
                // A TryReadAll key with any value but "1" hides the recommend button and notice,
                // overriding the choices above; the content's extend data must be non-null here.
                if (content != null && content.getExtendData().containsKey("TryReadAll")
                        && !"1".equals(content.getExtendData().get("TryReadAll"))) {
                    showGoRecommended.set(false);
                    showRecommendNotice.set(false);
                }
                // The organization's reminder is shown for recommend-type-1 organizations unless
                // recommendType is 2.
                if (organization != null && recommendType.get().intValue() != 2 && activityRef != null
                        && activityRef.get() != null && organization.getRecommendType() == 1) {
                    activityRef.get().showTip(organization.getRecommendReminder());
                }
                Log.e("isOnOrganization", "isShowGoRecommendedIpOn: " + showGoRecommended.get());
                return 0;
            }
        };
    }

    /**
     * Main-thread step that fills the recommender avatars, counts and support progress from
     * recommendList, recommend and recommendType; it returns Integer 0.
     */
    private Function<Serializable, Serializable> updateRecommendUsers() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                Organization org = organization;
                Integer result = 0;
                // Only recommend-type-1 organizations get recommender avatars and counters;
                // otherwise the notice is hidden.
                if (org != null && org.getRecommendType() == 1) {
                    int recommendedCount;
                    if (recommendList != null && recommendList.getItemList() != null
                            && recommendList.getItemList().size() > 0) {
                        recommendedCount = recommendList.getItemList().size();
                        List<Recommend> items = recommendList.getItemList();
                        // Slots are filled so the last listed recommender sits in slot 1: with 3
                        // items, item 0 goes to slot 3 and item 2 to slot 1; with 4, item 0 goes
                        // to slot 4; with 5 or more, items 0 to 4 fill slots 5 to 1 and later
                        // items are ignored.
                        if (items.size() == 1) {
                            recommender1Face.set(getRecommenderFace(items.get(0)));
                        } else if (items.size() <= 3) {
                            for (int i = 0; i < items.size(); i++) {
                                Recommend item = items.get(i);
                                switch (items.size() - 1 - i) {
                                    case 2:
                                        recommender3Face.set(getRecommenderFace(item));
                                        break;
                                    case 1:
                                        recommender2Face.set(getRecommenderFace(item));
                                        break;
                                    case 0:
                                        recommender1Face.set(getRecommenderFace(item));
                                        break;
                                }
                            }
                        } else if (items.size() <= 4) {
                            for (int i = 0; i < items.size(); i++) {
                                Recommend item = items.get(i);
                                switch (i) {
                                    case 0:
                                        recommender4Face.set(getRecommenderFace(item));
                                        break;
                                    case 1:
                                        recommender3Face.set(getRecommenderFace(item));
                                        break;
                                    case 2:
                                        recommender2Face.set(getRecommenderFace(item));
                                        break;
                                    case 3:
                                        recommender1Face.set(getRecommenderFace(item));
                                        break;
                                }
                            }
                        } else {
                            for (int i = 0; i < items.size(); i++) {
                                Recommend item = items.get(i);
                                switch (i) {
                                    case 0:
                                        recommender5Face.set(getRecommenderFace(item));
                                        break;
                                    case 1:
                                        recommender4Face.set(getRecommenderFace(item));
                                        break;
                                    case 2:
                                        recommender3Face.set(getRecommenderFace(item));
                                        break;
                                    case 3:
                                        recommender2Face.set(getRecommenderFace(item));
                                        break;
                                    case 4:
                                        recommender1Face.set(getRecommenderFace(item));
                                        break;
                                }
                            }
                        }
                    } else {
                        recommendedCount = 0;
                    }

                    // Visibility follows the count: 3 recommenders show slots 1 to 3 only, and the
                    // more-indicator appears from 4 on.
                    hasRecommenders.set(recommendedCount >= 1);
                    showRecommender1.set(recommendedCount >= 1);
                    showRecommender2.set(recommendedCount >= 2);
                    showRecommender3.set(recommendedCount >= 3);
                    showRecommender4.set(recommendedCount >= 4);
                    showRecommender5.set(recommendedCount >= 5);
                    showMoreRecommenders.set(recommendedCount >= 4);
                    // Stops before the counters when loadRecommendList got no response at all.
                    if (recommendList == null) {
                        return result;
                    }
                    if (recommendedCount == 0) {
                        hasRecommendUsers.set(false);
                    } else {
                        hasRecommendUsers.set(true);
                    }
                    // The success text uses the server's total record count, which can exceed the
                    // five avatar slots.
                    recommendSuccessText.set(recommendList.getRecordCount() + "人荐购成功");

                    // When recommendType is 2, recommend-buy is never offered and the notice stays
                    // hidden.
                    if (recommendType.get().intValue() == 2) {
                        canRecommendBuy.set(false);
                        showRecommendNotice.set(false);
                    } else {
                        Recommend current = recommend;
                        if (current != null) {
                            // A recommend-buy tip with a positive target enables the progress: a
                            // target of 10 with 7 records passes 10 and 7 to updateProgress, and
                            // the summary shows 3 still missing; at or past the target no summary
                            // is set.
                            if (current.getIsRecommendBuy() && recommend.getUserCount() > 0) {
                                canRecommendBuy.set(true);
                                showRecommendNotice.set(false);
                                supportCountText.set("已有" + recommendList.getRecordCount() + "位助力");
                                if (activityRef != null && activityRef.get() != null) {
                                    activityRef.get().updateProgress(recommend.getUserCount(), recommendList.getRecordCount());
                                    activityRef.get().updateJoinButton();
                                }
                                int remaining = recommend.getUserCount() - recommendList.getRecordCount();
                                if (remaining > 0 && activityRef != null && activityRef.get() != null) {
                                    activityRef.get().setSummaryText(Html.fromHtml("还差<font color='#EB5404'>" + remaining
                                            + "</font>位助力"));
                                }
                            } else {
                                // A tip that is not a recommend-buy, or has no target, shows the
                                // notice instead.
                                showRecommendNotice.set(true);
                                canRecommendBuy.set(false);
                            }
                        }
                    }
                } else {
                    showRecommendNotice.set(false);
                }
                return result;
            }
        };
    }

    private Function<Serializable, Serializable> showReadState() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                // When findRelatedContent found a counterpart, its id is kept and the read button
                // text depends on whether its type is 104.
                if (input instanceof Content) {
                    Content related = (Content) input;
                    relatedContentId = related.getId();
                    hasReadButton.set(true);
                    if (related.getObjectType() == 104) {
                        readButtonText.set("查看电子书");
                    } else {
                        readButtonText.set("查看有声书");
                    }
                }
                return input;
            }
        };
    }

    /**
     * Main-thread step that shows the target user count of a recommend-buy tip and the tip message
     * from loadRecommendTips.
     */
    private Function<Serializable, Serializable> updateRecommendCount() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                Recommend current = recommend;
                if (current != null && current.getIsRecommendBuy()) {
                    recommendUserCountText.set("" + recommend.getUserCount());
                }
                if (input instanceof String) {
                    recommendTipText.set((String) input);
                }
                // Returns contentId whatever it received, so the next step sees a Long.
                return contentId;
            }
        };
    }

    /**
     * Joins the extensions of virtual related items, each with the encrypted marker, then removes
     * every dot: entries ".epub" and ".pdf" give "epub(加密) , pdf(加密)". As side effects it sets
     * hasEncryptedFormats and may populate relatedContents.
     */
    public String buildEncryptedFormats() {
        List<Content> sourceData = getRelatedContents();
        String formats = "";
        for (int i = 0; i < sourceData.size(); i++) {
            Content item = sourceData.get(i);
            if (item.getIsVirtualProduct() && !TextUtils.isEmpty(item.getDefaultFileExtension())) {
                // The separator depends on list position, so only the final list entry goes
                // without it.
                if (i < sourceData.size() - 1) {
                    formats = formats + item.getDefaultFileExtension() + "(加密) , ";
                } else {
                    formats = formats + item.getDefaultFileExtension() + "(加密)";
                }
            }
        }
        String result = formats.replace(".", "");
        if (!TextUtils.isEmpty(result)) {
            hasEncryptedFormats.set(true);
        } else {
            hasEncryptedFormats.set(false);
        }
        return result;
    }

    public ObservableBoolean getShowMoreRecommenders() {
        return showMoreRecommenders;
    }

    /**
     * Styles the item binding's rating area from recommendType: 1 and 2 grey it out, disable the
     * comment text and use the alternative button label; 0 and any other value keep it blue and
     * enabled. Reads recommendType, so it reflects the state only after setOrderedState has run.
     */
    public void bindReadButton(ItemDetailElectronicBookBindingBase binding) {
        switch (recommendType.get().intValue()) {
            case 0:
                binding.ratingLayout.setBackgroundResource(R.drawable.blue_common_selector);
                binding.commentText.setEnabled(true);
                buyButtonText.set(activityRef.get().getResources().getString(R.string.product_detail_gdsb));
                break;
            case 1:
            case 2:
                binding.ratingLayout.setBackgroundResource(R.drawable.gray_unuse);
                binding.commentText.setEnabled(false);
                buyButtonText.set(activityRef.get().getResources().getString(R.string.product_detail_kjts));
                break;
            default:
                binding.ratingLayout.setBackgroundResource(R.drawable.blue_common_selector);
                binding.commentText.setEnabled(true);
                buyButtonText.set(activityRef.get().getResources().getString(R.string.product_detail_gdsb));
                break;
        }
    }

    public ObservableField<String> getAuthorHtml() {
        return authorHtml;
    }

    public ObservableField<String> getIsbnText() {
        return isbnText;
    }

    public ObservableField<String> getPageCountText() {
        return pageCountText;
    }

    public ObservableField<String> getPubDateLabel() {
        return pubDateLabel;
    }

    public ObservableField<String> getKeywordsText() {
        return keywordsText;
    }

    public ObservableField<String> getCatalogText() {
        return catalogText;
    }

    public ObservableField<String> getAbstractText() {
        return abstractText;
    }

    public ObservableField<String> getDurationValueText() {
        return durationValueText;
    }

    public ObservableField<String> getCommentCountText() {
        return commentCountText;
    }

    public ObservableField<String> getOnlineReadText() {
        return onlineReadText;
    }

    public ObservableField<String> getCommentScoreText() {
        return commentScoreText;
    }

    public ObservableField<String> getReadButtonText() {
        return readButtonText;
    }

    public ObservableField<String> getBuyPaperText() {
        return buyPaperText;
    }

    public ObservableField<String> getEbookLabel() {
        return ebookLabel;
    }

    public ObservableField<String> getMarketPriceText() {
        return marketPriceText;
    }

    public ObservableField<String> getCoverUrl() {
        return coverUrl;
    }

    public ObservableField<String> getPriceText() {
        return priceText;
    }

    public Content getSelectedContent() {
        return selectedContent;
    }

    public ObservableField<String> getTitleHtml() {
        return titleHtml;
    }

    public ObservableField<String> getExtraInfoText() {
        return extraInfoText;
    }

    public ObservableField<String> getPubDateText() {
        return pubDateText;
    }

    /**
     * Refuses when the user's download task count equals 100. Otherwise fetches the download URL
     * in the background, with a toast of the server description on failure, and on success starts
     * the file download under selectedCategoryId minus 100 and asks the activity to show its share
     * dialog.
     */
    public void downloadContent(Content content, String fileExtension) {
        if (DownloadService.getDownloadManager().getUserHasDownTask(GlobalState.selectedCategoryId - 100L, "").size() == 100) {
            ToastUtil.showShortToastSafe(activityRef.get(), "离线资源已超100本请在【我的下载】页面删除后再进行操作");
            return;
        }
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                BaseResponse response = Aqr.getDownUrl(activityRef.get(), content.getExternalId(), null);
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            return ((String) response.getData()).toString();
                        }
                    } else {
                        ToastUtil.showShortToastSafe(activityRef.get(), response.Description);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(String downUrl) {
                // A null URL means the fetch failed or returned no data, and nothing further
                // happens.
                if (downUrl == null) {
                    return;
                }
                startFileDownload(downUrl, fileExtension, content, GlobalState.selectedCategoryId - 100L);
                activityRef.get().showShareDialog();
            }
        });
    }

    public ObservableField<String> getPublisherText() {
        return publisherText;
    }

    public ObservableBoolean getIsDownloaded() {
        return isDownloaded;
    }

    public ObservableField<String> getPublisherLabel() {
        return publisherLabel;
    }

    public ObservableField<String> getDurationText() {
        return durationText;
    }

    public ObservableField<String> getReadCountText() {
        return readCountText;
    }

    public ObservableField<String> getFileTypeText() {
        return fileTypeText;
    }

    public ObservableField<String> getRecommendSuccessText() {
        return recommendSuccessText;
    }

    public ObservableField<String> getRecommendTipText() {
        return recommendTipText;
    }

    public ObservableField<String> getSupportCountText() {
        return supportCountText;
    }

    public ObservableField<String> getBuyButtonText() {
        return buyButtonText;
    }

    public ObservableField<String> getRecommender1Face() {
        return recommender1Face;
    }

    public ObservableField<String> getRecommender2Face() {
        return recommender2Face;
    }

    public ObservableField<String> getRecommendUserCountText() {
        return recommendUserCountText;
    }

    public ObservableField<String> getRecommender3Face() {
        return recommender3Face;
    }

    public ObservableBoolean getShowOrderedBadge() {
        return showOrderedBadge;
    }

    public ObservableField<String> getRecommender4Face() {
        return recommender4Face;
    }

    public ObservableBoolean getHasLimitedRead() {
        return hasLimitedRead;
    }

    public ObservableField<String> getRecommender5Face() {
        return recommender5Face;
    }

    /**
     * Returns the recommender's user face value, or an empty string when the recommendation or its
     * user info is null.
     */
    public String getRecommenderFace(Recommend recommend) {
        return recommend != null && recommend.getUserInfo() != null
                ? StringUtils.valueOfString(recommend.getUserInfo().getUserFace()) : "";
    }

    public ObservableField<String> getTitleText() {
        return titleText;
    }

    public ObservableBoolean getIsEbook() {
        return isEbook;
    }

    public ObservableField<String> getUpdateDateText() {
        return updateDateText;
    }

    /**
     * Builds the format list once: the main content first, then each related content with a
     * non-empty extension that is both virtual and on shelf, taking the main content's recommend
     * flag. Later calls return the cached list; with no content loaded it returns the empty list
     * without caching anything.
     */
    public List<Content> getRelatedContents() {
        if (relatedContents.size() > 0) {
            return relatedContents;
        }
        Content current = content;
        if (current == null) {
            return relatedContents;
        }
        relatedContents.add(current);
        if (content.getRelationContents() == null) {
            return relatedContents;
        }
        ArrayList<Content> sourceData = content.getRelationContents();
        for (int i = 0; i < sourceData.size(); i++) {
            if (sourceData != null
                    && !TextUtils.isEmpty(StringUtils.valueOfString(sourceData.get(i).getDefaultFileExtension()))) {
                Content item = sourceData.get(i);
                if (item.getIsVirtualProduct() && item.getIsOnShelf()) {
                    item.setIsRecommend(String.valueOf(content.getIsRecommend()));
                    relatedContents.add(item);
                }
            }
        }
        // Put epub first by reversing the list when the first entry is another format
        ArrayList<Content> reversed = new ArrayList<>();
        // The reversal moves the last entry to the front: [pdf, epub] becomes [epub, pdf]; a list
        // of one, or one already starting with epub, keeps its order.
        if (relatedContents.get(0) != null && relatedContents.size() > 1 && !"epub"
                .equals(StringUtils.valueOfString(relatedContents.get(0).getDefaultFileExtension()).replace(".", "").trim())) {
            for (int i = relatedContents.size() - 1; i >= 0; i--) {
                reversed.add(relatedContents.get(i));
            }
            relatedContents = reversed;
        }
        return relatedContents;
    }

    public ObservableBoolean getHasCatalog() {
        return hasCatalog;
    }

    /**
     * Public counterpart of loadOrganization that passes "true" and then copies the organization's
     * reason type onto the logged-in user's organization. It always outputs 1, which
     * subscribeOrganization hands to its consumer.
     */
    public Function<Serializable, Serializable> reloadOrganization() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) {
                BaseResponse<Organization> response = Organization.getOrganization2(AppContext.instance,
                        ShareStrategyManager.Instance.getValidShareKey(), "true",
                        StringUtils.isEmpty(UserLoginManager.loginMessage) ? null : UserLoginManager.loginMessage, null);
                if (response != null && response.getData() != null && response.isSuccess()) {
                    organization = response.getData().getOrganizationInfo();
                }
                UserInfo user = GlobalState.userInfo;
                if (user != null && user.getOrganization() != null && organization != null) {
                    GlobalState.userInfo.getOrganization().setReasonType(organization.getReasonType());
                }
                return 1;
            }
        };
    }

    public ObservableBoolean getHasReadButton() {
        return hasReadButton;
    }

    public ObservableBoolean getCanRecommendBuy() {
        return canRecommendBuy;
    }

    public ObservableBoolean getShowRecommendBadge() {
        return showRecommendBadge;
    }

    public ObservableBoolean getHasAuthor() {
        return hasAuthor;
    }

    public ObservableBoolean getHasDataFiles() {
        return hasDataFiles;
    }

    public ObservableBoolean getPublisherVisible() {
        return publisherVisible;
    }

    /**
     * Acts as a toggle with the format popup: a visible popup is only dismissed. Otherwise it
     * shows the loading dialog and picks the item to download: the main content when at most one
     * format exists, else the last epub entry in relatedContents; with no epub, selectedContent
     * keeps its previous value.
     */
    public void startDownload(TextDownloadView view, LoadingDialogUtils.LoadingDismissListener listener) {
        PopupWindow window = popupMenu;
        if (window != null && window.isShowing()) {
            popupMenu.dismiss();
            return;
        }
        LoadingDialogUtils.showDetailLoading();
        LoadingDialogUtils.setDismissListener(listener);
        long userId = GlobalState.selectedCategoryId;
        List<Content> list = relatedContents;
        if (list != null && list.size() <= 1) {
            selectedContent = content;
        } else {
            for (Content item : relatedContents) {
                if (FileTypeUtils.isEpub(item.getDefaultFileExtension())) {
                    selectedContent = item;
                }
            }
        }
        // The download view's own action starts the work on the item chosen above.
        view.triggerDownloadViewAction();
    }

    public ObservableBoolean getShowGoRecommended() {
        return showGoRecommended;
    }

    /**
     * Runs reloadOrganization on the io thread and delivers its result 1 to the consumer on the
     * main thread, bound to the activity's lifecycle.
     */
    public void subscribeOrganization(Consumer consumer) {
        Observable.just(Long.valueOf(contentId))
                .map(reloadOrganization())
                .compose(activityRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public ObservableBoolean getShowIsbnLabel() {
        return showIsbnLabel;
    }

    /**
     * Records a share in history for the current content with action code 4; content must be
     * loaded. The result consumer ignores the outcome.
     */
    public void shareToSocial() {
        HistoryRecorder.recordHistory(activityRef.get(), content.getId(), content.getObjectType(), 4, content.getTitle(),
                "", 0L, 0.0, "", "", "", 0L, new Consumer() {
                    @Override
                    public void accept(Object o) {
                    }
                });
    }

    public ObservableBoolean getHasComments() {
        return hasComments;
    }

    public ObservableBoolean getHasRelatedFormats() {
        return hasRelatedFormats;
    }

    /**
     * Lighter refresh than loadDetail that re-reads shelf state and comments only, relying on
     * content and contentObjectType from an earlier loadDetail.
     */
    public void loadAll() {
        Observable.just(Long.valueOf(contentId)).map(loadShelfState())
                .observeOn(AndroidSchedulers.mainThread()).map(updateShelfButtonText())
                .observeOn(Schedulers.io()).map(loadComments())
                .observeOn(AndroidSchedulers.mainThread()).map(showCommentList())
                .compose(activityRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public ObservableBoolean getHasAbstractBlock() {
        return hasAbstractBlock;
    }

    public ObservableBoolean getHasSpeakerInfo() {
        return hasSpeakerInfo;
    }

    public ObservableBoolean getHasPubDate() {
        return hasPubDate;
    }

    /**
     * Requires login and a not-yet-shelved item; the create request runs on the io thread and
     * handleAddShelfResult updates the UI on the main thread.
     */
    @SuppressLint("CheckResult")
    public void addToShelf() {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(activityRef.get());
            return;
        }
        if (onShelf.get()) {
            ToastUtil.showShort(activityRef.get().getResources().getString(R.string.product_detail_alski));
            return;
        }
        Observable.just(Long.valueOf(contentId))
                .map(addToBookshelf())
                .compose(activityRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleAddShelfResult(result));
    }

    public ObservableBoolean getHasPublisher() {
        return hasPublisher;
    }

    /**
     * Runs the full load, alternating io steps for network calls with main-thread steps for UI;
     * subscribeOn puts the first steps on io. loadContentDetail must precede everything that reads
     * content, handleContentResult sets recommendType and contentObjectType before
     * updateOrganizationState and updateCatalogView, and loadRecommendTips must precede
     * loadRecommendList and updateRecommendUsers.
     */
    public void loadDetail() {
        Observable.just(Long.valueOf(0L)).map(loadContentDetail()).map(loadBoughtOrg()).map(loadOrganization())
                .observeOn(AndroidSchedulers.mainThread()).map(handleContentResult())
                .observeOn(Schedulers.io()).map(loadRecommendTips())
                .observeOn(AndroidSchedulers.mainThread()).map(updateRecommendCount())
                .observeOn(Schedulers.io()).map(loadOrganizationSet()).map(loadRecommendList())
                .observeOn(AndroidSchedulers.mainThread()).map(updateRecommendUsers())
                .observeOn(Schedulers.io()).map(loadCatalog())
                .observeOn(AndroidSchedulers.mainThread()).map(updateCatalogView()).map(updateOrganizationState())
                .observeOn(Schedulers.io()).map(loadShelfState())
                .observeOn(AndroidSchedulers.mainThread()).map(updateShelfButtonText())
                .observeOn(Schedulers.io()).map(findRelatedContent())
                .observeOn(AndroidSchedulers.mainThread()).map(showReadState())
                .observeOn(Schedulers.io()).map(loadComments())
                .observeOn(AndroidSchedulers.mainThread()).map(showCommentList())
                .compose(activityRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Guard before an action: sends logged-out users to login, rejects a count of 0 or less with a
     * toast, and returns quietly when content is loaded; only missing content reaches the final
     * toast.
     */
    public void checkContentAction(int count) {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(activityRef.get());
            return;
        }
        if (count <= 0) {
            ToastUtil.showShort(activityRef.get().getResources().getString(R.string.product_detail_ywsff));
            return;
        }
        if (contentId != 0L && content != null) {
            return;
        }
        ToastUtil.showShortToast(activityRef.get(), activityRef.get().getResources().getString(R.string.product_detail_knsslzy));
    }

    public ObservableBoolean getShowRecommendNotice() {
        return showRecommendNotice;
    }

    /**
     * Guard before reading: login first, then a toast when GlobalState.isStopped is set and no
     * contact info exists, then a toast when content has not loaded.
     */
    public void checkBeforeRead() {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(activityRef.get());
            return;
        }
        if (GlobalState.isStopped && !GlobalState.hasContactInfo()) {
            ToastUtil.showShort(activityRef.get().getResources().getString(R.string.product_detail_caflrz));
            return;
        }
        if (content == null) {
            ToastUtil.showShortToast(activityRef.get(), activityRef.get().getResources().getString(R.string.product_detail_kcslzy));
        }
    }

    public ObservableBoolean getNotOnOrganization() {
        return notOnOrganization;
    }

    /**
     * Toggles the format popup. The first call creates it, fills it from relatedContents, shows it
     * against the download view at the view's measured width and wires DownloadItemClickListener
     * once; later calls refresh and re-show a hidden popup or dismiss a visible one.
     */
    public void showFormatMenu(TextDownloadView view, LoadingDialogUtils.LoadingDismissListener listener) {
        SpecialPopupWindow window = popupMenu;
        if (window == null) {
            (popupMenu = new ContentPopupWindow(activityRef.get()))
                    .setAnimationStyle(galronor.netsdk.R.style.popmenu_animation);
            popupMenu.refreshData(relatedContents);
            popupMenu.show(view, view.getMeasuredWidth());
            popupMenu.setItemClickedCallback(new DownloadItemClickListener(this, listener, view));
        } else if (window.isHide()) {
            popupMenu.refreshData(relatedContents);
            popupMenu.show(view, view.getMeasuredWidth());
        } else {
            popupMenu.dismiss();
        }
    }

    public ObservableBoolean getShowRecommender1() {
        return showRecommender1;
    }

    public ObservableBoolean getShowRecommender2() {
        return showRecommender2;
    }

    /**
     * Stores the loaded content, takes its id as contentId and adopts its OrganizationExternalId
     * when present; content must be non-null because its id is read first. A share strategy is
     * created for the content unless that organization id already equals the current valid share
     * key.
     */
    void setContent(Content content) {
        this.content = content;
        contentId = content.getId();
        if (content != null && content.getExtendData() != null
                && !TextUtils.isEmpty(content.getExtendData().get("OrganizationExternalId"))) {
            organizationExternalId = content.getExtendData().get("OrganizationExternalId");
        }
        if (StringUtils.valueOfString(organizationExternalId)
                .equals(StringUtils.valueOfString(ShareStrategyManager.Instance.getValidShareKey()))) {
            return;
        }
        ShareStrategyManager.Instance.createStrategyForContent(content, organizationExternalId);
    }

    public ObservableBoolean getShowRecommender3() {
        return showRecommender3;
    }

    /**
     * Starts a download into StoragePaths.internalBookDir keyed by external id and userId. A
     * record whose target file no longer exists is deleted first, so the new download is
     * registered afresh. The callbacks only log the download URL.
     */
    public void startFileDownload(String downUrl, String fileExtension, Content content, long userId) {
        DownloadInfo info = FileDownManager.getInstance().getDownloadInfoByExternalId(content.getExternalId(), userId);
        if (info != null && !TextUtils.isEmpty(info.getTargetPath()) && !new File(info.getTargetPath()).exists()) {
            FileDownManager.getInstance().deleteDownLoadByExternalId(content.getExternalId(), userId);
        }
        // The extension gets a leading dot when it has none: "epub" becomes ".epub", while ".epub"
        // stays as it is.
        String extension = !fileExtension.contains(".") ? "." + fileExtension : fileExtension;
        String title = content.getTitle();
        FileDownManager.getInstance().downLoad(downUrl, content.getExternalId(), userId, "" + content.getId(), title,
                content.getCoverUrl(), StoragePaths.internalBookDir, extension, new IDownLoadCallBack() {
                    @Override
                    public void onError(DownloadInfo downloadInfo, String message, Exception e) {
                        Log.e("DownLoad-onError", downloadInfo.getUrl());
                    }

                    @Override
                    public void onFinish(DownloadInfo downloadInfo, boolean finished) {
                        Log.e("DownLoad-onFinish", downloadInfo.getUrl());
                    }

                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        Log.e("DownLoad-onProgress", downloadInfo.getUrl());
                    }

                    @Override
                    public void onError(DownloadInfo downloadInfo, String message, Exception e, int type) {
                        Log.e("DownLoad-onError2", downloadInfo.getUrl());
                    }

                    @Override
                    public void onFinish(DownloadInfo downloadInfo, int type, boolean finished) {
                        Log.e("DownLoad-onFinish2", downloadInfo.getUrl());
                    }
                });
    }

    public ObservableBoolean getShowRecommender4() {
        return showRecommender4;
    }

    /**
     * Fetches a share code on the io thread and opens the share dialog on the main thread; does
     * nothing until content has loaded.
     */
    @SuppressLint("CheckResult")
    public void shareWithCode() {
        if (content != null) {
            Observable.just(Integer.valueOf(0))
                    .map(loadShareCode())
                    .compose(activityRef.get().bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> shareContent(result));
        }
    }

    public ObservableField<String> getShelfButtonText() {
        return shelfButtonText;
    }

    public ObservableBoolean getShowRecommender5() {
        return showRecommender5;
    }

    /**
     * Applies the same recommendType rules as bindReadButton to the AudioDetailHeadBindingBase
     * header layout and price text.
     */
    public void bindDownloadButton(AudioDetailHeadBindingBase binding) {
        switch (recommendType.get().intValue()) {
            case 0:
                binding.headerLayout.setBackgroundResource(R.drawable.blue_common_selector);
                binding.priceText.setEnabled(true);
                buyButtonText.set(activityRef.get().getResources().getString(R.string.product_detail_gdsb));
                break;
            case 1:
            case 2:
                binding.headerLayout.setBackgroundResource(R.drawable.gray_unuse);
                binding.priceText.setEnabled(false);
                buyButtonText.set(activityRef.get().getResources().getString(R.string.product_detail_kjts));
                break;
            default:
                binding.headerLayout.setBackgroundResource(R.drawable.blue_common_selector);
                binding.priceText.setEnabled(true);
                buyButtonText.set(activityRef.get().getResources().getString(R.string.product_detail_gdsb));
                break;
        }
    }

    public ObservableField<String> getEncryptedFormatsText() {
        return encryptedFormatsText;
    }

    public ObservableBoolean getHasRecommenders() {
        return hasRecommenders;
    }

    /**
     * Derives recommendType and the ordered flags from the IsOrdered extend-data value and the
     * content's recommend flag: "true" in any letter case gives 2 with the ordered badge,
     * otherwise a recommended item gives 1 and anything else 0. Both 1 and 2 set isOrdered; extend
     * data must be non-null.
     */
    public void setOrderedState(Content content) {
        String ordered = content.getExtendData().get("IsOrdered");
        showOrderedBadge.set(false);
        if (!TextUtils.isEmpty(ordered)) {
            if (Boolean.valueOf(ordered)) {
                recommendType.set(2);
                isOrdered.set(true);
                isNotOrdered.set(false);
                showOrderedBadge.set(true);
            } else if (content.getIsRecommend()) {
                recommendType.set(1);
                isOrdered.set(true);
                isNotOrdered.set(false);
            } else {
                recommendType.set(0);
                isOrdered.set(false);
                isNotOrdered.set(true);
            }
        } else if (content.getIsRecommend()) {
            recommendType.set(1);
            isOrdered.set(true);
            isNotOrdered.set(false);
        } else {
            recommendType.set(0);
            isOrdered.set(false);
            isNotOrdered.set(true);
        }
    }

    public void release() {
    }

    /**
     * Implemented by the activity given to the constructor; bindContent calls addReaderFragment
     * for type 104 content with extend data and setupFragments otherwise.
     */
    public interface ReaderLauncher {
        void addReaderFragment(Content content, String keywords);

        void setupFragments(Content content);
    }
}
