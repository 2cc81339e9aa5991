package com.galronor.kezhiphone.ui.read.audio;

/**
 * onDurationLoaded is always called immediately before onPrepared.
 */
public interface OnPlayEventListener {
    /**
     * 预加载完成
     */
    void onPrepared();

    /**
     * 切换章节播放
     */
    void onChapterSwitch();

    /**
     * 加载时长
     * @param duration
     */
    void onDurationLoaded(int duration);

    /**
     * 进度更新
     * @param progress
     */
    void onProgressUpdate(int progress);

    /**
     * 快进结束
     */
    void  onSeekCompleted();

}
