/*
 * Drives one AliVcMediaPlayer across a list of chapters as an app-wide singleton. Its callbacks
 * share the chapter index, a numeric playState and a seek ratio. init must run first, because it
 * creates the player and the main-thread handler; release destroys both and sets them to null.
 * setMediaUrl calls prepare, and the prepared callback then seeks, plays, starts a 300 ms listener
 * progress loop and arms a 5 s repeating completion report. When a chapter completes, playNext
 * runs: it advances, stops at a locked or missing next chapter and posts EventBus events for the
 * UI.
 */
package com.galronor.kezhiphone.ui.read.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.ui.sidebar.ContentTipsHelper;
import com.norveto.administrator.m3u8.proxy.M3u8Proxy;

import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import galronor.netsdk.model.TableOfContent;

import org.greenrobot.eventbus.EventBus;

public class AudioPlayer {

    /**
     * Set false when the current or next chapter is locked. togglePlay then shows the content tips
     * instead of toggling, once the last chapter has completed.
     */
    private boolean canPlay = true;

    private List<TableOfContent> chapters = new ArrayList<>();
    private Context appContext;
    /**
     * Only setMediaUrl assigns this, and only with a non-empty value; togglePlay does nothing
     * while it is empty.
     */
    private String mediaUrl;
    /**
     * 播放起始时间
     */
    public long startTime;
    /**
     * 播放章节下标
     */
    public int chapterIndex;
    /**
     * 前后跳转的百分比
     * */
    private float seekRatio;

    /**
     * Created in init and set to null by release, so the null-guarded methods do nothing between
     * release and the next init.
     */
    private AliVcMediaPlayer player;

    /**
     * Runs progressRunnable on the main thread; release sets it to null, so later start or stop
     * publish calls return at once.
     */
    private Handler mainHandler;
    /**
     * Every message it gets calls reportProgress, which re-arms message 0, so one
     * scheduleStateCheck starts a report every 5 s until cancelStateCheck.
     */
    private PlayHandler serviceHandler = new PlayHandler(this);


    //播放状态 -1：已释放 0：初始化（未资源准备） 1：资源准备中 2：开始播放 3：播放暂停（或播放url为空） 4：播放停止 5：播放完成
    public int playState = 0;

    /**
     * addOnPlayEventListener keeps entries unique, so each listener gets each callback once.
     */
    private final List<OnPlayEventListener> listeners = new ArrayList<>();

    /**
     * Sends the current position to every listener and re-posts itself every 300 ms while playing.
     * After completion on the last chapter it posts PlayFinishEvent 500 ms later on a Timer
     * thread. Example: with 3 chapters, index 2 and playState 5 fire the event, while index 1
     * leaves the advance to playNext.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if(player==null||mainHandler==null)
                return;
            for (OnPlayEventListener listener : listeners) {
                listener.onProgressUpdate(player.getCurrentPosition());
                Log.e("playService", "mPublishRunnable");
            }
            // The loop ends as soon as playback pauses or stops, so startProgressPublish must be
            // called again to resume updates.
            if (player.isPlaying()&&playState!=5) {
                mainHandler.postDelayed(this, 300);
            } else if (playState == 5&&chapterIndex == chapters.size() - 1){
                // 播放至文章结束
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new PlayFinishEvent());
                    }
                }, 500);
            }
        }
    };
    /**
     * Removing the pending message first keeps at most one check queued; each call pushes the next
     * report 5 s from now instead of stacking them.
     */
    private void scheduleStateCheck() {
        if(serviceHandler!=null) {
            serviceHandler.removeMessages(0);
            serviceHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    private void cancelStateCheck() {
        if(serviceHandler!=null) {
            serviceHandler.removeMessages(0);
        }
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily
     * and the JVM makes its creation thread-safe.
     */
    private static class SingletonHolder {
        private static AudioPlayer instance = new AudioPlayer();
    }

    public static AudioPlayer getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holds the player only weakly so queued messages don't keep it reachable; any message,
     * whatever its what, ends in reportProgress.
     */
    private static class PlayHandler extends Handler {

        private WeakReference<AudioPlayer> playerRef;

        PlayHandler(AudioPlayer musicService) {
            playerRef = new WeakReference<>(musicService);
        }

        @Override
        public void handleMessage(Message msg) {
            AudioPlayer musicService = playerRef.get();
            if (musicService != null) {
                musicService.reportProgress(msg);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Returns if chapterIndex is past the list end. The direction is -1 for the first chapter, 1
     * for the last and 0 otherwise, and the first test wins, so a one-chapter list posts -1. The
     * seek position is passed on unchanged; playChapter sends -1.
     */
    private void notifyChapterChanged(long seekTo) {
        if (chapters.size() < chapterIndex + 1) {
            return;
        }
        if(chapterIndex==0){
            EventBus.getDefault().post(new ChapterOffsetEvent(-1));
        }else if(chapterIndex==chapters.size()-1){
            EventBus.getDefault().post(new ChapterOffsetEvent(1));
        }else{
            EventBus.getDefault().post(new ChapterOffsetEvent(0));
        }
        EventBus.getDefault().post(new ChapterChangedEvent());
        AudioPlayUtils.playTableOfContent(seekTo, chapters.get(chapterIndex));
    }
    private void reportProgress(Message msg) {
        if(player!=null&&player.getPlayerState()==2){
            // The cast applies to the position before dividing, so 30000 of 120000 gives 0.25;
            // integer division would give 0.
            double finish= (double) player.getCurrentPosition()/player.getDuration();
            AudioPlayUtils.reportPlayProgress(finish);
        }
        // Re-arming here is what makes the report repeat while playback lasts.
        scheduleStateCheck();
    }
    public void togglePlay() {
        if(StringUtils.isEmpty(mediaUrl)||chapters==null||chapters.size()<=0) {
            return;
        }
        // Refreshes canPlay from the current chapter's lock flag; an out-of-range index keeps the
        // old value.
        if(chapterIndex<chapters.size()&&chapterIndex>=0){
            if(chapters.get(chapterIndex).getIsLock()){
                canPlay=false;
            }else{
                canPlay=true;
            }
        }
        // Blocks only a locked chapter whose playback has completed; it shows the tips and starts
        // the service without touching the player.
        if (!canPlay&&playState == 5&&playState!=2) {
            ContentTipsHelper.showContentTips(AudioPlayUtils.currentContent,AppContext.instance.currentActivity.get());
            PlayServiceStarter.startPlayService(AppContext.getInstance().currentActivity.get(), PlayService.class);
            return;
        }
        // 控制播放
        if(player!=null) {
            // On the last chapter, when the underlying player reports state 3, it prepares the URL
            // again instead of resuming.
            if (chapterIndex == chapters.size() - 1&&player.getPlayerState()==3) {
                prepare();
            } else if (player.isPlaying()) {
                player.pause();
                playState = 3;
            } else {
                player.resume();
                playState = 2;
            }

            if (chapters == null || chapters.size() <= chapterIndex) {
                return;
            }
            // No PlayUpdateEvent is posted while the player still reports state 3, including right
            // after the re-prepare branch.
            if (player.getPlayerState()==3) {
                return;
            }
            EventBus.getDefault().post(new PlayUpdateEvent());
        }
        // Runs even when player is null, so the service is started before init too.
        PlayServiceStarter.startPlayService(AppContext.getInstance().currentActivity.get(), PlayService.class);
    }

    /**
     * 移除事件监听器
     *
     * @param listener
     */
    public void removeOnPlayEventListener(OnPlayEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * 停止发布播放进度
     */
    public void stopProgressPublish() {
        if(mainHandler==null)
            return;
        mainHandler.removeCallbacks(progressRunnable);
    }

    /**
     * Unlike suspend, this goes back to playState 0, clears seekRatio so the next prepare doesn't
     * jump, and stops the progress loop.
     */
    public void stop() {
        if(player==null)
            return;
        player.pause();
        player.stop();
        playState = 0;
        seekRatio=0f;
        stopProgressPublish();
    }

    /**
     * Needs init first; player is not null-checked here.
     */
    public void seekTo(int progress) {
        player.seekTo(progress);
    }


    /**
     * Read in onPrepared as a fraction of duration: 0.5 of 600000 seeks to 300000. A non-zero
     * value also holds back progress publishing until the seek completes.
     */
    public void setSeekRatio(float seekRatio) {
        this.seekRatio = seekRatio;
    }

    /**
     * Always replaces the chapter list. The same index and start time while paused (3) don't
     * restart; with isPlay that case calls stopPlayer instead. Index -1 maps to 0. Only isPlay
     * starts playback, at startTime.
     */
    public void setPlayData(List<TableOfContent> chapters, long startTime, int chapterIndex, boolean isPlay) {
        this.chapters = chapters;
        if (this.chapterIndex == chapterIndex && this.startTime == startTime && playState == 3) {
            if (isPlay) {
                AudioPlayUtils.stopPlayer();
            }
            return;
        }
        if(chapterIndex!=-1) {
            this.chapterIndex = chapterIndex;
        }else{
            this.chapterIndex=0;
        }
        this.startTime = startTime;
        if (isPlay) {
            notifyChapterChanged(startTime);
        }
    }

    /**
     * 开始发布播放进度
     */
    public void startProgressPublish() {
        if(mainHandler==null)
            return;
        // The first update arrives 300 ms later; progressRunnable keeps itself going after that.
        mainHandler.postDelayed(progressRunnable, 300);
        Log.e("playService", "startPublishRunnable ");
    }

    /**
     * 暂停
     *
     */
    public void suspend() {
        if(player==null)
            return;
        player.pause();
        player.stop();
        playState = 4;
    }


    /**
     * 添加事件监听器
     *
     * @param listener
     */
    public void addOnPlayEventListener(OnPlayEventListener listener) {
        Log.e("playService", "addOnPlayEventListener");
        // contains compares with equals, so adding a listener twice has no effect.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public TableOfContent getCurrentChapter() {
        // Returns null for a null list, index -1 or an index past the end.
        return (chapters == null || chapterIndex >= chapters.size() || chapterIndex == -1) ? null : chapters.get(chapterIndex);
    }

    public int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public int getPlayState() {
        return playState;
    }


    public List<TableOfContent> getChapters() {
        return chapters;
    }

    public String getCurrentTitle() {
        // Falls back to "" for a missing list, an index past the end or a null chapter.
        return (chapters == null || chapters.size() <= 0 || chapterIndex >= chapters.size()) ? "" : chapters.get(chapterIndex) != null ? chapters.get(chapterIndex).getTitle() : "";
    }

    /**
     * The same index with isPlay false only pauses or resumes; any other index below the size
     * switches and plays from position -1, including a restart of the same index.
     */
    public void playChapter(int index,boolean isPlay) {
        if (index == this.chapterIndex&&!isPlay) {
            togglePlay();
        } else if (index < chapters.size()) {
            this.chapterIndex = index;
            notifyChapterChanged(-1);
        }
    }

    /**
     * Must be called before playback: it creates the player and the main handler and wires the
     * prepared, completed and seek callbacks.
     */
    public void init(Context context) {
        EventBus.getDefault().register(context);
        appContext = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        player = new AliVcMediaPlayer(context);
        // 准备成功
        player.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {
                for (OnPlayEventListener listener : listeners) {
                    listener.onDurationLoaded(player.getDuration());
                    listener.onPrepared();
                }
                // A pending seekRatio takes priority over the position AudioPlayUtils restores.
                if (seekRatio != 0) {
                    AudioPlayer.getInstance().seekTo((int) (player.getDuration() * seekRatio));
                } else {
                    AudioPlayUtils.restoreSeekPosition();
                }

                player.play();
                playState = 2;
                scheduleStateCheck();
                // With a ratio set, publishing starts from onSeekCompleted, 1 s after the seek,
                // which also clears the ratio.
                if (seekRatio == 0) {
                    startProgressPublish();
                }
                PlayServiceStarter.startPlayService(AppContext.getInstance().currentActivity.get(), PlayService.class);
                EventBus.getDefault().post(new PlayUpdateEvent());
            }
        });
        // 自动播放下一首
        player.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                // Set before playNext so progressRunnable sees completion; chapterIndex must be a
                // valid index here.
                playState = 5;
                EventBus.getDefault().post(new ChapterEvent(chapters.get(chapterIndex)));
                EventBus.getDefault().post(new PlayUpdateEvent());
                playNext(false);
            }
        });
        player.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {
            @Override
            public void onSeekCompleted() {
                // Only the seek started from seekRatio restarts progress publishing; listeners
                // hear of every seek 1 s after it completes.
                if (seekRatio != 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startProgressPublish();
                        }
                    }, 1000);
                    seekRatio = 0;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (OnPlayEventListener listener : listeners) {
                            listener.onSeekCompleted();
                        }
                    }
                }, 1000);

            }
        });

    }

    public void setMediaUrl(String mediaUrl) {


        // An empty URL stops the previous resource and marks playState 3, which togglePlay treats
        // as paused.
        if (TextUtils.isEmpty(mediaUrl)) {
            //初始化上一次播放资源
            player.stop();
            playState = 3;
        } else {
            // Prepares again unless it is the same URL and already preparing (1); the same URL
            // while playing (2) is prepared again.
            if (TextUtils.isEmpty(this.mediaUrl) || !mediaUrl.equals(this.mediaUrl) || playState != 1) {
                this.mediaUrl = mediaUrl;
                prepare();
                if (chapters.size() > chapterIndex) {
                    EventBus.getDefault().post(new ChapterEvent(chapters.get(chapterIndex)));
                }
                canPlay=true;
            }
        }
    }

    /**
     * Returns true for a null or empty list. On the last chapter the next index equals the size,
     * so it returns false; otherwise it returns the next chapter's lock flag.
     */
    public boolean isNextChapterLocked() {
        if (chapters != null && chapters.size() > 0) {
            int index = chapterIndex < chapters.size() ? chapterIndex + 1 : 0;
            return index < chapters.size() && chapters.get(index) != null && chapters.get(index).getIsLock();
        } else {
            return true;
        }

    }

    /**
     * Needs a live player, since pause is called unchecked. Cancelling the check and setting the
     * handler to null first stops both loops from running on a destroyed player. After this, init
     * must run again.
     */
    public void release() {
        cancelStateCheck();
        mainHandler = null;
        player.pause();
        playState = -1;
        if(chapters!=null&&!chapters.isEmpty()&&chapters.size()>chapterIndex) {
            EventBus.getDefault().post(new ChapterEvent(chapters.get(chapterIndex)));
        }
        startTime = 0;
        chapters = null;
        player.stop();
        player.reset();
        player.destroy();
        player = null;
        EventBus.getDefault().unregister(appContext);
    }

    public void prepare() {
        try {
            if (player != null) {
                // The M3u8 proxy is started before every prepare. playState becomes 1 only if
                // prepareToPlay didn't throw; on failure a toast is shown and the state stays as
                // it was.
                M3u8Proxy.start();
                player.prepareToPlay(mediaUrl);
                playState = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort("当前章节无法播放");
        }
    }

    /**
     * Index 0 only shows a toast. Otherwise it steps back without checking locks and plays from
     * -1; direction -1 is posted only on landing on the first chapter.
     */
    public void playPrevious() {
        if (chapterIndex == 0) {
            ToastUtil.showShort("已经是第一集");
        } else if (chapterIndex > 0) {
            chapterIndex -= 1;
            if (chapters != null&&chapterIndex<chapters.size()&&chapterIndex>=0) {
                for (OnPlayEventListener listener : listeners) {
                    listener.onChapterSwitch();
                }
                if (chapterIndex == 0) {
                    EventBus.getDefault().post(new ChapterOffsetEvent(-1));
                }
                EventBus.getDefault().post(new ChapterEvent(chapters.get(chapterIndex)));
                EventBus.getDefault().post(new PlayUpdateEvent());
                EventBus.getDefault().post(new ChapterChangedEvent());
                AudioPlayUtils.playTableOfContent(-1, chapters.get(chapterIndex));
            }
        }
    }

    /**
     * isClick tells a user tap from auto-advance. With 3 chapters, going from index 1 to 2 is
     * undone if 2 is locked, and auto-advance then stops the service. From index 2 the index
     * reaches 3, is reset to 2, and a tap shows a toast while auto-advance dismisses the service.
     */
    public void playNext(boolean isClick) {
        if (chapters != null && chapters.size() > 0) {
            // Increments only within range, so the index is at most the size before the checks
            // below.
            if (chapterIndex < chapters.size()) {
                chapterIndex += 1;
            }
            if(chapterIndex < chapters.size()&&chapters.get(chapterIndex)!=null&&chapters.get(chapterIndex).getIsLock()){
                chapterIndex-=1;
                canPlay=false;
                if(!isClick)
                    AppContext.instance.stopPlayService();
                ContentTipsHelper.showContentTips(AudioPlayUtils.currentContent,AppContext.getInstance().currentActivity.get());
            }else {
                canPlay = true;
                if (chapterIndex < chapters.size()) {
                    for (OnPlayEventListener listener : listeners) {
                        listener.onChapterSwitch();
                    }
                    if (chapterIndex == chapters.size() - 1) {
                        EventBus.getDefault().post(new ChapterOffsetEvent(1));
                    } else {
                        EventBus.getDefault().post(new ChapterOffsetEvent(0));
                    }
                    EventBus.getDefault().post(new ChapterEvent(chapters.get(chapterIndex)));
                    EventBus.getDefault().post(new PlayUpdateEvent());
                    EventBus.getDefault().post(new ChapterChangedEvent());
                    AudioPlayUtils.playTableOfContent(-1, chapters.get(chapterIndex));
                } else {
                    //已经是最后一集
                    chapterIndex = chapters.size() - 1;
                    if (isClick)
                        ToastUtil.showShort("已经是最后一集");
                    else {
                        PlayServiceStarter.dismissPlayService(AppContext.getInstance().currentActivity.get(), PlayService.class);
                    }
                }
            }
        }
    }

}
