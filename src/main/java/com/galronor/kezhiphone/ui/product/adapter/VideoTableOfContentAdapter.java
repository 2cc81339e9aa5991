/*
 * Chapter list for multimedia content, flattened into RecyclerView rows of TocItem. setData stores
 * the TableOfContent tree, and rebuildItems turns each top-level entry into a collapsed group row.
 * Children that have multimedia files become file rows one view type deeper. Tapping a group
 * splices its children into or out of the flat items list. File rows show lock and now-playing
 * state from playingToc and the player's state. A tap first makes sure storage permission is held,
 * then handleTocClick shows content tips for a locked chapter or reports the choice to the
 * ChapterSelectListener.
 */
package com.galronor.kezhiphone.ui.product.adapter;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.a0;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.ui.sidebar.ContentTipsHelper;
import com.galronor.kezhiphone.utils.ClickUtils;
import com.galronor.kezhiphone.utils.PermissionRequester;
import com.norveto.videoplay.vodplayerview.widget.AliyunVodPlayerView;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.model.Content;
import galronor.netsdk.model.DataFile;
import galronor.netsdk.model.TableOfContent;

import org.geometerplus.zlibrary.ui.android.R;

/**
 * 多媒体内容章节列表
 */
public class VideoTableOfContentAdapter extends RecyclerView.Adapter<VideoTableOfContentAdapter.TocHolderBase> {

    /**
     * Top-level chapters from setData; each becomes one group row, and its children are held on
     * the group item until it is expanded.
     */
    private ArrayList<TableOfContent> tocList;
    /**
     * Next tocList index that appendItems reads; rebuildItems resets it to 0.
     */
    private int currentIndex;
    private Context context;
    /**
     * Flat list backing the rows: group rows, plus the children of expanded groups placed right
     * after their group.
     */
    private List<TocItem> items;
    private ChapterSelectListener listener;
    /**
     * Chapter now playing, matched to rows by external id. While it is null no row is highlighted,
     * and taps on unlocked chapters report nothing to the listener.
     */
    private TableOfContent playingToc;
    private Content content;
    /**
     * When false, a tap on a locked chapter is handled like a tap on an open one, but its row
     * still shows the lock icon.
     */
    private boolean lockEnabled = true;
    private AliyunVodPlayerView playerView;
    private ClickCallback clickCallback;
    /**
     * Set only when the constructor's context is a BaseActivity; used for the permission check,
     * the permission request and the denial dialog.
     */
    BaseActivity  activity;


    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
    }

    public void setPlayerView(AliyunVodPlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * Redraws every row, so both the previously playing chapter and the new one update.
     */
    public void setPlayingToc(TableOfContent playingToc) {
        this.playingToc = playingToc;
        notifyDataSetChanged();
    }

    public void setClickCallback(ClickCallback clickCallback) {

        this.clickCallback = clickCallback;
    }

    public void setListener(ChapterSelectListener listener) {
        this.listener = listener;
    }

    public VideoTableOfContentAdapter(Context context) {
        this.context = context;
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
        this.items = new ArrayList<>();

    }

    /**
     * Replaces the tree and the content, then rebuilds all rows collapsed.
     */
    public void setData(ArrayList<TableOfContent> data, Content content, boolean isSubClass) {
        this.tocList = data;
        this.content = content;
        rebuildItems();
    }


    /**
     * Adds a collapsed group row for each tocList entry from currentIndex up to pageCount,
     * exclusive, and builds its child rows up front. A null entry adds nothing but still advances
     * currentIndex. pageCount must not exceed tocList.size().
     */
    private void appendItems(int pageCount) {

        int end = pageCount;

        for (int i = currentIndex; i < end; i++) {

            TableOfContent tableOfContent = tocList.get(i);
            if (tableOfContent != null) {
                // Group rows use view type GROUP_TYPE_NODE (1), which onCreateViewHolder maps to
                // the directory layout.
                TocItem item = new TocItem(TocItem.GROUP_TYPE_NODE, 1L, tableOfContent.getTitle());
                item.nodeKind = TocItem.NODE_KIND_DIR;
                item.data = tableOfContent;
                item.expanded = false;
                items.add(item);

                // Children stay out of the items list until the group is tapped. A group with no
                // children keeps children null, so tapping it does nothing.
                if (tableOfContent.getChilds() != null && tableOfContent.getChilds().size() > 0) {
                    item.children = buildChildren(item, tableOfContent.getChilds());
                }
            }
            currentIndex++;

        }

    }

    private void rebuildItems() {
        items.clear();
        // Reset so appendItems starts from the first chapter; for example, 3 chapters give 3
        // collapsed group rows.
        currentIndex = 0;
        if (this.tocList != null) {
            appendItems(tocList.size());
        }
        notifyDataSetChanged();
    }


    /**
     * Builds the file rows for a group. A child that is null or has no multimedia files is
     * skipped, so the result can be empty. Each row's view type is the parent's plus one, which is
     * 2 under a group row.
     */
    public List<TocItem> buildChildren(TocItem parent, ArrayList<TableOfContent> children) {
        List<TocItem> folderObjectList = new ArrayList<>();
        if (children == null)
            return folderObjectList;

        if (!children.isEmpty()) {

            for (TableOfContent toc : children) {

                if (toc == null || toc.getMultimediaFiles() == null || toc.getMultimediaFiles().isEmpty()) {
                    continue;
                }

                TocItem chapter;

                if (toc == null) {
                    chapter = new TocItem(parent.viewType + 1, 1L, "asd");
                } else {
                    chapter = new TocItem((parent.viewType + 1), 1L, StringUtils.valueOfString(toc.getTitle()));
                }

                chapter.nodeKind = TocItem.NODE_KIND_FILE;
                chapter.data = toc;

                chapter.weight = 1L;
                folderObjectList.add(chapter);
            }
        }
        return folderObjectList;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored viewType is also the RecyclerView view type, so group rows and file rows are
        // recycled separately.
        TocItem item = items.get(position);
        return item.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull TocHolderBase viewHolder, int i) {
        viewHolder.onBind(i);
    }

    @NonNull
    @Override
    public TocHolderBase onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        TocHolderBase holder = null;
        // Type 1 gets the directory layout and a group holder; type 2 and any other type get the
        // chapter layout and an item holder.
        if (viewType == TocItem.GROUP_TYPE_NODE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_toc_dir, parent, false);
            holder = new TocGroupHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_toc, parent, false);
            holder = new TocItemHolder(view);
        }  else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_toc, parent, false);
            holder = new TocItemHolder(view);
        }
        return holder;

    }


    /**
     * The base constructor calls initView, and each subclass constructor calls it again. initView
     * must therefore only look up views and have no effect that breaks when repeated.
     */
    abstract class TocHolderBase extends RecyclerView.ViewHolder {
        public TocHolderBase(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /** 初始化控件 */
        abstract void initView(View view);

        /** UI数据绑定 */
        abstract void onBind(int pos);
    }

    class TocItemHolder extends TocHolderBase {

        private TextView titleView;
        private ImageView lockIcon;
        private ImageView playIcon;
        private TextView statusView;
        private LinearLayout rootLayout;

        public TocItemHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        @Override
        void initView(View view) {
            titleView = (TextView)view.findViewById(R.id.tv_title);
            lockIcon = (ImageView)view.findViewById(R.id.iv_status);
            playIcon = (ImageView)view.findViewById(R.id.img_play_status);
            statusView = (TextView)view.findViewById(R.id.tv_playing_text);
            rootLayout = view.findViewById(R.id.movie_layout);
        }

        @Override
        void onBind(int position) {
            // A file row's data is the TableOfContent it was built from.
            TocItem counseJoinInfo = items.get(position);

            if (counseJoinInfo != null) {
                final TableOfContent toc = (TableOfContent) counseJoinInfo.getData();
                //章节名称
                if (toc == null) {
                    return;
                }
                // buildChildren creates file rows only for chapters with files, so this branch
                // runs for every file row. When the first file's name contains .mp4, that text is
                // removed from the chapter title; an empty file name shows a placeholder title.
                // Example: title Lesson1.mp4 with file a.mp4 shows Lesson1.
                if (toc.getMultimediaFiles() != null && !toc.getMultimediaFiles().isEmpty()) {
                    DataFile multimediaFile = toc.getMultimediaFiles().get(0);
                    if(!StringUtils.isEmpty(multimediaFile.getFileName())){
                        if(multimediaFile.getFileName().contains(".mp4")){
                            titleView.setText(toc.getTitle().replace(".mp4", ""));
                        }else {
                            titleView.setText(toc.getTitle());
                        }
                    }else {
                        titleView.setText("暂无标题");
                    }


                }
                //标题颜色,默认等于条目颜色
                playIcon.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                lockIcon.setVisibility(View.GONE);
                // A locked chapter shows only the lock icon and a pale title, whatever the playing
                // state.
                if (toc.getIsLock()) {
                    titleView.setTextColor(Color.parseColor("#e4e4e4"));
                    lockIcon.setImageResource(R.mipmap.note_dontopen);
                    lockIcon.setVisibility(View.VISIBLE);
                } else {
                    titleView.setTextColor(Color.parseColor("#666666"));
                    //判断是否正在播放
                    playIcon.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    // The playing row is found by external id, so playingToc's id must be
                    // non-null. Started uses video_type_2 with the pause label; Paused and Idle
                    // use video_type_1 with the now-playing label. Any other player state leaves
                    // icon and label as the reused view had them.
                    if (playingToc != null && playingToc.getExternalId().equals(toc.getExternalId())) {//正在播放中
                        titleView.setTextColor(Color.parseColor("#F65515"));
                        playIcon.setVisibility(View.VISIBLE);
                        statusView.setVisibility(View.VISIBLE);
                        if(playerView != null) {
                            if (playerView.getPlayerState() == a0.Started) {//开始
                                playIcon.setImageResource(R.mipmap.video_type_2);
                                statusView.setText("暂停播放");
                            } else if (playerView.getPlayerState() == a0.Paused) {//暂停
                                playIcon.setImageResource(R.mipmap.video_type_1);
                                statusView.setText("当前播放");
                            } else if (playerView.getPlayerState() == a0.Idle) {//空闲
                                playIcon.setImageResource(R.mipmap.video_type_1);
                                statusView.setText("当前播放");
                            }
                        }
                    }
                }
                // If read/write storage permission is held, the tap runs handleTocClick at once.
                // Otherwise it requests both storage permissions and runs handleTocClick only
                // after they are granted. On denial it stores true under storagePermissionKey and
                // shows CameraPermissionDialog.
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PermissionsUtils.checkReadWriteStoragePermissions(activity)) {
                            handleTocClick(toc);
                        }else {
                            //没有权限申请
                            PermissionRequester.requestPermissions(activity, GlobalState.storagePermissionKey, new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                                    1, null, new Consumer<Boolean>() {
                                        @Override
                                        public void accept(@NonNull Boolean result) throws Exception {
                                            if (result) {
                                                handleTocClick(toc);
                                            } else {
                                                //弹框告知用户该应用没有该权限
                                                SPUtils.putBoolean(activity, GlobalState.storagePermissionKey, true);
                                                new CameraPermissionDialog(activity, 1).show();
                                            }
                                        }
                                    });
                        }
                    }
                });
            }


        }
    }

    /**
     * With lockEnabled, a locked chapter shows the content tips unless
     * ClickUtils.isRapidClick(1000) reports a rapid repeat. Otherwise, when a playing chapter is
     * set and the same chapter is tapped, the listener gets true, playback toggles on playerView
     * (which must be set) and every row redraws. A tap on a different chapter reports false and
     * leaves the switch to the listener. clickCallback fires after any branch.
     */
    final void handleTocClick(TableOfContent toc) {
        if (toc.getIsLock() && lockEnabled) {
            if (!ClickUtils.isRapidClick(1000)) {
                // The tips are shown on the app's current activity, read from AppContext, not on
                // this adapter's context.
                ContentTipsHelper.showContentTips(content, AppContext.instance.currentActivity.get());
            }
        } else {
            if (playingToc != null) {
                if (playingToc.getExternalId().equals(toc.getExternalId())) {//点击的是正在播放的，状态需改变
                    if (listener != null) {
                        listener.onTocSelected(toc, true);
                    }
                    playerView.togglePlayPause();

                    notifyDataSetChanged();


                } else {
                    if (listener != null) {
                        listener.onTocSelected(toc, false);
                    }
                }
            }
        }
        if (clickCallback != null) {
            clickCallback.onClick();
        }
    }

    class TocGroupHolder extends TocHolderBase {

        private LinearLayout groupLayout;
        private TextView titleView;
        private ImageView arrowView;
        private View rootView;

        public TocGroupHolder(View itemView) {
            super(itemView);
            initView(itemView);
            this.rootView = itemView;
        }

        @Override
        void initView(View view) {
            this.groupLayout = (LinearLayout)view.findViewById(R.id.movie_layout);
            this.titleView = (TextView)view.findViewById(R.id.tv_dir_title);
            this.arrowView = (ImageView)view.findViewById(R.id.iv_status);
        }

        @Override
        void onBind(final int position) {
            // The group title is rendered as HTML. An empty title falls back to the fixed text
            // wrapped in book-title brackets, e.g. 无 becomes 《无》.
            final TocItem item = items.get(position);
            TableOfContent toc = (TableOfContent) item.getData();
            String title = "无";
            if (!StringUtils.isEmpty(item.title)) {
                titleView.setText(Html.fromHtml(item.title));
            }
            if (!TextUtils.isEmpty(title)) {
                title = "《" + title + "》";
            }
            if (StringUtils.isEmpty(item.title)) {
                titleView.setText(title);
            }

            // A group without chapter data binds only its title.
            if (toc == null) {
                return;
            }

            // Collapsed groups show the down arrow and an ellipsized, non-focusable title.
            // Expanded groups show the up arrow and a focusable single-line marquee that repeats
            // without limit, because a marquee only scrolls on a focused view.
            if (!item.expanded) {
                arrowView.setImageResource(R.mipmap.other_btn_down);
                titleView.setFocusable(false);
                titleView.setFocusableInTouchMode(false);
                titleView.setHorizontallyScrolling(false);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
            } else {//第一次点击默认不展开，点击展开跑马灯，再次点击收起不跑马灯
                arrowView.setImageResource(R.mipmap.other_btn_up);
                titleView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
                titleView.setFocusable(true);
                titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                titleView.setSingleLine();
                titleView.setFocusableInTouchMode(true);
                titleView.setHorizontallyScrolling(true);
            }
            //自己文件是否显示图标
            if (item.children != null && item.children.size() > 0) {
                arrowView.setVisibility(View.VISIBLE);//显示
            } else {
                if (!toc.getIsLock()) {
                    arrowView.setVisibility(View.GONE);

                } else {
                    arrowView.setVisibility(View.VISIBLE);
                }
            }
            // Expanding inserts the children right after this group's bound position; collapsing
            // removes them. removeAll matches the same TocItem objects, because children is built
            // once in appendItems and TocItem keeps Object's identity equals. A full redraw then
            // rebinds every row, so the positions the holders captured stay current.
            groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.children == null) {
                        return;
                    }
                    if (item.expanded) {
                        items.removeAll(item.children);
                        item.expanded = false;
                    } else {
                        items.addAll(position + 1, item.children);
                        item.expanded = true;
                    }
                    notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * bu is true when the tapped chapter is the one already playing and false for a different
     * chapter.
     */
    public interface ChapterSelectListener {
        void onTocSelected(TableOfContent toc, Boolean bu);
    }

    /**
     * Node in the flattened list. A group's children are created once and kept on it, so
     * collapsing and expanding reuse the same objects.
     */
    public class TocItem {
        public static final int NODE_KIND_FILE = 2; //资源文件
        public static final int NODE_KIND_DIR = 1;    //资源目录
        /**
         * View type for group rows; file rows get this value plus one.
         */
        public static final int GROUP_TYPE_NODE = 1; //节点

        private int viewType;
        private String title;

        private long weight; //权重

        private int nodeKind; //节点类型

        private Object data;

        private List<TocItem> children;
        public boolean expanded;

        public TocItem(int viewType, long weight, String title) {
            this.viewType = viewType;
            this.title = title;
        }

        public Object getData() {
            return this.data;
        }

    }

    /**
     * Fires after every chapter tap that reaches handleTocClick, whichever branch it took.
     */
    public interface ClickCallback {
        void onClick();
    }
}
