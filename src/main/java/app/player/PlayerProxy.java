/*
 * Picks one QualityChooser when constructed and forwards every public call to it, so quality
 * lookups, the video id, bitrate and Definition conversion all come from that single delegate. The
 * two-argument constructor defaults to the Saas chooser type. Only the Mts type yields
 * MtsQualityChooser; every other type, null included, falls to FinalQualityChooser. Callers never
 * learn which implementation is active.
 */
package app.player;

import com.alivc.player.MediaPlayer;

import app.player.quality.FinalQualityChooser;
import app.player.quality.MtsQualityChooser;
import app.player.quality.QualityChooser;

import app.player.vod.playinfo.model.PlayInfo;
import app.player.vod.playinfo.model.PlayInfoList;

public class PlayerProxy
{

    /**
     * Assigned once by whichever constructor runs and never replaced, so the chooser type is fixed
     * for the life of the proxy.
     */
    private QualityChooser delegate;

    /*
     * Construct
     */
    public PlayerProxy(PlayInfoList playInfoList, String oriQuality)
    {
        this(playInfoList, oriQuality, QualityChooser.ChooserType.Saas);
    }

    /*
     * Construct
     */
    public PlayerProxy(PlayInfoList playInfoList, String oriQuality, QualityChooser.ChooserType type)
    {
        // Reference comparison on the enum; a null type fails it and lands in the else branch.
        if (type == QualityChooser.ChooserType.Mts)
        {
            delegate = new MtsQualityChooser(playInfoList, oriQuality);
        }
        else
        {
            delegate = new FinalQualityChooser(playInfoList, oriQuality);
        }
    }

    /*
     * 通过当前清晰度获取对应清晰度下的PlayInfo
     *
     * @param curQuality 清晰度字符窜
     * @return 清晰度对应窜下的PlayInfo
     */
    private PlayInfo createSourceWithMode(String curQuality, boolean enableSSF, QualityChooser.MatchMode matchMode)
    {
        return delegate.getMatchPlayInfo(curQuality, enableSSF, matchMode);
    }


    public String getVideoId()
    {
        return delegate.getVideoId();
    }

    public String getCurrentQuality()
    {
        return delegate.getSelectedQuality();
    }

    /*
     * 根据清晰度字符串获取对应清晰度下的PlayInfo
     *
     * @param curQuality 清晰度字符窜
     * @return 清晰度对应窜下的PlayInfo
     */
    public PlayInfo getPlayInfo(String curQuality, boolean enableSSF)
    {
        // Public lookups always use the EncryptionNormal match mode; the private helper is the
        // only route to the delegate's mode-aware matching.
        return createSourceWithMode(curQuality, enableSSF, QualityChooser.MatchMode.EncryptionNormal);
    }

    public String getQualityString(PlayInfo playInfo)
    {
        return delegate.getQualityString(playInfo);
    }


    /*
     * 清晰度转换成Definition
     *
     * @param quality 清晰度字符串
     */
    public MediaPlayer.Definition getDefinitionType(String quality)
    {
        return delegate.toDefinition(quality);
    }


    public double getBitrate(String curQuality, boolean enableSSF)
    {
        return delegate.getBitrate(curQuality, enableSSF);
    }

}
