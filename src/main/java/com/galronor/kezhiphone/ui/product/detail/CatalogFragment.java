/*
 * Shows the table of contents for a content item. It picks an adapter by objectType: 104 uses
 * BookTableOfContentAdapter, 156 uses TableOfContentAdapter and 107 uses
 * VideoTableOfContentAdapter. onCreate reads the arguments and registers with EventBus.
 * onActivityCreated builds the adapter and starts a CatalogLoader, which reports back through
 * onListLoaded or onListError. For type 156, lists longer than 20 entries are paged through a
 * Paginator, and a scroll listener feeds the next page. User-state, EnabledFlag and ToggleState
 * events reload the catalog, while chapter events mark the playing item.
 */
package com.galronor.kezhiphone.ui.product.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.ui.product.adapter.TableOfContentAdapter;
import com.galronor.kezhiphone.ui.product.adapter.BookTableOfContentAdapter;
import com.galronor.kezhiphone.ui.product.adapter.VideoTableOfContentAdapter;
import com.galronor.kezhiphone.ui.read.audio.AudioPlayUtils;
import com.galronor.kezhiphone.ui.read.audio.ChapterEvent;
import com.galronor.kezhiphone.ui.read.chapter.ToggleState;
import com.galronor.kezhiphone.ui.read.video.TableOfContentEvent;
import com.galronor.kezhiphone.ui.read.video.TableOfContentHolder;
import com.galronor.kezhiphone.ui.read.video.VideoBookReadActivity;
import com.galronor.kezhiphone.ui.user.event.UserStateEvent;
import com.galronor.kezhiphone.utils.Paginator;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.PxDpUtils;

import java.util.ArrayList;

import galronor.netsdk.model.TableOfContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作品详情页目录
 */

public class CatalogFragment extends BaseFragment implements
        CatalogLoader.CatalogCallback, BookTableOfContentAdapter.RefreshListener {

    private TextView countText;
    private RecyclerView recyclerView;


    private long contentId;
    private CatalogLoader catalogLoader;
    private BookTableOfContentAdapter listAdapter;
    private TableOfContentAdapter sectionAdapter;
    private VideoTableOfContentAdapter videoAdapter;
    private RelativeLayout emptyLayout;
    private ImageView backButton;
    private VideoBookReadActivity readActivity;
    /**
     * Fixed from the arguments in onCreate. Any value other than 104, 156 or 107 leaves all three
     * adapters null.
     */
    private int objectType;

    /**
     * Read only in baseInitView, so setShowHeader must come before the view is built.
     */
    private boolean showHeader = false;
    private ImageView loadingImage;
    private ConstraintLayout contentLayout;
    /**
     * One-based page number of the last page handed to the section adapter.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Non-null only after a type 156 load with more than 20 entries. onLoadMore does nothing while
     * it is null.
     */
    private Paginator<TableOfContent> pager;
    /**
     * Passed to the adapters as setAllowPurchase or setLockEnabled.
     */
    private boolean canRecommend = true;


    public CatalogFragment() {
    }

    /**
     * The content id goes under the key "CatalogFragment", which onCreate reads back.
     */
    public static CatalogFragment newInstance(long content, int objectType, boolean canRecommend) {

        CatalogFragment f = new CatalogFragment();
        Bundle bargument = new Bundle();
        bargument.putLong("CatalogFragment", content);
        bargument.putInt("objectType", objectType);
        bargument.putBoolean("canRecommend", canRecommend);
        f.setArguments(bargument);
        return f;
    }

    @Override

    public void onListLoaded(ArrayList<TableOfContent> list) {
        if (list != null && list.size() > 0) {
            // The count uses the full list size even when only the first page is shown. For
            // example, 45 entries show 共45章.
            countText.setText("共" + list.size() + "章");
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter field used below is set in onActivityCreated, just before the loader
            // that calls this method is created.
            if (catalogLoader != null) {
                if (objectType == 104) {
                    listAdapter.setData(list, catalogLoader.isRecommended(), catalogLoader.getContent());
                } else if (objectType == 156) {
                    Log.e("CatalogFragment", "list.size()： " + list.size());
                    // For example, with 45 entries a new pager is built at page 1 and only that
                    // page goes to the adapter. onLoadMore supplies the later pages.
                    if (list.size() > 20) {
                        // A reload resets paging, so scrolling starts again from page 1.
                        pageIndex = 1;
                        pager = new Paginator<TableOfContent>();
                        pager.setPageNumber(1);
                        pager.setPageSize(pageSize);
                        pager.setList(list);
                        sectionAdapter.setData((ArrayList<TableOfContent>) pager.getPageList(), contentId, catalogLoader.getContent());
                    } else {
                        sectionAdapter.setData(list, contentId, catalogLoader.getContent());
                    }

                    // After the data is replaced, the chapter that AudioPlayUtils reports as
                    // current is marked again.
                    if (AudioPlayUtils.getCurrentTableOfContent() != null) {
                        playItem(AudioPlayUtils.getCurrentTableOfContent());
                    }
                } else if (objectType == 107) {
                    videoAdapter.setData(list, catalogLoader.getContent(), catalogLoader.isRecommended());
                }
            }

        } else {
            // A null or empty list takes this path, the same as onListError.
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void baseInitView(View view) {
        super.baseInitView(view);
        contentLayout = view.findViewById(R.id.catalog_content_layout);
        countText = (TextView) view.findViewById(R.id.catalog_count_tv);
        loadingImage = view.findViewById(galronor.netsdk.R.id.loading_img);
        backButton = (ImageView) view.findViewById(R.id.backImage);
        // showHeader must already be set here, since the header is only ever turned on.
        if (showHeader) {
            contentLayout.setVisibility(View.VISIBLE);
        }

        TextView emptyTv = (TextView) view.findViewById(org.geometerplus.zlibrary.ui.android.R.id.comment_empty_data);
        emptyLayout = view.findViewById(R.id.catalog_empty_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.catalog_content_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener());
        // The type 156 list gets a fixed 500dp height with 20dp side margins.
        if (objectType == 156 && getContext() != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PxDpUtils.dipToPx(getContext(), 500));
            params.leftMargin = PxDpUtils.dipToPx(getContext(), 20);
            params.rightMargin = PxDpUtils.dipToPx(getContext(), 20);
            recyclerView.setLayoutParams(params);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button closes the whole hosting activity.
                getCurrentActivity().finish();
            }
        });

    }

    @Override
    public void onListError() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created before the loader starts, so onListLoaded always finds the
        // adapter for its type.
        if (objectType == 104) {
            listAdapter = new BookTableOfContentAdapter(getCurrentActivity());
            listAdapter.setRefreshListener(this);
            listAdapter.setAllowPurchase(canRecommend);
            recyclerView.setAdapter(listAdapter);
        } else if (objectType == 156) {
            sectionAdapter = new TableOfContentAdapter(getCurrentActivity());
            sectionAdapter.setLockEnabled(canRecommend);
            recyclerView.setAdapter(sectionAdapter);
        } else if (objectType == 107) {
            videoAdapter = new VideoTableOfContentAdapter(getCurrentActivity());
            videoAdapter.setListener(new VideoTableOfContentAdapter.ChapterSelectListener() {
                @Override
                public void onTocSelected(TableOfContent item, Boolean play) {
                    // The play flag is not passed on. Only the chosen chapter is posted, wrapped
                    // in a TableOfContentEvent.
                    EventBus.getDefault().post(new TableOfContentEvent(item));
                }
            });
            videoAdapter.setLockEnabled(canRecommend);
            // readActivity must be supplied through setReadActivity before this point, or the
            // video adapter gets no player view.
            if (readActivity != null)
                videoAdapter.setPlayerView(readActivity.getPlayerView());

            recyclerView.setAdapter(videoAdapter);
        }
        catalogLoader = new CatalogLoader(this);
        // The first load uses referId 0 and exceptLocked true, the same arguments that refresh
        // uses.
        catalogLoader.loadCatalog(0, contentId, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the handlers below stay live
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            contentId = getArguments().getLong("CatalogFragment");
            objectType = getArguments().getInt("objectType");
            canRecommend = getArguments().getBoolean("canRecommend");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.catalog_fragment_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With ThreadMode.POSTING the handler runs on whichever thread posted the event, despite its
     * name.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(UserStateEvent event) {
        // Only a changed user state triggers a reload.
        if (event != null && event.changed == true) {
            refresh();
        }
    }

    /**
     * Acts only once a pager exists, which means type 156 with more than 20 entries. While
     * pageIndex is below pager.getPageCount(), each call moves to the next page and passes that
     * page to the adapter.
     */
    public void onLoadMore() {
        if (pager != null && sectionAdapter != null) {
            Log.e("CatalogFragment", "onLoadMore  cp: " + pageIndex);
            // For example, with a page count of 3, calls at pageIndex 1 and 2 move to pages 2 and
            // 3. A third call only logs.
            if (pageIndex < pager.getPageCount()) {
                pager.setPageNumber(++pageIndex);
                sectionAdapter.updateList((ArrayList<TableOfContent>) pager.getPageList());
            } else {
                Log.e("CatalogFragment", "onLoadMore---cp: " + pageIndex);
            }
        }
    }

    class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = null;
            int totalItem = 0;
            int lastItem = 0;
            int firstItem = 0;

            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager != null) {
                // This is the index of the last item, not the count. With 20 items it is 19.
                totalItem = manager.getItemCount() - 1;
                if (manager instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) manager;
                    firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // When no item is fully visible the position is -1, so the last partly visible
                    // item is used instead.
                    if (lastItem == -1) {
                        lastItem = layoutManager.findLastVisibleItemPosition();
                    }
                }
                Log.e("CatalogFragment", "lastItem:  " + lastItem);
                // A new page is asked for only when the last item is in view and the scroll moved
                // forward. With 20 items, reaching index 19 while dy > 0 calls onLoadMore.
                if (lastItem == totalItem) {
                    if (dx > 0 || dy > 0)
                        onLoadMore();
                }
            }


        }
    }

    /**
     * Also reached through the book adapter's RefreshListener, and it reloads with the same
     * arguments as the first load.
     */
    @Override
    public void refresh() {
        catalogLoader.loadCatalog(0, contentId, true);
    }

    /**
     * The video adapter takes priority. For the section adapter, play position 3 maps to state 0,
     * 1 or 2 maps to 1, and -1 or 5 maps to -1. Any other position leaves the marking unchanged.
     */
    public void playItem(TableOfContent chapter) {
        if (videoAdapter != null) {
            videoAdapter.setPlayingToc(chapter);
        } else if (sectionAdapter != null) {
            if (AudioPlayUtils.getPlayPosition() == 3) {
                sectionAdapter.setPlayingItem(chapter, 0);
            } else if (AudioPlayUtils.getPlayPosition() == 1 || AudioPlayUtils.getPlayPosition() == 2) {
                sectionAdapter.setPlayingItem(chapter, 1);
            } else if (AudioPlayUtils.getPlayPosition() == -1 || AudioPlayUtils.getPlayPosition() == 5) {
                sectionAdapter.setPlayingItem(chapter, -1);
            }
        }

    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * Must be called before onActivityCreated for the video adapter to receive the player view.
     */
    public void setReadActivity(VideoBookReadActivity readActivity) {
        this.readActivity = readActivity;
    }

    /**
     * Safe to call before the view exists, because it checks loadingImage for null first.
     */
    public void hideLoading() {
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
            stopAnimation(loadingImage);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(TableOfContentHolder holder) {
        if (holder != null && holder.tableOfContent != null) {
            playItem(holder.tableOfContent);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ChapterEvent event) {
        if (event != null && event.chapter != null) {
            playItem(event.chapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EnabledFlag site) {
        Log.e("LoginEventBean", "CatalogFragment");
        if (site != null && site.enabled == true) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ToggleState site) {
        if (site != null && site.enabled == true) {
            refresh();
        }
    }
}
