package com.lzy.okserver.download;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

/**
 * A file server for the download tests: it serves one body at about 100 KB a second, so a test
 * can act while a download runs, and answers "Range: bytes=N-" with 206 when it honours ranges.
 * It keeps the Range header of every request ("none" for a request without one).
 */
public class SlowFileServer {

    public final byte[] body;
    public final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
    private final boolean honoursRanges;
    private final HttpServer server;

    public SlowFileServer(int size, boolean honoursRanges) throws IOException {
        this.body = new byte[size];
        new Random(size).nextBytes(body);
        this.honoursRanges = honoursRanges;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range == null ? "none" : range);
            int start = 0;
            if (honoursRanges && range != null && range.startsWith("bytes=") && range.endsWith("-")) {
                start = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
            }
            if (start > 0) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
                ex.sendResponseHeaders(206, body.length - start);
            } else {
                ex.sendResponseHeaders(200, body.length);
            }
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = start; i < body.length; i += 2048) {
                    out.write(body, i, Math.min(2048, body.length - i));
                    out.flush();
                    Thread.sleep(20);
                }
            } catch (IOException | InterruptedException e) {
                // the client hung up (a paused task)
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }
}
