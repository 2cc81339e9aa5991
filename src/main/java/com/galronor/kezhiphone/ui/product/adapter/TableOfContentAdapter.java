/*
 * Shows the playable chapters of an audio book and starts or switches playback when one is tapped.
 * setData must come first: it creates the list, keeps the book id and content, and adds only
 * entries that have multimedia files. After that, updateList appends more playable entries and
 * setPlayingItem marks the current chapter. Each bind restyles its row for lock and playing state
 * and wires a click that debounces, asks for storage permission if needed, and then calls
 * onItemClick. onItemClick branches on the host activity: inside the player it drives
 * AudioPlayUtils and the play service; anywhere else it opens the player with a ReadItem.
 */
package com.galronor.kezhiphone.ui.product.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.read.audio.AudioBookPlayerActivity;
import com.galronor.kezhiphone.ui.read.audio.PlayService;
import com.galronor.kezhiphone.ui.read.audio.AudioPlayUtils;
import com.galronor.kezhiphone.ui.sidebar.ContentTipsHelper;
import com.galronor.kezhiphone.utils.ClickUtils;
import com.galronor.kezhiphone.utils.PermissionRequester;
import com.lzy.okserver.R;

import hc.library.common.utils.DateUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.SPUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import galronor.netsdk.model.Content;
import galronor.netsdk.model.DataFile;
import galronor.netsdk.model.TableOfContent;

public class TableOfContentAdapter extends RecyclerView.Adapter<TableOfContentAdapter.TableOfContentHolder> {

    /**
     * Null until setData; holds only entries that have at least one multimedia file.
     */
    private ArrayList<TableOfContent> tocList;
    private long bookId;
    /**
     * Holds the state passed to setPlayingItem: -1 means no highlight, 1 shows the playing image
     * loaded through Glide, and 0 sets it as a plain resource.
     */
    private int playingPosition = -1;
    /**
     * When false, locked entries play as if they were unlocked.
     */
    private boolean lockEnabled = true;
    /**
     * Matched to rows by external id, not by position.
     */
    private TableOfContent playingToc;
    private PlayListener playListener;
    Activity activity;
    private Content content;

    public TableOfContentAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends to tocList, which must already exist, and skips null entries and entries without
     * media. Example: from [A with 2 files, B with none, null], only A is added.
     */
    private void addPlayable(ArrayList<TableOfContent> tocs) {
        for (int i = 0; i < tocs.size(); i++) {
            TableOfContent item = tocs.get(i);
            if (item != null && item.getMultimediaFiles() != null && !item.getMultimediaFiles().isEmpty()) {
                tocList.add(item);
            }
        }
    }

    final void onItemClick(TableOfContent toc, int position, DataFile file) {
        // A locked entry, with locking on, shows the content's tips instead of playing.
        if (toc.getIsLock() && lockEnabled) {
            ContentTipsHelper.showContentTips(content, activity);
        } else {
            if (activity instanceof AudioBookPlayerActivity) {
                // Same book as the one playing: playback jumps to the tapped index, and playIndex
                // gets true as its second argument only when the service had to be started here.
                if (AudioPlayUtils.isCurrentItem(bookId)) {// 判断播放的是不是当前一本书
                    if (AppContext.instance.playIntent == null) {
                        AppContext.instance.startPlayService();
                        AudioPlayUtils.playIndex(position, true);
                    } else {
                        AudioPlayUtils.playIndex(position, false);
                    }

                    if (activity instanceof AudioBookPlayerActivity) {
                        if (playListener != null) {
                            playListener.onClick();
                        }
                    } else {
                        startPlayService();
                    }
                } else {
                    // A different book: the service is started if needed, the tapped book is
                    // loaded and played from the tapped position, and startPlayService sends the
                    // show-window intent.
                    if (AppContext.instance.playIntent == null) {
                        AppContext.instance.startPlayService();
                    }
                    AudioPlayUtils.loadAndPlayContents(bookId, position, null, null, null, true);
                    startPlayService();
                }
            } else{
                // Outside the player activity, the tapped file is wrapped in a ReadItem for this
                // content and handed to the player screen.
                ReadItem item = ReadItem.create(10);
                item.setLocalId(content.getId());
                item.setDataFile(file);
                AudioBookPlayerActivity.start(activity, item);
            }
        }
    }

    /**
     * Sends PlayService an intent whose bundle carries the SHOW_WINDWO key.
     */
    private void startPlayService() {
        Intent intent = new Intent(activity, PlayService.class);
        Bundle bundle = new Bundle();
        bundle.putString("com.galronor.kezhiphone.ui.read.audio.PlayService.SHOW_WINDWO", "");
        intent.putExtras(bundle);
        // From API 26, a service started while the app may be in the background has to go through
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= 26) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }

    /**
     * Does nothing before setData, because tocList is still null then; otherwise new playable
     * entries are appended after the existing ones.
     */
    public void updateList(ArrayList<TableOfContent> tocs) {
        if (tocList != null) {
            addPlayable(tocs);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setData creates the list.
        return tocList == null ? 0 : tocList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TableOfContentHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public TableOfContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row using the activity as context.
        View view = LayoutInflater.from(activity).inflate(2131427644, parent, false);
        return new TableOfContentHolder(view);
    }

    class TableOfContentHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private ImageView lockIcon;
        private TextView titleView;
        private TextView timeView;
        private LinearLayout container;
        /**
         * Updated on each bind to the entry's first multimedia file; the click handler reads it.
         */
        DataFile file;

        public TableOfContentHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.cover);
            lockIcon = itemView.findViewById(R.id.lock);
            titleView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.time);
            container = itemView.findViewById(R.id.container);
        }

        private void bind(final int position) {
            final TableOfContent toc = tocList.get(position);
            // Removes every ".mp3" from the shown title: "Intro.mp3" shows as "Intro".
            if (toc.getTitle().contains(".mp3")) {// mp3格式后缀不需要显示出来
                titleView.setText(toc.getTitle().replace(".mp3", ""));
            } else {
                titleView.setText(toc.getTitle());
            }
            // Holds for every entry that passed addPlayable; the time shown is the first file's
            // duration, formatted by DateUtils.secToString.
            if (toc.getMultimediaFiles() != null && !toc.getMultimediaFiles().isEmpty()) {
                file = toc.getMultimediaFiles().get(0);
                if (file != null) {
                    timeView.setText(DateUtils.secToString(file.getWordCountOrDuration()));
                }
            }
            // The playing image is hidden first so a recycled row does not keep it; only the
            // matching playing row shows it again.
            coverView.setVisibility(View.GONE);
            if (toc.getIsLock()) {
                titleView.setTextColor(Color.parseColor("#999999"));
                lockIcon.setVisibility(View.VISIBLE);
            } else {
                lockIcon.setVisibility(View.GONE);
                titleView.setTextColor(Color.parseColor("#333333"));
                // The highlight needs a playing state set and matching external ids, and locked
                // rows never get it.
                if (playingPosition != -1 && playingToc != null && playingToc.getExternalId().equals(toc.getExternalId())) {
                    titleView.setTextColor(Color.parseColor("#F65515"));
                    if (playingPosition == 1) {
                        coverView.setVisibility(View.VISIBLE);
                        // Skips the Glide load when the activity is finishing.
                        if (!activity.isFinishing()) {
                            Glide.with(activity).load(2131165709).into(coverView);
                        }
                    } else if (playingPosition == 0) {
                        coverView.setImageResource(2131165709);
                        coverView.setVisibility(View.VISIBLE);
                    }
                }
            }
            container.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    // Ignores taps that ClickUtils.isRapidClick reports as rapid within 1000 ms.
                    if (!ClickUtils.isRapidClick(1000L)) {
                        final DataFile tappedFile = file;
                        // Without storage permission, the tap waits for the permission result: a
                        // grant plays the tapped entry, and a refusal stores true under
                        // storagePermissionKey and shows a dialog.
                        if(!PermissionsUtils.checkReadWriteStoragePermissions(activity)){
                            PermissionRequester.requestPermissions(activity, GlobalState.storagePermissionKey,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                    }, 1, null, new Consumer<Boolean>() {// 同意权限
                                        @Override
                                        public void accept(@io.reactivex.annotations.NonNull Boolean accept) { // 同意
                                            if (accept) {
                                                // The file was taken from the holder at tap time,
                                                // so it belongs to the row that was tapped even if
                                                // the holder has been rebound since.
                                                onItemClick(toc, position,tappedFile);
                                            } else {//拒绝权限
                                                SPUtils.putBoolean(activity, GlobalState.storagePermissionKey, true);
                                                new CameraPermissionDialog(activity, 1).show();
                                            }
                                        }
                                    });
                        }else{
                            onItemClick(toc, position,file);
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces the list with the playable entries of tocs and refreshes every row; the book id and
     * content set here are used by later clicks.
     */
    public void setData(ArrayList<TableOfContent> tocs, long bookId, Content content) {
        this.bookId = bookId;
        this.content = content;
        if (tocList == null) {
            tocList = new ArrayList<>();
        }
        // Clearing before adding keeps repeated calls from duplicating entries.
        tocList.clear();
        addPlayable(tocs);
        notifyDataSetChanged();
    }

    public void setLockEnabled(boolean enable) {
        lockEnabled = enable;
    }

    /**
     * Stores the playing entry and state, then refreshes every row so the highlight moves; the
     * list is copied out and back in, so its contents and order stay the same.
     */
    public void setPlayingItem(TableOfContent toc, int playingState) {
        this.playingToc = toc;
        this.playingPosition = playingState;
        ArrayList<TableOfContent> itemList = new ArrayList<>();
        if (tocList != null) {
            itemList.addAll(tocList);
            tocList.clear();
            tocList.addAll(itemList);
        }
        notifyDataSetChanged();
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Notified when a chapter of the book already playing is selected inside the player.
     */
    public interface PlayListener {
        void onClick();
    }
}
