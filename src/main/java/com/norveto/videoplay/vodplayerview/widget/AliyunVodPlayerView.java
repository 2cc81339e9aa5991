package com.norveto.videoplay.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.a0;
import com.aliyun.vodplayer.media.e_2;
import com.aliyun.vodplayer.media.l_2;
import com.aliyun.vodplayer.media.r_2;
import com.norveto.videoplay.vodplayerview.utils.TimeFormatUtils;

import app.player.VodPlayer;

/**
 * 视频播放控件：画面、标题、加载中、出错提示（可重试）和底部控制条（播放/暂停、当前时间、进度、总时长）。
 *
 * Plays through app.player.VodPlayer with auto play on. The control bar follows the player every
 * 500 ms while it plays; dragging the bar seeks.
 */
public class AliyunVodPlayerView extends FrameLayout {

    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VodPlayer player;
    private e_2 source;
    private r_2 outerPreparedListener;
    private l_2 outerCompletionListener;

    private SurfaceView surfaceView;
    private TextView titleView;
    private ProgressBar loadingView;
    private LinearLayout errorLayout;
    private TextView errorText;
    private ImageView playButton;
    private TextView positionText;
    private SeekBar seekBar;
    private TextView durationText;
    private boolean seekBarTracking;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            refreshProgress();
            if (player != null && player.getState() == a0.Started) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        buildViews(context);
        initPlayer(context);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void buildViews(Context context) {
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setSurface(null);
            }
        });

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        titleView.setPadding(dp(12), dp(8), dp(12), dp(8));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(dp(40), dp(40), Gravity.CENTER));

        errorLayout = new LinearLayout(context);
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.setVisibility(GONE);
        errorText = new TextView(context);
        errorText.setTextColor(Color.WHITE);
        errorText.setGravity(Gravity.CENTER);
        errorLayout.addView(errorText);
        TextView retry = new TextView(context);
        retry.setText("重试");
        retry.setTextColor(Color.parseColor("#F65515"));
        retry.setPadding(dp(16), dp(8), dp(16), dp(8));
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (source != null) {
                    setLocalSource(source);
                }
            }
        });
        errorLayout.addView(retry);
        addView(errorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout controlBar = new LinearLayout(context);
        controlBar.setOrientation(LinearLayout.HORIZONTAL);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        controlBar.setBackgroundColor(Color.parseColor("#66000000"));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });
        controlBar.addView(playButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        positionText = new TextView(context);
        positionText.setTextColor(Color.WHITE);
        positionText.setText(TimeFormatUtils.formatTime(0));
        controlBar.addView(positionText);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    positionText.setText(TimeFormatUtils.formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seekBarTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekBarTracking = false;
                seekTo(bar.getProgress());
            }
        });
        controlBar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        durationText = new TextView(context);
        durationText.setTextColor(Color.WHITE);
        durationText.setText(TimeFormatUtils.formatTime(0));
        durationText.setPadding(0, 0, dp(12), 0);
        controlBar.addView(durationText);
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void initPlayer(Context context) {
        player = new VodPlayer(context);
        player.setAutoPlay(true);
        player.setPreparedListener(new r_2() {
            @Override
            public void onPrepared() {
                loadingView.setVisibility(GONE);
                long duration = player.getDuration();
                seekBar.setMax((int) duration);
                durationText.setText(TimeFormatUtils.formatTime(duration));
                refreshProgress();
                if (outerPreparedListener != null) {
                    outerPreparedListener.onPrepared();
                }
            }
        });
        player.setPlayStartListener(new com.aliyun.vodplayer.media.h_2() {
            @Override
            public void a() {
                onPlayStateChanged();
            }
        });
        player.setCompletionListener(new l_2() {
            @Override
            public void a() {
                handler.removeCallbacks(ticker);
                refreshProgress();
                playButton.setImageResource(android.R.drawable.ic_media_play);
                if (outerCompletionListener != null) {
                    outerCompletionListener.a();
                }
            }
        });
        player.setErrorListener(new com.aliyun.vodplayer.media.m_2() {
            @Override
            public void a(int code, int extra, String msg) {
                handler.removeCallbacks(ticker);
                loadingView.setVisibility(GONE);
                errorText.setText("播放出错（" + code + "）：" + msg);
                errorLayout.setVisibility(VISIBLE);
                playButton.setImageResource(android.R.drawable.ic_media_play);
            }
        });
        player.setSeekCompleteListener(new com.aliyun.vodplayer.media.t_2() {
            @Override
            public void a() {
                refreshProgress();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Plays a file path or an address (remote, or the local m3u8 proxy on 127.0.0.1).
     */
    public void setLocalSource(e_2 source) {
        this.source = source;
        if (source.getTitle() != null) {
            titleView.setText(source.getTitle());
        }
        errorLayout.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        handler.removeCallbacks(ticker);
        player.stopPlayback();
        player.setDataSourceUrl(source);
    }

    public void setOnPreparedListener(r_2 listener) {
        this.outerPreparedListener = listener;
    }

    public void setOnCompletionListener(l_2 listener) {
        this.outerCompletionListener = listener;
    }

    public a0 getPlayerState() {
        return player.getState();
    }

    /**
     * Pauses while playing; otherwise plays: resumes, starts a prepared source, replays a
     * finished one, or loads the source again after an error.
     */
    public void togglePlayPause() {
        a0 state = player.getState();
        if (state == a0.Started) {
            player.pause();
        } else if (state == a0.Paused || state == a0.Prepared) {
            player.startPlayback();
        } else if (state == a0.Completed) {
            player.replay();
        } else if (source != null && state != a0.Replay && state != a0.ChangeQuality) {
            setLocalSource(source);
            return;
        }
        onPlayStateChanged();
    }

    public void start() {
        player.startPlayback();
        onPlayStateChanged();
    }

    public void pause() {
        player.pause();
        onPlayStateChanged();
    }

    public void seekTo(int positionMs) {
        player.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void onDestroy() {
        handler.removeCallbacks(ticker);
        player.stopPlayback();
        player.destroy();
    }

    private void onPlayStateChanged() {
        boolean playing = player.getState() == a0.Started;
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        handler.removeCallbacks(ticker);
        if (playing) {
            handler.postDelayed(ticker, TICK_MS);
        }
        refreshProgress();
    }

    private void refreshProgress() {
        if (seekBarTracking) {
            return;
        }
        long position = player.getCurrentPosition();
        seekBar.setProgress((int) position);
        positionText.setText(TimeFormatUtils.formatTime(position));
    }
}
