/*
 * Live-stream flow: resolve() does no network work and returns one original-quality rendition of
 * the address. getTimeSource() exposes the same address for the live clock.
 */
package app.player.flow.live;

import android.content.Context;
import android.text.TextUtils;

import app.player.flow.PlayFlow;
import app.player.vod.playinfo.model.PlayInfoList;

/**
 * 直播流播放（rtmp/artc）：地址直接交给播放器，进度由直播时钟给出
 */
public class LiveFlow extends PlayFlow {

    private final String url;

    public LiveFlow(Context context, String url, String title) {
        super(context, title);
        this.url = url;
    }

    @Override
    protected boolean hasSource() {
        return !TextUtils.isEmpty(url);
    }

    @Override
    protected PlayInfoList resolve() {
        PlayInfoList list = new PlayInfoList();
        // Size -1 marks the size as unknown, which also leaves the bitrate at 0.
        list.add(originalPlayInfo(url, -1));
        return list;
    }

    /** The live stream whose clock LiveTimeUpdater follows. */
    public String getTimeSource() {
        return url;
    }
}
