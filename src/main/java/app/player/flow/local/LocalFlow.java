package app.player.flow.local;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;

import java.io.File;

import app.player.flow.PlayFlow;
import app.player.vod.playinfo.model.PlayInfoList;

/**
 * 本地文件播放：文件必须存在，播放地址就是文件路径
 */
public class LocalFlow extends PlayFlow {

    private final String path;

    public LocalFlow(Context context, String path, String title) {
        super(context, title);
        this.path = path;
    }

    @Override
    protected boolean hasSource() {
        return !TextUtils.isEmpty(path);
    }

    @Override
    protected PlayInfoList resolve() throws FlowException {
        String filePath = path.startsWith("file://") ? path.substring("file://".length()) : path;
        File file = new File(filePath);
        // A directory or a missing path fails with NO_INPUTFILE before anything is read.
        if (!file.isFile()) {
            throw new FlowException(AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE, "file not found: " + filePath);
        }
        if ("m3u8".equals(formatOf(filePath))) {
            try {
                // Done before originalPlayInfo() so the bitrate can use the duration.
                setDurationSec(Math.round(playlistSeconds(new String(
                        java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8))));
            } catch (java.io.IOException e) {
                throw new FlowException(AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE, e.getMessage());
            }
        }
        PlayInfoList list = new PlayInfoList();
        list.add(originalPlayInfo(filePath, file.length()));
        return list;
    }
}
