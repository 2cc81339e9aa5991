// Stand-in for the Aliyun native media player (com.alivc.player.AliVcMediaPlayer), which is a
// native engine and is not rebuilt. It takes a source (a file path, file:// or http(s) URL, e.g. the
// app's m3u8 proxy on 127.0.0.1), reads its duration and picture size (MediaProbe) off the main
// thread and reports "prepared"; while started its position advances with the clock
// (SystemClock.uptimeMillis, so a Robolectric clock drives it) at the set speed; it reports seek
// completion, completion (or a new circle when circle play is on), stop and errors (a missing
// source gives ALIVC_ERROR_NO_INPUTFILE) through the listeners the code sets, on the main thread.
// It decodes and renders nothing: no sound and no picture are produced.
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import app.config.PlayerConfig;

/**
 * Playback is modelled as a state number plus a position anchor. basePosition is the position when
 * the clock last started, and startedAt is the uptime at that moment. currentPosition projects
 * forward from these two at the set speed and caps the result at the duration. Starting, seeking
 * while started, changing speed while started and beginning a new circle all re-anchor through
 * startClock. startClock reschedules the single completionRunnable for the remaining time divided
 * by speed; for example, 10000 ms left at speed 2 fires after 5000 ms. Each prepare captures the
 * generation counter, so a probe result or error that arrives after a newer prepare, stop or reset
 * is ignored.
 */
public class AliVcMediaPlayer implements MediaPlayer {

    private static final String TAG = "AliVcMediaPlayer";

    /** Player states as getPlayerState reports them. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_PAUSED = 4;

    private static Context appContext;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaPlayerPreparedListener preparedListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerInfoListener infoListener;
    private MediaPlayerStoppedListener stoppedListener;
    private MediaPlayerVideoSizeChangeListener videoSizeChangeListener;
    private MediaPlayerCircleStartListener circleStartListener;
    private MediaPlayerPcmDataListener pcmDataListener;

    private Surface surface;
    private String source;
    private String refer;
    private String watermarkUrl;
    private String header;
    private int state = STATE_IDLE;
    private long durationMs;
    private int videoWidth;
    private int videoHeight;
    private long basePosition;
    private long startedAt;
    private float speed = 1.0f;
    private int volume = 100;
    private boolean muted;
    private boolean circlePlay;
    private boolean firstFrameReported;
    private long prepareTimeMs;
    /** Bumped by every prepare, stop, reset and destroy so late results of an older one are dropped. */
    private int generation;
    private final Map<String, Object> tags = new HashMap<>();
    private PlayerConfig publicParameter;
    private boolean nativeLog;
    private boolean playingCache;
    private String cacheDir;
    private VideoScalingMode scalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private VideoRotate rotate = VideoRotate.ROTATE_0;
    private VideoMirrorMode mirrorMode = VideoMirrorMode.VIDEO_MIRROR_MODE_NONE;

    private final Runnable completionRunnable = new Runnable() {
        @Override
        public void run() {
            onReachedEnd();
        }
    };

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public AliVcMediaPlayer(Context context) {
        this(context, null);
    }

    public AliVcMediaPlayer(Context context, Surface surface) {
        init(context);
        this.surface = surface;
    }

    // ---------------------------------------------------------------- source

    public void prepareToPlay(String url) {
        prepare(url, 0, 1, null, 10, null);
    }

    /**
     * Throws IllegalArgumentException for an empty source. Everything else (a missing file, an
     * unreachable URL, an unknown format) arrives later through the error listener.
     */
    public void prepare(String url, int startPosition, int playMode, String key, int circleCount, String header) {
        handler.removeCallbacks(completionRunnable);
        final int gen = ++generation;
        this.source = url;
        this.header = header;
        state = STATE_IDLE;
        basePosition = 0;
        durationMs = 0;
        firstFrameReported = false;
        if (url == null || url.trim().isEmpty()) {
            throw new IllegalArgumentException("no source to prepare");
        }
        final long startPos = Math.max(0, startPosition);
        final long begin = SystemClock.uptimeMillis();
        Thread probeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final MediaProbe.Result result = MediaProbe.probe(url.trim());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onProbed(gen, result, startPos, begin);
                        }
                    });
                } catch (FileNotFoundException e) {
                    postError(gen, AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE, e.getMessage());
                } catch (MediaProbe.UnsupportedFormatException e) {
                    postError(gen, AliyunErrorCode.ALIVC_ERROR_UNSUPPORTED_FORMAT, e.getMessage());
                } catch (Exception e) {
                    postError(gen, AliyunErrorCode.ALIVC_ERROR_READ_DATA_FAILED, e.getMessage());
                }
            }
        }, TAG + "-prepare");
        probeThread.setDaemon(true);
        probeThread.start();
    }

    private void onProbed(int gen, MediaProbe.Result result, long startPos, long begin) {
        if (gen != generation) {
            return;
        }
        durationMs = result.durationMs;
        prepareTimeMs = SystemClock.uptimeMillis() - begin;
        basePosition = Math.min(startPos, durationMs);
        state = STATE_PREPARED;
        if (nativeLog) {
            Log.d(TAG, "prepared " + source + " duration=" + durationMs + "ms");
        }
        if ((result.width != videoWidth || result.height != videoHeight) && result.width > 0) {
            videoWidth = result.width;
            videoHeight = result.height;
            if (videoSizeChangeListener != null) {
                videoSizeChangeListener.onVideoSizeChange(videoWidth, videoHeight);
            }
        }
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
    }

    private void postError(final int gen, final AliyunErrorCode code, final String detail) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;
                }
                state = STATE_IDLE;
                String msg = code.getDescription(appContext) + (detail != null ? ": " + detail : "");
                Log.w(TAG, "error " + code.getCode() + " " + msg);
                if (errorListener != null) {
                    errorListener.onError(code.getCode(), msg);
                }
            }
        });
    }

    // ---------------------------------------------------------------- transport

    public void play() {
        if (state == STATE_STOPPED && basePosition >= durationMs) {
            basePosition = 0;
        }
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_STOPPED) {
            startClock();
            if (!firstFrameReported) {
                firstFrameReported = true;
                if (infoListener != null) {
                    infoListener.onInfo(3, 0);
                }
            }
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            play();
        }
    }

    public void pause() {
        if (state == STATE_STARTED) {
            basePosition = currentPosition();
            handler.removeCallbacks(completionRunnable);
            state = STATE_PAUSED;
        }
    }

    public void stop() {
        if (state == STATE_IDLE && source == null) {
            return;
        }
        generation++;
        handler.removeCallbacks(completionRunnable);
        basePosition = 0;
        state = STATE_STOPPED;
        if (stoppedListener != null) {
            stoppedListener.onStopped();
        }
    }

    public void reset() {
        generation++;
        handler.removeCallbacks(completionRunnable);
        state = STATE_IDLE;
        source = null;
        durationMs = 0;
        basePosition = 0;
    }

    public void destroy() {
        reset();
        preparedListener = null;
        completedListener = null;
        seekCompleteListener = null;
        errorListener = null;
        infoListener = null;
        stoppedListener = null;
        videoSizeChangeListener = null;
        circleStartListener = null;
        pcmDataListener = null;
        surface = null;
    }

    public void seekTo(int msec) {
        if (state != STATE_PREPARED && state != STATE_STARTED && state != STATE_PAUSED) {
            return;
        }
        basePosition = Math.max(0, Math.min(msec, durationMs));
        if (state == STATE_STARTED) {
            startClock();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekCompleted();
                }
            }
        });
    }

    public void setPlaySpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (state == STATE_STARTED) {
            basePosition = currentPosition();
            this.speed = speed;
            startClock();
        } else {
            this.speed = speed;
        }
    }

    private void startClock() {
        startedAt = SystemClock.uptimeMillis();
        state = STATE_STARTED;
        handler.removeCallbacks(completionRunnable);
        long remaining = (long) Math.ceil((durationMs - basePosition) / speed);
        handler.postDelayed(completionRunnable, Math.max(0, remaining));
    }

    private long currentPosition() {
        if (state != STATE_STARTED) {
            return basePosition;
        }
        long pos = basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(pos, durationMs);
    }

    private void onReachedEnd() {
        if (state != STATE_STARTED) {
            return;
        }
        if (circlePlay) {
            basePosition = 0;
            startClock();
            if (circleStartListener != null) {
                circleStartListener.onCircleStart();
            }
            return;
        }
        basePosition = durationMs;
        state = STATE_STOPPED;
        if (completedListener != null) {
            completedListener.onCompleted();
        }
    }

    // ---------------------------------------------------------------- queries

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    public int getPlayerState() {
        return state;
    }

    public int getCurrentPosition() {
        return (int) currentPosition();
    }

    public int getDuration() {
        return (int) durationMs;
    }

    /** The whole source is read when it is prepared, so all of it counts as buffered. */
    public int getBufferPosition() {
        return state == STATE_IDLE ? 0 : (int) durationMs;
    }

    /**
     * 10003: playback rate; 18001: time spent opening the source, in seconds. Other keys give the
     * default.
     */
    public double getPropertyDouble(int key, double defaultValue) {
        if (key == 10003) {
            return speed;
        }
        if (key == 18001) {
            return prepareTimeMs / 1000.0;
        }
        return defaultValue;
    }

    /** 20005/20006: buffered time ahead of the position, in ms. Other keys give the default. */
    public long getPropertyLong(int key, long defaultValue) {
        if (key == 20005 || key == 20006) {
            return Math.max(0, getBufferPosition() - currentPosition());
        }
        return defaultValue;
    }

    // ---------------------------------------------------------------- settings

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    public int getVolume() {
        return volume;
    }

    public void setMuteMode(boolean muted) {
        this.muted = muted;
    }

    /** The stand-in draws no picture, so the watermark is only kept. */
    public void setWatermarkUrl(String url) {
        this.watermarkUrl = url;
    }

    /** Index of the video track being played; a source here has one, index 0, once prepared. */
    public int getVideoTrackIndex() {
        return state == STATE_IDLE ? -1 : 0;
    }

    /** The stand-in draws no picture, so there is no last frame to clear. */
    public void clearRender() {
        if (nativeLog) {
            Log.d(TAG, "clear render");
        }
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setTag(Map<String, Object> tags) {
        if (tags != null) {
            this.tags.putAll(tags);
        }
    }

    public void setPublicParameter(PlayerConfig config) {
        this.publicParameter = config;
    }

    public void setPlayingCache(boolean enable, String dir, int maxDuration, long maxSizeMB) {
        this.playingCache = enable;
        this.cacheDir = dir;
    }

    public void enableNativeLog() {
        nativeLog = true;
    }

    public void disableNativeLog() {
        nativeLog = false;
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    public void setSurfaceChanged() {
        if (nativeLog) {
            Log.d(TAG, "surface changed: " + surface);
        }
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
        this.scalingMode = mode;
    }

    public void setRenderRotate(VideoRotate rotate) {
        this.rotate = rotate;
    }

    public void setRenderMirrorMode(VideoMirrorMode mode) {
        this.mirrorMode = mode;
    }

    public void setPreparedListener(MediaPlayerPreparedListener l) {
        preparedListener = l;
    }

    public void setCompletedListener(MediaPlayerCompletedListener l) {
        completedListener = l;
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setErrorListener(MediaPlayerErrorListener l) {
        errorListener = l;
    }

    public void setInfoListener(MediaPlayerInfoListener l) {
        infoListener = l;
    }

    public void setStoppedListener(MediaPlayerStoppedListener l) {
        stoppedListener = l;
    }

    public void setVideoSizeChangeListener(MediaPlayerVideoSizeChangeListener l) {
        videoSizeChangeListener = l;
    }

    public void setCircleStartListener(MediaPlayerCircleStartListener l) {
        circleStartListener = l;
    }

    public void setPcmDataListener(MediaPlayerPcmDataListener l) {
        pcmDataListener = l;
    }
}
