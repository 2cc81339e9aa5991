/*
 * Gives M3u8Proxy a DownloadInfo pointing at a playlist, sets a hex key and starts the proxy, then
 * makes plain HTTP requests to its fixed port on 127.0.0.1. The playlist comes back unchanged with
 * the HLS content type and other paths get 404. The authorize path answers the key's bytes until
 * the key is cleared.
 */
package com.norveto.administrator.m3u8.proxy;

import com.lzy.okserver.download.DownloadInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class M3u8ProxyTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static HttpURLConnection get(String path) throws Exception {
        // The request path is the file's absolute path on disk, placed right after the port.
        return (HttpURLConnection) new URL("http://127.0.0.1:" + M3u8Proxy.PORT + path).openConnection();
    }

    private static byte[] body(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    public void servesOnlyTheDownloadsFolderAndAnswersTheKey() throws Exception {
        File folder = tmp.newFolder("ch1");
        File playlist = new File(folder, "index.m3u8");
        String text = "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"http://127.0.0.1:8081/content/authorize\"\n#EXTINF:1.0,\npart0.ts\n";
        Files.write(playlist.toPath(), text.getBytes(StandardCharsets.UTF_8));
        File outside = tmp.newFile("secret.txt");
        DownloadInfo info = new DownloadInfo();
        info.setTargetPath(playlist.getPath());
        M3u8Proxy.setDownloadInfo(info);
        M3u8Proxy.setKey("000102030405060708090a0b0c0d0e0f");
        // The proxy is started only after the info and the key are set.
        M3u8Proxy.start();

        // The query string does not stop the path from matching the playlist.
        HttpURLConnection ok = get(playlist.getPath() + "?t=1");
        assertEquals(200, ok.getResponseCode());
        assertEquals("application/vnd.apple.mpegurl", ok.getContentType());
        // The playlist comes back byte for byte, its key URI line included.
        assertEquals(text, new String(body(ok), StandardCharsets.UTF_8));

        // A file in the temporary folder but outside the playlist's folder gets 404.
        assertEquals(404, get(outside.getPath()).getResponseCode());
        // A path that enters the folder and climbs out with .. to the same file gets 404 as well.
        assertEquals(404, get(folder.getPath() + "/../secret.txt").getResponseCode());
        // part0.ts sits beside the playlist but was never written, and it is answered 404.
        assertEquals(404, get(new File(folder, "part0.ts").getPath()).getResponseCode());

        // The bytes 0 to 15 are what the hex key set above reads as, two digits per byte.
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) key[i] = (byte) i;
        assertArrayEquals(key, body(get("/content/authorize")));
        // Clearing the key turns the same path into a 404.
        M3u8Proxy.setKey(null);
        assertEquals(404, get("/content/authorize").getResponseCode());
    }
}
