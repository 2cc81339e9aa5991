/*
 * Shows the detail screen for one content item and lets the user read, download, recommend it for
 * purchase, share it or open related items. onCreate reads the intent extras, inflates the root
 * binding and builds a ContentDetailViewModel with this activity as its ReaderLauncher. It then
 * wires the click streams and asks the view model to load. onContentLoaded inflates one of three
 * header layouts into contentContainer based on the object type; setupFragments adds the tab
 * fragments hidden to that same container, and switchTab toggles them. The public show and update
 * methods take loaded data such as the catalog, comments, tips and progress. The shared fields
 * scrollOffset and loadFinished link the scroll handlers and the download callbacks.
 */
package com.galronor.kezhiphone.ui.product;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.EmptyModelF;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.base.events.StringPair;
import com.galronor.kezhiphone.binding.ProductBaseBinding;
import com.galronor.kezhiphone.binding.AudioDetailHeadBindingBase;
import com.galronor.kezhiphone.binding.ActivityContentDetailBinding;
import com.galronor.kezhiphone.binding.ItemDetailElectronicBookBindingBase;
import com.galronor.kezhiphone.ui.BoughActivity;
import com.galronor.kezhiphone.ui.WebViewActivity;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.ui.dialogs.DownloadTipDialog;
import com.galronor.kezhiphone.ui.dialogs.IdentificationDialog;
import com.galronor.kezhiphone.ui.multiwindow.MultiViewActivity;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.product.adapter.CommentAdapter;
import com.galronor.kezhiphone.ui.product.adapter.TitleAdapter;
import com.galronor.kezhiphone.ui.product.detail.BookDetailFragment;
import com.galronor.kezhiphone.ui.product.detail.BoughtOrgFragment;
import com.galronor.kezhiphone.ui.product.detail.CatalogFragment;
import com.galronor.kezhiphone.ui.product.detail.CommentFragment;
import com.galronor.kezhiphone.ui.product.detail.RecommendBookFragment;
import com.galronor.kezhiphone.ui.product.model.NameHolder;
import com.galronor.kezhiphone.ui.product.purchase.PurchaseSuccessDialog;
import com.galronor.kezhiphone.ui.product.purchase.RecommendDialog;
import com.galronor.kezhiphone.ui.read.audio.AudioBookPlayerActivity;
import com.galronor.kezhiphone.ui.read.chapter.ToggleState;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.ui.user.menu.ActionMenuPopup;
import com.galronor.kezhiphone.utils.ContentReader;
import com.galronor.kezhiphone.utils.FileTypeUtils;
import com.galronor.kezhiphone.utils.ImageUtils2;
import com.galronor.kezhiphone.utils.IntentUtils;
import com.galronor.kezhiphone.utils.LogUtils;
import com.galronor.kezhiphone.utils.PermissionRequester;
import com.galronor.kezhiphone.utils.ToastUtils;
import com.lzy.okserver.download.DownloadInfo;
import com.umeng.socialize.UMShareAPI;

import hc.library.common.base.BaseActivity;
import hc.library.common.base.BaseFragment;
import hc.library.common.base.NetworkMonitorEvent;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.NetworkUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.ScreenUtil;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.progress.TextDownloadView;
import hc.library.common.view.text.CenteredImageSpan;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.R;
import galronor.netsdk.model.Comment;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.TableOfContent;
import galronor.netsdk.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContentDetailActivity extends BaseActivity implements ContentDetailViewModel.ReaderLauncher {
    /**
     * Read from the "CONTENTID" extra. It is passed to the view model in onCreate and used as the
     * local id of the audio player item.
     */
    private long contentId;
    private ProgressBar progressBar;
    private TextView summaryView;
    /**
     * Set only in onContentLoaded. Most click handlers dereference it, so they expect the content
     * to have loaded before any click arrives.
     */
    private Content content;
    /**
     * Root binding of the activity layout. It is created in onCreate, and every other view
     * reference starts from it.
     */
    private ActivityContentDetailBinding binding;
    /**
     * Header binding for the book layout. It stays null until bindBookView runs, which is why
     * showTip and updateJoinButton check it first.
     */
    private ItemDetailElectronicBookBindingBase detailBinding;
    /**
     * Header binding filled by bindVideoView. Only the view model is bound to it.
     */
    private ProductBaseBinding panelBinding;
    /**
     * Header binding filled by bindAudioView.
     */
    private AudioDetailHeadBindingBase menuBinding;
    private ContentDetailViewModel viewModel;
    private String externalId;
    /**
     * Read from the "FromID" extra and handed to each RecommendBookFragment that is created.
     */
    private long fromId;
    private FragmentManager fragmentManager;
    /**
     * Tab fragments in fixed order: detail 0, catalog 1, comment 2, then the
     * bought-by-organization tab at 3 when it exists, and recommend last. switchTab and
     * setTopTabSelected index into this order.
     */
    private List<BaseFragment> tabFragments = new ArrayList<>();
    /**
     * Index in tabFragments of the fragment currently shown. switchTab and onBackPressed keep it
     * in step with the fragment transactions.
     */
    private int currentTab = 0;
    private CommentAdapter commentAdapter;
    private LinearLayoutManager commentLayoutManager;
    private LinearLayoutManager catalogLayoutManager;
    TitleAdapter catalogAdapter;
    private ActionMenuPopup moreMenu;
    /**
     * Created once on first use and then only shown again. Its message is set only when it is
     * created, so later shows keep the first text.
     */
    private IdentificationDialog noticeDialog;
    private String tag = "ContentDetailActivity";
    RecommendDialog purchaseDialog;
    /**
     * Last scrollY, recorded by onScrollChanged only for object type 104. The three bottom-tab
     * scroll jumps read it to know where the visible area starts.
     */
    private int scrollOffset = 0;
    /**
     * False while a download or reader open is pending, and set to true when the loading dialog is
     * dismissed. openResource opens the file only while it is false, so a download that finishes
     * after the dialog was dismissed does not open the reader.
     */
    boolean loadFinished = false;

    /**
     * Reads the three extras only when IntentUtils.hasIntentData reports no intent data. Otherwise
     * contentId, fromId and externalId keep their defaults of 0, 0 and null. onCreate ignores the
     * returned id and uses the field instead.
     */
    private long loadIntentExtras() {
        Intent intent = getIntent();
        if (!IntentUtils.hasIntentData(intent)) {
            if (intent != null && intent.getExtras() != null) {
                contentId = getIntent().getExtras().getLong("CONTENTID");
                fromId = getIntent().getExtras().getLong("FromID");
                externalId = getIntent().getExtras().getString("EXTERANLID");
            }
        }
        return contentId;
    }

    private void startReading() {
        // Content with this aqrId and a "ReadUrl" entry opens in a web view right away, skipping
        // the storage permission check and the download.
        if ("P00251-01".equals(content.getAqrId())) {
            if (content.getExtendData().containsKey("ReadUrl")) {
                String url = content.getExtendData().get("ReadUrl");
                WebViewActivity.start(ContentDetailActivity.this, url);
                return;
            }
        }
        // Without storage permission, the request runs first and the callback repeats the same
        // audio-or-download choice as the else branch below, so both paths end up in the same
        // place once access is granted.
        if (!PermissionsUtils.checkReadWriteStoragePermissions(ContentDetailActivity.this)) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            };
            PermissionRequester.requestPermissions(ContentDetailActivity.this, GlobalState.storagePermissionKey, permissions, 1, null, new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean aBoolean) {
                    if (aBoolean) {
                        if (content.getObjectType() == 156) {
                            ReadItem item = ReadItem.create(10);
                            item.setLocalId(contentId);
                            AudioBookPlayerActivity.start(ContentDetailActivity.this, item);
                        } else {
                            // Reset before downloading so that openResource acts on the file when
                            // it arrives. The dismiss listener sets the flag back to true.
                            loadFinished = false;
                            viewModel.startDownload(binding.downloadView, new LoadingDialogUtils.LoadingDismissListener() {
                                @Override
                                public void onLoadingDismissListener() {
                                    loadFinished = true;
                                }
                            });
                        }
                    } else {
                        // On denial, stores true under the storage permission key before showing
                        // the permission dialog.
                        SPUtils.putBoolean(ContentDetailActivity.this, GlobalState.storagePermissionKey, true);
                        CameraPermissionDialog dialog = new CameraPermissionDialog(getCurrentActivity(), 1);
                        dialog.show();
                    }
                }
            });

        } else {
            // Object type 156 opens the audio player directly with a ReadItem that carries this
            // contentId. Every other type goes through the download view.
            if (content.getObjectType() == 156) {
                ReadItem item = ReadItem.create(10);
                item.setLocalId(contentId);
                AudioBookPlayerActivity.start(ContentDetailActivity.this, item);
            } else {
                loadFinished = false;
                viewModel.startDownload(binding.downloadView, new LoadingDialogUtils.LoadingDismissListener() {
                    @Override
                    public void onLoadingDismissListener() {
                        loadFinished = true;
                    }
                });
            }
        }
    }


    /**
     * 移动到 推荐
     */
    private void scrollToRecommend(Object v) {
        // Posted to the scroll view so the heights and tops are read after layout. dheight is the
        // visible height between the bars, minus 20 dp. Both scrollBy branches work out to the
        // section top plus its height, minus dheight and scrollOffset. Example: window 2000,
        // header 150, bottom 130 and 20 dp as 60 give dheight 1660. With scrollOffset 400, a
        // section top of 1800 and a height of 300, the view scrolls by 40, which puts the section
        // bottom at 2100 = 440 + 1660.
        LogUtils.error(tag, "推荐");
        setBottomTabSelected(3);
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                int windowHeight = ScreenUtil.getScreenHeight(ContentDetailActivity.this);
                int headerHeight = binding.headerBar.getHeight();
                int bottomHeight = binding.bottomBar.getHeight();
                int dheight = windowHeight - headerHeight - bottomHeight - PxDpUtils.dp2px(ContentDetailActivity.this, 20);//可滚动的屏幕部分
                // oheight is the bottom of the visible area measured in scroll content
                // coordinates. That is valid only when scrollOffset matches the real scroll
                // position, and scrollOffset is refreshed only for object type 104.
                int oheight = windowHeight - headerHeight - bottomHeight - PxDpUtils.dp2px(ContentDetailActivity.this, 20) + scrollOffset;
                if (oheight >= binding.recommendSection.getTop() + binding.contentLayout.getTop()) {
                    binding.scrollView.scrollBy(0,
                            binding.recommendSection.getTop() + binding.contentLayout.getTop() - dheight - scrollOffset
                            + binding.recommendSection.getHeight()
                    );
                } else {
                    binding.scrollView.scrollBy(0,
                            binding.recommendSection.getTop() + binding.contentLayout.getTop() - oheight
                            + binding.recommendSection.getHeight()
                    );
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    private void bindAudioView() {
        // Returns before touching any view when there is no view model.
        if (viewModel == null)
            return;
        // The organization sub-tab is visible only when the item is bought by an organization,
        // which matches setupFragments adding BoughtOrgFragment only in that case.
        if (viewModel.isBoughtByOrg.get()) {
            binding.subTab.setVisibility(View.VISIBLE);
        } else {
            binding.subTab.setVisibility(View.GONE);
        }
        // Clears any earlier header so that repeated loads do not stack layouts in
        // contentContainer.
        binding.contentContainer.removeAllViews();
        menuBinding = DataBindingUtil.inflate(getLayoutInflater(), 2131427439,
                null, false);
        menuBinding.setProduct(viewModel);
        menuBinding.executePendingBindings();
        // init ui

        if ((viewModel.organization != null && viewModel.organization.getId() == 981465L
                && (("P00001-01").equals(content.getAqrId()) || "P00109-01".equals(content.getAqrId()))
        ) || "P00251-01".equals(content.getAqrId())) {
            // The button background follows the same rule that blocks recommendation: organization
            // id 981465 with aqrId P00001-01 or P00109-01, or aqrId P00251-01 for any
            // organization. Under that rule it gets a different drawable from every other case.
            menuBinding.countText.setBackground(getDrawable(2131165481));
        }else{
            menuBinding.countText.setBackground(getDrawable(2131165482));
        }
        getFilterClickEvent(menuBinding.titleText).subscribe(o -> onAuthorTagClick(o));
        getFilterClickEvent(menuBinding.authorText).subscribe(o -> onPublisherTagClick(o));
        getFilterClickEvent(menuBinding.ratingLayout).subscribe(o -> openRelatedContent(o));
        menuBinding.ratingBar.setClickable(false);
        // A null comment score shows as zero stars.
        menuBinding.ratingBar.setStar(viewModel.commentScore.get() == null ? 0 : viewModel.commentScore.get());
        // The recommend click requires a logged-in state (GlobalState.isRunning); otherwise it
        // opens the login screen. The two aqrId rules then stop it with a three-second centered
        // toast before the organization is checked.
        getFilterClickEvent(menuBinding.countText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (!GlobalState.isRunning) {
                    LoginActivity.start3(ContentDetailActivity.this);
                } else {
                    if (viewModel.organization != null && viewModel.organization.getId() == 981465L
                            && (("P00001-01").equals(content.getAqrId()) || "P00109-01".equals(content.getAqrId()))) {
                        ToastUtils.showToastWithDuration(ContentDetailActivity.this, "本校暂不采购电子工业出版社和机械工业出版社的电子书，故不支持读者荐购!", 3000, Gravity.CENTER);
                        return;
                    }
                    if ("P00251-01".equals(content.getAqrId())) {
                        ToastUtils.showToastWithDuration(ContentDetailActivity.this, "本社暂不支持荐购采选模式", 3000, Gravity.CENTER);
                        return;
                    }
                    if (viewModel != null) {
                        // The Integer branch chooses between the notice dialog and the
                        // RecommendDialog based on the user's organization state. The String
                        // branch only shows that string as a toast.
                        viewModel.subscribeOrganization(new Consumer() {
                            @Override
                            public void accept(Object o) {
                                // subscribeOrganization reports an Integer to continue with the checks,
                                // or a String that is shown as a toast.
                                if (o instanceof Integer) {
                                    UserInfo info = GlobalState.userInfo;
                                    if (info != null) {
                                        Organization organization = info.getOrganization();
                                        // Organization state 3 always gets the notice dialog and
                                        // never the purchase dialog.
                                        if (organization != null && organization.getState() == 3) {
                                            if (noticeDialog == null) {
                                                noticeDialog = new IdentificationDialog(ContentDetailActivity.this.getCurrentActivity(), R.style.customDialogStyle);
                                                noticeDialog.setMessage(viewModel.recommendTipText.get());
                                                noticeDialog.show();
                                            } else {
                                                if (!noticeDialog.isShowing()) {
                                                    noticeDialog.show();
                                                }
                                            }
                                        } else if (organization != null && (organization.getState() == 1
                                                || organization.getState() == 4)) {
                                            // For states 1 and 4, a warning of zero or less shows
                                            // the notice dialog instead of the purchase dialog. An
                                            // empty warning skips that test. A warning that is not
                                            // a number makes Integer.parseInt throw
                                            // NumberFormatException.
                                            if (!StringUtils.isEmpty(organization.getWarning())
                                                    && Integer.parseInt(organization.getWarning()) <= 0) {
                                                if (noticeDialog == null) {
                                                    noticeDialog = new IdentificationDialog(ContentDetailActivity.this.getCurrentActivity(), R.style.customDialogStyle);
                                                    noticeDialog.setMessage(viewModel.recommendTipText.get());
                                                    noticeDialog.show();
                                                } else {
                                                    if (!noticeDialog.isShowing()) {
                                                        noticeDialog.show();
                                                    }
                                                }
                                            } else {
                                                // The dialog reports success as a String that
                                                // contains a fixed resource text. On success it
                                                // dismisses, posts a ToggleState, shows the success
                                                // dialog, switches the recommend flags and reloads.
                                                // This activity also receives that ToggleState, so a
                                                // second reload follows after a one-second pause.
                                                purchaseDialog = new RecommendDialog(ContentDetailActivity.this, content, false, new Consumer<Serializable>() {
                                                    @Override
                                                    public void accept(Serializable serializable) {
                                                        if (serializable instanceof String) {
                                                            if (((String) serializable).contains(getResources().getString(2131689954))) {
                                                                purchaseDialog.dismiss();
                                                                EventBus.getDefault().post(new ToggleState(true,
                                                                        content.getObjectType()));
                                                                new PurchaseSuccessDialog(ContentDetailActivity.this, 0).show();
                                                                viewModel.showGoRecommended.set(false);
                                                                viewModel.getShowRecommendBadge().set(true);
                                                                viewModel.loadDetail();
                                                            }
                                                        }
                                                    }
                                                });
                                                purchaseDialog.show();
                                            }
                                        } else {
                                            // Organizations that are neither state 3 nor states 1
                                            // or 4, including a null organization, go straight to
                                            // the purchase dialog with the same success handling.
                                            purchaseDialog = new RecommendDialog(ContentDetailActivity.this, content, false, new Consumer<Serializable>() {
                                                @Override
                                                public void accept(Serializable serializable) {
                                                    if (serializable instanceof String) {
                                                        if (((String) serializable).contains(getResources().getString(2131689954))) {
                                                            purchaseDialog.dismiss();
                                                            EventBus.getDefault().post(new ToggleState(true,
                                                                    content.getObjectType()));
                                                            new PurchaseSuccessDialog(ContentDetailActivity.this, 0).show();
                                                            viewModel.showGoRecommended.set(false);
                                                            viewModel.getShowRecommendBadge().set(true);
                                                            viewModel.loadDetail();
                                                        }
                                                    }
                                                }
                                            });
                                            purchaseDialog.show();
                                        }

                                    } else {
                                        // With no user info at all, the purchase dialog is shown
                                        // without any organization check.
                                        purchaseDialog = new RecommendDialog(ContentDetailActivity.this, content, false, new Consumer<Serializable>() {
                                            @Override
                                            public void accept(Serializable serializable) {
                                                if (serializable instanceof String) {
                                                    if (((String) serializable).contains(getResources().getString(2131689954))) {
                                                        purchaseDialog.dismiss();
                                                        EventBus.getDefault().post(new ToggleState(true,
                                                                content.getObjectType()));
                                                        new PurchaseSuccessDialog(ContentDetailActivity.this, 0).show();
                                                        viewModel.showGoRecommended.set(false);
                                                        viewModel.getShowRecommendBadge().set(true);
                                                        viewModel.loadDetail();
                                                    }
                                                }
                                            }
                                        });
                                        purchaseDialog.show();
                                    }
                                } else if (o instanceof String) {
                                    // A String result from subscribeOrganization is shown as a
                                    // long toast.
                                    Toast.makeText(ContentDetailActivity.this, (String) o, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }
            }
        });

        // Loads a drawable resource id into the icon with fitCenter, and falls back to ic_default
        // if loading fails.
        RequestOptions requestOptions = new RequestOptions().error(R.mipmap.ic_default).fitCenter();
        Glide.with(this).load(2131558434).apply(requestOptions).into(menuBinding.iconImage);

        // The header spans the container width and wraps its own height.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        binding.contentContainer.addView(menuBinding.getRoot());
        menuBinding.getRoot().setLayoutParams(linearLayoutParams);
        viewModel.bindDownloadButton(menuBinding);
        // Chooses the buy button text from recommendType. The values 1 and 2 share one string; 0
        // and any other value share another.
        switch (viewModel.recommendType.get()) {
            case 0:
                viewModel.buyButtonText.set(getResources().getString(2131689924));
                break;
            case 1:
                viewModel.buyButtonText.set(getResources().getString(2131689807));
                break;
            case 2:
                viewModel.buyButtonText.set(getResources().getString(2131689807));
                break;
            default:
                viewModel.buyButtonText.set(getResources().getString(2131689924));
                break;
        }
    }

    /**
     * Inflates the book header, binds it to the view model and wires its clicks. It also stores
     * progressBar and summaryView, which stay null until this runs, so updateProgress and
     * setSummaryText reach the views only after this call.
     */
    @SuppressLint("CheckResult")
    private void bindBookView() {
        binding.contentContainer.removeAllViews();
        detailBinding = DataBindingUtil.inflate(getLayoutInflater(), 2131427654,
                null, false);
        detailBinding.setProduct(viewModel);
        detailBinding.executePendingBindings();
        // init ui
        progressBar = detailBinding.loadingBar;
        summaryView = detailBinding.shipText;
        // Same blocking rule as in bindAudioView, but here it restyles both the share and counter
        // buttons.
        if ((viewModel.organization != null && viewModel.organization.getId() == 981465L
                && (("P00001-01").equals(content.getAqrId()) || "P00109-01".equals(content.getAqrId()))
        ) || "P00251-01".equals(content.getAqrId())) {
            detailBinding.shareText.setBackground(getDrawable(2131165481));
            detailBinding.counterText.setBackground(getDrawable(2131165481));
        } else {
            detailBinding.shareText.setBackground(getDrawable(2131165632));
            detailBinding.counterText.setBackground(getDrawable(2131165482));
        }
        // Passes this activity as the Context and loads the cover, with ic_default as the fallback
        // image.
        ImageUtils2.loadImage(new WeakReference<Context>(this).get(), content
                        .getCoverUrl(), R.mipmap.ic_default, detailBinding.arrowImage, null,
                null, null, null);
        // Each header view is wired to a handler through the filtered click stream. The handler
        // names and the view names do not match, so check this list before renaming either one.
        getFilterClickEvent(detailBinding.salesText).subscribe(o -> onToggleClick(o));
        getFilterClickEvent(detailBinding.priceText).subscribe(o -> onChapterSelected(o));
        getFilterClickEvent(detailBinding.originalPriceText).subscribe(o -> onAuthorNameClick(o));
        getFilterClickEvent(detailBinding.promoText).subscribe(o -> onPublisherNameClick(o));
        getFilterClickEvent(detailBinding.shareText).subscribe(o -> onBuyClick(o));
        getFilterClickEvent(detailBinding.scoreText).subscribe(o -> onRefreshClick(o));
        getFilterClickEvent(detailBinding.thumbLayout).subscribe(o -> onRelatedClick(o));
        getFilterClickEvent(detailBinding.descriptionText).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {

            }
        });
        getFilterClickEvent(detailBinding.tagLayout).subscribe(o -> {
        });
        detailBinding.descriptionText.setText(viewModel.abstractText.get());
        StringUtils.justify(detailBinding.favoriteText);
        detailBinding.titleText.setText(viewModel.abstractLabel.get());
        getFilterClickEvent(detailBinding.headerLayout).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
            }
        });

        RequestOptions requestOptions = new RequestOptions().error(R.mipmap.ic_default).fitCenter();
        Glide.with(this).load(2131558434).apply(requestOptions).into(detailBinding.detailImage);
        getFilterClickEvent(detailBinding.statusText).subscribe(o -> onSeriesItemClick(o));
        detailBinding.ratingBar.setClickable(false);
        detailBinding.ratingBar.setStar(viewModel.commentScore.get() == null ? 0 : viewModel.commentScore.get());
        // These two buttons step readCountLevel down and up. The value is then passed to
        // checkContentAction by onChapterSelected.
        getFilterClickEvent(detailBinding.buyButton).subscribe(o -> onPageDecrease(o));
        getFilterClickEvent(detailBinding.cartButton).subscribe(o -> onPageIncrease(o));
        // Binds the read button inside the header; the view model holds the binding itself.
        viewModel.bindReadButton(detailBinding);
        getFilterClickEvent(detailBinding.counterText).subscribe(o -> onJoinClick(o));
        getFilterClickEvent(detailBinding.commentText).subscribe(o -> onRecommendClick(o));
        // Posted so that the text view has a Layout. Before the first layout pass getLayout
        // returns null, and updateExpandButton would then change nothing.
        detailBinding.originalPriceText.post(new Runnable() {
            @Override
            public void run() {
                updateExpandButton(detailBinding);
            }
        });

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        binding.contentContainer.addView(detailBinding.getRoot());
        detailBinding.getRoot().setLayoutParams(linearLayoutParams);

        // Content already recommended shows errorText in the grey color.
        if (content.getIsRecommend()) {
            detailBinding.errorText.setTextColor(getResources().getColor(com.artifex.mupdf.fitz.R.color.txt_color_999999));
        }


    }

    /**
     * Clears loadFinished before the format menu so that a file chosen from it can still open
     * through openResource.
     */
    private void onDownloadClick(Object o) {
        loadFinished = false;
        viewModel.showFormatMenu(binding.downloadView, new LoadingDialogUtils.LoadingDismissListener() {
            @Override
            public void onLoadingDismissListener() {
                loadFinished = true;
            }
        });
    }

    @SuppressLint("CheckResult")
    private void bindClickListeners() {
        // Wires the root layout's clicks. The tab views use the variant that takes 800 ms, while
        // the plain buttons use the default filter.
        getFilterClickEvent(binding.backButton).subscribe(o -> onBackClick(o));
        getFilterClickEvent(binding.moreButton).subscribe(o -> onMoreClick(o));
        getFilterClickEvent(binding.reloadButton).subscribe(o -> onReloadClick(o));//分享编码
        getFilterClickEvent(binding.boughtButton).subscribe(this::onBoughtClick);//已订购机构
        getFilterClickEvent(binding.collectButton).subscribe(o -> onCollectClick(o));
        getFilterClickEvent(binding.catalogSection).subscribe(o -> onRelevantClick(o));//相关内容
        getFilterClickEvent(binding.commentSection).subscribe(o -> onRelatedWorkClick(o));//相关作品
        getFilterClickEvent(binding.downloadButton).subscribe(o -> onDownloadAction(o));
        getFilterClickEventAndTime(binding.detailTab, 800L).subscribe(o -> onDetailTabClick(o));
        getFilterClickEventAndTime(binding.catalogTab, 800L).subscribe(o -> onCatalogTabClick(o));
        getFilterClickEventAndTime(binding.commentTab, 800L).subscribe(o -> onCommentTabClick(o));
        getFilterClickEventAndTime(binding.subTab, 800L).subscribe(this::onSubTabClick);
        getFilterClickEventAndTime(binding.extraTab, 800L).subscribe(o -> onExtraTabClick(o));
        getFilterClickEventAndTime(binding.detailBottomTab, 800L).subscribe(o -> scrollToDetail(o));
        getFilterClickEventAndTime(binding.catalogBottomTab, 800L).subscribe(o -> scrollToCatalog(o));
        getFilterClickEventAndTime(binding.commentBottomTab, 800L).subscribe(o -> scrollToComments(o));
        getFilterClickEventAndTime(binding.recommendBottomTab, 800L).subscribe(o -> scrollToRecommend(o));
        // Callbacks from the download view drive the reading flow: opening the popup goes through
        // startReading, a finished file goes to openResource, and the online or local start goes
        // to startDownload.
        binding.downloadView.setCallBack(new TextDownloadView.ClickActionCallBack() {
            @Override
            public void onEorr() {
                // On a download error, shows a retry toast and closes any loading dialog.
                ToastUtil.showShort("下载文件出错，请重试！");
                LoadingDialogUtils.cancel();
            }

            @Override
            public void openPopWindow() {
                startReading();
            }

            @Override
            public void openResource(DownloadInfo downloadInfo, boolean isCache) {
                // The file opened is the format selected in the view model, not the loaded content
                // field. Without a selection nothing happens.
                if (viewModel.getSelectedContent() == null) {
                    return;
                }
                Content content = viewModel.getSelectedContent();
                // Opens only while this screen is in front and the loading dialog has not been
                // dismissed, so a late callback does not push a reader over another screen.
                if (getCurrentActivity() == ContentDetailActivity.this && !loadFinished) {
                    ContentReader.openContentByType(ContentDetailActivity.this, content, "", true, isCache, new Consumer<Serializable>() {
                        @Override
                        public void accept(Serializable serializable) {

                            // A ReadItem result gets the download's secret key before it opens.
                            // Any exception while opening is swallowed, and the loading dialog has
                            // already been cancelled.
                            if (serializable != null && serializable instanceof ReadItem) {
                                try {
                                    LoadingDialogUtils.cancel();
                                    ReadItem item = (ReadItem) serializable;
                                    item.setSecretKey(downloadInfo.getSecretKey());
                                    item.open(ContentDetailActivity.this);
                                } catch (Exception e) {
                                }
                            }
                            // A String result means the content could not be opened; it is shown
                            // as a short toast after the loading dialog closes.
                            if (serializable != null && serializable instanceof String) {
                                LoadingDialogUtils.cancel();
                                ToastUtil.showShort((String) serializable);
                            }
                        }
                    });
                }

            }

            @Override
            public void startDownload() {
                if (viewModel.getSelectedContent() != null) {
                    // A non-empty external URL opens the online reader instead of a local file.
                    if (!TextUtils.isEmpty(viewModel.externalUrlText.get())) {
                        LoadingDialogUtils.cancel();
                        String url = StringUtils.valueOfString(viewModel.externalUrlText.get());
                        OnlineReaderActivity.start(ContentDetailActivity.this, url);
                    } else {
                        // Copies the title, author, cover, abstract, aqrId and extend data from
                        // the loaded content onto the selected format, so the reader receives the
                        // same metadata.
                        Content content = viewModel.getSelectedContent();
                        content.setAbstracts(ContentDetailActivity.this.content.getAbstracts());
                        content.setAuthor(ContentDetailActivity.this.content.getAuthor());
                        content.setCoverUrl(ContentDetailActivity.this.content.getCoverUrl());
                        content.setTitle(ContentDetailActivity.this.content.getTitle());
                        content.setAqrId(ContentDetailActivity.this.content.getAqrId());
                        content.setExtendData(ContentDetailActivity.this.content.getExtendData());
                        ReadItem item = null;
                        // EPUB files get ReadItem.create(1), and every other extension gets
                        // ReadItem.create(2).
                        if (FileTypeUtils.isEpub(content.getDefaultFileExtension())) {
                            item = ReadItem.create(1);
                        } else {
                            item = ReadItem.create(2);
                        }
                        if (item != null) {
                            item.setContent(content);
                            item.setResourceType(content.getObjectType());
                            item.setExternalId(content.getExternalId());
                            item.setLocalId(content.getContentId());
                            item.setLocked(true);
                            String message = "---->getObjectType = " + content.getObjectType();
                            MultiViewActivity.start(ContentDetailActivity.this, item);
                        }
                        // The loading dialog closes whether or not an item was started.
                        LoadingDialogUtils.cancel();
                    }
                }
            }
        });
        getFilterClickEventAndTime(binding.downloadClickView, 800L).subscribe(o -> onDownloadClick(o));
        // Forwards every scroll change so that the bottom tab highlight follows the position.
        binding.scrollView.setScrollViewListener((scrollView, l, t, ol, ot) -> {
            onScrollChanged(scrollView, l, t, ol, ot);
        });
        // The loading animation started here is stopped by onContentLoaded.
        ImageView imageView = binding.getRoot().findViewById(R.id.loading_img);
        startAnimation(imageView);
    }

    /**
     * Only inflates and binds the view model; unlike the other two header layouts, no clicks are
     * wired here.
     */
    private void bindVideoView() {
        binding.contentContainer.removeAllViews();
        panelBinding = DataBindingUtil.inflate(getLayoutInflater(), 2131427655,
                null, false);
        panelBinding.setProduct(viewModel);
        panelBinding.executePendingBindings();

        // init ui
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        binding.contentContainer.addView(panelBinding.getRoot());
        panelBinding.getRoot().setLayoutParams(linearLayoutParams);
    }

    /**
     * Works only for object type 104 when the video player view exists in the container. It
     * highlights the bottom tab for the section that reaches the bottom of the visible area.
     * Example with dheight 1660 and section tops of 2500, 3200 and 4000: a scroll of 500 gives
     * 2160, which is tab 0; a scroll of 1000 gives 2660, which is tab 1; a scroll of 2400 gives
     * 4060, which is tab 3.
     */
    private void onScrollChanged(MyNestedScrollView scrollView, int l, int t, int ol, int ot) {
        if (viewModel != null && viewModel.contentObjectType == 104) {
            if (binding.contentContainer.findViewById(R.id.video_player_item_normal) == null) {
                return;
            }
            int videoHeight = binding.contentContainer.findViewById(R.id.video_player_item_normal).getHeight();
            // Stores the real scroll position for the bottom-tab scroll jumps, in place of the
            // scroll listener's own argument.
            scrollOffset = binding.scrollView.getScrollY();
            LogUtils.error(tag, "l:t:ol:ot:scroll:" + l + ":" + t + ":" + ol + ":" + ot + "：" + scrollOffset);
            //获取目录 评论 推荐 view
            int menu = binding.catalogSection.getTop() + binding.contentLayout.getTop();
            // Section tops are relative to contentLayout, so adding contentLayout's top gives
            // their positions inside the scroll view.
            int comment = binding.commentSection.getTop() + binding.contentLayout.getTop();
            int recommend = binding.recommendSection.getTop() + binding.contentLayout.getTop();
            int windowHeight = ScreenUtil.getScreenHeight(this);
            int headerHeight = binding.headerBar.getHeight();
            int bottomHeight = binding.bottomBar.getHeight();
            int dheight = windowHeight - headerHeight - bottomHeight - PxDpUtils.dp2px(this, 20);//可滚动的屏幕部分
            if (scrollOffset >= 0 && scrollOffset + dheight < menu) {
                //滚动过程中 详情高亮
                setBottomTabSelected(0);
                // While still in the first section, the recommender flag turns on at half the
                // video height. Example: a 600 px player turns it on from a scroll of 300.
                if (scrollOffset >= (videoHeight / 2)) {
                    viewModel.getShowRecommender1().set(true);
                } else {
                    viewModel.getShowRecommender1().set(false);
                }
            } else if (scrollOffset + dheight >= menu && scrollOffset + dheight < comment) {//滚动过程中 目录高亮
                // Past the first section, the recommender flag is always on.
                setBottomTabSelected(1);
                viewModel.getShowRecommender1().set(true);
            } else if (scrollOffset + dheight >= comment && scrollOffset + dheight < recommend) {//滚动过程中 评论高亮
                setBottomTabSelected(2);
                viewModel.getShowRecommender1().set(true);

            } else {//推荐
                setBottomTabSelected(3);
                viewModel.getShowRecommender1().set(true);
            }
        }
    }

    /**
     * Posts an author search request with the author HTML, then closes this screen so the receiver
     * can show the results.
     */
    private void onAuthorTagClick(Object o) {
        EventBus.getDefault().post(new StringPair("toSearchAuthor", viewModel.getAuthorHtml().get()));
        finish();
    }

    /**
     * Starts sharing with a code; it does nothing before the view model exists.
     */
    private void onReloadClick(Object o) {
        if (viewModel != null) {
            viewModel.shareWithCode();
        }
    }

    /**
     * Posts a publisher search request with the publisher text, then closes this screen.
     */
    private void onPublisherTagClick(Object o) {
        EventBus.getDefault().post(new StringPair("toSearchPubliser", viewModel.publisherText.get()));
        finish();
    }

    /**
     * Opens the screen listing buyers for this content id.
     */
    private void onBoughtClick(Object v) {
        BoughActivity.start(ContentDetailActivity.this, content.getId());
    }

    /**
     * Opens a new detail screen for the related content id with a fromId of 0.
     */
    private void openRelatedContent(Object o) {
        if (viewModel != null) {
            launchWithFrom(this, viewModel.relatedContentId, 0);
        }
    }

    private void onCollectClick(Object o) {
        viewModel.addToShelf();
    }

    private void onToggleClick(Object o) {
        viewModel.getHasLimitedRead();
    }

    /**
     * Opens the relevance screen in mode 0 only when a catalog exists.
     */
    private void onRelevantClick(Object o) {
        if (content != null && viewModel.hasCatalog.get()) {
            ProductRelevanceContentActivity.start(this, content,0);
        }
    }

    /**
     * Passes the current readCountLevel to the view model's content check.
     */
    private void onChapterSelected(Object o) {
        viewModel.checkContentAction(viewModel.readCountLevel.get().intValue());
    }

    /**
     * Opens the relevance screen in mode 2 only when comments exist.
     */
    private void onRelatedWorkClick(Object o) {
        if (content != null && viewModel.hasComments.get()) {
            ProductRelevanceContentActivity.start(this, content,2);
        }
    }

    private void onAuthorNameClick(Object o) {
        EventBus.getDefault().post(new StringPair("toSearchAuthor", viewModel.getAuthorHtml().get()));
        finish();
    }

    /**
     * A download needs both a connected network and a reachable internet. The button's selected
     * state, set by setDownloaded, marks content as already downloaded, and in that case only a
     * toast appears.
     */
    private void onDownloadAction(Object v) {
        if (NetworkUtils.isNetworkConnected(getApplicationContext())
                && NetworkUtils.isInternetAvailable()) {
            if (binding.downloadButton.isSelected()) {
                Toast.makeText(ContentDetailActivity.this, "该资源已下载,请在“我的-我的下载”界面查看~", Toast.LENGTH_LONG).show();
            } else {
                // Passes the media type description in lower case as the download format.
                viewModel.downloadContent(content, content.getMediaTypeDescription().toLowerCase());
            }
        } else {
            Toast.makeText(ContentDetailActivity.this, "网络断开/不稳定，请检查网络~", Toast.LENGTH_SHORT).show();
        }
    }

    private void onPublisherNameClick(Object o) {
        EventBus.getDefault().post(new StringPair("toSearchPubliser", viewModel.publisherText.get()));
        finish();
    }

    /**
     * Each top tab click switches the shown fragment and then moves the highlight to match.
     */
    private void onDetailTabClick(Object v) {
        switchTab(0);
        setTopTabSelected(0);
    }

    /**
     * Requires login, then goes through showWarning with the view model's table-of-contents
     * message.
     */
    private void onBuyClick(Object o) {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(ContentDetailActivity.this);
        } else {
            showWarning(viewModel.recommend.getMessageForTableOfContent());
        }
    }

    private void onCatalogTabClick(Object v) {
        switchTab(1);
        setTopTabSelected(1);
    }

    private void onRefreshClick(Object o) {
        if (viewModel != null) {
            viewModel.shareWithCode();
        }
    }

    /**
     * Success is recognized when the result contains a fixed resource text. Unlike the recommend
     * flow in bindAudioView, this path posts no ToggleState and shows no success dialog.
     */
    private void onPurchaseResult(Serializable result) {
        if (result instanceof String) {
            if (((String) result).contains(getResources().getString(2131689954))) {
                purchaseDialog.dismiss();
                viewModel.showGoRecommended.set(false);
                viewModel.getShowRecommendBadge().set(true);
                viewModel.loadDetail();
            }
        }
    }

    private void onRelatedClick(Object o) {
        if (viewModel != null) {
            launchWithFrom(this, viewModel.relatedContentId, 0);
        }
    }

    /**
     * A child product id of 0 shows a toast; any other id opens that product's detail screen.
     */
    private void onSeriesItemClick(Object o) {
        if (viewModel.childProductId.get() != null && viewModel.childProductId.get() == 0) {
            ToastUtil.showShort(getResources().getString(com.artifex.mupdf.fitz.R.id.noData));
        } else {
            launchWithFrom(this, viewModel.childProductId.get(), 0);

        }
    }

    /**
     * Decrements with a floor of 1 and keeps pageCountText the same as the number. Example: 3
     * becomes 2, while 1 would become 0 and is clamped back to 1.
     */
    private void onPageDecrease(Object o) {
        if (viewModel.readCountLevel.get() != null) {
            int value = viewModel.readCountLevel.get() - 1;
            if (value <= 1) {
                viewModel.pageCountText.set("1");
                viewModel.readCountLevel.set(1);
            } else {
                viewModel.pageCountText.set("" + value);
                viewModel.readCountLevel.set(value);
            }
        }
    }

    /**
     * Reads the ellipsis count of the last line to decide whether the text is cut off. The arrow
     * image shows and infoLayout becomes clickable only in that case. With no layout yet nothing
     * changes, and zero lines only disables the layout.
     */
    private void updateExpandButton(ItemDetailElectronicBookBindingBase detailBinding) {
        Layout layout = detailBinding.originalPriceText.getLayout();
        if (layout != null) {
            int line = layout.getLineCount();
            if (line > 0) {
                int ellipsisCount = layout.getEllipsisCount(line - 1);
                if (ellipsisCount > 0) {
                    detailBinding.coverImage.setVisibility(View.VISIBLE);
                    detailBinding.infoLayout.setEnabled(true);
                } else {
                    detailBinding.coverImage.setVisibility(View.GONE);
                    detailBinding.infoLayout.setEnabled(false);
                }
            } else {
                detailBinding.infoLayout.setEnabled(false);
            }
        }
    }

    /**
     * Increments with no upper bound, for example 1 becomes 2. The clamp at 1 only matters if the
     * stored value is 0 or less.
     */
    private void onPageIncrease(Object o) {
        if (viewModel.readCountLevel.get() != null) {
            int value = viewModel.readCountLevel.get() + 1;
            if (value <= 1) {
                viewModel.readCountLevel.set(1);
                viewModel.pageCountText.set("1");
            } else {
                viewModel.readCountLevel.set(value);
                viewModel.pageCountText.set("" + value);
            }
        }
    }

    /**
     * After login, an Integer result from subscribeOrganization leads to showWarning. A String
     * result is shown as a toast unless the activity is finishing.
     */
    private void onJoinClick(Object o) {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(ContentDetailActivity.this);
        } else {
            if (viewModel != null) {
                viewModel.subscribeOrganization(new Consumer() {
                    @Override
                    public void accept(Object result) {
                        // An Integer means the organization check passed and the warning dialog
                        // flow may go on.
                        if (result instanceof Integer) {
                            showWarning(viewModel.recommend.getMessageForTableOfContent());
                        } else if (result instanceof String && !isFinishing()) {
                            Toast.makeText(ContentDetailActivity.this, (String) result, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Starts this screen with only a content id, so fromId stays 0 and externalId stays null in
     * loadIntentExtras.
     */
    static public void launch(Activity activity, long contentId) {
        Intent intent = new Intent(activity, ContentDetailActivity.class);
        intent.putExtra("CONTENTID", contentId);
        ActivityUtils.start(activity, intent);
    }

    /**
     * Starts this screen with a content id and the id it came from, which is later handed to the
     * recommend fragment.
     */
    static public void launchWithFrom(Activity activity, long contentId, long fromId) {
        Intent intent = new Intent(activity, ContentDetailActivity.class);
        intent.putExtra("CONTENTID", contentId);
        intent.putExtra("FromID", fromId);
        ActivityUtils.start(activity, intent);
    }


    /**
     * Applies the same login check and the two aqrId blocks as the audio header. It then opens the
     * purchase dialog without checking the organization, and on success it only dismisses and
     * reloads.
     */
    private void onRecommendClick(Object o) {
        if (!GlobalState.isRunning) {
            LoginActivity.start3(ContentDetailActivity.this);
        } else {
            // Blocked combination: organization id 981465 with aqrId P00001-01 or P00109-01 shows
            // the long toast and stops.
            if (viewModel.organization != null && viewModel.organization.getId() == 981465L
                    && (("P00001-01").equals(content.getAqrId()) || "P00109-01".equals(content.getAqrId()))) {
                ToastUtils.showToastWithDuration(ContentDetailActivity.this, "本校暂不采购电子工业出版社和机械工业出版社的电子书，故不支持读者荐购!", 3000, Gravity.CENTER);
                return;
            }
            if ("P00251-01".equals(content.getAqrId())) {
                ToastUtils.showToastWithDuration(ContentDetailActivity.this, "本社暂不支持荐购采选模式", 3000, Gravity.CENTER);
                return;
            }
            // On success, the dialog is dismissed and the detail is reloaded, with no flags
            // changed.
            purchaseDialog = new RecommendDialog(ContentDetailActivity.this, content, false, new Consumer<Serializable>() {
                @Override
                public void accept(Serializable serializable) {
                    if (serializable instanceof String) {
                        if (((String) serializable).contains(getResources().getString(2131689954))) {
                            purchaseDialog.dismiss();
                            viewModel.loadDetail();
                        }
                    }
                }
            });
            purchaseDialog.show();
        }
    }

    /**
     * Expects setupFragments to have filled tabFragments; with an empty list the clamping reaches
     * index -1 and get throws.
     */
    private void switchTab(int position) {
        if (currentTab == position)
            return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both indices are clamped to the last fragment. Example: without the organization tab
        // there are four fragments, so position 4 becomes 3, which is the recommend tab.
        if (currentTab >= tabFragments.size()) {
            currentTab = tabFragments.size() - 1;
        }
        if (position >= tabFragments.size()) {
            position = tabFragments.size() - 1;
        }
        Fragment fragmentSource = tabFragments.get(currentTab);
        Fragment fragmentTarget = tabFragments.get(position);
        // A fragment not yet added is added with its simple class name as tag. Otherwise the
        // fragment is only shown, and in both cases the old one is hidden.
        if (!fragmentTarget.isAdded()) {
            String tag = fragmentTarget.getClass().getSimpleName();
            transaction.hide(fragmentSource).add(R.id.content_container, fragmentTarget, fragmentTarget.getClass().getSimpleName());
        } else {
            transaction.hide(fragmentSource).show(fragmentTarget);
        }
        // Each switch is put on the back stack, so Back undoes it before the activity closes;
        // onBackPressed then re-syncs currentTab.
        transaction.addToBackStack(null);
        transaction.commit();
        // Stores the clamped position, not the requested one.
        currentTab = position;
    }

    private void onBackClick(Object v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super runs first so the popped transaction has been applied before the loop reads which
        // fragment is shown. If nothing was on the back stack the activity simply finishes.
        super.onBackPressed();
        // A popped tab switch shows the previous tab again, so the current tab and its highlight
        // follow the shown fragment.
        for (int i = 0; i < tabFragments.size(); i++) {
            if (tabFragments.get(i).isAdded() && !tabFragments.get(i).isHidden()) {
                currentTab = i;
                setTopTabSelected(i);
            }
        }
    }

    private void onMoreClick(final Object v) {
        // The popup is built on the first click with the content at that time, then toggled
        // between shown and dismissed on later clicks.
        if (moreMenu == null) {
            moreMenu = new ActionMenuPopup(ContentDetailActivity.this, true, content);
            moreMenu.setAnimationStyle(R.style.popmenu_animation);
            moreMenu.showAt(binding.moreButton);
        } else {
            if (moreMenu.isHide())
                moreMenu.showAt(binding.moreButton);
            else {
                moreMenu.dismiss();
            }
        }
    }

    /**
     * Index 2 is always the comment tab.
     */
    private void onCommentTabClick(Object v) {
        switchTab(2);
        setTopTabSelected(2);
    }

    /**
     * Index 3 is the organization tab when it exists, otherwise it is recommend.
     */
    private void onSubTabClick(Object v) {
        switchTab(3);
        setTopTabSelected(3);
    }

    /**
     * Starts this screen by external id only. The "EXTERANLID" key must stay the same as the one
     * read in loadIntentExtras.
     */
    public static void start(Activity activity, String externalId) {
        Intent intent = new Intent(activity, ContentDetailActivity.class);
        intent.putExtra("EXTERANLID", externalId);
        ActivityUtils.start(activity, intent);
    }

    /**
     * Index 4 exists only with the organization tab; without it, switchTab clamps this to 3.
     */
    private void onExtraTabClick(Object v) {
        switchTab(4);
        setTopTabSelected(4);
    }

    /**
     * 移动到 基本信息
     */
    private void scrollToDetail(Object v) {
        // Jumping to the details is simply scrolling back to the top, done after layout.
        LogUtils.error(tag, "详情");
        setBottomTabSelected(0);
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * 移动到 目录
     */
    private void scrollToCatalog(Object v) {
        // Uses the same distance formula as scrollToRecommend, with the catalog section, so that
        // section's bottom edge ends at the bottom of the visible area.
        LogUtils.error(tag, "目录");
        setBottomTabSelected(1);
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                int windowHeight = ScreenUtil.getScreenHeight(ContentDetailActivity.this);
                int headerHeight = binding.headerBar.getHeight();
                int bottomHeight = binding.bottomBar.getHeight();
                int dheight = windowHeight - headerHeight - bottomHeight - PxDpUtils.dp2px(ContentDetailActivity.this, 20);//可滚动的屏幕部分
                int oheight = windowHeight - headerHeight - bottomHeight - PxDpUtils.dp2px(ContentDetailActivity.this, 20) + scrollOffset;
                if (oheight >= binding.catalogSection.getTop() + binding.contentLayout.getTop()) {
                    binding.scrollView.scrollBy(0,
                            binding.catalogSection.getTop() + binding.contentLayout.getTop() - dheight - scrollOffset
                            + binding.catalogSection.getHeight()
                    );
                } else {
                    binding.scrollView.scrollBy(0,
                            binding.catalogSection.getTop() + binding.contentLayout.getTop() - oheight
                            + binding.catalogSection.getHeight()
                    );
                }
            }
        });
    }

    /**
     * 移动到 评论
     */
    private void scrollToComments(Object v) {
        // Uses the same formula with the comment section.
        LogUtils.error(tag, "评论");
        setBottomTabSelected(2);
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                int windowHeight = ScreenUtil.getScreenHeight(ContentDetailActivity.this);
                int headerHeight = binding.headerBar.getHeight();
                int bottomHeight = binding.bottomBar.getHeight();
                int dheight = windowHeight - headerHeight - bottomHeight - PxDpUtils.dp2px(ContentDetailActivity.this, 20);//可滚动的屏幕部分
                int oheight = windowHeight - headerHeight - bottomHeight - PxDpUtils.dp2px(ContentDetailActivity.this, 20) + scrollOffset;
                if (oheight >= binding.commentSection.getTop() + binding.contentLayout.getTop()) {
                    binding.scrollView.scrollBy(0,
                            binding.commentSection.getTop() + binding.contentLayout.getTop() - dheight - scrollOffset
                            + binding.commentSection.getHeight()
                    );
                } else {
                    binding.scrollView.scrollBy(0,
                            binding.commentSection.getTop() + binding.contentLayout.getTop() - oheight
                            + binding.commentSection.getHeight()
                    );
                }
                LogUtils.error("");
            }
        });
    }


    /**
     * Stops the loading animation started in bindClickListeners, keeps the content, then inflates
     * the header for its object type. Types 104 and any unlisted type get the book header, 107
     * gets bindVideoView and 156 gets the audio header. A null content only shows a toast.
     */
    public void onContentLoaded(Content content) {
        ImageView imageView = binding.getRoot().findViewById(R.id.loading_img);
        stopAnimation(imageView);
        this.content = content;
        // Without related formats, the download view gets a right margin of 20 pixels. This
        // assumes its layout params are MarginLayoutParams.
        if (!viewModel.getHasRelatedFormats().get()) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.downloadView.getLayoutParams();
            lp.setMargins(0, 0, 20, 0);
            binding.downloadView.setLayoutParams(lp);
        }
        if (content != null) {
            switch (content.getObjectType()) {
                case 104:
                    bindBookView();
                    break;
                case 107:
                    bindVideoView();
                    break;
                case 156: //audio
                    bindAudioView();
                    break;
                default:
                    bindBookView();
                    break;
            }
        } else {
            ToastUtil.showShortToast(this, getResources().getString(2131689783));
        }
    }

    /**
     * Has an effect only once the book header is bound. An empty tip hides the layout. Otherwise
     * the first of four leading spaces is replaced by a centered icon span, and the text gets 15
     * dp padding on each side.
     */
    public void showTip(String tip) {
        if (detailBinding != null) {
            if (!StringUtils.isEmpty(tip)) {
                detailBinding.serviceLayout.setVisibility(View.VISIBLE);
                String ss = "    " + tip;
                SpannableString spannableString = new SpannableString(ss);
                CenteredImageSpan imageSpan = new CenteredImageSpan(this, R.mipmap.tishi);
                spannableString.setSpan(imageSpan, 0, 1, 1);
                detailBinding.returnText.setPadding(PxDpUtils.dipToPx(this, 15), PxDpUtils.dipToPx(this, 15),
                        PxDpUtils.dipToPx(this, 15), PxDpUtils.dipToPx(this, 15));
                detailBinding.returnText.setText(spannableString);
            } else {
                detailBinding.serviceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The selected state set here is what onDownloadAction reads to tell whether the content is
     * already downloaded.
     */
    public void setDownloaded(boolean downloaded) {
        binding.downloadButton.setSelected(downloaded);
    }

    /**
     * Does nothing until bindBookView has set summaryView.
     */
    public void setSummaryText(Spanned text) {
        if (summaryView != null) {
            summaryView.setText(text);
        }
    }

    /**
     * Does nothing until bindBookView has set progressBar.
     */
    public void updateProgress(int max, int progress) {
        if (progressBar != null) {
            progressBar.setMax(max);
            progressBar.setProgress(progress);
        }
    }

    /**
     * Adds a RecommendBookFragment only when the fragment manager holds no fragments yet.
     * commitAllowingStateLoss lets this run even after state was saved.
     */
    @Override
    public void addReaderFragment(Content content, String keywords) {
        if (fragmentManager.getFragments().size() < 1) {
            RecommendBookFragment recommendBookFragment = RecommendBookFragment.newInstance(content.getId(), keywords, fromId, content.getGroupId(), content.getObjectType());
            fragmentManager.beginTransaction().add(R.id.content_container, recommendBookFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Shows the tip dialog for this content's external id, with this activity passed twice, as
     * context and as a further argument.
     */
    public void showShareDialog() {
        DownloadTipDialog dialog = new DownloadTipDialog(this, content.getExternalId(), this);
        dialog.show();
    }

    /**
     * The parameter shadows the content field, so the field is read as this.content. With user
     * info present, a null organization or any state other than 1 or 4 shows the notice dialog.
     * States 1 and 4 with a warning of zero or less also show it. All other cases, including no
     * user info, fall through to the aqrId blocks and the purchase dialog.
     */
    public void showWarning(String content) {
        UserInfo info = GlobalState.userInfo;
        if (info != null) {
            Organization organization = info.getOrganization();
            // && binds tighter than ||, so this reads as "organization is null, or its state is
            // neither 1 nor 4".
            if (organization == null || organization.getState() != 1 && organization.getState() != 4) {
                if (noticeDialog == null) {
                    noticeDialog = new IdentificationDialog(ContentDetailActivity.this.getCurrentActivity(), R.style.customDialogStyle);
                    noticeDialog.setMessage(content);
                    noticeDialog.show();
                } else {
                    if (!noticeDialog.isShowing()) {
                        noticeDialog.show();
                    }
                }
                return;
            }
            if (!StringUtils.isEmpty(organization.getWarning())
                    && Integer.parseInt(organization.getWarning()) <= 0) {
                if (noticeDialog == null) {
                    noticeDialog = new IdentificationDialog(ContentDetailActivity.this.getCurrentActivity(), R.style.customDialogStyle);
                    noticeDialog.setMessage(content);
                    noticeDialog.show();
                } else {
                    if (!noticeDialog.isShowing()) {
                        noticeDialog.show();
                    }
                }
                return;
            }
        }
        if (viewModel.organization != null && viewModel.organization.getId() == 981465L
                && (("P00001-01").equals(this.content.getAqrId()) || "P00109-01".equals(this.content.getAqrId()))) {
            ToastUtils.showToastWithDuration(ContentDetailActivity.this, "本校暂不采购电子工业出版社和机械工业出版社的电子书，故不支持读者荐购!", 3000, Gravity.CENTER);
            return;
        }
        if ("P00251-01".equals(this.content.getAqrId())) {
            ToastUtils.showToastWithDuration(ContentDetailActivity.this, "本社暂不支持荐购采选模式", 3000, Gravity.CENTER);
            return;
        }
        // The purchase dialog reports back to onPurchaseResult and gets the purchase flag from the
        // view model's recommend data when there is any.
        purchaseDialog = new RecommendDialog(ContentDetailActivity.this, this.content, false, serializable -> onPurchaseResult(serializable));
        if(viewModel!=null&&viewModel.recommend!=null){
            purchaseDialog.setBookPurchase(viewModel.recommend.getIsRecommendBuy());
        }
        purchaseDialog.show();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupFragments(Content content) {
        // Builds the tab fragments in the order used by switchTab, then adds them all hidden in
        // one transaction and shows the first tab for the content type. A null content leaves the
        // tabs unbuilt.
        if (content == null)
            return;
        // Keywords stay empty when there is no extend data, and they are null when the map has no
        // "Keywords" entry.
        String keywords = "";
        if (content.getExtendData() != null) {
            keywords = content.getExtendData().get("Keywords");
        }
        RecommendBookFragment recommendBookFragment = RecommendBookFragment.newInstance(content.getId(), keywords, fromId, content.getGroupId(), content.getObjectType());
        BookDetailFragment bookDetailFragment = BookDetailFragment.newInstance(content.getId(), content.getObjectType());
        CommentFragment commentFragment = CommentFragment.newInstance(content.getId(),
                content.getGroupId());
        boolean limitedTrial = false;
        // Reading is limited only when "TryReadAll" is present and not "1"; a missing key means a
        // full trial.
        if (content.getExtendData().containsKey("TryReadAll") && !("1").equals(content.getExtendData().get("TryReadAll"))) {
            limitedTrial = true;
        }
        CatalogFragment catalogFragment = CatalogFragment.newInstance(content.getId(), content.getObjectType(), limitedTrial);
        tabFragments.add(bookDetailFragment);
        tabFragments.add(catalogFragment);
        tabFragments.add(commentFragment);
        // Only here does the list reach five entries, which moves the recommend fragment from
        // index 3 to 4.
        if (viewModel.isBoughtByOrg.get()) {
            BoughtOrgFragment boughtOrgFragment = BoughtOrgFragment.newInstance(content.getId());
            tabFragments.add(boughtOrgFragment);
        }
        tabFragments.add(recommendBookFragment);
        // Runs only when at most one fragment is already there, for example the one added by
        // addReaderFragment. Already-added fragments are skipped so that none is added twice.
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() <= 1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (BaseFragment fragment : tabFragments) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.content_container, fragment, fragment.getClass()
                            .getSimpleName()).hide(fragment);
                }
            }
            // Object type 156 opens on the catalog tab, and every other type on the detail tab.
            // The transaction is committed only inside these show branches.
            if (content.getObjectType() == 156) {
                currentTab = 1;
                if (!tabFragments.get(1).isVisible()) {
                    transaction.show(tabFragments.get(1)).commitAllowingStateLoss();
                    setTopTabSelected(1);
                }
            } else {
                if (!tabFragments.get(0).isVisible()) {
                    transaction.show(tabFragments.get(0)).commitAllowingStateLoss();
                    setTopTabSelected(0);
                }
            }
        }


    }

    /**
     * Null or empty lists are ignored. The adapter and layout manager are created once and reused
     * for later updates.
     */
    public void showCatalog(ArrayList<TableOfContent> list) {
        if (list != null && list.size() > 0) {
            if (catalogAdapter == null) {
                catalogLayoutManager = new LinearLayoutManager(this);
                binding.catalogRecycler.setLayoutManager(catalogLayoutManager);
                binding.catalogRecycler.setHasFixedSize(true);
                catalogAdapter = new TitleAdapter(this);
                binding.catalogRecycler.setAdapter(catalogAdapter);
            }
            //添加footer
            TableOfContent t = new TableOfContent();
            // Appends a "……" footer entry to the caller's own list before handing it to the
            // adapter.
            t.setTitle("……");
            list.add(t);
            //更新数据
            catalogAdapter.updateItems(list);
        }


    }

    /**
     * Updates the star rating in the book header, so it expects bindBookView to have run. Empty
     * lists are ignored, and the adapter is created once.
     */
    public void showComments(ArrayList<Comment> list) {
        if (list != null && list.size() > 0) {
            //初始化评论星级
            if (viewModel.commentScore.get() != null) {
                detailBinding.ratingBar.setStar(viewModel.commentScore.get());
            }
            if (commentAdapter == null) {
                commentLayoutManager = new LinearLayoutManager(this);
                binding.commentRecycler.setLayoutManager(commentLayoutManager);
                binding.commentRecycler.setHasFixedSize(true);
                commentAdapter = new CommentAdapter(this);
                binding.commentRecycler.setAdapter(commentAdapter);
            }
            // The divider flag is set again on every update, before the items are replaced.
            commentAdapter.setShowDivider(true);
            commentAdapter.updateItems(list);
        }
    }

    /**
     * An ordered item shows a selected, disabled "已参加" button. Otherwise the button is enabled
     * again with "立即参加". Nothing happens before the book header exists.
     */
    public void updateJoinButton() {
        if (viewModel != null && detailBinding != null) {
            if (viewModel.isOrdered.get()) {
                detailBinding.shareText.setSelected(true);
                detailBinding.shareText.setEnabled(false);
                detailBinding.shareText.setText("已参加");
            } else {
                detailBinding.shareText.setSelected(false);
                detailBinding.shareText.setEnabled(true);
                detailBinding.shareText.setText("立即参加");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI so that share flows started from this
        // screen get their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drops the saved fragment state so that no old fragments are restored; tabFragments is
        // always rebuilt from the load.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }

        // The theme must be set before super.onCreate and before setContentView to apply to the
        // inflated views.
        if (!isStrangePhone()) {
            setTheme(2131755234);
        }
        super.onCreate(savedInstanceState);
        // The extras must be read before the view model is built, because its constructor takes
        // contentId and externalId.
        loadIntentExtras();
        binding = DataBindingUtil.setContentView(this,
                2131427364);
        fragmentManager = getSupportFragmentManager();

        viewModel = new ContentDetailViewModel(this, contentId, externalId);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        bindClickListeners();
        // Registered before the first load, so any event posted while loading already reaches this
        // activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (viewModel != null) {
            viewModel.loadDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus no longer delivers events to a destroyed activity, then
        // closes any toast dialog.
        EventBus.getDefault().unregister(this);
        ToastUtil.closeDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EnabledFlag event) {
        if (event != null) {
            if (event.enabled) {
                // An enabled flag replays onMyClick on the view held in GlobalState.currentView,
                // then reloads the detail.
                onMyClick(GlobalState.currentView);
                if (viewModel != null) {
                    viewModel.loadDetail();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads everything, but only when GlobalState.isRunning is
        // set.
        if (GlobalState.isRunning && viewModel != null) {
            viewModel.loadAll();
        }
        Log.e("BaseActivity", "onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Drops the fragment state again at save time, matching the removal in onCreate.
            outState.remove("android:support:fragments");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view model is released on every stop, and onResume reloads only when
        // GlobalState.isRunning is set.
        viewModel.release();
    }

    /**
     * Exactly one of the five top tabs is selected for positions 0 to 4; any other position clears
     * all of them.
     */
    public void setTopTabSelected(int position) {
        binding.detailTab.setSelected(position == 0);
        binding.catalogTab.setSelected(position == 1);
        binding.commentTab.setSelected(position == 2);
        binding.subTab.setSelected(position == 3);
        binding.extraTab.setSelected(position == 4);
    }

    /**
     * Same as the top tabs, for the four bottom tabs.
     */
    public void setBottomTabSelected(int position) {
        binding.detailBottomTab.setSelected(position == 0);
        binding.catalogBottomTab.setSelected(position == 1);
        binding.commentBottomTab.setSelected(position == 2);
        binding.recommendBottomTab.setSelected(position == 3);
    }

    /**
     * Returns the id read from the intent, boxed as a Long.
     */
    public Long getContentId() {
        return contentId;
    }

    /**
     * Any EmptyModelF event reloads the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EmptyModelF event) {
        if (event != null) {
            if (viewModel != null) {
                viewModel.loadDetail();
            }
        }
    }

    /**
     * Puts the event's name into the view model's comment label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NameHolder event) {
        if (event != null) {
            viewModel.commentLabel.set(event.getName());

        }
    }


    /**
     * Any network monitor event closes an open loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NetworkMonitorEvent event) {
        if (event != null) {
            LoadingDialogUtils.cancel();
        }
    }

    /**
     * Posted by the recommend success path in bindAudioView, among other senders. It blocks the
     * main thread for one second before reloading, so the screen does not respond during that
     * pause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ToggleState event) {
        if (event.enabled) {
            if (viewModel != null) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                viewModel.loadDetail();
            }
        }
    }
}
