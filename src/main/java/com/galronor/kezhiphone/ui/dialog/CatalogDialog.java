/*
 * Lists the chapters of one content item in a RecyclerView and marks the chapter the audio player
 * is on. onCreate registers with EventBus, builds the adapter, and calls reload. reload runs
 * loadChapters on an io thread, which fetches the content detail, then the organization (to set
 * aqrEnabled), then the table of contents using an authorization JSON built from the detail's
 * AuthorizeToken. The list is delivered to the adapter on the main thread. ChapterEvent moves the
 * playing marker, and EnabledFlag with enabled true reloads the list.
 */
package com.galronor.kezhiphone.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.product.adapter.TableOfContentAdapter;
import com.galronor.kezhiphone.ui.read.audio.AudioPlayUtils;
import com.galronor.kezhiphone.ui.read.audio.ChapterEvent;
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

public class CatalogDialog extends Dialog {
    private long contentId;
    private RecyclerView recyclerView;
    private TableOfContentAdapter adapter;
    private TableOfContent currentChapter;
    private boolean aqrEnabled;
    private Activity activity;
    private Content content;

    /**
     * The activity is passed to the adapter and to every network call in loadChapters.
     */
    public CatalogDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }


    /**
     * Always forces a refresh, using the stored contentId; setContentId must therefore run before
     * the first show.
     */
    private void reload() {
        loadChapters(contentId, true);
    }

    private void initViews() {
        recyclerView = findViewById(2131231099);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        adapter = new TableOfContentAdapter(activity);
        // A tap on play first calls the outside clickListener, if one is set, and then closes the
        // dialog.
        adapter.setPlayListener(new TableOfContentAdapter.PlayListener() {
            @Override
            public void onClick() {
                if (clickListener != null) {
                    clickListener.onClick();
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    // Maps the audio player's state to the adapter's playing indicator
    private void selectChapter(TableOfContent toc) {
        if (toc != null) {
            // Player positions other than 3, 5, 1, 2 and -1 leave the adapter's current marking
            // unchanged. For example, position 5 calls setPlayingItem(toc, 0).
            if (AudioPlayUtils.getPlayPosition() == 3 || AudioPlayUtils.getPlayPosition() == 5) {
                adapter.setPlayingItem(toc, 0);
            } else if (AudioPlayUtils.getPlayPosition() == 1 || AudioPlayUtils.getPlayPosition() == 2) {
                adapter.setPlayingItem(toc, 1);
            } else if (AudioPlayUtils.getPlayPosition() == -1) {
                adapter.setPlayingItem(toc, -1);
            }
        }
    }


    /**
     * The content and aqrEnabled fields are written on the io thread, and content is read later in
     * the main-thread consumer. If the detail call returns null or has no data, the emitter
     * neither emits nor completes, so neither consumer runs and the list stays as it was.
     */
    public void loadChapters(final long contentId, final boolean force) {
        Observable.create(new ObservableOnSubscribe<BaseResponse<DataList<TableOfContent>>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse<DataList<TableOfContent>>> e) {
                BaseResponse<Content> result = Content.detail(activity, contentId, 0, ShareStrategyManager.getValidShareKey(), null);
                if (result != null && result.getData() != null) {
                    // The content is stored in a field so the main-thread consumer can hand it to
                    // the adapter.
                    content = result.getData();
                    String authToken = StringUtils.getStringValue(result.getData().getExtendData(), "AuthorizeToken");

                    // getExtendData() is dereferenced directly here, so the detail must carry a
                    // non-null extend-data map.
                    String organizationId = StringUtils.valueOfString(result.getData().getExtendData().get("OrganizationExternalId"));
                    BaseResponse<Organization> organizationResponse = Organization.getOrganization(activity, organizationId, null);
                    if (organizationResponse != null && organizationResponse.isSuccess() && organizationResponse.getData() != null) {
                        // aqrEnabled becomes true only when the AqrId is non-empty and contains
                        // the marker string. A failed or empty organization lookup leaves the
                        // previous value in place.
                        aqrEnabled = !TextUtils.isEmpty(organizationResponse.getData().getAqrId())
                                && organizationResponse.getData().getAqrId().contains("A00001-01");

                    }

                    // The force flag and a literal "true" are sent as strings, with 0 as the
                    // fourth argument.
                    BaseResponse<DataList<TableOfContent>> result2 = TableOfContent.list(activity, contentId, ContentReader.buildAuthorizeJson(authToken, result.getData().getExternalId(), true), 0, String.valueOf(force), String.valueOf(true), null);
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
                        // A response with null data gives the adapter an empty list, which clears
                        // the chapters. The field contentId is passed, not the parameter.
                        if (result.getData() != null) {
                            list = result.getData().getItemList();
                        }
                        adapter.setData(list, CatalogDialog.this.contentId, content);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        ArrayList<TableOfContent> list = new ArrayList<>();
                        // On failure the adapter is left untouched; the user sees only the toast.
                        ToastUtil.showShort("获取目录失败");
                    }
                });

    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    /**
     * show() highlights this chapter, so set it before showing.
     */
    public void setCurrentChapter(TableOfContent currentChapter) {
        this.currentChapter = currentChapter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is not guarded. onAttachedToWindow, which runs after onCreate during
        // the first show, checks isRegistered first, so the dialog is not registered twice.
        EventBus.getDefault().register(this);
        setContentView(2131427496);

        initViews();
        // reload must come after initViews, because the result consumer writes into the adapter.
        reload();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ChapterEvent event) {
        if (event != null) {
            // Events with a null or locked chapter are ignored.
            if (event.chapter != null && !event.chapter.getIsLock()) {
                selectChapter(event.chapter);
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow unregisters, so on each later show this re-registers the dialog.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), which on the first show has already run onCreate, so the
        // adapter exists. A null currentChapter is ignored by selectChapter.
        selectChapter(currentChapter);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EnabledFlag event) {
        if (event != null) {
            if (event.enabled) {
                reload();
            }
        }
    }

    public interface ClickListener {
        void onClick();
    }

    /**
     * This field is assigned directly. When it is null, a tap on play only dismisses the dialog.
     */
    ClickListener clickListener;

}
