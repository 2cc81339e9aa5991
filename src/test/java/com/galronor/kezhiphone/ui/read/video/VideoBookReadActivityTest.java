/*
 * Drives VideoBookReadActivity against the test backend. `open` starts it from a download record
 * that points at a local file, and `openOnline` signs in first and starts it from an online item.
 * `waitFor` polls the main looper until a condition holds. `shownTexts` gathers the visible texts
 * under the player view, so the tests can assert what the player shows: the duration and title for
 * a local file, the chapter list and a licence refusal toast online, a shelf entry without
 * progress, and the error line for a missing file.
 */
package com.galronor.kezhiphone.ui.read.video;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.lzy.okserver.download.DownloadInfo;
import com.norveto.videoplay.vodplayerview.widget.AliyunVodPlayerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Bookshelf;
import galronor.netsdk.model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoBookReadActivityTest {

    /**
     * The backend is started once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 100 rounds of looper idle plus a 50 ms sleep, about 5 s in all. On timeout it
        // returns without failing, so each caller asserts the condition itself afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle runs whatever the last round posted, so the assertions see the finished UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the player view shows (visible ones only). */
    private static List<String> shownTexts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is GONE or INVISIBLE cuts off its whole subtree, so a visible TextView
        // inside a hidden container is left out.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            // Children are walked in index order, depth first, so texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(shownTexts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Opens the seeded video book (504) from its download record, as the app hands a download on. */
    private static AliyunVodPlayerView open(String path) {
        // The download record carries only its target path, which is all the activity is given to
        // find the file.
        DownloadInfo download = new DownloadInfo();
        download.setTargetPath(path);
        ReadItem item = ReadItem.create(3).setLocalId(504).fromDownloadInfo(download).setTitle("Lesson 1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoBookReadActivity.class).putExtra("windowParam", item);
        VideoBookReadActivity activity = Robolectric.buildActivity(VideoBookReadActivity.class, intent).setup().get();
        // Only the player view is returned; the activity itself is not kept.
        return activity.findViewById(R.id.video_view);
    }

    /** Signs in as reader and opens the video screen on that item, to be read online. */
    private static VideoBookReadActivity openOnline(ReadItem item) {
        // Signs in against the backend and stores the user both in GlobalState and through
        // saveUserInfo before the activity is built, so the screen starts out signed in.
        BaseResponse<UserInfo> login = UserInfo.login(RuntimeEnvironment.getApplication(), "reader", "reader123", "", "", "", 0, "", 0, 0, null);
        GlobalState.userInfo = login.getData();
        UserLoginManager.saveUserInfo(GlobalState.userInfo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoBookReadActivity.class).putExtra("windowParam", item);
        return Robolectric.buildActivity(VideoBookReadActivity.class, intent).setup().get();
    }

    @Test
    public void downloadedVideoShowsPlayerWithDuration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "lab-safety.mp4");
        Files.copy(Paths.get("stubs/backend/data/files/lab-safety.mp4"), video.toPath());
        AliyunVodPlayerView player = open(video.getPath());
        waitFor(() -> player.getDuration() > 0);
        // A duration of 1000 goes with the shown total "00:01" asserted next, which matches 1000
        // ms formatted as minutes and seconds.
        assertEquals(1000, player.getDuration());
        List<String> texts = shownTexts(player);
        assertTrue(texts.toString(), texts.contains("00:01"));
        // The title appears separately from the duration, so it gets its own wait.
        waitFor(() -> shownTexts(player).contains("Lab Safety in One Minute"));
        assertTrue(shownTexts(player).toString(), shownTexts(player).contains("Lab Safety in One Minute"));
    }

    /**
     * The seeded video read online: its chapter (a lesson under its part, as the catalogue nests
     * them) is listed and starts, and its authorisation reaches the licence server's refusal.
     */
    @Test
    public void onlineVideoListsItsChapterAndStartsIt() throws Exception {
        VideoBookReadActivity activity = openOnline(ReadItem.create(2).setLocalId(504));
        AliyunVodPlayerView player = activity.findViewById(R.id.video_view);
        // Waits for any toast, then asserts its exact text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("授权校验未通过", ShadowToast.getTextOfLatestToast());
        // The chapter title must be among the visible player texts, meaning the chapter list
        // loaded despite the refusal.
        assertTrue(shownTexts(player).toString(), shownTexts(player).contains("Lesson 1: The Rules"));
    }

    /**
     * The video added to the shelf from its own screen (opened as the shelf and a lesson scan open
     * it) carries no read progress: the shelf keeps a fraction, which its row shows as a percent.
     */
    @Test
    public void addingToShelfFromTheVideoStoresNoProgress() throws Exception {
        VideoBookReadActivity activity = openOnline(ReadItem.create(3).setLocalId(504));
        // The tap waits until the startup toast has appeared.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        activity.findViewById(R.id.addBookShelf).performClick();
        TextView added = activity.findViewById(R.id.addBookShelfText);
        // The button text changes only after the add has gone through, so the shelf is read only
        // after that.
        waitFor(() -> "已加入书架".equals(added.getText().toString()));
        BaseResponse<DataList<Bookshelf>> shelf = Bookshelf.list(RuntimeEnvironment.getApplication(), 1, 10, 0, 107, "", null);
        Bookshelf entry = shelf.getData().getItemList().get(0);
        assertEquals(504, entry.getObjectId());
        // The stored read progress must be exactly 0.0, since the delta is 0.
        assertEquals(0.0, entry.getReadProcess(), 0.0);
    }

    @Test
    public void missingFileShowsPlayersError() throws Exception {
        // This file is never created, so the player has nothing to open.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4");
        AliyunVodPlayerView player = open(missing.getPath());
        waitFor(() -> shownTexts(player).stream().anyMatch(t -> t.startsWith("播放出错")));
        List<String> texts = shownTexts(player);
        // The error line must both start with the error prefix and include the missing file's
        // path.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("播放出错") && t.contains(missing.getPath())));
        assertEquals(0, player.getDuration());
    }
}
