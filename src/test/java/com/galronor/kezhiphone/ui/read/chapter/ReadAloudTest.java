/*
 * Checks that choosing a read-aloud speed makes the EPUB reader speak the current page and then
 * turn to the next one. The test copies the seeded EPUB into the app's files directory, points a
 * ReadItem at it and launches MultiViewActivity with that item. It finds the MultiReadFragment,
 * reads its private binding by reflection and clicks the 50 speed button. From then on it tracks
 * speaking progress by parsing the reader's "MscSpeechLog_" log lines. `settle` drives drawing and
 * the main looper through the shared `controller`, so it only works once `controller` has been
 * built.
 */
package com.galronor.kezhiphone.ui.read.chapter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.binding.ReadDrawerBinding;
import com.galronor.kezhiphone.ui.multiwindow.MultiViewActivity;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read-aloud in the EPUB reader, over the seeded garden-poems.epub opened as a download. */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {

    /**
     * Set only once the test builds the activity and read by `settle` and `close`; it stays null
     * if the test fails before `buildActivity`, which is why `close` checks for null.
     */
    private ActivityController<MultiViewActivity> controller;

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @After
    public void close() {
        // Without this check, a test that failed before launch would also fail in teardown with a
        // NullPointerException.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Each round draws the whole window onto a 320x470 bitmap so layout and drawing happen,
     * advances the main looper's clock by 100 ms, and sleeps 20 ms of real time so work on other
     * threads can post back. For example, `settle(15)` gives 1.5 s of looper time.
     */
    private void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            controller.get().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The speak progress (percent) the reader logged since `from`. */
    private static List<Integer> spokenPercents(int from) {
        // Every log item from index `from` on is taken to be "percent =" followed by a bare
        // integer, so "percent =42" gives 42; any other form makes `parseInt` throw and fails the
        // test.
        List<Integer> out = new ArrayList<>();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MscSpeechLog_");
        for (int i = from; i < logs.size(); i++) {
            out.add(Integer.parseInt(logs.get(i).msg.substring("percent =".length())));
        }
        return out;
    }

    @Test
    public void speedChoiceReadsThePageAloudThenTurnsThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "garden-poems.epub");
        // REPLACE_EXISTING keeps the copy from failing when the file is already in the files
        // directory.
        Files.copy(new File("stubs/backend/data/files/garden-poems.epub").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ReadItem item = ReadItem.create(1);
        item.setLocalIdFrom(502, 502);
        item.setPath(file.getPath());
        item.setCover(file.getName());
        item.setExternalId("c-garden-poems");
        item.setSecretKey("down");
        item.setLocked(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiViewActivity.class);
        // The item travels under its class's simple name, "ReadItem", as the extra key.
        intent.putExtra(ReadItem.class.getSimpleName(), item);
        controller = Robolectric.buildActivity(MultiViewActivity.class, intent).setup();
        // Fifteen rounds give the book time to open and lay out its first page before the fragment
        // is looked up.
        settle(15);
        MultiReadFragment reader = null;
        // If several MultiReadFragments are attached, the loop keeps the last one.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MultiReadFragment) reader = (MultiReadFragment) f;
        }
        Field field = MultiReadFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        ReadDrawerBinding binding = (ReadDrawerBinding) field.get(reader);
        String firstPage = reader.getCurrentContent();
        assertTrue(firstPage, firstPage.startsWith("Chapter 1: Spring"));

        // Log lines written before the click are skipped by remembering the count now and passing
        // it to `spokenPercents`.
        int logStart = ShadowLog.getLogsForTag("MscSpeechLog_").size();
        // Choosing a speed in the voice panel (re)starts reading the page aloud at that speed.
        binding.voiceMenu.speed50Button.performClick();
        settle(1);
        assertTrue(binding.voiceMenu.speed50Button.isSelected());
        List<Integer> early = spokenPercents(logStart);
        // After a single round, speaking must have started but not reached 100, which shows the
        // page is spoken in steps.
        assertTrue(early.toString(), !early.isEmpty() && early.get(early.size() - 1) < 100);

        // the page is read sentence by sentence up to its end; then the reader turns the page
        for (int i = 0; i < 600 && firstPage.equals(reader.getCurrentContent()); i++) {
            settle(1);
        }
        List<Integer> percents = spokenPercents(logStart);
        assertTrue(percents.toString(), percents.contains(100));
        // Only the entries before the first 100 must rise or stay level, since speaking the next
        // page may start low again. For [10, 40, 100, 5], `indexOf(100)` is 2, so only 40 >= 10 is
        // checked.
        for (int i = 1; i < percents.indexOf(100); i++) {
            assertTrue(percents.toString(), percents.get(i) >= percents.get(i - 1));
        }
        assertNotEquals(firstPage, reader.getCurrentContent());
    }
}
