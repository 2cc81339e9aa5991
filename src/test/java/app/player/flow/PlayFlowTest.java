/*
 * Robolectric tests of PlayFlow. The first checks which flow subclass the URL factory returns for
 * each kind of address. The second runs a local playlist, a missing file and a vid-only remote
 * flow through to their outcomes. The run helper starts a flow and pumps the main looper until the
 * flow's listener reports, then returns that result.
 */
package app.player.flow;

import android.os.Looper;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.e_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.player.flow.live.LiveFlow;
import app.player.flow.local.LocalFlow;
import app.player.flow.proxy.ProxyFlow;
import app.player.flow.remote.RemoteFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayFlowTest {

    /**
     * Wraps the URL in a source object and lets the factory choose the flow.
     */
    private static PlayFlow urlFlow(String url) {
        e_2 source = new e_2();
        source.setSource(url);
        return PlayFlow.createUrlFlow(RuntimeEnvironment.getApplication(), source);
    }

    /** Runs a flow to its result: null on success, else the error code. */
    private static Integer run(PlayFlow flow) throws InterruptedException {
        // One-element arrays let the anonymous listener write results that the test then reads.
        final Integer[] result = {null};
        final boolean[] done = {false};
        flow.setFlowListener(new PlayFlow.FlowListener() {
            @Override
            public void onFlowError(int errorCode, String msg, String requestId) {
                result[0] = errorCode;
                done[0] = true;
            }

            @Override
            public void onSuccess(String requestId) {
                done[0] = true;
            }
        });
        flow.start();
        // Polls up to 100 times at 20 ms, about two seconds, idling the paused main looper each
        // time so that callbacks the flow posts there actually run.
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("flow reported", done[0]);
        return result[0];
    }

    @Test
    public void addressPicksItsFlow() {
        // rtmp goes live, and http to the loopback host goes through the proxy, whatever the case
        // of scheme and host. Other web addresses are remote, while bare paths and file URIs are
        // local.
        assertTrue(urlFlow("rtmp://live.example/app/stream") instanceof LiveFlow);
        assertTrue(urlFlow("http://127.0.0.1:8081/data/ch1/index.m3u8") instanceof ProxyFlow);
        assertTrue(urlFlow("HTTP://LOCALHOST:8081/a.m3u8") instanceof ProxyFlow);
        assertTrue(urlFlow("https://cdn.example/v/lesson.mp4") instanceof RemoteFlow);
        assertTrue(urlFlow("/sdcard/Download/lesson.mp4") instanceof LocalFlow);
        assertTrue(urlFlow("file:///sdcard/Download/lesson.mp4") instanceof LocalFlow);
    }

    @Test
    public void localPlaylistResolvesItsLengthAndMissingFileOrBareVidFail() throws Exception {
        File playlist = new File(RuntimeEnvironment.getApplication().getCacheDir(), "talk.m3u8");
        // The playlist holds two entries of 4.5 and 3.0. The checks below compare the media info
        // with values from this file, such as its base name talk and its byte length.
        Files.write(playlist.toPath(), "#EXTM3U\n#EXTINF:4.5,\npart0.ts\n#EXTINF:3.0,\npart1.ts\n#EXT-X-ENDLIST\n"
                .getBytes(StandardCharsets.UTF_8));
        PlayFlow local = urlFlow(playlist.getPath());
        assertNull(run(local));
        assertEquals(8, local.getMediaInfo().b());
        assertEquals("talk", local.getMediaInfo().g());
        assertEquals(playlist.length(), local.getMediaInfo().e("OD"));
        assertEquals("OD", local.getQpln());

        PlayFlow missing = urlFlow(new File(playlist.getParentFile(), "gone.mp4").getPath());
        // A path to a file that does not exist fails with the no-input-file code and leaves no
        // media info.
        assertEquals(Integer.valueOf(AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.getCode()), run(missing));
        assertNull(missing.getMediaInfo());

        // A remote flow given only a vid counts as having a source, yet here it fails with the
        // request-failed code.
        PlayFlow vidOnly = new RemoteFlow(RuntimeEnvironment.getApplication(), null, null, "vid-1");
        assertTrue(PlayFlow.hasSetSource(vidOnly));
        assertEquals(Integer.valueOf(AliyunErrorCode.ALIVC_ERROR_REQUEST_FAILED.getCode()), run(vidOnly));
    }
}
