package com.galronor.kezhiphone.ui.read.audio;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.binding.AudioPlayerBinding;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.lzy.okserver.download.DownloadInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import galronor.netsdk.model.TableOfContent;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioBookPlayerTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @After
    public void unpauseChoreographer() {
        ShadowChoreographer.setPaused(false);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void login(String account, String password) throws InterruptedException {
        final String[] result = {null};
        UserLoginManager.loginByAccount(account, password, "", 0, new Observer<String>() {
            public void onSubscribe(Disposable d) { }
            public void onNext(String s) { result[0] = s; }
            public void onError(Throwable e) { result[0] = String.valueOf(e); }
            public void onComplete() { }
        });
        waitFor(() -> result[0] != null);
        assertTrue("login: " + result[0], GlobalState.isRunning);
    }

    /**
     * Host's part: Robolectric creates no service on bind/start. The screen binds with
     * BIND_AUTO_CREATE, so the service is created for that binding.
     */
    private static PlayService hostPlayService(Application app) {
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(null));
        return service;
    }

    private static void drag(MySeekBar bar, float x) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /**
     * Opening the seeded audio book (as ContentDetailActivity does for type 156) loads its chapter
     * and asks for the authorisation, which the licence server refuses (that check stays). The
     * chapter's playlist as its download leaves it is then handed to the app's own chain
     * (rewrite, save, m3u8 proxy, player in the play service): it plays with progress moving, the
     * play button pauses it and dragging the seek bar seeks.
     */
    @Test
    public void audioContentPlaysInServiceWithProgressPauseAndSeek() throws Exception {
        login("alice", "alice2026");
        Application app = RuntimeEnvironment.getApplication();
        ReadItem item = ReadItem.create(10);
        item.setLocalId(503);
        Intent intent = new Intent(app, AudioBookPlayerActivity.class).putExtra("windowParam", item);
        PlayService service = hostPlayService(app);
        AudioBookPlayerActivity activity = Robolectric.buildActivity(AudioBookPlayerActivity.class, intent).setup().get();
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !PlayService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull("PlayService started", started);
        service.onStartCommand(started, 0, 1);

        AudioPlayer player = AudioPlayer.getInstance();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("授权校验未通过", ShadowToast.getTextOfLatestToast());
        assertEquals(1, player.getChapters().size());
        assertTrue(activity.playService == service);

        // The cover's endless rotation would otherwise let Robolectric's choreographer advance the
        // clock frame by frame; playback time here moves only with idleFor.
        ShadowChoreographer.setPaused(true);
        File dir = new File(app.getCacheDir(), "audio-download");
        dir.mkdirs();
        File playlist = new File(dir, "morning-talk.m3u8");
        Files.copy(Paths.get("stubs/backend/data/files/morning-talk.m3u8"), playlist.toPath());
        DownloadInfo info = new DownloadInfo();
        info.setTargetPath(playlist.getPath());
        AudioPlayUtils.rewriteM3u8File(playlist.getPath(), info, "http://127.0.0.1/files/");
        waitFor(() -> player.getPlayState() == 2);
        assertEquals(2, player.getPlayState());
        assertEquals(500, player.getDuration());
        assertTrue(new String(Files.readAllBytes(playlist.toPath())).contains("#EXTINF:0.500,"));

        // Progress is published every 300 ms while playing: 320 ms into the 500 ms chapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(320));
        float playing = activity.seekProgress;
        assertTrue("progress " + playing, playing > 0.5f && playing < 1);

        AudioPlayerBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        binding.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(3, player.getPlayState());
        assertEquals(playing, activity.seekProgress, 0.05f);

        // Resumed, then dragged back to the start: 310 ms later it still plays (without the seek
        // it would have reached the end) and the reported position is behind the paused one.
        Thread.sleep(850); // the play button lets one tap through per 800 ms (wall clock)
        binding.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, player.getPlayState());
        binding.seekBar.layout(0, 0, 1000, 40);
        drag(binding.seekBar, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(310));
        assertEquals(2, player.getPlayState());
        assertTrue("after seek " + activity.seekProgress, activity.seekProgress < playing);

        // The next-chapter button: the seeded book has one chapter, so a second one is listed as
        // the server would list it. The player moves to it (and asks the licence route for it).
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(player.getChapters().get(0));
        TableOfContent second = (TableOfContent) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        second.setTitle("Episode 2");
        player.getChapters().add(second);
        binding.repeatButton.performClick();
        waitFor(() -> player.chapterIndex == 1);
        assertEquals(1, player.chapterIndex);
        assertEquals("Episode 2", player.getCurrentTitle());
    }
}
