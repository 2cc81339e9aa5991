package app.player.flow.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.x;

/**
 * 直播时钟：每秒报告一次直播进度（秒）。
 *
 * progress a(current, total, duration): current is the unix time being played, total the live
 * edge (now), duration the seconds played since start. The device clock stands for the stream's.
 * A start time of -1 starts at the live edge; a positive one is a time-shift point.
 */
public class LiveTimeUpdater {

    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String timeSource;
    private x progressListener;
    private long startTimeSec = -1;
    private long currentSec;
    private long playedSec;
    private boolean running;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (!paused) {
                currentSec++;
                playedSec++;
                if (progressListener != null) {
                    progressListener.a(currentSec, System.currentTimeMillis() / 1000, playedSec);
                }
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public LiveTimeUpdater(Context context, String timeSource) {
        this.timeSource = timeSource;
    }

    public void setProgressListener(x listener) {
        this.progressListener = listener;
    }

    public void setStartTime(long startTimeSec) {
        this.startTimeSec = startTimeSec;
    }

    public void start() {
        stop();
        currentSec = startTimeSec > 0 ? startTimeSec : System.currentTimeMillis() / 1000;
        playedSec = 0;
        running = true;
        paused = false;
        VcPlayerLog.d("LiveTimeUpdater", "start " + timeSource + " at " + currentSec);
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
