package com.norveto.administrator.m3u8.proxy;

import android.util.Log;

import com.lzy.okserver.download.DownloadInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地m3u8代理：在 127.0.0.1:8081 上提供已下载的m3u8播放列表（及同目录下的分片），
 * 以及播放列表中改写为 "content/authorize" 的解密密钥。
 *
 * A request path is the absolute path of a file; only files inside the folder of the current
 * download (setDownloadInfo) are served. A path ending in "content/authorize" answers the key set
 * by setKey. Plain HTTP/1.1 GET and HEAD, one request per connection.
 */
public class M3u8Proxy {

    private static final String TAG = "M3u8Proxy";
    public static final int PORT = 8081;
    private static final String KEY_PATH = "content/authorize";

    private static volatile DownloadInfo downloadInfo;
    private static volatile String key;
    private static ServerSocket serverSocket;
    private static ExecutorService workers;

    public static void setDownloadInfo(DownloadInfo info) {
        downloadInfo = info;
    }

    public static void setKey(String secretKey) {
        key = secretKey;
    }

    /**
     * Starts listening once; later calls while it runs do nothing.
     */
    public static synchronized void start() {
        if (serverSocket != null && !serverSocket.isClosed()) {
            return;
        }
        try {
            serverSocket = new ServerSocket(PORT, 16, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            Log.e(TAG, "cannot listen on 127.0.0.1:" + PORT + ": " + e.getMessage());
            serverSocket = null;
            return;
        }
        workers = Executors.newCachedThreadPool();
        final ServerSocket socket = serverSocket;
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        final Socket client = socket.accept();
                        workers.execute(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        });
                    } catch (IOException e) {
                        if (!socket.isClosed()) {
                            Log.w(TAG, "accept failed: " + e.getMessage());
                        }
                    }
                }
            }
        }, TAG);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private static void serve(Socket client) {
        try (Socket s = client) {
            s.setSoTimeout(15000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            OutputStream out = s.getOutputStream();
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || !("GET".equals(parts[0]) || "HEAD".equals(parts[0]))) {
                respond(out, 405, "Method Not Allowed", "text/plain", null, 0, false);
                return;
            }
            boolean head = "HEAD".equals(parts[0]);
            String path = parts[1];
            int q = path.indexOf('?');
            if (q >= 0) {
                path = path.substring(0, q);
            }
            path = URLDecoder.decode(path, "UTF-8");

            if (path.endsWith(KEY_PATH)) {
                String k = key;
                if (k == null) {
                    respond(out, 404, "Not Found", "text/plain", null, 0, head);
                    return;
                }
                byte[] keyBytes = keyBytes(k);
                respond(out, 200, "OK", "application/octet-stream", new java.io.ByteArrayInputStream(keyBytes), keyBytes.length, head);
                return;
            }

            File file = new File(path);
            if (!isServable(file)) {
                respond(out, 404, "Not Found", "text/plain", null, 0, head);
                return;
            }
            try (InputStream in = new FileInputStream(file)) {
                respond(out, 200, "OK", contentType(file.getName()), in, file.length(), head);
            }
        } catch (IOException e) {
            Log.w(TAG, "request failed: " + e.getMessage());
        }
    }

    private static boolean isServable(File file) throws IOException {
        DownloadInfo info = downloadInfo;
        if (info == null || info.getTargetPath() == null || !file.isFile()) {
            return false;
        }
        File folder = new File(info.getTargetPath()).getCanonicalFile().getParentFile();
        return folder != null && file.getCanonicalPath().startsWith(folder.getPath() + File.separator);
    }

    /** A 32-digit hex key is sent as its 16 bytes; any other key as its characters. */
    private static byte[] keyBytes(String k) {
        String t = k.trim();
        if (t.matches("[0-9a-fA-F]{32}")) {
            byte[] b = new byte[16];
            for (int i = 0; i < 16; i++) {
                b[i] = (byte) Integer.parseInt(t.substring(2 * i, 2 * i + 2), 16);
            }
            return b;
        }
        return t.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".m3u8")) {
            return "application/vnd.apple.mpegurl";
        }
        if (n.endsWith(".ts")) {
            return "video/mp2t";
        }
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static void respond(OutputStream out, int code, String reason, String type, InputStream body, long length, boolean head) throws IOException {
        String header = "HTTP/1.1 " + code + " " + reason + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(header.getBytes(StandardCharsets.ISO_8859_1));
        if (body != null && !head) {
            byte[] buf = new byte[16384];
            int n;
            while ((n = body.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        out.flush();
    }
}
