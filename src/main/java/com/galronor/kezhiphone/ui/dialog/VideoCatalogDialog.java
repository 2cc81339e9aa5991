/*
 * Lists a content item's chapters for video playback. It loads them in three steps on an io thread
 * (content detail, organization for aqrEnabled, table of contents) and hands the list, content and
 * aqrEnabled to the adapter on the main thread. The dialog does not switch chapters itself: a
 * selection is broadcast as TableOfContentEvent, and the chapter now playing comes back as a
 * TableOfContentHolder, which gets highlighted. EventBus registration happens in onCreate, again
 * in show if the dialog is not registered, and is dropped in dismiss.
 */
package com.galronor.kezhiphone.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.multiwindow.events.FlagEvent;
import com.galronor.kezhiphone.ui.product.adapter.VideoTableOfContentAdapter;
import com.galronor.kezhiphone.ui.read.video.TableOfContentEvent;
import com.galronor.kezhiphone.ui.read.video.TableOfContentHolder;
import com.galronor.kezhiphone.ui.read.video.VideoBookReadActivity;
import com.galronor.kezhiphone.utils.ContentReader;

import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.TableOfContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCatalogDialog extends Dialog {
    private long contentId;
    private RecyclerView recyclerView;
    private VideoTableOfContentAdapter adapter;
    private TableOfContent currentChapter;
    private boolean aqrEnabled;
    private Context context;
    private Content content;
    private VideoBookReadActivity readActivity;


    public VideoCatalogDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The context is kept without a cast and is used for the adapter and the network calls.
        this.context = context;
    }


    private void reload() {
        loadChapters(contentId, true);
    }

    private void initViews() {
        recyclerView = findViewById(2131231099);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        adapter = new VideoTableOfContentAdapter(context);
        adapter.setClickCallback(new VideoTableOfContentAdapter.ClickCallback() {
            @Override
            public void onClick() {
                // A tap only closes the dialog; no outside listener is called.
                dismiss();
            }
        });


        adapter.setListener(new VideoTableOfContentAdapter.ChapterSelectListener() {
            @Override
            public void onTocSelected(TableOfContent toc, Boolean forceSwitch) {
                // forceSwitch is ignored here. The selection is only broadcast, and other
                // subscribers act on it.
                EventBus.getDefault().post(new TableOfContentEvent(toc));
            }
        });
        // setReadActivity must be called before the first show; otherwise the adapter never gets a
        // player view.
        if (readActivity != null) {
            adapter.setPlayerView(readActivity.getPlayerView());
        }
        recyclerView.setAdapter(adapter);
    }

    private void highlightChapter(TableOfContent toc) {
        // This needs the adapter, so call it only after onCreate has run.
        adapter.setPlayingToc(toc);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().post(new FlagEvent(false));
        // Every dismiss posts FlagEvent(false) and undoes the register call from onCreate or show.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("CheckResult")
    public void loadChapters(final long contentId, final boolean force) {
        Observable.create(new ObservableOnSubscribe<BaseResponse<DataList<TableOfContent>>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse<DataList<TableOfContent>>> e) {
                // If this call returns null or has no data, nothing is emitted and neither
                // consumer runs.
                BaseResponse<Content> result = Content.detail(context, contentId, 0, ShareStrategyManager.getValidShareKey(), null);
                if (result != null && result.getData() != null) {
                    content = result.getData();
                    // getExtendData() is dereferenced directly, so the detail must carry a
                    // non-null extend-data map.
                    String organizationId = StringUtils.valueOfString(content.getExtendData().get("OrganizationExternalId"));
                    BaseResponse<Organization> organizationResponse = Organization.getOrganization(context, organizationId, null);
                    if (organizationResponse != null && organizationResponse.isSuccess() && organizationResponse.getData() != null) {
                        // aqrEnabled is true only when the AqrId is non-empty and contains the
                        // marker string. If the lookup fails, the earlier value stays.
                        aqrEnabled = !TextUtils.isEmpty(organizationResponse.getData().getAqrId())
                                && organizationResponse.getData().getAqrId().contains("A00001-01");
                    }

                    String authToken = StringUtils.getStringValue(content.getExtendData(), "AuthorizeToken");
                    BaseResponse<DataList<TableOfContent>> result2 = TableOfContent.list(context, contentId, ContentReader.buildAuthorizeJson(authToken, content.getExternalId(), true), 0, String.valueOf(force), String.valueOf(true), null);
                    if (result2 != null) {
                        e.onNext(result2);
                    } else {
                        // A null list response becomes onError, which only shows a toast.
                        e.onError(new Exception());
                    }
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<DataList<TableOfContent>>>() {
                    @Override
                    public void accept(BaseResponse<DataList<TableOfContent>> result) {

                        ArrayList<TableOfContent> list = new ArrayList<>();
                        // Null data gives the adapter an empty list.
                        if (result.getData() != null) {
                            list = result.getData().getItemList();
                        }
                        // aqrEnabled was written on the io thread earlier in this same chain,
                        // before onNext, so its value here matches this load.
                        adapter.setData(list, content, aqrEnabled);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        ArrayList<TableOfContent> tableOfContents = new ArrayList<>();
                        // On failure the adapter keeps its earlier data.
                        ToastUtil.showShort("获取目录失败");
                    }
                });

    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setCurrentChapter(TableOfContent currentChapter) {
        this.currentChapter = currentChapter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a guard this registers the dialog. On the first show the isRegistered check in
        // show() then skips a second registration, and after dismiss unregisters, that check
        // registers it again.
        EventBus.getDefault().register(this);
        setContentView(2131427541);

        initViews();
        // reload comes after initViews, because the consumer writes into the adapter.
        reload();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(FlagEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(TableOfContentHolder event) {
        if (event != null) {
            // Only holders with a non-null chapter change the highlight.
            if (event.tableOfContent != null) {
                highlightChapter(event.tableOfContent);
            }
        }
    }


    @Override
    public void show() {
        super.show();
        // super.show() runs first, so on the first show onCreate has already registered the dialog
        // and this check skips a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A chapter set through setCurrentChapter is highlighted each time the dialog is shown.
        if (currentChapter != null) {
            highlightChapter(currentChapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EnabledFlag event) {
        if (event != null) {
            if (event.enabled) {
                // An EnabledFlag with enabled true reloads with force set; false is ignored.
                reload();
            }
        }
    }

    /**
     * Call this before the first show, because initViews reads it only once.
     */
    public void setReadActivity(VideoBookReadActivity activity) {
        this.readActivity = activity;

    }
}
