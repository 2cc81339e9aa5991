/*
 * Base for quality choosers: it stores the rendition list and video id given at construction and
 * declares the operations subclasses supply, which are mapping a quality name to a player
 * definition, resolving a requested quality to a PlayInfo with optional fallback and an encryption
 * filter, reporting bitrate and the last selected quality, and mapping a PlayInfo back to its
 * quality key.
 */
package app.player.quality;

import com.alivc.player.MediaPlayer;

import app.player.vod.playinfo.model.PlayInfo;
import app.player.vod.playinfo.model.PlayInfoList;

public abstract class QualityChooser {

    /**
     * Both subclasses read this right after super() to build their quality indexes, so it is set
     * before their constructors continue.
     */
    protected PlayInfoList playInfoList;
    protected String videoId;

    public QualityChooser(PlayInfoList playInfoList, String videoId) {
        this.playInfoList = playInfoList;
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * 把质量名转为Definition
     */
    public abstract MediaPlayer.Definition toDefinition(String qualityStr);

    /**
     * 获取质量等于qualityStr的码率
     * @param forceExactlyQuality true: 返回的playInfo的质量必须=qualityStr, false: 返回的playInfo的质量可以=qualityStr或者其他可用质量
     */
    public abstract double getBitrate(String qualityStr, boolean forceExactlyQuality);


    /**
     * 当前选中的质量
     */
    public abstract String getSelectedQuality();


    /**
     * 根据质量获取相匹配的playInfo
     */
    public abstract PlayInfo getMatchPlayInfo(String qualityStr, boolean forceExactlyQuality, MatchMode matchMode);

    /**
     * 获取playInfo的质量等级
     */
     public abstract String getQualityString(PlayInfo playInfo);


    public enum ChooserType {
        Mts,
        Saas
    }

    /**
     * 质量匹配模式
     */
    public enum MatchMode {
        /**
         * 只匹配NormalRendition
         */
        NormalOnly,

        /**
         * 只匹配EncryptionRendition
         */
        EncryptionOnly,

        /**
         * 匹配EncryptionRendition和NormalRendition
         */
        EncryptionNormal
    }
}
