/*
 * Runs two download manager scenarios against a local slow file server. In the first, a download
 * is paused midway and its request added again while the server ignores ranges. In the second,
 * finished tasks are removed with and without deleting their files. Every lookup, pause and
 * removal uses the task's URL as its key. waitFor pumps the main looper so callbacks posted there
 * reach the listener, and it fails after ten seconds.
 */
package com.lzy.okserver.download;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.listener.DownloadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * The listener sees the task downloading, paused, downloading again and finished; a server that ignores the Range of the resumed request (200) makes the task start over, so
     * the file is the body once, not a piece and the whole body.
     */
    @Test
    public void resumeStartsOverWhenTheServerIgnoresTheRange() throws Exception {
        // At 2 KB per 20 ms, the 60 KB body takes about 0.6 s, long enough to pause while bytes
        // still arrive. false makes the server answer every request with 200 and the full body.
        SlowFileServer server = new SlowFileServer(60 * 1024, false);
        try {
            DownloadManager manager = DownloadService.getDownloadManager();
            String url = server.url("/no-ranges.bin");
            final List<Integer> states = new ArrayList<>();
            DownloadListener listener = new DownloadListener() {
                @Override
                public void onProgress(DownloadInfo info) {
                    // A state is added only when it differs from the last one, so many progress
                    // calls in one state leave one entry.
                    if (states.isEmpty() || states.get(states.size() - 1) != info.getState()) {
                        states.add(info.getState());
                    }
                }

                @Override
                public void onFinish(DownloadInfo info) {
                }

                @Override
                public void onError(DownloadInfo info, String msg, Exception e) {
                    // An error is recorded as a state of its own, so it shows up in the final list
                    // comparison.
                    states.add(DownloadManager.ERROR);
                }
            };
            manager.addTask(url, OkGo.get(url), listener);
            DownloadInfo info = manager.getDownloadInfoByKey(url);
            // The pause comes only after some bytes are on disk, so there is a partial file to
            // resume.
            waitFor(() -> info.getDownloadLength() > 0);
            manager.pauseTask(url);
            waitFor(() -> states.contains(DownloadManager.PAUSE));
            // Gives any write still in flight time to land before the kept length is read.
            Thread.sleep(200);
            long kept = info.getDownloadLength();
            // A length strictly between 0 and the body size shows the pause came mid-download.
            assertTrue(kept > 0 && kept < server.body.length);

            // Adding the task again with its saved request resumes it from the kept length.
            manager.addTask(url, info.getRequest(), listener);
            waitFor(() -> states.contains(DownloadManager.FINISH));
            // ranges[0] belongs to the first request. The second must ask from the kept length,
            // for example bytes=20480- after 20 KB, which this server answers with 200 and the
            // whole body.
            assertEquals("bytes=" + kept + "-", server.ranges.get(1));
            // The file must equal the body exactly. If the 200 body had been appended to the kept
            // piece, the file would be kept bytes too long.
            assertTrue(Arrays.equals(server.body, Files.readAllBytes(new File(info.getTargetPath()).toPath())));
            // A task may already run when the listener hears of its waiting.
            states.removeAll(Arrays.asList(DownloadManager.WAITING));
            // After the waiting entries are dropped, the sequence must be exactly these four
            // states.
            assertEquals(Arrays.asList(DownloadManager.DOWNLOADING, DownloadManager.PAUSE,
                    DownloadManager.DOWNLOADING, DownloadManager.FINISH), states);
        } finally {
            server.stop();
        }
    }

    /** Removing a task drops its record; its file goes with it only when asked. */
    @Test
    public void removingATaskDeletesItsFileOnlyWhenAsked() throws Exception {
        // Each 4 KB body arrives in two chunks, about 40 ms.
        SlowFileServer server = new SlowFileServer(4 * 1024, true);
        try {
            DownloadManager manager = DownloadService.getDownloadManager();
            String dropped = server.url("/dropped.bin");
            String kept = server.url("/kept.bin");
            // No listener is given; the states are read from the manager's records instead.
            manager.addTask(dropped, OkGo.get(dropped), null);
            manager.addTask(kept, OkGo.get(kept), null);
            // Both records are looked up again on every poll, and both must be finished before the
            // files are checked.
            waitFor(() -> manager.getDownloadInfoByKey(dropped).getState() == DownloadManager.FINISH
                    && manager.getDownloadInfoByKey(kept).getState() == DownloadManager.FINISH);
            File droppedFile = new File(manager.getDownloadInfoByKey(dropped).getTargetPath());
            File keptFile = new File(manager.getDownloadInfoByKey(kept).getTargetPath());
            assertTrue(droppedFile.exists() && keptFile.exists());

            // true deletes the target file along with the record; false leaves the file on disk.
            manager.removeTask(dropped, true);
            manager.removeTask(kept, false);

            assertFalse(droppedFile.exists());
            assertTrue(keptFile.exists());
            // Both records are gone, whatever the flag.
            assertNull(manager.getDownloadInfoByKey(dropped));
            assertNull(manager.getDownloadInfoByKey(kept));
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The wall-clock deadline is checked after the idle and the condition, so a condition that
        // turns true on the last idle still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The short sleep lets the download and server threads move on between polls.
            Thread.sleep(20);
        }
    }
}
