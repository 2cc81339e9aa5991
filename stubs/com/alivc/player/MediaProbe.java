// Part of the stand-in for the Aliyun native player (com.alivc.player): reads what the stand-in
// player needs to know about a source before it reports "prepared" - its duration and, for video,
// its picture size. It asks android.media.MediaMetadataRetriever first and, where that gives
// nothing (as under Robolectric), reads the container itself: an HLS playlist (sum of #EXTINF),
// a WAV header, MP4/M4A boxes (mvhd, tkhd) or MP3 frame headers.
package com.alivc.player;

import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

class MediaProbe {

    /** Larger sources are read only up to this many bytes. */
    private static final int MAX_READ = 64 * 1024 * 1024;

    static class Result {
        long durationMs;
        int width;
        int height;
    }

    static class UnsupportedFormatException extends IOException {
        UnsupportedFormatException(String msg) {
            super(msg);
        }
    }

    static Result probe(String source) throws IOException {
        return probe(source, 0);
    }

    private static Result probe(String source, int depth) throws IOException {
        byte[] data;
        long totalLength;
        if (source.startsWith("http://") || source.startsWith("https://")) {
            HttpURLConnection conn = (HttpURLConnection) new URL(source).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code == 404 || code == 410) {
                conn.disconnect();
                throw new FileNotFoundException(source + " (HTTP " + code + ")");
            }
            if (code >= 400) {
                conn.disconnect();
                throw new IOException(source + " (HTTP " + code + ")");
            }
            totalLength = conn.getContentLengthLong();
            try (InputStream in = conn.getInputStream()) {
                data = readUpTo(in, MAX_READ);
            } finally {
                conn.disconnect();
            }
            if (totalLength <= 0) {
                totalLength = data.length;
            }
        } else {
            String path = source.startsWith("file://") ? source.substring("file://".length()) : source;
            File file = new File(path);
            if (!file.isFile()) {
                throw new FileNotFoundException(path);
            }
            Result fromRetriever = fromRetriever(path);
            if (fromRetriever != null) {
                return fromRetriever;
            }
            totalLength = file.length();
            try (InputStream in = new FileInputStream(file)) {
                data = readUpTo(in, MAX_READ);
            }
        }
        return parse(source, data, totalLength, depth);
    }

    private static Result fromRetriever(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d == null || Long.parseLong(d) <= 0) {
                return null;
            }
            Result r = new Result();
            r.durationMs = Long.parseLong(d);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (w != null && h != null) {
                r.width = Integer.parseInt(w);
                r.height = Integer.parseInt(h);
            }
            return r;
        } catch (Exception | LinkageError e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static byte[] readUpTo(InputStream in, int max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while (out.size() < max && (n = in.read(buf, 0, Math.min(buf.length, max - out.size()))) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Result parse(String source, byte[] data, long totalLength, int depth) throws IOException {
        if (data.length >= 7 && new String(data, 0, 7, StandardCharsets.US_ASCII).equals("#EXTM3U")) {
            return parsePlaylist(source, new String(data, StandardCharsets.UTF_8), depth);
        }
        if (data.length >= 12 && ascii(data, 0, 4).equals("RIFF") && ascii(data, 8, 4).equals("WAVE")) {
            return parseWav(data, totalLength);
        }
        if (data.length >= 8 && ascii(data, 4, 4).equals("ftyp")) {
            return parseMp4(data);
        }
        Result mp3 = parseMp3(data, totalLength);
        if (mp3 != null) {
            return mp3;
        }
        throw new UnsupportedFormatException("unknown media format: " + source);
    }

    private static Result parsePlaylist(String source, String text, int depth) throws IOException {
        Result r = new Result();
        double seconds = 0;
        String variant = null;
        boolean nextIsVariant = false;
        for (String raw : text.split("\r?\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXTINF:")) {
                String v = line.substring("#EXTINF:".length());
                int comma = v.indexOf(',');
                if (comma >= 0) {
                    v = v.substring(0, comma);
                }
                try {
                    seconds += Double.parseDouble(v.trim());
                } catch (NumberFormatException ignored) {
                }
            } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                nextIsVariant = true;
                int res = line.indexOf("RESOLUTION=");
                if (res >= 0) {
                    String[] wh = line.substring(res + "RESOLUTION=".length()).split("[,\\s]")[0].split("x");
                    if (wh.length == 2) {
                        try {
                            r.width = Integer.parseInt(wh[0]);
                            r.height = Integer.parseInt(wh[1]);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            } else if (nextIsVariant && !line.isEmpty() && !line.startsWith("#")) {
                if (variant == null) {
                    variant = line;
                }
                nextIsVariant = false;
            }
        }
        if (seconds == 0 && variant != null && depth < 2) {
            Result sub = probe(resolve(source, variant), depth + 1);
            if (sub.width == 0) {
                sub.width = r.width;
                sub.height = r.height;
            }
            return sub;
        }
        r.durationMs = Math.round(seconds * 1000);
        return r;
    }

    private static String resolve(String base, String ref) throws IOException {
        if (ref.contains("://")) {
            return ref;
        }
        if (base.startsWith("http://") || base.startsWith("https://")) {
            return new URL(new URL(base), ref).toString();
        }
        String path = base.startsWith("file://") ? base.substring("file://".length()) : base;
        return new File(new File(path).getParentFile(), ref).getPath();
    }

    private static Result parseWav(byte[] d, long totalLength) throws IOException {
        int pos = 12;
        long byteRate = 0;
        long dataSize = -1;
        while (pos + 8 <= d.length) {
            String id = ascii(d, pos, 4);
            long size = le32(d, pos + 4);
            if (id.equals("fmt ") && pos + 20 <= d.length) {
                byteRate = le32(d, pos + 8 + 8);
            } else if (id.equals("data")) {
                dataSize = size;
                if (dataSize == 0 || dataSize == 0xFFFFFFFFL || pos + 8 + dataSize > totalLength) {
                    dataSize = totalLength - (pos + 8);
                }
                break;
            }
            pos += 8 + size + (size & 1);
        }
        if (byteRate <= 0 || dataSize < 0) {
            throw new UnsupportedFormatException("broken WAV header");
        }
        Result r = new Result();
        r.durationMs = dataSize * 1000 / byteRate;
        return r;
    }

    private static Result parseMp4(byte[] d) throws IOException {
        Result r = new Result();
        walkBoxes(d, 0, d.length, r);
        if (r.durationMs <= 0) {
            throw new UnsupportedFormatException("MP4 without a readable movie header");
        }
        return r;
    }

    private static void walkBoxes(byte[] d, int start, int end, Result r) {
        int pos = start;
        while (pos + 8 <= end) {
            long size = be32(d, pos);
            String type = ascii(d, pos + 4, 4);
            int header = 8;
            if (size == 1 && pos + 16 <= end) {
                size = be64(d, pos + 8);
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header || pos + size > end) {
                size = end - pos;
            }
            int body = pos + header;
            int boxEnd = (int) (pos + size);
            if (type.equals("moov") || type.equals("trak")) {
                walkBoxes(d, body, boxEnd, r);
            } else if (type.equals("mvhd") && body + 32 <= boxEnd) {
                int version = d[body] & 0xff;
                long timescale;
                long duration;
                if (version == 1) {
                    timescale = be32(d, body + 20);
                    duration = be64(d, body + 24);
                } else {
                    timescale = be32(d, body + 12);
                    duration = be32(d, body + 16);
                }
                if (timescale > 0) {
                    r.durationMs = duration * 1000 / timescale;
                }
            } else if (type.equals("tkhd")) {
                int version = d[body] & 0xff;
                int off = body + 4 + (version == 1 ? 84 : 72);
                if (off + 8 <= boxEnd && r.width == 0) {
                    int w = (int) (be32(d, off) >> 16);
                    int h = (int) (be32(d, off + 4) >> 16);
                    if (w > 0 && h > 0) {
                        r.width = w;
                        r.height = h;
                    }
                }
            }
            pos = boxEnd;
        }
    }

    private static final int[][] MP3_BITRATES = {
            // MPEG-1 layer III
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0},
            // MPEG-2/2.5 layer III
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0}};
    private static final int[][] MP3_RATES = {{44100, 48000, 32000}, {22050, 24000, 16000}, {11025, 12000, 8000}};

    private static Result parseMp3(byte[] d, long totalLength) {
        int pos = 0;
        if (d.length >= 10 && ascii(d, 0, 3).equals("ID3")) {
            pos = 10 + ((d[6] & 0x7f) << 21 | (d[7] & 0x7f) << 14 | (d[8] & 0x7f) << 7 | (d[9] & 0x7f));
        }
        for (int limit = Math.min(d.length - 4, pos + 65536); pos < limit; pos++) {
            if ((d[pos] & 0xff) != 0xff || (d[pos + 1] & 0xe0) != 0xe0) {
                continue;
            }
            int versionBits = (d[pos + 1] >> 3) & 3; // 3 = MPEG-1, 2 = MPEG-2, 0 = MPEG-2.5
            int layerBits = (d[pos + 1] >> 1) & 3;   // 1 = layer III
            int bitrateIdx = (d[pos + 2] >> 4) & 0xf;
            int rateIdx = (d[pos + 2] >> 2) & 3;
            if (versionBits == 1 || layerBits != 1 || bitrateIdx == 0 || bitrateIdx == 15 || rateIdx == 3) {
                continue;
            }
            boolean mpeg1 = versionBits == 3;
            int kbps = MP3_BITRATES[mpeg1 ? 0 : 1][bitrateIdx];
            int sampleRate = MP3_RATES[mpeg1 ? 0 : (versionBits == 2 ? 1 : 2)][rateIdx];
            int samplesPerFrame = mpeg1 ? 1152 : 576;
            Result r = new Result();
            // A Xing/Info header in the first frame gives the exact frame count.
            boolean mono = ((d[pos + 3] >> 6) & 3) == 3;
            int sideInfo = mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17);
            int x = pos + 4 + sideInfo;
            if (x + 12 <= d.length) {
                String tag = ascii(d, x, 4);
                if ((tag.equals("Xing") || tag.equals("Info")) && (be32(d, x + 4) & 1) != 0) {
                    long frames = be32(d, x + 8);
                    r.durationMs = frames * samplesPerFrame * 1000L / sampleRate;
                    return r;
                }
            }
            r.durationMs = (totalLength - pos) * 8L / kbps;
            return r;
        }
        return null;
    }

    private static String ascii(byte[] d, int off, int len) {
        return off + len <= d.length ? new String(d, off, len, StandardCharsets.US_ASCII) : "";
    }

    private static long le32(byte[] d, int off) {
        return (d[off] & 0xffL) | (d[off + 1] & 0xffL) << 8 | (d[off + 2] & 0xffL) << 16 | (d[off + 3] & 0xffL) << 24;
    }

    private static long be32(byte[] d, int off) {
        return (d[off] & 0xffL) << 24 | (d[off + 1] & 0xffL) << 16 | (d[off + 2] & 0xffL) << 8 | (d[off + 3] & 0xffL);
    }

    private static long be64(byte[] d, int off) {
        return be32(d, off) << 32 | be32(d, off + 4);
    }
}
