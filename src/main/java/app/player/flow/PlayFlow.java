/*
 * Resolves one play source into a PlayInfoList, then turns that list into a c_2 media info and a
 * PlayerProxy quality chooser for the player. The static factories pick the subclass: vid and sts
 * sources become RemoteFlow, and URL sources are routed by scheme and host. start() runs the
 * subclass's resolve() on VodPlayer's thread pool and posts the outcome to the main thread. There
 * onResolved() stores the list, media info and chooser before FlowListener.onSuccess fires, and
 * failures go to onFlowError instead. A generation counter shared by start() and stop() drops any
 * posted outcome from an earlier start() or from after stop().
 */
package app.player.flow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.b_2;
import com.aliyun.vodplayer.media.c_2;
import com.aliyun.vodplayer.media.d_2;
import com.aliyun.vodplayer.media.e_2;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Future;

import app.player.PlayerProxy;
import app.player.VodPlayer;
import app.player.flow.live.LiveFlow;
import app.player.flow.local.LocalFlow;
import app.player.flow.proxy.ProxyFlow;
import app.player.flow.remote.RemoteFlow;
import app.player.vod.playinfo.model.PlayInfo;
import app.player.vod.playinfo.model.PlayInfoList;

/**
 * 播放请求流程：解析要播放的内容（本地文件、远程地址、本地m3u8代理、直播流），
 * 得到播放信息、媒体信息和清晰度选择器，再交给播放器。
 *
 * start() resolves on VodPlayer's shared pool and reports the result on the main thread through
 * the FlowListener; stop() drops a result that has not been reported yet.
 */
public abstract class PlayFlow {

    private static final String TAG = "PlayFlow";

    /** The only rendition a URL source has: the original. */
    protected static final String ORIGINAL_QUALITY = "OD";

    public interface FlowListener {
        /**
         * errorCode is FlowException.code, and requestId is the id generated for the start() that
         * failed.
         */
        void onFlowError(int errorCode, String msg, String requestId);

        void onSuccess(String requestId);
    }

    /** A failed resolution, with the error code to report. */
    protected static class FlowException extends Exception {
        /**
         * Integer value of the AliyunErrorCode, passed unchanged to onFlowError.
         */
        final int code;

        public FlowException(AliyunErrorCode code, String msg) {
            super(msg);
            this.code = code.getCode();
        }
    }

    protected final Context context;
    protected final String title;
    /**
     * The vid and sts factories overwrite this with the source's quality when it is non-empty;
     * otherwise it stays ORIGINAL_QUALITY.
     */
    protected String targetQuality = ORIGINAL_QUALITY;
    protected boolean forceQuality = false;

    /**
     * Every listener callback is posted through this handler, so listeners and onResolved() run on
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FlowListener flowListener;
    /**
     * Future of the latest start(); stop() cancels it with interruption.
     */
    private Future<?> task;
    /**
     * Incremented by each start() and each stop(). A posted callback compares it with the value
     * captured at submit time and does nothing when they differ.
     */
    private volatile int generation;

    /**
     * These three are set only by onResolved() and stay null until a resolution has been
     * delivered.
     */
    private c_2 mediaInfo;
    private PlayerProxy qualityChooser;
    private PlayInfoList playInfoList;

    protected PlayFlow(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public static boolean hasSetSource(PlayFlow flow) {
        // A null flow counts as having no source.
        return flow != null && flow.hasSource();
    }

    /**
     * A vid source needs the vendor's play-info service to turn the id into addresses.
     */
    public static PlayFlow createVidFlow(Context context, b_2 source) {
        // No URL is passed and the vid doubles as title, so resolve() takes RemoteFlow's vid
        // branch, and mediaId() reports the vid.
        RemoteFlow flow = new RemoteFlow(context, null, source.getVid(), source.getVid());
        if (!TextUtils.isEmpty(source.getQuality())) {
            flow.targetQuality = source.getQuality();
        }
        flow.forceQuality = source.isForceQuality();
        return flow;
    }

    /**
     * Built the same way as createVidFlow, from the vid, quality and force flag of d_2.
     */
    public static PlayFlow createStsFlow(Context context, d_2 source) {
        RemoteFlow flow = new RemoteFlow(context, null, source.getVid(), source.getVid());
        if (!TextUtils.isEmpty(source.getQuality())) {
            flow.targetQuality = source.getQuality();
        }
        flow.forceQuality = source.isForceQuality();
        return flow;
    }

    /**
     * rtmp/artc addresses are live streams; http(s) on 127.0.0.1/localhost goes through the local
     * m3u8 proxy; other http(s) addresses are remote; anything else is a local file.
     */
    public static PlayFlow createUrlFlow(Context context, e_2 source) {
        // A null source gives an empty lowercase string. That matches no scheme, so it falls
        // through to a LocalFlow with a null path, whose hasSource() is false.
        String url = source.getSource() == null ? null : source.getSource().trim();
        String lower = url == null ? "" : url.toLowerCase(Locale.US);
        if (lower.startsWith("rtmp://") || lower.startsWith("rtmps://") || lower.startsWith("artc://")) {
            return new LiveFlow(context, url, source.getTitle());
        }
        if (lower.startsWith("http://127.0.0.1") || lower.startsWith("http://localhost")) {
            return new ProxyFlow(context, url, source.getTitle());
        }
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return new RemoteFlow(context, url, source.getTitle(), null);
        }
        return new LocalFlow(context, url, source.getTitle());
    }

    protected abstract boolean hasSource();

    /**
     * Runs off the main thread and returns the renditions of the source.
     */
    protected abstract PlayInfoList resolve() throws FlowException;

    /** Id of the media, reported as the vid; the title, or the source's file name. */
    protected String mediaId(String url) {
        // A non-empty title wins over the URL.
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (url == null) {
            return null;
        }
        String name = url;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public void setFlowListener(FlowListener listener) {
        this.flowListener = listener;
    }

    public void start() {
        // Bumped before submitting, so outcomes still pending from an earlier start() are
        // discarded from now on.
        final int gen = ++generation;
        task = VodPlayer.getThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                // One id per run, handed to whichever callback fires for it.
                final String requestId = UUID.randomUUID().toString();
                try {
                    final PlayInfoList list = resolve();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The check runs on the main thread at delivery time. A stop() or new
                            // start() between resolution and delivery therefore discards this
                            // result without touching the stored state.
                            if (gen != generation) {
                                return;
                            }
                            // State is stored before onSuccess, so the listener can read
                            // getMediaInfo(), getQualityChooser() and getQpln() at once.
                            onResolved(list);
                            if (flowListener != null) {
                                flowListener.onSuccess(requestId);
                            }
                        }
                    });
                } catch (final FlowException e) {
                    // Only FlowException is caught; any other exception from resolve() stays
                    // inside the Future, and no callback is sent.
                    VcPlayerLog.w(TAG, "flow failed: " + e.code + " " + e.getMessage());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gen == generation && flowListener != null) {
                                flowListener.onFlowError(e.code, e.getMessage(), requestId);
                            }
                        }
                    });
                }
            }
        });
    }

    public void stop() {
        // The generation check in the posted callbacks, not cancel(), is what guarantees that
        // nothing from the cancelled run reaches the listener.
        generation++;
        if (task != null) {
            task.cancel(true);
        }
    }

    private void onResolved(PlayInfoList list) {
        playInfoList = list;
        // An empty list gives a null URL, so the vid falls back to the title or null.
        PlayInfo first = list.getPlayInfos().isEmpty() ? null : list.getPlayInfos().get(0);
        String vid = mediaId(first == null ? null : first.getUrl());
        // durationSec is whatever a subclass set through setDurationSec() during resolve(); it is
        // 0 when none did.
        c_2 info = new c_2(vid, durationSec);
        for (PlayInfo p : list.getPlayInfos()) {
            // Each rendition's size is registered under its quality name, and a size can be -1
            // when the server gave none.
            info.putSize(p.getQuality(), p.getSize());
        }
        mediaInfo = info;
        // The chooser is built from the same list and vid as the media info.
        qualityChooser = new PlayerProxy(list, vid);
    }

    /**
     * Seconds of the source, rounded. It stays 0 unless a playlist was parsed and is not reset
     * between start() calls.
     */
    private long durationSec;

    protected void setDurationSec(long durationSec) {
        this.durationSec = durationSec;
    }

    /** Names of the qualities found, comma separated; null before the flow has resolved. */
    public String getQpln() {
        // Null before resolution, but an empty resolved list gives an empty string; qualities A
        // then B give A,B.
        if (playInfoList == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (PlayInfo p : playInfoList.getPlayInfos()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(p.getQuality());
        }
        return sb.toString();
    }

    public c_2 getMediaInfo() {
        return mediaInfo;
    }

    public PlayerProxy getQualityChooser() {
        return qualityChooser;
    }

    public String getTargetQuality() {
        return targetQuality;
    }

    /** True when the source asked for exactly its quality rather than the nearest available. */
    public boolean getPlayInfoFlag() {
        return forceQuality;
    }

    /** One rendition of the source, in its original quality. */
    protected PlayInfo originalPlayInfo(String url, long size) {
        // A single rendition whose quality and definition are both ORIGINAL_QUALITY.
        PlayInfo p = new PlayInfo();
        p.setUrl(url);
        p.setQuality(ORIGINAL_QUALITY);
        p.setDefinition(ORIGINAL_QUALITY);
        p.setFormat(formatOf(url));
        p.setSize(size);
        // The bitrate in bits per second needs both values, e.g. 9,000,000 bytes over 60 s gives
        // 9,000,000×8/60 = 1,200,000. Otherwise it stays 0, so subclasses must call
        // setDurationSec() before this method.
        if (durationSec > 0 && size > 0) {
            p.setBitrate(size * 8.0 / durationSec);
        }
        return p;
    }

    protected static String formatOf(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // dot > slash ignores dots in directory names: /a.b/c gives an empty string, while
        // /v/x.M3U8?k=1 gives m3u8.
        return dot > slash && dot >= 0 ? path.substring(dot + 1).toLowerCase(Locale.US) : "";
    }

    /**
     * Asks an http(s) address for the source. An m3u8 playlist is read whole so its duration (the
     * sum of #EXTINF) is known; other media are only opened. Returns the size in bytes, -1 when
     * the server does not say.
     */
    protected long fetch(String url) throws FlowException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 10 s to connect and 15 s per read; a timeout surfaces as an IOException and maps to
            // REQUEST_FAILED.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            // This call sends the request; the status codes below pick the error code reported to
            // onFlowError.
            int code = conn.getResponseCode();
            if (code == 401 || code == 403) {
                throw new FlowException(AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED, "HTTP " + code + " " + url);
            }
            if (code == 404 || code == 410) {
                throw new FlowException(AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE, "HTTP " + code + " " + url);
            }
            // Remaining 4xx and all 5xx codes; anything below 400 counts as available.
            if (code >= 400) {
                throw new FlowException(AliyunErrorCode.ALIVC_ERROR_REQUEST_FAILED, "HTTP " + code + " " + url);
            }
            // -1 when the response has no Content-Length.
            long length = conn.getContentLengthLong();
            // Decided by the URL's extension, not by the response type, so only addresses whose
            // path ends in .m3u8 are read.
            if ("m3u8".equals(formatOf(url))) {
                byte[] body;
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    // The whole body is buffered in memory, because the playlist must be parsed as
                    // one string.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    body = out.toByteArray();
                }
                // The playlist is decoded as UTF-8 and its duration rounded, e.g. 10.5+10.5+9.8 =
                // 30.8 gives 31.
                setDurationSec(Math.round(playlistSeconds(new String(body, StandardCharsets.UTF_8))));
                // The count of bytes actually read is returned, so the size is known even without
                // a Content-Length header.
                return body.length;
            }
            return length;
        } catch (FileNotFoundException e) {
            throw new FlowException(AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE, e.getMessage());
        } catch (IOException e) {
            throw new FlowException(AliyunErrorCode.ALIVC_ERROR_REQUEST_FAILED, url + ": " + e.getMessage());
        } finally {
            // Runs on every path, including the FlowExceptions thrown inside the try.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    protected static double playlistSeconds(String playlist) {
        double seconds = 0;
        // Splitting on an optional \r makes LF and CRLF playlists parse the same.
        for (String line : playlist.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                String v = line.substring("#EXTINF:".length());
                // #EXTINF:9.009,Intro adds 9.009; #EXTINF:10 without a comma adds 10.
                int comma = v.indexOf(',');
                try {
                    // An unparsable duration adds nothing instead of failing the whole playlist.
                    seconds += Double.parseDouble((comma >= 0 ? v.substring(0, comma) : v).trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return seconds;
    }
}
