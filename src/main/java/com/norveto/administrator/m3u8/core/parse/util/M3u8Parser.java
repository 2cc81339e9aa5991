package com.norveto.administrator.m3u8.core.parse.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * m3u8播放列表解析
 */
public class M3u8Parser {

    /**
     * The URI lines of a playlist (segments of a media playlist, or the variant playlists of a
     * master playlist), in order, as written. The playlist is read from an http(s) address or a
     * local file. Something that is not a playlist, or cannot be read, gives an empty list.
     * Blocks while reading, so call it off the main thread.
     */
    public static ArrayList<String> parseLines(String path) {
        ArrayList<String> lines = new ArrayList<>();
        if (path == null || path.isEmpty()) {
            return lines;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                conn = (HttpURLConnection) new URL(path).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                if (conn.getResponseCode() >= 400) {
                    return lines;
                }
                in = conn.getInputStream();
            } else {
                in = new FileInputStream(new File(path.startsWith("file://") ? path.substring(7) : path));
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line = reader.readLine();
            if (line == null || !line.trim().startsWith("#EXTM3U")) {
                return lines;
            }
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            lines.clear();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return lines;
    }
}
