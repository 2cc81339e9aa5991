/*
 * Plays an address served by the local m3u8 proxy. resolve() starts the proxy, then fetch() checks
 * the address and, for a playlist, reads its duration and byte size into one original-quality
 * rendition.
 */
package app.player.flow.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.norveto.administrator.m3u8.proxy.M3u8Proxy;

import app.player.flow.PlayFlow;
import app.player.vod.playinfo.model.PlayInfoList;

/**
 * 本地m3u8代理播放：确保代理已启动，再向代理确认播放列表可用（并读出时长）
 */
public class ProxyFlow extends PlayFlow {

    private final String url;

    public ProxyFlow(Context context, String url, String title) {
        super(context, title);
        this.url = url;
    }

    @Override
    protected boolean hasSource() {
        return !TextUtils.isEmpty(url);
    }

    @Override
    protected PlayInfoList resolve() throws FlowException {
        // Started before fetch(), which requests the proxy's own address.
        M3u8Proxy.start();
        long size = fetch(url);
        PlayInfoList list = new PlayInfoList();
        list.add(originalPlayInfo(url, size));
        return list;
    }
}
