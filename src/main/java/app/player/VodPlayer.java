/*
 * Wraps a native vod player core behind a state-checked facade that turns a data source into a
 * playing stream. A setDataSource call builds a PlayFlow and calls prepareInner, which starts the
 * flow request. The flow's result comes back through WeakFlowListener to onFlowSuccess or
 * onFlowFail, and success leads to doPrepare, which creates or reuses the core, picks a PlayInfo
 * and calls prepareAsync. The core's callbacks arrive on the inner forwarder classes.
 * PreparedForwarder finishes a plain prepare, a quality change, a replay or a live seek according
 * to the state held in stateChecker. Settings such as mute, speed, watermark, scaling and cache
 * are stored in fields so that every doPrepare can apply them again to a new or reused core.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.Window;
import android.view.WindowManager;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.CacheRuleChecker;
import com.alivc.player.VcPlayerLog;
import com.alivc.player.logreport.ErrorEvent;
import com.aliyun.vodplayer.media.a0;
import com.aliyun.vodplayer.media.b0;
import com.aliyun.vodplayer.media.b_2;
import com.aliyun.vodplayer.media.c0;
import com.aliyun.vodplayer.media.c_2;
import com.aliyun.vodplayer.media.d0;
import com.aliyun.vodplayer.media.d_2;
import com.aliyun.vodplayer.media.e_2;
import com.aliyun.vodplayer.media.h_2;
import com.aliyun.vodplayer.media.i_2;
import com.aliyun.vodplayer.media.j_2;
import com.aliyun.vodplayer.media.k_2;
import com.aliyun.vodplayer.media.l_2;
import com.aliyun.vodplayer.media.m_2;
import com.aliyun.vodplayer.media.n_2;
import com.aliyun.vodplayer.media.o_2;
import com.aliyun.vodplayer.media.p_2;
import com.aliyun.vodplayer.media.q_2;
import com.aliyun.vodplayer.media.r_2;
import com.aliyun.vodplayer.media.s_2;
import com.aliyun.vodplayer.media.t_2;
import com.aliyun.vodplayer.media.u;
import com.aliyun.vodplayer.media.v;
import com.aliyun.vodplayer.media.w;
import com.aliyun.vodplayer.media.x;
import com.aliyun.vodplayer.media.y;
import com.aliyun.vodplayer.media.z;

import app.config.PlayerConfig;
import app.player.flow.PlayFlow;
import app.player.vod.playinfo.model.PlayInfo;
import app.player.flow.live.LiveFlow;
import app.player.flow.live.LiveTimeUpdater;
import app.player.flow.local.LocalFlow;
import app.player.flow.proxy.ProxyFlow;
import app.player.flow.remote.RemoteFlow;
import app.stats.PlayStats;
import app.stats.QualityStats;
import app.stats.ReplayStats;
import app.util.Base64Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放器类
 */
public class VodPlayer {

    /**
     * Log tag shared by every log call in this class; the fixed prefix keeps these lines together
     * when filtering logs.
     */
    private static final String TAG = "lfj0913" + VodPlayer.class.getSimpleName();

    // 上下文
    private Context context = null;

    // 播放器状态检查
    private PlayerStateGuard stateChecker = null;

    // 播放器
    private vod.sdk.core.player.vod.VodPlayer playerCore = null;


    /*
     * 播放器的监听器
     */
    private o_2 infoListener = null;
    private m_2 errorListener = null;
    private s_2 replayListener = null;
    private h_2 playStartListener = null;
    private r_2 preparedListener = null;
    private l_2 completionListener = null;
    private v stoppedListener = null;
    private q_2 pcmListener = null;
    private t_2 seekCompleteListener = null;
    private z videoSizeListener = null;
    private k_2 circleStartListener = null;
    /**
     * Not registered on the core; it is fed by LiveTimeUpdater through WeakProgressListener and
     * onProgress, so it only fires for live flows.
     */
    private x progressListener = null;
    private u liveSeekListener = null;
    /**
     * When set, an auth-expired flow failure goes only to this listener and errorListener is
     * skipped (see onFlowFail).
     */
    private w authExpiredListener = null;
    private y qualityListener = null;
    /**
     * Driven by InfoForwarder from info codes 101, 102 and 105, not by a core listener of its own.
     */
    private p_2 bufferListener = null;
    /**
     * Called by changeQuality for an immediate result or a refusal, and by PreparedForwarder once
     * a switch has prepared.
     */
    private j_2 changeQualityListener = null;
    private n_2 firstFrameListener = null;

    // 播放器播放渲染渲染模式
    private d0 scalingMode = d0.VIDEO_SCALING_MODE_SCALE_TO_FIT;

    // 是否自动播放
    private boolean autoPlay = false;

    // cache数据相关参数
    private boolean cacheEnabled = false;
    /**
     * These cache values are kept by setCacheConfig and handed to applyCacheRule on every
     * doPrepare, so the setting survives re-creating the core.
     */
    private String cacheUrl = null;
    private int cacheLimit = 0;
    private long cacheSizeBytes = 0;

    // 每个播放，相关当前播放器的配置信息
    private PlayerConfig playerConfig = null;

    // 播放器请求的播放信息
    private c_2 mediaInfo = null;
    // 播放请求的相关类
    private PlayFlow playFlow = null;
    // 播放清晰度选取代理
    private PlayerProxy qualityChooser = null;

    // 日志服务的requestID
    private String serverRequestId = "";

    // 切换清晰度的参数
    private String pendingQuality = null;
    /**
     * Quality in use before the current switch; reported with the new quality and the elapsed time
     * to QualityStats when the switch prepares.
     */
    private String previousQuality = null;

    /**
     * Returns the static pool, so every VodPlayer instance shares it, and a call to setThreadPool
     * on any instance changes what all of them get.
     */
    public static ExecutorService getThreadPool() {
        return threadPool;
    }

    // 共享线程池
    private static ExecutorService threadPool = Executors.newCachedThreadPool();

    // surface相关
    private Surface surface = null;
    //handle
    private PlayerHandler eventHandler = null;
    //是否播放完成
    private boolean completed = false;

    //seek位置
    private long liveSeekPosition = -1;
    /**
     * Both this and liveSeekPosition start at -1; doPrepare adds the offset parameters to a live
     * URL only when both are above zero.
     */
    private long liveOffsetSec = -1;//用于设置拉流地址

    // SeekLive 准备完成后要恢复的状态
    private a0 lastState = null;

    /**
     * True until the first prepare; only later prepares open a new session in playerConfig, so the
     * session made with the config is used once.
     */
    private boolean firstPrepare = true;

    // 是否正在准备
    private boolean prepareInProgress = false;

    /**
     * Read by initCore so that each new core gets the native log switched on or off to match
     * enableDebugLog.
     */
    private boolean debugEnabled = false;

    /**
     * Created lazily on the first live prepare and reused afterwards; stop, pause and resume calls
     * from several methods keep its clock in step with playback and buffering.
     */
    private LiveTimeUpdater liveTimeUpdater;
    /**
     * Watermark, speed and mute are stored by their setters so doPrepare can push them to the core
     * again after every setDataSource.
     */
    private String watermarkUrl;
    private float playbackSpeed = 1.0f;
    private boolean muted = false;

    // 目标清晰度
    private String mTargetQuality;

    // 开始切换清晰度的时间
    private long changeQualityStartMs;

    /**
     * Only fills playerConfig and the handler; no core exists until the first doPrepare.
     * PlayerHandler uses the no-argument Handler constructor, which binds to the calling thread's
     * Looper, so the player must be built on a thread that has one.
     */
    public VodPlayer(Context context) {
        b0 mirrorMode = b0.VIDEO_MIRROR_MODE_NONE;
        c0 rotation = c0.b;
        changeQualityPosition = 0;
        this.context = context;
        playerConfig = new PlayerConfig(context);
        playerConfig.setProduct("saas_player");
        playerConfig.setModule(PlayerConfig.ModuleType.vod);
        playerConfig.setSubModule("player");
        playerConfig.setAction("play");
        playerConfig.setPlayerType("newplayer");
        playerConfig.setSdkVersion("3.4.6");
        eventHandler = new PlayerHandler(this);
        VcPlayerLog.e(TAG, "切换清晰度 $ new player  ");
    }

    /**
     * Saved before the core is stopped; changeQuality hands it to setSeekPosition so the new
     * quality resumes where the old one was. If playback had completed, getCurrentPosition returns
     * the full duration.
     */
    private void recordChangeQualityPosition() {
        changeQualityPosition = getCurrentPosition();
        VcPlayerLog.d(TAG, "切换清晰度 ... changeQualityPosition = " + changeQualityPosition);
    }

    public void setPlayStartListener(h_2 listener) {
        this.playStartListener = listener;
    }

    /**
     * 格式化时长
     * @param time 毫秒数
     * @return 格式化后的时长
     */
    private static String formatTime(long time) {
        // Milliseconds under one second print as whole msec, longer ones in seconds with two
        // decimals: 999 gives "999 msec", 1500 gives "1.50 sec".
        return time >= 1000L ? String.format(Locale.US, "%.2f sec", (float)time / 1000.0F) : String.format(Locale.US, "%d msec", time);
    }

    private static String formatBytes(long bytes) {
        // Uses decimal units: 99 gives "99 B", 2500 gives "2.5 KB" and 2500000 gives "2.50 MB"; at
        // or above 100000 bytes the output switches to MB, so 100000 prints as "0.10 MB".
        return bytes >= 100000L ? String.format(Locale.US, "%.2f MB", (float)bytes / 1000.0F / 1000.0F) : (bytes >= 100L ? String.format(Locale.US, "%.1f KB", (float)bytes / 1000.0F) : String.format(Locale.US, "%d B", bytes));
    }

    /**
     * Collects the media id from mediaInfo.g() and the chosen stream's job id, bitrate, fps, size,
     * height, width and definition into JSON. A JSONException only logs, so the header may carry
     * fewer fields. The JSON is then Base64-encoded for setHeader.
     */
    private String buildHeader(PlayInfo playInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "v");
            jsonObject.put("mid", this.mediaInfo.g());
            jsonObject.put("jid", playInfo.getJobId());
            jsonObject.put("bit", playInfo.getBitrate());
            jsonObject.put("fps", playInfo.getFps());
            jsonObject.put("size", playInfo.getSize());
            jsonObject.put("ht", playInfo.getHeight());
            jsonObject.put("wd", playInfo.getWidth());
            jsonObject.put("def", playInfo.getDefinition());
        } catch (JSONException e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
        }
        String headerJsonData = jsonObject.toString();
        VcPlayerLog.d(TAG, "header json = " + headerJsonData);
        String base64 = Base64Util.encode(headerJsonData);
        // Base64 encoders may wrap lines; the CR and LF characters are removed so the header is
        // one unbroken value.
        base64 = base64.replaceAll("\n", "");
        base64 = base64.replaceAll("\r", "");
        VcPlayerLog.d(TAG, "header base64 = " + base64);
        return base64;
    }

    // 注册内部监听，转发播放器核心的事件
    @SuppressWarnings("unused")
    private void registerInnerListeners() {
        // 各种事件的转发
        playerCore.setOnInfoListener(new InfoForwarder());
        // Runs on every doPrepare, even with an existing core, so a reused core always forwards to
        // this instance. Progress, buffer, first-frame and quality events are not core listeners;
        // InfoForwarder, LiveTimeUpdater and dispatchTick raise them.
        playerCore.setOnErrorListener(new ErrorForwarder());
        playerCore.setOnPreparedListener(new PreparedForwarder());
        playerCore.setOnCompletionListener(new CompletionForwarder());
        playerCore.setOnStoppedListener(new StoppedForwarder());
        playerCore.setOnPcmDataListener(new PcmForwarder());
        playerCore.setOnSeekCompleteListener(new SeekCompleteForwarder());
        playerCore.setMediaListener(new NoopListener());
        playerCore.setOnVideoSizeChangedListener(new VideoSizeForwarder());
        playerCore.setOnCircleStartListener(new CircleStartForwarder());
    }

    // 错误监听
    private class ErrorForwarder implements m_2 {

        /**
         * The Replay check has to come before the state is set to a0.Error, or a failed replay
         * could not be told apart and ReplayStats would never get its failure result.
         */
        @Override
        public void a(int arg0, int arg1, String msg) {
            boolean wasReplay = getState() == a0.Replay;
            stateChecker.setState(a0.Error);
            VcPlayerLog.d("lfj0115", "InnerErrorListener $ onError inPrepare = false");
            prepareInProgress = false;
            VcPlayerLog.w(TAG, "InnerErrorListener $ onError == arg0 = " + arg0 + ", arg1 = " + arg1);

            sendErrorToListener(arg0, arg1, msg);

            if (wasReplay) {
                ReplayStats.onReplayResult(VodPlayer.this.playerConfig, false);
            }
        }

    }

    // 播放结束监听
    private class CompletionForwarder implements l_2 {

        @Override
        public void a() {
            VcPlayerLog.d(TAG, " InnerCompletionListener $ onCompletion");
            // completed makes getCurrentPosition return the duration from here until the next
            // doPrepare clears it.
            stateChecker.setState(a0.Completed);
            completed = true;
            if (completionListener != null) {
                completionListener.a();
            }
        }

    }

    // 停止监听
    private class StoppedForwarder implements v {

        @Override
        public void onStopped() {
            if (stoppedListener != null) {
                stoppedListener.onStopped();
            }
        }

    }

    // PCM信息
    private class PcmForwarder implements q_2 {

        @Override
        public void onPcmData(byte[] data, int size) {
            if (pcmListener != null) {
                pcmListener.onPcmData(data, size);
            }
        }

    }

    // 视频尺寸变化监听
    @SuppressWarnings("rawtypes")
    private class VideoSizeForwarder implements z {

        @Override
        public void a(int width, int height) {
            VcPlayerLog.d(TAG, "InnerVideoSizeChangedListener $ onVideoSizeChanged  width = " + width + " , height = " + height);
            if (videoSizeListener != null) {
                videoSizeListener.a(width, height);
            }
        }

    }

    // 拖动监听
    private class SeekCompleteForwarder implements t_2 {

        @Override
        public void a() {
            VcPlayerLog.d(TAG, "InnerSeekCompleteListener $ onSeekComplete  ");
            if (seekCompleteListener != null) {
                seekCompleteListener.a();
            }
        }

    }

    /**
     * Logs, then passes the callback through to circleStartListener when one is set.
     */
    private class CircleStartForwarder implements k_2 {

        @Override
        public void onCircleStart() {
            VcPlayerLog.d(TAG, "InnerCircleStartListener $ onCircleStart  ");
            if (circleStartListener != null) {
                circleStartListener.onCircleStart();
            }

        }
    }

    /**
     * 进度监听
     */
    private static class WeakProgressListener implements x {

        /**
         * Only a weak reference is held, so a running LiveTimeUpdater does not keep the player
         * alive; once the player is collected, ticks are dropped.
         */
        private WeakReference<VodPlayer> playerRef;

        public WeakProgressListener(VodPlayer player) {
            playerRef = new WeakReference<VodPlayer>(player);
        }

        @Override
        public void a(long current, long total, long durationTime) {
            VodPlayer player = playerRef.get();
            if (player != null) {
                player.onProgress(current, total, durationTime);
            }
        }

    }

    /**
     * player handler
     */
    private static class PlayerHandler extends Handler {

        private WeakReference<VodPlayer> playerRef;

        /**
         * Weak for the same reason as the progress listener: a delayed message, such as the one
         * doPrepare posts, must not keep a dropped player reachable.
         */
        public PlayerHandler(VodPlayer player) {
            playerRef = new WeakReference<VodPlayer>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            VodPlayer player = playerRef.get();
            if (player != null) {
                player.dispatchTick(msg);
            }
            // The message is still passed to Handler's default handling whether or not the player
            // is alive.
            super.handleMessage(msg);
        }
    }

    // 准备完成监听
    private class PreparedForwarder implements r_2 {

        @Override
        public void onPrepared() {
            VcPlayerLog.d(TAG, "InnerPreparedListener $ onPrepared");
            VcPlayerLog.d("lfj0115", "InnerPreparedListener $ onPrepared inPrepare = false");
            // Cleared before the null check so that a prepare finishing after destroy still lets a
            // later setDataSource start.
            prepareInProgress = false;
            if (stateChecker == null) {
                VcPlayerLog.w(TAG, "InnerPreparedListener $ onPrepared released, return");
                return;
            }

            // Tells the core the bitrate of the quality now in use; qualityChooser is not null
            // here, because doPrepare only reaches prepareAsync after resolvePlayInfo found a
            // PlayInfo through it.
            double bitRate = qualityChooser.getBitrate(getCurrentQuality(), false);// 拿到bitRate
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("bitRate", bitRate);
            playerCore.setParams(hashMap);

            // The state chosen before prepareAsync decides how this prepare ends: ChangeQuality,
            // Replay and SeekLive resume playback on their own, and only the last branch is a
            // fresh prepare that respects autoPlay.
            if (stateChecker.getState() == a0.ChangeQuality) {

                VcPlayerLog.d(TAG, "切换清晰度 $ onPrepared");

                // Taken before startPlayback and the callbacks, so the time sent to QualityStats
                // runs from changeQuality to prepared: started at 10000 and ended at 10850 reports
                // 850 ms.
                long end = System.currentTimeMillis();// 切换结束

                stateChecker.setState(a0.Prepared);
                startPlayback();
                // Reset only after startPlayback, since the saved position was already handed to
                // the core by setSeekPosition in changeQuality.
                changeQualityPosition = 0;

                VcPlayerLog.e(TAG, "切换清晰度 $ onPrepared mOutChangeQualityListener = " + changeQualityListener);

                if (changeQualityListener != null) {// UI交互，回调
                    changeQualityListener.a(getCurrentQuality());// 最终选取的清晰度
                }

                QualityStats.onChangeEnd(playerConfig, previousQuality, getCurrentQuality(), end - changeQualityStartMs);

            }

            else if (stateChecker.getState().equals(a0.Replay)) {
                // A replay always restarts playback, whatever autoPlay says, then reports success
                // to replayListener and ReplayStats.
                VcPlayerLog.d(TAG, "重播 $ onPrepared");
                stateChecker.setState(a0.Prepared);
                startPlayback();
                if (replayListener != null) {
                    replayListener.a();
                }
                ReplayStats.onReplayResult(playerConfig, true);
            }

            else if (stateChecker.getState().equals(a0.SeekLive)) {
                //标记下是否需要播放
                stateChecker.setState(a0.Prepared);

                // For live flows the clock is restarted at the seek target so progress counts from
                // the new point.
                if (playFlow instanceof LiveFlow) {
                    if (liveTimeUpdater != null) {
                        liveTimeUpdater.stop();
                    } else {
                        liveTimeUpdater = new LiveTimeUpdater(context, ((LiveFlow)playFlow).getTimeSource());

                        liveTimeUpdater.setProgressListener(new WeakProgressListener(VodPlayer.this));
                    }
                    // The live seek branch chooses between playing and pausing by lastState, the
                    // state saved before the seek, not by autoPlay.
                    liveTimeUpdater.setStartTime(liveSeekPosition);
                    liveTimeUpdater.start();
                }

                //当前状态是开始播放
                if (lastState == a0.Started) {
                    startPlayback();
                    stateChecker.setState(a0.Started);

                } else {
                    stateChecker.setState(a0.Paused);
                    liveTimeUpdater.pause();
                }

                if (liveSeekListener != null) {
                    liveSeekListener.a(liveSeekPosition);
                }
                // Set back to -1 so the next doPrepare builds a plain live URL without offset
                // parameters.
                liveSeekPosition = -1;
            } else {
                // A fresh prepare: the live clock starts at -1, preparedListener is told, and
                // playback starts only if autoPlay is set.
                stateChecker.setState(a0.Prepared);
                if (playFlow instanceof LiveFlow) {

                    if (liveTimeUpdater != null) {
                        liveTimeUpdater.stop();

                    } else {

                        liveTimeUpdater = new LiveTimeUpdater(context, ((LiveFlow)playFlow).getTimeSource());
                        liveTimeUpdater.setProgressListener(new WeakProgressListener(VodPlayer.this));
                    }
                    // 直播开始
                    liveTimeUpdater.setStartTime(-1);
                    liveTimeUpdater.start();
                }

                if (preparedListener != null) {
                    // 播放器准备完成
                    preparedListener.onPrepared();
                }

                // With autoPlay set, playStartListener fires right after startPlayback, even when
                // the state guard has refused the start.
                if (autoPlay) {
                    startPlayback();

                    if (playStartListener != null) {
                        playStartListener.a();
                    }
                }

            }

        }

    }

    /**
     * Builds a new core and attaches this instance's forwarders, config, stored surface and log
     * setting. The surface stored by setSurface is applied here, so setSurface may be called
     * before any core exists.
     */
    private void initCore() {
        // 创建播放器核心类
        playerCore = new vod.sdk.core.player.vod.VodPlayer(context);

        // 对所有事件，进行监听
        registerInnerListeners();

        playerCore.setPlayerConfig(playerConfig);

        playerCore.setSurface(surface);

        // 设置日志是否开启
        if (debugEnabled) {
            vod.sdk.core.player.vod.VodPlayer.enableNativeLog();
        } else {
            vod.sdk.core.player.vod.VodPlayer.disableNativeLog();
        }

        // A running quality switch keeps its state guard; replacing it would lose
        // a0.ChangeQuality, and resolvePlayInfo and PreparedForwarder would then treat the prepare
        // as a fresh one.
        if (stateChecker == null || stateChecker.getState() != a0.ChangeQuality) {
            stateChecker = new PlayerStateGuard();// 事件的检查
            stateChecker.setState(a0.Idle);// 重新恢复到空闲状态
        }

    }

    /**
     * Does nothing without a core and guard, or when the guard refuses Release; otherwise stops,
     * releases and marks the guard a0.Released.
     */
    private void releaseCore() {

        if (playerCore == null || stateChecker == null) {
            return;
        }

        // 检查是否可以释放
        if (!stateChecker.isActionAllowed(PlayerStateGuard.PlayerAction.Release)) {
            return;
        }

        playerCore.stop();
        playerCore.release();

        if (stateChecker != null) {
            stateChecker.setState(a0.Released);
        }
    }

    /**
     * Reached only through WeakFlowListener. A non-empty requestId replaces the stored one, so the
     * error event reports the server request that failed.
     */
    @SuppressWarnings("unused")
    private void onFlowFail(int errorCode, String msg, String requestId) {

        if (!TextUtils.isEmpty(requestId)) {
            serverRequestId = requestId;
        }

        PlayStats.onRequestResult(playerConfig, false);

        VcPlayerLog.e(TAG, "VideoPlayInfoRequest fail : code = " + errorCode + ", msg = " + msg);
        VcPlayerLog.d("lfj0115", "onFlowResultFail inPrepare = false");
        prepareInProgress = false;
        ErrorEvent.ErrorEventArgs errorArgs = new ErrorEvent.ErrorEventArgs();
        errorArgs.error_code = errorCode;
        errorArgs.error_msg = msg;
        errorArgs.servier_requestID = serverRequestId;// 服务器端
        ErrorEvent.sendEvent(errorArgs, playerConfig);

        // With an authExpiredListener set, an auth-expired code goes only to that listener and
        // returns; with none, it falls through to errorListener like any other code.
        if (AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getCode() == errorCode) {
            if (authExpiredListener != null) {
                authExpiredListener.a();
                return;
            }
        }
        // Flow failures always reach errorListener with 2 as the second argument, as the no-input
        // errors in doPrepare and prepareInner do.
        sendErrorToListener(errorCode, 2, msg);

    }

    @SuppressWarnings("unused")
    private void onFlowSuccess(String msg) {
        // The flow's success message is kept as the server request id, so errors reported later
        // carry it.
        if (!TextUtils.isEmpty(msg)) {
            serverRequestId = msg;// 服务器的requestID
        }

        if (playFlow != null) {
            String qpln = playFlow.getQpln();
            if (!TextUtils.isEmpty(qpln)) {
                playerConfig.setQpln(qpln);
            }

        }

        PlayStats.onRequestResult(playerConfig, true);// 统计操作

        // mediaInfo, qualityChooser and mTargetQuality must be copied from the flow before
        // doPrepare, because resolvePlayInfo and applyCacheRule read these fields.
        if (playFlow != null) {
            mediaInfo = playFlow.getMediaInfo();// 拿到媒体信息
            qualityChooser = playFlow.getQualityChooser();
            mTargetQuality = playFlow.getTargetQuality();// 最终选取的清晰度是什么
            doPrepare();
        }
    }

    /**
     * Called by WeakProgressListener; passes current, total and duration through to
     * progressListener unchanged.
     */
    @SuppressWarnings("unused")
    private void onProgress(long current, long total, long durationTime) {
        if (progressListener != null) {
            progressListener.a(current, total, durationTime);
        }
    }

    /**
     * Shared final step of a fresh prepare, a quality change and a replay. The order matters: core
     * ready, state check, PlayInfo chosen, URL and parameters set, data source set, stored
     * settings applied again, and only then prepareAsync. Every early return clears
     * prepareInProgress so a new prepare can begin.
     */
    private void doPrepare() {
        VcPlayerLog.d(TAG, "prepareAsyncActual（）。。。。");
        // 设置播放器设置
        completed = false;// 是否播放完成的播放标识，恢复为false

        // A core is created once and reused; destroy sets it to null, so the next prepare after
        // destroy builds a new one.
        if (playerCore == null) {// 播放器对象的创建
            initCore();
        } else {
            registerInnerListeners();// 重新注册内部监听
        }

        if (stateChecker == null) {
            VcPlayerLog.d("lfj0115", "mStateChecker == null inPrepare = false");
            prepareInProgress = false;
            return;
        }

        // If the guard refuses Prepare, the call ends quietly with the flag cleared, and no error
        // is reported.
        if (stateChecker.isActionAllowed(PlayerStateGuard.PlayerAction.Prepare)) {// 播放器状态的检查
            VcPlayerLog.d(TAG, "prepareAsync（）。。。。");

            PlayInfo playInfo = resolvePlayInfo();
            VcPlayerLog.d("lfj0915" + TAG, "playInfo = " + playInfo);
            // A null PlayInfo means no quality could be resolved; it is reported as no input file
            // to errorListener and to the error log.
            if (playInfo == null) {
                prepareInProgress = false;
                sendErrorToListener(AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getCode(), 2, AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getDescription(context));
                ErrorEvent.ErrorEventArgs errorArgs = new ErrorEvent.ErrorEventArgs();
                errorArgs.error_code = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getCode();
                errorArgs.error_msg = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getDescription(context);
                errorArgs.servier_requestID = serverRequestId;// 服务器端
                ErrorEvent.sendEvent(errorArgs, playerConfig);

                return;
            }

            // resolvePlayInfo returns PlayInfo.copy of the chooser's entry, and the live offset is
            // written onto that returned object through setUrl.
            final String finalUrl = playInfo.getUrl();// 拉流地址
            if (playFlow instanceof LiveFlow) {
                if (liveSeekPosition > 0 && liveOffsetSec > 0) {

                    Uri uri = Uri.parse(finalUrl);

                    String query = uri.getQuery();

                    // The separator depends on how the URL ends. "…/live.m3u8" gets
                    // "?lhs_offset_unix_s_0=…", "…?a=1" gets "&…", and a URL that already ends in
                    // "?" or "&" is extended directly.
                    if (finalUrl.endsWith("?") || finalUrl.endsWith("&")) {
                        playInfo.setUrl(finalUrl + "lhs_offset_unix_s_0=" + liveOffsetSec + "&lhs_start=1");
                    } else if (TextUtils.isEmpty(query)) {
                        playInfo.setUrl(finalUrl + "?lhs_offset_unix_s_0=" + liveOffsetSec + "&lhs_start=1");
                    } else {
                        playInfo.setUrl(finalUrl + "&lhs_offset_unix_s_0=" + liveOffsetSec + "&lhs_start=1");
                    }

                }
            }

            // 传递清晰度参数
            Map<String, Object> hashMap = new HashMap<>();
            // qualityChooser is known to be non-null here, since resolvePlayInfo only returns a
            // PlayInfo when it is set.
            hashMap.put("definition", qualityChooser.getDefinitionType(qualityChooser.getCurrentQuality()).name());
            playerCore.setParams(hashMap);

            String url = playInfo.getUrl();
            VcPlayerLog.w(TAG, "prepareAsync  url  = " + url);
            // Checked after the live rewrite, so this catches a PlayInfo whose stored URL is
            // empty.
            if (TextUtils.isEmpty(url)) {// 拿到了播放地址的
                VcPlayerLog.d("lfj0115", "isEmpty(url) inPrepare = false");
                prepareInProgress = false;
                sendErrorToListener(AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getCode(), 2, AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getDescription(context));
                ErrorEvent.ErrorEventArgs errorArgs = new ErrorEvent.ErrorEventArgs();
                errorArgs.error_code = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getCode();
                errorArgs.error_msg = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getDescription(context);
                errorArgs.videoTimeStampMs = 0;
                errorArgs.servier_requestID = serverRequestId;// 服务器端
                ErrorEvent.sendEvent(errorArgs, playerConfig);
                return;
            }

            // 设置header
            if (playFlow instanceof RemoteFlow || (playFlow instanceof ProxyFlow)) {

                // Remote and proxy flows send the encoded stream description as a header; any
                // other flow sets null, so a header from an earlier source does not stay on the
                // reused core.
                String base64header = buildHeader(playInfo);
                playerCore.setHeader(base64header);

            } else {
                playerCore.setHeader(null);
            }

            if (qualityChooser != null)
                playerCore.setDataSource(playInfo, qualityChooser.getVideoId());
            else
                playerCore.setDataSource(playInfo, null);

            // Settings made through the setters before a core existed, or on an older core, are
            // applied here, after setDataSource and before prepareAsync.
            applyCacheRule(cacheEnabled, cacheUrl, cacheLimit, cacheSizeBytes);
            setMute(muted);
            setScalingMode(scalingMode);
            setWatermarkUrl(watermarkUrl);
            setPlaybackSpeed(playbackSpeed);

            // 播放器的核心准备
            playerCore.prepareAsync();
            if (eventHandler != null) {
                eventHandler.removeMessages(0);
                // Any pending tick is removed first so only one is queued. It fires after
                // 7,140,000 ms (119 minutes) unless sendErrorToListener, stopPlayback or destroy
                // cancels it first.
                eventHandler.sendEmptyMessageDelayed(0, 7140000L);
            }

        } else {
            VcPlayerLog.d("lfj0115", "!canDo inPrepare = false");
            prepareInProgress = false;
        }

    }

    // 切换清晰度时的播放位置
    private long changeQualityPosition;
    /**
     * Starts a flow request. Unlike doPrepare it sets prepareInProgress, which blocks
     * setDataSource calls and another prepareInner until a result or a failure clears the flag.
     */
    private void prepareInner() {

        if (prepareInProgress == true) {
            return;
        }

        // Only prepares after the first start a new playerConfig session, so one player keeps
        // separate sessions per prepare.
        if (firstPrepare) {
            firstPrepare = false;
        } else {
            playerConfig.newSession();
        }

        VcPlayerLog.d("lfj0115", "prepareAsyncInner inPrepare = true");
        // Raised before the source check; the failure path below clears it again so a missing
        // source does not leave the player locked.
        prepareInProgress = true;

        if (!PlayFlow.hasSetSource(playFlow)) {
            VcPlayerLog.w(TAG, "！！！！！BaseFlow.hasSetSource");
            VcPlayerLog.d("lfj0115", "prepareAsyncInner BaseFlow.hasSetSource inPrepare = false");
            prepareInProgress = false;
            sendErrorToListener(AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getCode(), 2, AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getDescription(context));

            ErrorEvent.ErrorEventArgs errorArgs = new ErrorEvent.ErrorEventArgs();
            errorArgs.error_code = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getCode();
            errorArgs.error_msg = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getDescription(context);
            errorArgs.videoTimeStampMs = 0;
            errorArgs.servier_requestID = serverRequestId;// 服务器端
            ErrorEvent.sendEvent(errorArgs, playerConfig);
            return;
        }
        // The identity sent to PlayStats is "saas", except an empty string when the flow is both a
        // LocalFlow and a LiveFlow.
        boolean isMts = playFlow instanceof LiveFlow;
        String ownerIdentity = "saas";
        if (playFlow instanceof LocalFlow && playFlow instanceof LiveFlow) {
            ownerIdentity = "";
        }

        PlayStats.onRequestStart(playerConfig, ownerIdentity, isMts);

        // 接口服务器的请求成功，参数都存储完成了
        playFlow.setFlowListener(new WeakFlowListener(this));// 1.先创建播放请求
        // The listener is set before start so it is in place before any result can arrive; each
        // call sets a new WeakFlowListener, so results come to this player only while it stays
        // reachable.
        playFlow.start();// 2.开始请求播放信息

    }

    /**
     * Holds the player weakly, so a flow request still running cannot keep a dropped player alive;
     * results for a collected player are ignored.
     */
    private static class WeakFlowListener implements PlayFlow.FlowListener {

        private WeakReference<VodPlayer> playerRef;

        WeakFlowListener(VodPlayer player) {
            playerRef = new WeakReference<VodPlayer>(player);
        }

        @Override
        public void onFlowError(int errorCode, String msg, String requestId) {
            VodPlayer player = playerRef.get();
            if (player != null) {
                player.onFlowFail(errorCode, msg, requestId);
            }
        }

        @Override
        public void onSuccess(String msg) {
            VodPlayer player = playerRef.get();
            if (player != null) {
                player.onFlowSuccess(msg);
            }
        }

    }

    private void sendErrorToListener(int arg0, int arg1, String des) {
        if (eventHandler != null) {
            // Every reported error, including the suppressed -1 case, first cancels the pending
            // quality tick from doPrepare.
            eventHandler.removeMessages(0);
        }

        VcPlayerLog.d(TAG, "sendErrorToOut arg1  = " + arg0 + " ,arg2 = " + arg1 + " , des = " + des);

        // A code of -1 is logged and the tick cancelled, but errorListener is not called.
        if (arg0 == -1) {
            return;
        }

        if (errorListener != null) {

            errorListener.a(arg0, arg1, des);
        }

    }

    /**
     * Picks the stream to play. During a quality switch that is pendingQuality, otherwise
     * mTargetQuality from the flow. With no qualityChooser the result is null. The short-circuit
     * means stateChecker is only read when a chooser exists.
     */
    private PlayInfo resolvePlayInfo() {
        boolean flag = false;
        if (playFlow != null) {
            flag = playFlow.getPlayInfoFlag();
        }

        PlayInfo playInfo = null;

        VcPlayerLog.d("lfj1018", "mQualityChooser = " + qualityChooser + " , mTargetQuality = " + mTargetQuality);

        // 开始选取清晰度了
        if (qualityChooser != null && stateChecker.getState() == a0.ChangeQuality) {// 正在切换清晰度

            // The flag from the flow is passed through unchanged to getPlayInfo.
            playInfo = qualityChooser.getPlayInfo(pendingQuality, flag);
        }

        else if (qualityChooser != null) {
            playInfo = qualityChooser.getPlayInfo(mTargetQuality, flag);
        }

        VcPlayerLog.d("lfj0915" + TAG, "playInfo = " + playInfo);

        if (playInfo == null) {
            VcPlayerLog.d("lfj0115", "playInfo == null inPrepare = false");
            return null;
        }


        // Returns a copy so that doPrepare can rewrite the URL without touching the chooser's
        // stored PlayInfo.
        return PlayInfo.copy(playInfo);
    }

    /**
     * Adds one formatted entry per code, using three ranges: 10001–10003 read as doubles with a
     * unit, 18000–18003 as plain doubles, and 20001–20024 as longs. A code outside all ranges,
     * such as 18004 from getStats, leaves the map unchanged.
     */
    private Map<String, String> fillStats(int varCode, Map<String, String> map) {

        if (varCode >= PlayerMetric.FLT_VIDEO_DECODE_FPS.getCode() && varCode <= PlayerMetric.FLT_FFP_PLAYBACK_RATE.getCode()) {
            double stats = getDoubleStat(varCode, 0);
            map.put(PlayerMetric.keyOf(varCode), Double.toString(stats).concat(PlayerMetric.unitOf(varCode)));
        }

        if (varCode >= PlayerMetric.DOUBLE_CREATE_PLAY_TIME.getCode() && varCode <= PlayerMetric.DOUBLE_OPEN_STREAM_TIME.getCode()) {
            double stats = getDoubleStat(varCode, 0);
            map.put(PlayerMetric.keyOf(varCode), Double.toString(stats));
        }

        // Longs get special formatting: cache durations through formatTime (1500 gives "1.50
        // sec"), cache bytes through formatBytes (2500 gives "2.5 KB"), and the video decoder as 1
        // "AVCodec" or 2 "MediaCodec". Any other value is printed with its unit.
        if (varCode >= PlayerMetric.INT64_SELECT_VIDEO_STREAM.getCode() && varCode <= 20024) {
            long stats = getLongStat(varCode, 0);
            map.put(PlayerMetric.keyOf(varCode)

                    ,
                    (varCode == PlayerMetric.INT64_VIDEO_CACHE_DURATION.getCode() || varCode == PlayerMetric.INT64_AUDIO_CACHE_DURATION.getCode()) ? formatTime(stats)
                            : (varCode == PlayerMetric.INT64_VIDEO_CACHE_BYTES.getCode() || varCode == PlayerMetric.INT64_AUDIO_CACHE_BYTES.getCode()) ? formatBytes(stats)
                                    : varCode == PlayerMetric.INT64_VIDEO_DECODER.getCode() ? (stats == 1 ? "AVCodec" : stats == 2 ? "MediaCodec" : Long.toString(stats).concat(PlayerMetric.unitOf(varCode))) : Long.toString(stats).concat(PlayerMetric.unitOf(varCode)));
        }
        return map;
    }

    public void setQualityListener(y qualityListener) {
        this.qualityListener = qualityListener;
    }

    /**
     * Maps each metric code to the key under which getStats reports it, and for the two
     * cache-duration codes also a unit. Only those two have a non-empty unit, and fillStats
     * formats them with formatTime without appending it.
     */
    enum PlayerMetric {
        /* 0x2711 */FLT_VIDEO_DECODE_FPS("dec-fps", 10001),

        FLT_VIDEO_OUTPUT_FSP("out-fps", 10002),

        FLT_FFP_PLAYBACK_RATE("plybk-rate", 10003),

        INT64_SELECT_VIDEO_STREAM("select-v", 20001),

        INT64_SELECT_AUDIO_STREAM("select_a", 20002),

        INT64_VIDEO_DECODER("v-dec", 20003),

        INT64_AUDIO_DECODER("a-dec", 20004),

        INT64_VIDEO_CACHE_DURATION("vcache-dur", "sec", 20005),

        INT64_AUDIO_CACHE_DURATION("acache-dur", "sec", 20006),

        INT64_VIDEO_CACHE_BYTES("vcache-bytes", 20007),

        INT64_AUDIO_CACHE_BYTES("acache-bytes", 20008),

        INT64_VIDEO_CACHE_PACKETS("vcache-pkts", 20009),

        INT64_AUDIO_CACHE_PACKETS("acache-pkts", 20010),

        DOUBLE_CREATE_PLAY_TIME("create_player", 18000),

        DOUBLE_OPEN_FORMAT_TIME("open-url", 18001),

        DOUBLE_FIND_STREAM_TIME("find-stream", 18002),

        DOUBLE_OPEN_STREAM_TIME("open-stream", 18003);

        private String key;

        private int code;

        private String unit;

        private PlayerMetric(String key, int code) {
            this.key = key;
            this.code = code;
            // A metric built without a unit gets an empty one, so unitOf can be appended to a
            // value without a null check.
            this.unit = new String("");
        }

        /**
         * Linear search over all constants; a code that has no constant gives null.
         */
        public static String keyOf(int code) {
            for (PlayerMetric e : values()) {
                if (e.getCode() == code) {
                    return e.key;
                }
            }
            return null;
        }

        /**
         * Gives an empty string for a code that has no constant, so appending it never adds text.
         */
        public static String unitOf(int code) {
            for (PlayerMetric e : values()) {
                if (e.getCode() == code) {
                    return e.unit;
                }
            }
            return new String("");
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Used only by the two cache-duration constants, which take a unit.
         */
        private PlayerMetric(String key, String unit, int code) {
            this.key = key;
            this.code = code;
            this.unit = unit;
        }

    }

    // 空实现
    private class NoopListener implements i_2 {
    }

    /**
     * Runs side effects for four info codes and then always passes every code, handled or not, on
     * to infoListener.
     */
    private class InfoForwarder implements o_2 {

        @Override
        public void onInfo(int arg0, int arg1) {
            VcPlayerLog.d(TAG, "InnerInfoListener $ onInfo == arg0 = " + arg0 + ", arg1 = " + arg1);

            // Code 3 is treated as the first frame and fires firstFrameListener; during a quality
            // switch it is also logged.
            if (3 == arg0) {

                if (stateChecker != null && stateChecker.getState() == a0.ChangeQuality) {
                    VcPlayerLog.d(TAG, "切换清晰度 $ 首帧播放");
                }

                if (firstFrameListener != null) {

                    firstFrameListener.a();
                }
            } else if (101 == arg0) {
                // Code 101 starts buffering, so the live clock is paused and progress does not run
                // ahead of the picture.
                VcPlayerLog.d(TAG, "开始缓冲");
                // 开始
                if (liveTimeUpdater != null) {
                    liveTimeUpdater.pause();
                }

                if (bufferListener != null) {
                    bufferListener.c();
                }

            } else if (102 == arg0) {

                // Code 102 ends buffering; the live clock resumes and bufferListener is told.
                VcPlayerLog.d(TAG, "缓冲结束 liveTimeUpdater = " + liveTimeUpdater);
                //结束
                if (liveTimeUpdater != null) {
                    liveTimeUpdater.resume();
                }

                if (bufferListener != null) {
                    bufferListener.b();
                }

            }

            else if (105 == arg0) {

                // For code 105, arg1 is the buffer progress, passed as is to bufferListener.
                VcPlayerLog.d(TAG, "缓冲进度  " + arg1 + "%");
                if (bufferListener != null) {
                    bufferListener.a(arg1);
                }
            }

            if (infoListener != null) {
                infoListener.onInfo(arg0, arg1);
            }
        }

    }

    /**
     * 切换清晰度
     */
    public void changeQuality(String quality) {
        // Switching stops the core, marks a0.ChangeQuality and prepares the new quality at the
        // saved position. PreparedForwarder then starts playback and reports the result.
        VcPlayerLog.w(TAG, "切换清晰度。。changeQuality。。。");

        // An empty or unchanged quality is reported as done at once, with the requested value, and
        // nothing is stopped.
        if (TextUtils.isEmpty(quality) || quality.equals(getCurrentQuality())) {
            VcPlayerLog.w(TAG, "切换清晰度。。changeQuality。。。相同，就不切换");
            if (changeQualityListener != null) {
                changeQualityListener.a(quality);
            }
            return;
        }

        // Without a core the switch is refused with code 1; without a guard, or when the guard
        // refuses ChangeQuality, it is refused with code 2.
        if (playerCore == null) {
            if (changeQualityListener != null) {
                changeQualityListener.b(1,
                        context.getString(j_2.a));
            }
            return;
        }

        if (stateChecker == null) {
            if (changeQualityListener != null) {
                changeQualityListener.b(2,
                        context.getString(j_2.b));
            }
            return;
        }

        //正在切换 等待切换有结果
        if (stateChecker.getState() == a0.ChangeQuality) {
            // A second request during a switch is dropped with no callback; the first switch
            // finishes with its own quality.
            VcPlayerLog.w(TAG, "切换清晰度。。changeQuality中。等待前一个切换有结果。。不切换");
            return;
        }

        if (!stateChecker.isActionAllowed(PlayerStateGuard.PlayerAction.ChangeQuality)) {
            if (changeQualityListener != null) {
                changeQualityListener.b(2,
                        context.getString(j_2.b));
            }
            return;
        }


        // Stats, start time, previous quality and position are all recorded before the state
        // changes and the core stops, so they describe the quality being left.
        QualityStats.onChangeStart(playerConfig);//开始
        // 记录开始切换的起始点
        changeQualityStartMs = System.currentTimeMillis();// 开始切换的时间

        previousQuality = getCurrentQuality();// 上一个清晰度

        // 记录当前播放位置
        recordChangeQualityPosition();

        pendingQuality = quality;// 用户选取是最终的清晰度
        // The state must be set before doPrepare: initCore keeps this guard, resolvePlayInfo
        // chooses pendingQuality, and PreparedForwarder takes its switch branch.
        stateChecker.setState(a0.ChangeQuality);// 切换到新的状态

        if (playerCore != null) {
            // 停止播放
            playerCore.stop();
        }

        // 设置续播位置
        playerCore.setSeekPosition((int)changeQualityPosition);

        //重置MediaInfo
        try {
            // Media info is read again from the flow. If that throws, for example with no flow,
            // all three fields become null and the code falls back to a full prepareInner request.
            mediaInfo = playFlow.getMediaInfo();
            qualityChooser = playFlow.getQualityChooser();
            mTargetQuality = playFlow.getTargetQuality();// 清晰度

        } catch (Exception ex) {
            mediaInfo = null;
            qualityChooser = null;
            mTargetQuality = null;
        }

        if (mediaInfo != null && qualityChooser != null) {

            // doPrepare does not open a session itself, so this path does the same first-or-new
            // session step as prepareInner.
            if (firstPrepare) {
                firstPrepare = false;
            } else {
                playerConfig.newSession();
            }


            doPrepare();

        } else {
            // 直接准备，再从服务器去获取一下
            prepareInner();
        }

    }

    /**
     * 重播
     */
    public void replay() {

        // With no core yet, a replay is a plain first prepare through a new flow request.
        if (playerCore == null) {
            prepareInner();
            return;
        }

        // A second replay while one is under way is ignored.
        if (getState() == a0.Replay) {
            return;
        }

        // The state is set to a0.Replay after stopping, so PreparedForwarder restarts playback and
        // ErrorForwarder reports a failure to ReplayStats.
        playerCore.stop();// 停止播放
        stateChecker.setState(a0.Replay);// 进入重播状态

        try {
            mediaInfo = playFlow.getMediaInfo();// 视频基本信息对象
            qualityChooser = playFlow.getQualityChooser();// 操作对象
            mTargetQuality = playFlow.getTargetQuality();// 恢复清晰度

        } catch (Exception ex) {
            mediaInfo = null;
            qualityChooser = null;
            mTargetQuality = null;
        }

        VcPlayerLog.d("lfj1110", "replay ");

        // With cached media info the core is prepared again directly; otherwise a new flow request
        // reloads it.
        if (mediaInfo != null && qualityChooser != null) {

            if (firstPrepare) {
                firstPrepare = false;
            } else {
                playerConfig.newSession();
            }

            doPrepare();

        } else {
            VcPlayerLog.d("lfj1110", "replay mAliyunMediaInfo = null || mQualityChooser = null ");

            // 直接准备，再从服务器去获取一下
            prepareInner();
        }

    }

    /**
     * 停止播放
     */
    public void stopPlayback() {

        VcPlayerLog.d("lfj0115", "stop(url) inPrepare = " + prepareInProgress);
        // Cancels a flow request still running, so its result cannot start a prepare after the
        // stop.
        if (prepareInProgress) {
            playFlow.stop();
        }
        prepareInProgress = false;

        // 播放器为空的
        if (playerCore == null) {

            return;
        }

        // 检查当前的状态
        if (stateChecker == null) {// 为空的

            return;
        }

        // The state is set before the guard is asked about Stop, so the guard's answer is for
        // a0.Stopped.
        stateChecker.setState(a0.Stopped);

        // 检查能否结束
        if (!stateChecker.isActionAllowed(PlayerStateGuard.PlayerAction.Stop)) {
            return;
        }

        // Stops the live clock and the pending quality tick together with the core.
        if (liveTimeUpdater != null) {
            liveTimeUpdater.stop();
        }

        if (eventHandler != null) {
            eventHandler.removeMessages(0);
        }

        playerCore.stop();// 进行停止
    }

    /**
     * Replaces the static pool, which changes it for every instance, not only this one.
     */
    public void setThreadPool(ExecutorService pool) {
        threadPool = pool;
    }

    /**
     * Stored first so doPrepare applies it again later; passed to the core at once when one
     * exists.
     */
    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        if (playerCore != null) {
            playerCore.setPlaybackSpeed(speed);
        }
    }

    /**
     * 修改播放的画面模式 fill，fix模式
     *
     * @param mode 播放画面的模式
     */
    public void setScalingMode(d0 mode) {
        // The mode is kept for doPrepare to apply. With a core it is also passed on as its
        // ordinal.
        scalingMode = mode;
        if (playerCore == null) {
            return;
        }
        // 播放器核心类
        playerCore.setScalingMode(mode.ordinal());
    }

    /**
     * 设置是否静音
     */
    public void setMute(boolean isMute) {
        // Stored so doPrepare can mute the next core as well.
        muted = isMute;
        if (playerCore != null) {
            playerCore.setMute(isMute);
        }
    }

    /**
     * 设置水印
     *
     * @param url 水印图片的url路径
     */
    public void setWatermarkUrl(String url) {
        watermarkUrl = url;
        if (playerCore != null) {
            playerCore.setWatermarkUrl(url);
        }
    }

    /**
     * 是否自动播放
     *
     * @param bAutoPlay 是否自动播放
     */
    public void setAutoPlay(boolean bAutoPlay) {
        // Read only by PreparedForwarder at the end of a fresh prepare; changing it afterwards
        // does not start or stop playback.
        this.autoPlay = bAutoPlay;
    }

    /**
     * Returns 0 before a core exists.
     */
    public int getVideoTrackIndex() {
        if (playerCore == null) {
            return 0;
        }
        return playerCore.getVideoTrackIndex();
    }

    public void setBufferListener(p_2 listener) {
        this.bufferListener = listener;
    }

    public void setChangeQualityListener(j_2 listener) {
        this.changeQualityListener = listener;
        VcPlayerLog.e(TAG, "切换清晰度 $ setChangeQualityListener = " + listener);
    }

    public void setCircleStartListener(k_2 listener) {
        this.circleStartListener = listener;
    }

    public void setCompletionListener(l_2 listener) {
        this.completionListener = listener;
    }

    public void setErrorListener(m_2 listener) {
        this.errorListener = listener;
    }

    public void setFirstFrameListener(n_2 listener) {
        this.firstFrameListener = listener;
    }

    public void setInfoListener(o_2 infoListener) {
        this.infoListener = infoListener;
    }

    public void setPcmListener(q_2 pcmListener) {
        this.pcmListener = pcmListener;
    }

    public void setPreparedListener(r_2 preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setReplayListener(s_2 replayListener) {
        this.replayListener = replayListener;
    }

    /**
     * Turns on the Java and native logs now and sets debugEnabled, so any core made later by
     * initCore also logs.
     */
    public void enableDebugLog() {

        debugEnabled = true;

        VcPlayerLog.enableLog();

        vod.sdk.core.player.vod.VodPlayer.enableNativeLog();
    }

    public void setSeekCompleteListener(t_2 seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    /**
     * Has an empty body and keeps nothing, so the callback is never called.
     */
    public void setIgnoredPlaybackCallback(i_2 callback) {}

    public void setStoppedListener(v stoppedListener) {
        this.stoppedListener = stoppedListener;
    }

    public void setAuthExpiredListener(w listener) {
        this.authExpiredListener = listener;
    }

    /**
     * Scans three code ranges and lets fillStats format each one. Every value is read from the
     * live core; with no core, getDoubleStat and getLongStat return 0.
     */
    public Map<String, String> getStats() {
        Map<String, String> map = new HashMap<String, String>();
        for (int varCode = PlayerMetric.FLT_VIDEO_DECODE_FPS.getCode(); varCode <= PlayerMetric.FLT_FFP_PLAYBACK_RATE.getCode(); varCode++) {
            fillStats(varCode, map);
        }
        // The range runs to 18004, but fillStats stops at 18003, so the last code adds nothing.
        for (int varCode = PlayerMetric.DOUBLE_CREATE_PLAY_TIME.getCode(); varCode <= 18004; varCode++) {
            fillStats(varCode, map);
        }
        for (int varCode = PlayerMetric.INT64_SELECT_VIDEO_STREAM.getCode(); varCode <= 20024; varCode++) {
            fillStats(varCode, map);
        }
        return map;
    }

    public long getCurrentPosition() {

        if (playerCore == null) {
            return 0;
        }

        VcPlayerLog.d(TAG, "getCurrentPosition isCompletion = " + completed);
        // After completion, the duration is returned instead of the core's position, so a finished
        // video reports its end.
        if (completed) {
            return getDuration();
        }
        return playerCore.getCurrentPosition();
    }

    /**
     * Reads the field once into a local so the null check and the call use the same chooser.
     */
    public String getCurrentQuality() {// OD  FD SD LD HD
        PlayerProxy qualityChooser = this.qualityChooser;
        if (qualityChooser != null) {
            return qualityChooser.getCurrentQuality();
        }
        return null;
    }

    public void setCacheConfig(boolean enable, String path, int maxCacheFiles, long maxSizeMB) {

        // The cache rule is applied immediately only with a core in Prepared, Idle, Stopped or
        // Released. In every case the values are stored for the next doPrepare.
        if (playerCore != null && stateChecker != null && (stateChecker.getState().equals(a0.Prepared) || stateChecker.getState().equals(a0.Idle) || stateChecker.getState().equals(a0.Stopped) || stateChecker.getState().equals(a0.Released))) {
            applyCacheRule(enable, path, maxCacheFiles, maxSizeMB);
            cacheEnabled = enable;
            cacheUrl = path;
            cacheLimit = maxCacheFiles;
            cacheSizeBytes = maxSizeMB;

        } else {

            cacheEnabled = enable;// cache开关
            cacheUrl = path;// cache路径
            cacheLimit = maxCacheFiles;
            cacheSizeBytes = maxSizeMB;
        }

    }

    /**
     * Needs a non-null playerCore; setCacheConfig only calls it with a core, and doPrepare calls
     * it after the core is made. Local flows cache only when the chooser has an "OD" play info.
     * Other flows ask CacheRuleChecker about the current quality, which also needs mediaInfo and
     * qualityChooser.
     */
    private void applyCacheRule(boolean enable, String path, int maxCacheFiles, long maxSizeMB) {
        if (playFlow != null && playFlow instanceof LocalFlow) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("isLocalFlow", Boolean.TRUE);
            playerCore.setParams(hashMap);
            if (enable) {
                if (qualityChooser.getPlayInfo("OD", false) != null) {
                    playerCore.setCacheConfig(enable, path, maxCacheFiles, maxSizeMB);
                } else {
                    playerCore.setCacheConfig(false, path, maxCacheFiles, maxSizeMB);
                }
            } else {
                playerCore.setCacheConfig(false, path, maxCacheFiles, maxSizeMB);
            }
        } else {
            // For non-local flows a disabled cache skips CacheRuleChecker and passes false.
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("isLocalFlow", Boolean.FALSE);
            playerCore.setParams(hashMap);
            // 按缓存规则判断当前清晰度是否可以缓存
            boolean canCache = enable ? new CacheRuleChecker(path, maxCacheFiles, maxSizeMB).canCache(mediaInfo.b(), mediaInfo.e(qualityChooser.getCurrentQuality())) : enable;
            VcPlayerLog.d("lfj0913" + TAG, "caCache = " + canCache);
            playerCore.setCacheConfig(canCache, path, maxCacheFiles, maxSizeMB);
        }
    }

    /**
     * Returns 0 before a core exists.
     */
    public long getDuration() {

        if (playerCore == null) {
            return 0;
        }

        return playerCore.getDuration();

    }

    public c_2 getMediaInfo() {

        return this.mediaInfo;
    }

    /**
     * Gives a0.Idle when no guard exists, that is before the first prepare and after destroy.
     */
    public a0 getState() {
        if (stateChecker == null) {
            return a0.Idle;
        }
        return stateChecker.getState();
    }

    /**
     * Counts a paused player as playing too; only a0.Started and a0.Paused give true.
     */
    public boolean isPlaying() {
        a0 state = getState();
        return state == a0.Started || state == a0.Paused;
    }

    /**
     * With no core this returns 0.0, not defaultValue.
     */
    public double getDoubleStat(int key, double defaultValue) {
        if (playerCore != null) {
            return playerCore.getDoubleProperty(key, defaultValue);
        }
        return 0.0;
    }

    /**
     * With no core this returns 0, not defaultValue.
     */
    public long getLongStat(int key, long defaultValue) {
        if (playerCore != null) {
            return playerCore.getLongProperty(key, defaultValue);
        }
        return 0L;
    }

    public void setVideoSizeListener(z l) {
        this.videoSizeListener = l;
    }

    /**
     * Only the holder's Surface is used; see setSurface.
     */
    public void setDisplay(SurfaceHolder surfaceHolder) {
        setSurface(surfaceHolder.getSurface());
    }

    /**
     * Stored so that initCore can attach it to a core created later.
     */
    public void setSurface(Surface surface) {

        this.surface = surface;
        if (playerCore != null) {
            playerCore.setSurface(surface);
        }
    }

    /**
     * Only applied to an existing core; the mode is not stored, so a call before the first prepare
     * has no effect.
     */
    public void setMirrorMode(b0 mirrorMode) {
        if (playerCore != null) {
            playerCore.setMirrorMode(mirrorMode);
        }
    }


    /**
     * Like setMirrorMode, only an existing core receives it.
     */
    public void setRotation(c0 rotation) {
        if (playerCore != null) {
            playerCore.setRotation(rotation);
        }
    }

    /**
     * Maps a 0–100 percentage to the core's 0–1 volume: 50 gives 0.5. It is not stored, so a call
     * made without a core is lost.
     */
    public void setVolume(int volume) {

        if (playerCore == null) {
            return;
        }

        float value = volume * 1.0F / 100.0F;

        playerCore.setVolume(value);
    }

    /**
     * Inside an Activity only the window changes, as a 0–1 fraction (40 gives 0.4), and values of
     * 0 or below are ignored. Otherwise the system setting is switched to manual mode and written
     * on its 0–255 scale.
     */
    public void setScreenBrightness(int percent) {

        if (context instanceof Activity) {

            VcPlayerLog.d("Player", "setScreenBrightness mContext instanceof Activity brightness = " + percent);

            if (percent > 0) {
                Window mWindow = ((Activity)context).getWindow();
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                lp.screenBrightness = percent / 100f;
                mWindow.setAttributes(lp);
            }
        } else {
            try {
                boolean success = Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

                // The percentage is scaled to 0–255: 40 × 2.55 gives 102. Without the
                // write-settings permission the call throws and the catch only logs it.
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int)(percent * 2.55F));
                VcPlayerLog.d("Player", "setScreenBrightness suc " + success);
            } catch (Exception e) {
                VcPlayerLog.e("Player", "cannot set brightness cause of no write_setting permission e = " + e.getMessage());
            }

        }
    }

    /**
     * For an Activity, the window value is clamped to 0.1–1 before scaling, so the default of -1
     * (no override) reads as 10. Otherwise the system 0–255 value is scaled: 128 gives 50. A
     * missing setting gives -1.
     */
    public int getScreenBrightness() {
        float nowBrightnessValue = 0;
        if (context instanceof Activity) {
            android.view.WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
            nowBrightnessValue = lp.screenBrightness;

            if (nowBrightnessValue > 1) {
                nowBrightnessValue = 1f;
            } else if (nowBrightnessValue < 0.1) {
                nowBrightnessValue = 0.1f;
            }

            VcPlayerLog.d(TAG, "getActivityBrightness layoutParams.screenBrightness = " + nowBrightnessValue);

            return (int)(nowBrightnessValue * 100);
        }

        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            VcPlayerLog.e(TAG, "getScreenBrightness failed: " + e.getMessage());

            return -1;

        }
        // Integer percent of the 0–255 system range: 255 gives 100, 128 gives 50.
        return (int)((nowBrightnessValue * 100) / 255);

    }

    /**
     * Scales the core's buffer fraction by 100 and truncates: 0.456 gives 45; 0 without a core.
     */
    public int getBufferPercent() {

        if (playerCore == null) {
            return 0;
        }

        return (int)(playerCore.getBufferPercent() * 100);
    }

    public void clearRender() {
        if (playerCore != null) {
            playerCore.clearRender();
        }
    }

    /**
     * Only runs when there is a core, a guard, and Start is allowed. The live clock resumes with
     * the core so progress matches playback.
     */
    public void startPlayback() {
        if (playerCore == null) {
            return;
        }

        //播放前一定要记得准备
        if (stateChecker == null) {

            return;
        }

        if (!stateChecker.isActionAllowed(PlayerStateGuard.PlayerAction.Start)) {
            return;
        }

        // 播放
        playerCore.start();

        // 直播
        if (liveTimeUpdater != null) {
            liveTimeUpdater.resume();
        }

        stateChecker.setState(a0.Started);// 开始状态
    }

    /**
     * Pauses the core and the live clock together, then marks a0.Paused; it does nothing unless
     * the guard allows Pause.
     */
    public void pause() {
        if (playerCore == null) {
            return;
        }

        if (stateChecker == null) {

            return;
        }

        if (!stateChecker.isActionAllowed(PlayerStateGuard.PlayerAction.Pause)) {
            return;
        }

        playerCore.pause();

        if (liveTimeUpdater != null) {
            liveTimeUpdater.pause();
        }

        stateChecker.setState(a0.Paused);

    }

    /**
     * When the guard refuses Seek, for example before the core is prepared, the time is stored
     * with setSeekPosition instead of seeking now.
     */
    public void seekTo(int time) {
        if (playerCore == null) {
            return;
        }

        if (stateChecker == null) {

            return;
        }

        if (!stateChecker.isActionAllowed(PlayerStateGuard.PlayerAction.Seek)) {
            playerCore.setSeekPosition(time);
            return;
        }

        playerCore.seekTo(time);
    }

    /**
     * Releases the core and drops core, guard and flow. getState then reads a0.Idle, and a later
     * setDataSource builds everything again from scratch.
     */
    public void destroy() {
        if (liveTimeUpdater != null) {
            liveTimeUpdater.stop();
        }
        if (eventHandler != null) {
            eventHandler.removeMessages(0);
        }
        releaseCore();
        stateChecker = null;
        playerCore = null;
        playFlow = null;
    }

    /**
     * Ignored while a prepare is running. Otherwise a new flow replaces the old one, an existing
     * guard goes back to a0.Idle, and prepareInner starts the request.
     */
    public void setDataSourceVid(b_2 vidSource) {
        // 正在准备中则忽略
        if (prepareInProgress == true) {
            return;
        }

        playFlow = PlayFlow.createVidFlow(context, vidSource);
        if (stateChecker != null) {
            stateChecker.setState(a0.Idle);
        }

        prepareInner();
    }

    /**
     * Same steps as setDataSourceVid, but with a flow from createStsFlow.
     */
    public void setDataSourceSts(d_2 urlSource) {
        // 正在准备中则忽略
        if (prepareInProgress == true) {
            return;
        }

        if (stateChecker != null) {
            stateChecker.setState(a0.Idle);
        }
        playFlow = PlayFlow.createStsFlow(context, urlSource);

        prepareInner();
    }

    /**
     * Same steps as setDataSourceVid, but with a flow from createUrlFlow.
     */
    public void setDataSourceUrl(e_2 urlSource) {
        // 正在准备中则忽略
        if (prepareInProgress == true) {
            return;
        }

        if (stateChecker != null) {
            stateChecker.setState(a0.Idle);
        }
        playFlow = PlayFlow.createUrlFlow(context, urlSource);

        prepareInner();
    }
    /**
     * Runs when the delayed message from doPrepare fires. It needs a flow, a resolvable PlayInfo
     * and mediaInfo, and it tells qualityListener the value of mediaInfo.g() and the current
     * quality, only for remote and proxy flows. Nothing here posts the message again.
     */
    private void dispatchTick(Message msg) {// 定时通知当前清晰度

        if (msg.what == 0) {

            if (playFlow == null)// 没有播放源
                return;

            PlayInfo playInfo = resolvePlayInfo();
            if (playInfo == null)
                return;

            c_2 mExtMediaInfo = mediaInfo;

            if (mExtMediaInfo == null) {
                return;
            }

            String vid = mExtMediaInfo.g();// vid
            String curQuality = getCurrentQuality();

            if (playFlow instanceof RemoteFlow || playFlow instanceof ProxyFlow) {

                if (qualityListener != null) {// vid + OD
                    qualityListener.a(vid, curQuality);// 通知更新一个UI的Quality
                }
            }

        }
    }
}
