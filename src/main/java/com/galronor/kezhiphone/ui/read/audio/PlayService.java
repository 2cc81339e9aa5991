package com.galronor.kezhiphone.ui.read.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音频播放服务：承载 AudioPlayer（章节的播放、暂停、拖动、上一集、下一集），
 * 并在通知栏显示播放窗口（标题、进度、播放控制）。
 *
 * The player is set up in onCreate and released in onDestroy, so AudioPlayer works between a
 * start of this service (AppContext.startPlayService) and its stop. Start intents carry one extra:
 * SHOW_WINDWO shows the play window, DELETE_WINDWO hides it, STARTSOTP_WINDWO (the play state
 * changed) refreshes it. The window's buttons come back here as actions. A bound screen gets the
 * service through PlayServiceBinder.
 */
public class PlayService extends Service implements OnPlayEventListener {

    public static final String EXTRA_SHOW_WINDOW = "com.galronor.kezhiphone.ui.read.audio.PlayService.SHOW_WINDWO";
    public static final String EXTRA_START_STOP_WINDOW = "com.galronor.kezhiphone.ui.read.audio.PlayService.STARTSOTP_WINDWO";
    public static final String EXTRA_DELETE_WINDOW = "com.galronor.kezhiphone.ui.read.audio.PlayService.DELETE_WINDWO";

    private static final String ACTION_TOGGLE = "com.galronor.kezhiphone.ui.read.audio.PlayService.TOGGLE";
    private static final String ACTION_NEXT = "com.galronor.kezhiphone.ui.read.audio.PlayService.NEXT";
    private static final String ACTION_PREVIOUS = "com.galronor.kezhiphone.ui.read.audio.PlayService.PREVIOUS";
    private static final String ACTION_CLOSE = "com.galronor.kezhiphone.ui.read.audio.PlayService.CLOSE";

    private static final String CHANNEL_ID = "audio_play";
    private static final int NOTIFICATION_ID = 0x0A0D10;

    /**
     * Set when playback was paused from the play window's close button and the screen has not
     * been shown since; the player screen reads it when it is brought back.
     */
    public static boolean needsResume;

    private final PlayServiceBinder binder = new PlayServiceBinder();
    private NotificationManager notificationManager;
    /** Whether the play window (the notification) is shown. */
    private boolean windowShown;
    private int duration;
    private int progress;
    private boolean playerReady;

    public class PlayServiceBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.audio_play_channel), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        if (AudioPlayUtils.context == null) {
            AudioPlayUtils.context = getApplicationContext();
        }
        // AudioPlayer.init registers this service with EventBus (see the @Subscribe methods).
        AudioPlayer.getInstance().init(this);
        AudioPlayer.getInstance().addOnPlayEventListener(this);
        playerReady = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A foreground start must reach startForeground promptly, whatever the intent asks; a
        // window that is not to be shown is taken down again right after.
        startForeground(NOTIFICATION_ID, buildNotification());
        boolean show = windowShown;
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_TOGGLE.equals(action)) {
                AudioPlayer.getInstance().togglePlay();
            } else if (ACTION_NEXT.equals(action)) {
                AudioPlayer.getInstance().playNext(true);
            } else if (ACTION_PREVIOUS.equals(action)) {
                AudioPlayer.getInstance().playPrevious();
            } else if (ACTION_CLOSE.equals(action)) {
                if (AudioPlayer.getInstance().getPlayState() == 2) {
                    AudioPlayer.getInstance().togglePlay();
                    needsResume = true;
                }
                show = false;
            } else if (intent.hasExtra(EXTRA_DELETE_WINDOW)) {
                show = false;
            } else if (intent.hasExtra(EXTRA_SHOW_WINDOW)) {
                show = true;
            }
            // STARTSOTP_WINDWO (play state changed) only refreshes the window as it is.
        }
        windowShown = true;
        if (show) {
            updateWindow();
        } else {
            hideWindow();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * A player screen bound to this service; it shows the player itself, so the window goes and
     * a pending resume is handed over.
     */
    public void onConnected() {
        needsResume = false;
        hideWindow();
    }

    /**
     * The player screen closed while a chapter was playing or paused: the window takes over.
     */
    public void onPlayerClosed() {
        startForeground(NOTIFICATION_ID, buildNotification());
        windowShown = true;
    }

    @Override
    public void onDestroy() {
        hideWindow();
        if (playerReady) {
            AudioPlayer.getInstance().removeOnPlayEventListener(this);
            AudioPlayer.getInstance().release();
            playerReady = false;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void hideWindow() {
        if (windowShown) {
            stopForeground(true);
            windowShown = false;
        }
    }

    private void updateWindow() {
        if (windowShown) {
            notificationManager.notify(NOTIFICATION_ID, buildNotification());
        }
    }

    private PendingIntent actionIntent(String action, int requestCode) {
        Intent intent = new Intent(this, PlayService.class).setAction(action);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getService(this, requestCode, intent, flags);
    }

    private Notification buildNotification() {
        AudioPlayer player = AudioPlayer.getInstance();
        boolean playing = player.getPlayState() == 1 || player.getPlayState() == 2;
        String title = player.getCurrentTitle();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.download_notification)
                .setContentTitle(title == null || title.isEmpty() ? getString(R.string.audio_play_channel) : title)
                .setOnlyAlertOnce(true)
                .setOngoing(playing)
                .addAction(R.mipmap.ic_skip_previous_white, getString(R.string.audio_play_previous), actionIntent(ACTION_PREVIOUS, 1))
                .addAction(playing ? R.mipmap.ic_play_black : R.mipmap.ic_play_white,
                        getString(playing ? R.string.audio_play_pause : R.string.audio_play_play), actionIntent(ACTION_TOGGLE, 2))
                .addAction(R.mipmap.ic_skip_next_white, getString(R.string.audio_play_next), actionIntent(ACTION_NEXT, 3))
                .setDeleteIntent(actionIntent(ACTION_CLOSE, 4));
        if (duration > 0) {
            builder.setProgress(duration, Math.min(progress, duration), false);
        }
        Intent open = new Intent(this, AudioBookPlayerActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ReadItem item = ReadItem.create(10);
        item.setLocalId(AudioPlayUtils.getCurrentItemId());
        open.putExtra("windowParam", item);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, open, flags));
        return builder.build();
    }

    // ------------------------------------------------ player events (OnPlayEventListener)

    @Override
    public void onPrepared() {
        updateWindow();
    }

    @Override
    public void onChapterSwitch() {
        progress = 0;
        duration = 0;
        updateWindow();
    }

    @Override
    public void onDurationLoaded(int duration) {
        this.duration = duration;
    }

    /** Progress ticks come every 300 ms; the window is redrawn once a second. */
    @Override
    public void onProgressUpdate(int progress) {
        boolean redraw = progress / 1000 != this.progress / 1000;
        this.progress = progress;
        if (redraw) {
            updateWindow();
        }
    }

    @Override
    public void onSeekCompleted() {
        updateWindow();
    }

    // ------------------------------------------------ EventBus (registered by AudioPlayer.init)

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayUpdateEvent event) {
        updateWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChapterEvent event) {
        updateWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayFinishEvent event) {
        progress = duration;
        updateWindow();
    }
}
