package app.player.flow.remote;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;

import app.player.flow.PlayFlow;
import app.player.vod.playinfo.model.PlayInfoList;

/**
 * 远程地址播放：向服务器确认地址可用（m3u8会读出时长），播放地址就是该地址。
 *
 * A source given only as a vid has no address: turning a vid into addresses needs the vendor's
 * play-info service, which this app has none of, so such a flow fails with a request error.
 */
public class RemoteFlow extends PlayFlow {

    private final String url;
    private final String vid;

    public RemoteFlow(Context context, String url, String title, String vid) {
        super(context, title);
        this.url = url;
        this.vid = vid;
    }

    @Override
    protected boolean hasSource() {
        return !TextUtils.isEmpty(url) || !TextUtils.isEmpty(vid);
    }

    @Override
    protected PlayInfoList resolve() throws FlowException {
        if (TextUtils.isEmpty(url)) {
            throw new FlowException(AliyunErrorCode.ALIVC_ERROR_REQUEST_FAILED, "no play-info service for vid " + vid);
        }
        long size = fetch(url);
        PlayInfoList list = new PlayInfoList();
        list.add(originalPlayInfo(url, size));
        return list;
    }
}
