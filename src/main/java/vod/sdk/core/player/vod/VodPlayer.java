/*
 * Wraps one AliVcMediaPlayer that is built lazily: nothing native exists until prepareAsync runs,
 * and release destroys it so the next prepareAsync builds a new one. Most setters store their
 * value in a field and also push it to the player when one exists, so createAliPlayer can replay
 * the stored settings onto each fresh player. Listeners live in fields and are reached through
 * callbacks registered at creation, which read the field on each event. setDataSource and
 * setSeekPosition only record values for the next prepare, and the position getters return 0 while
 * no player exists.
 */
package vod.sdk.core.player.vod;

import android.content.Context;
import android.view.Surface;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.AliyunErrorCode;
import com.alivc.player.MediaPlayer;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.b0;
import com.aliyun.vodplayer.media.c0;
import com.aliyun.vodplayer.media.i_2;
import com.aliyun.vodplayer.media.k_2;
import com.aliyun.vodplayer.media.l_2;
import com.aliyun.vodplayer.media.m_2;
import com.aliyun.vodplayer.media.o_2;
import com.aliyun.vodplayer.media.q_2;
import com.aliyun.vodplayer.media.r_2;
import com.aliyun.vodplayer.media.t_2;
import com.aliyun.vodplayer.media.v;
import com.aliyun.vodplayer.media.z;

import app.config.PlayerConfig;

import app.player.vod.playinfo.model.PlayInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class VodPlayer
{
    private static final String TAG = "a";
    /**
     * Static, so it applies to every instance, and it is read only in createAliPlayer; a change
     * affects players created afterwards, not one already running. Defaults to false.
     */
    private static boolean nativeLogEnabled;

    private Context context = null;
    private AliVcMediaPlayer player = null;

    /**
     * playMode, url, key, circleCount and header are handed unchanged to prepare; url, key and
     * circleCount are filled by setDataSource.
     */
    private int playMode = 1;
    private String url = null;
    private String key = null;
    /**
     * 10 matches the value setDataSource restores for unencrypted sources.
     */
    private int circleCount = 10;
    private Surface surface = null;
    private int startPosition = 0;

    // 播放缓存
    private boolean playingCacheEnabled = false;
    /**
     * These cache settings are held only while no player exists and are replayed at creation only
     * when playingCacheEnabled is true.
     */
    private String cacheDir = null;
    private int cacheSize = 0;
    private long cacheDuration = 0;

    private boolean circlePlay = false;

    private String header;
    private String refer;
    /**
     * mirrorMode, rotate, mute, watermarkUrl and scalingMode keep the last requested render
     * settings so createAliPlayer can reapply them to a new player.
     */
    private b0 mirrorMode = b0.VIDEO_MIRROR_MODE_NONE;
    private c0 rotate = c0.b;
    private boolean mute = false;
    private String watermarkUrl;

    /**
     * Parameters given to setParams while no player exists accumulate here, a later value for a
     * key replacing an earlier one, and go out through setTag once the player is created.
     */
    private Map<String, Object> tags = new HashMap<>();
    /**
     * Stored as the enum's ordinal, the same int form setScalingMode accepts.
     */
    private int scalingMode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT.ordinal();

    /**
     * Package-visible; applied to each new player in createAliPlayer, and immediately through
     * setPlayerConfig when a player already exists.
     */
    PlayerConfig publicParams = null;


    private z videoSizeListener = null;
    private t_2 seekCompleteListener = null;
    private l_2 completedListener = null;
    private r_2 preparedListener = null;

    private m_2 errorListener = null;
    private k_2 circleStartListener = null;
    private o_2 infoListener = null;
    private v stoppedListener = null;
    private q_2 pcmDataListener = null;

    /**
     * AliVcMediaPlayer.init runs on every construction; the native player itself is not created
     * until the first prepare.
     */
    public VodPlayer(Context context)
    {
        AliyunErrorCode.ALIVC_SUCCESS.getCode();

        this.context = context;
        AliVcMediaPlayer.init(context);
    }

    public static void disableNativeLog()
    {
        nativeLogEnabled = false;
    }

    public static void enableNativeLog()
    {
        nativeLogEnabled = true;
    }

    /**
     * 初始化api
     */
    private void createAliPlayer()
    {
        VcPlayerLog.d(TAG, "initAlivcMediaPlayer surface = " + this.surface);
        // The player is built with the surface stored at this moment; later surfaces reach it
        // through setSurface.
        player = new AliVcMediaPlayer(context, surface);
        player.setPublicParameter(publicParams);
        // Each callback below reads its listener field when the event arrives, not when it is
        // registered, so listeners assigned or cleared after creation take effect at once.
        player.setVideoSizeChangeListener(new MediaPlayer.MediaPlayerVideoSizeChangeListener() {
            @Override
            public void onVideoSizeChange(int i, int i1) {
                if (videoSizeListener != null) {
                    videoSizeListener.a(i, i1);
                }
            }
        });
        player.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {
            @Override
            public void onSeekCompleted() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.a();
                }
            }
        });
        player.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                if (completedListener != null) {
                    completedListener.a();
                }
            }
        });
        player.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {
                VcPlayerLog.e("dbg0115", "AVM prepared =====");
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
        player.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int i, String s) {
                if (errorListener != null) {
                    errorListener.a(i, i, s);
                }
            }
        });
        player.setInfoListener(new MediaPlayer.MediaPlayerInfoListener() {
            @Override
            public void onInfo(int i, int i1) {
                if (infoListener != null) {
                    infoListener.onInfo(i, i1);
                }
            }
        });
        player.setStoppedListener(new MediaPlayer.MediaPlayerStoppedListener() {
            @Override
            public void onStopped() {
                if (stoppedListener != null) {
                    stoppedListener.onStopped();
                }
            }
        });
        // These two go through static adapters holding a weak reference, so the native side's
        // listener does not keep this VodPlayer reachable; once it is collected, those events are
        // dropped.
        player.setCircleStartListener(new CircleStartAdapter(this));
        player.setPcmDataListener(new PcmDataAdapter(this));

        // Reads the static flag once; a later enableNativeLog or disableNativeLog does not reach
        // this player.
        if (nativeLogEnabled) {
            player.enableNativeLog();
        } else {
            player.disableNativeLog();
        }

        // player is already assigned here, so setParams sends the pending map to it instead of
        // merging it again.
        setParams(tags);

        // From here the stored settings are replayed: the cache only when enabling was requested,
        // then the setters below, which see player assigned and push their stored values to it.
        if (playingCacheEnabled) {
            this.player.setPlayingCache(playingCacheEnabled, this.cacheDir, this.cacheSize, this.cacheDuration);
        }

        //========== 循环播放设置 ==========//
        setCirclePlay(circlePlay);
        //========== 镜像 ==========//
        setMirrorMode(mirrorMode);
        //========== 旋转 ==========//
        setRotation(rotate);
        //========== 缩放模式 ==========//
        setScalingMode(scalingMode);
        //========== 静音、水印 ==========//
        setMute(mute);
        setWatermarkUrl(watermarkUrl);
    }

    /**
     * 销毁接口
     */
    private void destroyPlayer()
    {
        // Listener fields are cleared before the null check, so they are dropped even when no
        // player was ever created and must be registered again before the next prepare.
        videoSizeListener = null;
        seekCompleteListener = null;
        completedListener = null;
        preparedListener = null;
        errorListener = null;
        infoListener = null;
        stoppedListener = null;

        if (player == null) {
            return;
        }
        VcPlayerLog.w(TAG, "innerDestroy start");
        player.destroy();
        // Nulling the field makes every other method treat the player as absent and lets the next
        // prepareAsync build a fresh one.
        player = null;
        VcPlayerLog.w(TAG, "innerDestroy end");
    }

    /**
     * 暂停
     */
    private void pausePlayer()
    {
        // Like stop and seek, pause does nothing while no player exists rather than creating one.
        if (player == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerPause");
        player.pause();
    }

    /**
     * 播放或继续
     */
    private void startPlayback()
    {
        if (player == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerPlay");

        if (player.isPlaying()) {
            player.resume();
        } else {
            player.play();
        }
    }

    /**
     * 准备
     */
    private void prepareSource()
    {
        // Preparing is the only path that creates the native player, so the first prepareAsync
        // after construction or release also replays every stored setting.
        if (player == null) {
            createAliPlayer();
        }
        // The key is masked in the log and printed as null when absent.
        VcPlayerLog.d(TAG, "innerPrepare， key = " + (key != null ? "****" : null));
        // Refer is applied on every prepare, so a setRefer call takes effect at the next
        // prepareAsync, not on the running stream.
        player.setRefer(refer);
        // Uses the url, key and circleCount from the last setDataSource; url is still null if
        // setDataSource was never called.
        player.prepare(url, startPosition, playMode, key, circleCount, header);
        // Reset so a later prepare starts from 0 unless setSeekPosition is called again.
        startPosition = 0;
    }

    /**
     * 停止
     */
    private void stopPlayer()
    {
        if (player == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerStop");
        player.stop();
    }

    /**
     * 跳转
     */
    public void seekToPosition(int second)
    {
        if (player == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerSeekTo " + second);
        player.seekTo(second);
    }

    /**
     * A static nested class holds no implicit reference to the outer VodPlayer, only the weak one
     * below.
     */
    private static class CircleStartAdapter
        implements MediaPlayer.MediaPlayerCircleStartListener
    {
        private WeakReference<VodPlayer> playerRef;

        public CircleStartAdapter(VodPlayer player)
        {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void onCircleStart()
        {
            // Null once the VodPlayer has been garbage-collected, in which case the event is
            // ignored.
            VodPlayer player = playerRef.get();
            if (player != null) {
                player.handleCircleStart();
            }
        }
    }

    private void handleCircleStart()
    {
        if (circleStartListener != null) {
            circleStartListener.onCircleStart();
        }
    }

    /**
     * Same weak-reference pattern as CircleStartAdapter, applied to PCM buffers.
     */
    private static class PcmDataAdapter
        implements MediaPlayer.MediaPlayerPcmDataListener
    {
        private WeakReference<VodPlayer> playerRef;

        public PcmDataAdapter(VodPlayer player)
        {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void onPcmData(byte[] pcm, int size)
        {
            VodPlayer player = playerRef.get();
            if (player != null) {
                player.handlePcmData(pcm, size);
            }
        }
    }

    /**
     * Passes the array and size through unchanged to the listener, which receives the same array
     * the adapter got.
     */
    private void handlePcmData(byte[] pcm, int size)
    {
        if (pcmDataListener != null) {
            pcmDataListener.onPcmData(pcm, size);
        }
    }

    public void pause()
    {
        this.pausePlayer();
    }

    public void prepareAsync()
    {
        this.prepareSource();
    }

    public void release()
    {
        this.destroyPlayer();
    }

    /**
     * seekTo and seekToPosition behave the same; seekTo only forwards.
     */
    public void seekTo(int second)
    {
        this.seekToPosition(second);
    }

    /**
     * Only stored; the header reaches the player at the next prepareAsync.
     */
    public void setHeader(String header)
    {
        VcPlayerLog.d(TAG, "header = " + header);
        this.header = header;
    }

    /**
     * Stored and also pushed when a player exists, so the loop setting survives player recreation.
     */
    public void setCirclePlay(boolean circlePlay)
    {
        this.circlePlay = circlePlay;
        if (null != this.player)
        {
            this.player.setCirclePlay(circlePlay);
        }
    }

    /**
     * Consumed by the next prepareAsync only; set it again before each later prepare that should
     * not start at 0.
     */
    public void setSeekPosition(int startPosition)
    {
        this.startPosition = startPosition;
    }

    /**
     * Records url, key and circleCount only; nothing reaches the player until prepareAsync.
     */
    public void setDataSource(PlayInfo playInfo, String auth)
    {
        //------------ 对应的地址 ------------//
        this.url = playInfo.getUrl();

        //------------ 加密相关 ------------//
        if (playInfo.isEncrypted())
        {
            // For encrypted sources TBMPlayer derives the key from auth and both PlayInfo key
            // strings, and the circle count from auth and the key string with an empty third
            // argument.
            String ksString = playInfo.getKeyString();
            String kekString = auth;
            String kmcParam  = playInfo.getKeyParam();
            this.key = TBMPlayer.getKey(kekString, ksString, kmcParam);
            this.circleCount = TBMPlayer.getCircleCount(kekString, ksString, "");
        }
        else
        {
            // Unencrypted sources clear any key left by an earlier encrypted source and restore
            // the default count of 10, so switching sources cannot carry a stale key.
            this.key = null;
            this.circleCount = 10;
        }
    }

    public void setMediaListener(i_2 playbackCallback)
    {
    }

    /**
     * The listener setters only replace the field; the callbacks registered in createAliPlayer
     * read it per event, so they work whether the player exists yet or not.
     */
    public void setOnCircleStartListener(k_2 circleStartListener)
    {
        this.circleStartListener = circleStartListener;
    }

    public void setOnCompletionListener(l_2 completedListener)
    {
        this.completedListener = completedListener;
    }

    public void setOnErrorListener(m_2 errorListener)
    {
        this.errorListener = errorListener;
    }

    public void setOnInfoListener(o_2 infoListener)
    {
        this.infoListener = infoListener;
    }

    public void setOnPcmDataListener(q_2 pcmDataListener)
    {
        this.pcmDataListener = pcmDataListener;
    }

    public void setOnPreparedListener(r_2 preparedListener)
    {
        this.preparedListener = preparedListener;
    }

    public void setOnSeekCompleteListener(t_2 seekCompleteListener)
    {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void setOnStoppedListener(v stoppedListener)
    {
        this.stoppedListener = stoppedListener;
    }

    public void setOnVideoSizeChangedListener(z videoSizeListener)
    {
        this.videoSizeListener = videoSizeListener;
    }

    public void setPlaybackSpeed(float speed)
    {
        // Applied only to an existing player; the speed is not stored for players created later.
        if (this.player !=  null)
        {
            this.player.setPlaySpeed(speed);
        }
    }

    public void setCacheConfig(boolean enable, String cacheDir, int cacheSize, long time)
    {
        // While no player exists the settings are kept for createAliPlayer; otherwise they go
        // straight to the player.
        if (null == this.player)
        {
            this.playingCacheEnabled = enable;
            this.cacheDir = cacheDir;
            this.cacheSize = cacheSize;
            this.cacheDuration = time;
        }
        else
        {
            this.player.setPlayingCache(enable, cacheDir, cacheSize, time);
        }
    }

    public void setPlayerConfig(PlayerConfig config)
    {
        this.publicParams = config;
        if (this.player != null)
        {
            this.player.setPublicParameter(config);
        }
    }

    public void setRefer(String refer)
    {
        this.refer = refer;
    }

    /**
     * Maps by ordinal, which assumes b0 orders NONE, HORIZONTAL and VERTICAL as
     * MediaPlayer.VideoMirrorMode does; any other ordinal renders as NONE. mode is dereferenced
     * only when a player exists.
     */
    public void setMirrorMode(b0 mode)
    {
        this.mirrorMode = mode;
        if (this.player != null)
        {
            MediaPlayer.VideoMirrorMode mirrorMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_NONE;
            if (mode.ordinal() != mirrorMode.ordinal())
            {
                if (mode.ordinal() == MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_HORIZONTAL.ordinal())
                {
                    mirrorMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_HORIZONTAL;
                }
                else if (mode.ordinal() == MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_VERTICAL.ordinal())
                {
                    mirrorMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_VERTICAL;
                }
            }
            this.player.setRenderMirrorMode(mirrorMode);
        }
    }

    public void setRotation(c0 rotate)
    {
        this.rotate = rotate;
        if (this.player != null)
        {
            MediaPlayer.VideoRotate mediaPlayerRotate = MediaPlayer.VideoRotate.ROTATE_0;
			// Compares the value from rotate.a() with each VideoRotate's getRotate(); if it equals
			// ROTATE_90.getRotate(), ROTATE_90 is used, and a value matching none renders as
			// ROTATE_0.
			if (rotate.a() == MediaPlayer.VideoRotate.ROTATE_0.getRotate())
            {
                mediaPlayerRotate = MediaPlayer.VideoRotate.ROTATE_0;
            }
            else if (rotate.a() == MediaPlayer.VideoRotate.ROTATE_90.getRotate())
            {
                mediaPlayerRotate = MediaPlayer.VideoRotate.ROTATE_90;
            }
            else if (rotate.a() == MediaPlayer.VideoRotate.ROTATE_180.getRotate())
            {
                mediaPlayerRotate = MediaPlayer.VideoRotate.ROTATE_180;
            }
            else if (rotate.a() == MediaPlayer.VideoRotate.ROTATE_270.getRotate())
            {
                mediaPlayerRotate = MediaPlayer.VideoRotate.ROTATE_270;
            }
            this.player.setRenderRotate(mediaPlayerRotate);
        }
    }

    public void setSurface(Surface surface)
    {
        // Stored so createAliPlayer builds with it; when a player exists it is also switched live.
        this.surface = surface;
        if (player == null)
        {
            return;
        }
        VcPlayerLog.d(TAG, "setVideoSurface surface = " + surface);
        player.setVideoSurface(surface);
    }

    public void setParams(Map<String, Object> tags)
    {
        // Merges into the pending map only while no player exists; with a player the map goes
        // straight to setTag.
        if (this.player != null)
        {
            this.player.setTag(tags);
        }
        else
        {
            this.tags.putAll(tags);
        }
    }

    public void setScalingMode(int mode)
    {
        // Without a player the int is stored for creation; with one it is converted and applied.
        // Any value other than SCALE_TO_FIT's ordinal, out-of-range ints included, selects
        // SCALE_TO_FIT_WITH_CROPPING.
        if (this.player == null)
        {
            this.scalingMode = mode;
        }
        else
        {
            MediaPlayer.VideoScalingMode videoScalingMode;
            if (mode == MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT.ordinal())
            {
                videoScalingMode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
            }
            else
            {
                videoScalingMode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
            }
            this.player.setVideoScalingMode(videoScalingMode);
        }
    }

    public void setVolume(float volume)
    {
        if (player != null)
        {
            // Scales by 100 and truncates to the player's integer volume: 0.555 becomes 55.
            // Ignored while no player exists.
            this.player.setVolume((int) (volume * 100.0F));
        }
    }

    public void start()
    {
        this.startPlayback();
    }

    public void stop()
    {
        this.stopPlayer();
    }

    public void refreshSurface()
    {
        // Tells the player its surface changed without replacing it; no-op without a player.
        if (player == null)
        {
            return;
        }
        player.setSurfaceChanged();
    }

    public int getBufferedPosition()
    {
        // The buffer, position and duration getters report 0 while no player exists instead of
        // failing.
        if (player == null) {
            return 0;
        }
        return player.getBufferPosition();
    }

    public int getCurrentPosition()
    {
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    public int getDuration()
    {
        if (player == null) {
            return 0;
        }
        return player.getDuration();
    }

    public double getDoubleProperty(int itemId, double defaultValue)
    {
        return this.player != null ? player.getPropertyDouble(itemId, defaultValue) : 0.0D;
    }

    public long getLongProperty(int itemId, long defaultValue)
    {
        return this.player != null ? player.getPropertyLong(itemId, defaultValue) : 0;
    }

    public float getVolume()
    {
        // Inverse of setVolume's scaling: an integer volume of 55 reads back as 0.55, so a value
        // set as 0.555 returns as 0.55.
        return this.player == null ? 0.0F : this.player.getVolume() / 100.0F;
    }

    public void setMute(boolean mute)
    {
        this.mute = mute;
        if (this.player != null)
        {
            this.player.setMuteMode(mute);
        }
    }

    public void setWatermarkUrl(String url)
    {
        this.watermarkUrl = url;
        if (this.player != null)
        {
            this.player.setWatermarkUrl(url);
        }
    }

    public int getVideoTrackIndex()
    {
        return this.player == null ? 0 : this.player.getVideoTrackIndex();
    }

    public void clearRender()
    {
        if (this.player != null)
        {
            this.player.clearRender();
        }
    }

    /**
     * Buffered share of the duration, 0..1; 0 while no player exists or the duration is unknown.
     */
    public float getBufferPercent()
    {
        // The duration check guards the division; for example 3000 buffered of a 12000 duration
        // gives 0.25.
        if (this.player == null || this.player.getDuration() <= 0)
        {
            return 0.0F;
        }
        return (float) this.player.getBufferPosition() / this.player.getDuration();
    }
}
