/*
 * Ordered list of renditions; getPlayInfos() returns the backing list itself, so changes made
 * through it change this object.
 */
package app.player.vod.playinfo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个视频的全部播放信息
 */
public class PlayInfoList {

    private final List<PlayInfo> playInfos = new ArrayList<>();

    public void add(PlayInfo playInfo) {
        playInfos.add(playInfo);
    }

    public List<PlayInfo> getPlayInfos() {
        return playInfos;
    }
}
