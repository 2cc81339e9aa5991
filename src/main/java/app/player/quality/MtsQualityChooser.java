/*
 * Indexes the renditions of a PlayInfoList under quality keys and returns the one stored under a
 * requested key, or some stored entry when an exact match is not required. The constructor splits
 * renditions by encryption, drops unencrypted ones whose quality also exists among encrypted ones,
 * and for each quality keeps only the renditions of the best-ranked format. Ties on format are all
 * kept, one under the bare quality name and the rest under quality plus level, so those derived
 * keys are valid requests too. getMatchPlayInfo records the key it resolves, and getQualityString
 * maps a stored PlayInfo back to its key.
 */
package app.player.quality;

import android.text.TextUtils;

import com.alivc.player.MediaPlayer;
import com.alivc.player.VcPlayerLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.player.vod.playinfo.model.PlayInfo;
import app.player.vod.playinfo.model.PlayInfoList;

public class MtsQualityChooser extends QualityChooser {

    /**
     * Null until getMatchPlayInfo returns a rendition.
     */
    private String selectedQuality;
    private Map<String, PlayInfo> playInfoByQuality = new HashMap();

    public MtsQualityChooser(PlayInfoList playInfoList, String videoId) {
        super(playInfoList, videoId);
        fillQualityMap();
    }

    private void fillQualityMap() {
        if (playInfoList == null) {
            VcPlayerLog.w("MtsQualityChooser", "fillPlayInfoQualityStrMap mPlayInfoList == null");
            return;
        }
        List<PlayInfo> playInfos = playInfoList.getPlayInfos();
        if (playInfos == null) {
            VcPlayerLog.w("MtsQualityChooser", "fillPlayInfoQualityStrMap playInfos == null");
            return;
        }

        List<PlayInfo> encrytRenditions = new ArrayList<>();
        List<PlayInfo> normRenditions = new ArrayList<>();

        for (PlayInfo playInfo : playInfos) {
            if (playInfo.isEncrypted()) {
                encrytRenditions.add(playInfo);
            } else {
                normRenditions.add(playInfo);
            }
        }

        // Quality names are compared ignoring case, so an encrypted "hd" also removes an
        // unencrypted "HD"; a quality offered both ways is served only from the encrypted set.
        if (encrytRenditions.size() != 0 && normRenditions.size() != 0) {
            List<PlayInfo> willRemove = new ArrayList<>();
            for (PlayInfo encrytRendition : encrytRenditions) {
                for (PlayInfo normalRendition : normRenditions) {
                    if (normalRendition.getQuality().equalsIgnoreCase(encrytRendition.getQuality())) {
                        willRemove.add(normalRendition);
                    }
                }
            }

            normRenditions.removeAll(willRemove);
        }

        Map<String, PlayInfo> encryptQualityMap = buildQualityMap(encrytRenditions);
        Map<String, PlayInfo> besQualityMap = buildQualityMap(normRenditions);

        playInfoByQuality.putAll(encryptQualityMap);
        playInfoByQuality.putAll(besQualityMap);
    }

    /**
     * Consumes the given list: each pass takes the quality of the first remaining item, keeps the
     * items of that quality with the highest formatPriority, indexes them, then removes every item
     * of that quality. Each pass removes at least that first item, so the loop ends. Example: [HD
     * mp4 level 1, HD m3u8 level 2, SD flv, HD m3u8 level 1] gives HD m3u8 level 1 as "HD", HD
     * m3u8 level 2 as "HD_2", and SD flv as "SD".
     */
    private Map<String, PlayInfo> buildQualityMap(List<PlayInfo> remainNormRenditions) {
        Map<String, PlayInfo> bestPlayInfoByQuality = new HashMap<>();

        while (!remainNormRenditions.isEmpty()) {
            int maxPriority = 0;
            String curQuality = null;
            List<PlayInfo> bestPlayInfosOnCurQuality = new ArrayList<>();
            for (PlayInfo renditionPlayInfo : remainNormRenditions) {
                if (TextUtils.isEmpty(curQuality)) {
                    maxPriority = formatPriority(renditionPlayInfo.getFormat());
                    curQuality = renditionPlayInfo.getQuality();
                    bestPlayInfosOnCurQuality.add(renditionPlayInfo);
                    continue;
                }
                if (renditionPlayInfo.getQuality().equalsIgnoreCase(curQuality)) {
                    int curPriority = formatPriority(renditionPlayInfo.getFormat());
                    if (curPriority < maxPriority) {
                        continue; // 如果比当前格式优先级更差,则丢弃
                    } else if (curPriority == maxPriority) {
                        bestPlayInfosOnCurQuality.add(renditionPlayInfo); // 如果一样,则同样加入
                    } else if (curPriority > maxPriority) {
                        bestPlayInfosOnCurQuality.clear(); // 如果更好,则清除之前的,设置新的最优
                        bestPlayInfosOnCurQuality.add(renditionPlayInfo);
                        curQuality = renditionPlayInfo.getQuality();
                        maxPriority = curPriority;
                    }
                }
            }
            // The list is never empty here because the first item of each pass is always added, so
            // indexByQuality does not return null at this point.
            Map<String, PlayInfo> mergeBestPlayInfoByQuality = indexByQuality(bestPlayInfosOnCurQuality); // 同质量的playInfo按level排序后建立索引
            bestPlayInfoByQuality.putAll(mergeBestPlayInfoByQuality); // 放入到最后的结果中
            Iterator<PlayInfo> playInfoIterator = remainNormRenditions.iterator();
            while(playInfoIterator.hasNext()) {
                PlayInfo playInfo = playInfoIterator.next();
                // Removal ignores case, as the collection step does, so no item of this quality is
                // left for the next pass.
                if (playInfo.getQuality().equalsIgnoreCase(curQuality)) {
                    playInfoIterator.remove();
                }
            }
        }

        return bestPlayInfoByQuality;
    }

    /**
     * Ranks m3u8 > mp4 > flv. Any other format ranks lowest.
     */
    private int formatPriority(String format) {
        if ("m3u8".equalsIgnoreCase(format)) {
            return 3;
        } else if ("mp4".equalsIgnoreCase(format)) {
            return 2;
        } else if ("flv".equalsIgnoreCase(format)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 把相同质量的播放按照level从小到大的顺序排列,第一个以质量名为key,其余以"质量名_level"为key
     */
    private Map<String, PlayInfo> indexByQuality(List<PlayInfo> sameQualityPlayInfoList) {
        if (sameQualityPlayInfoList.isEmpty()) {
            return null;
        }
        Map<String, PlayInfo> designatedPlayInfoMap = new HashMap<>();


        // Sorts the caller's list in place by ascending level. If several entries share the lowest
        // level, the first keeps the bare name and the others all get the same quality_level key,
        // each overwriting the one before.
        Collections.sort(sameQualityPlayInfoList, new Comparator<PlayInfo>() {
            @Override
            public int compare(PlayInfo o1, PlayInfo o2) {
                return o1.getLevel() - o2.getLevel();
            }
        });

        for (PlayInfo playInfo : sameQualityPlayInfoList) {
            if (designatedPlayInfoMap.isEmpty()) {
                designatedPlayInfoMap.put(playInfo.getQuality(), playInfo);
            } else {
                String key = playInfo.getQuality() + "_" + playInfo.getLevel();
                designatedPlayInfoMap.put(key, playInfo);
            }
        }

        return designatedPlayInfoMap;
    }


    @Override
    public MediaPlayer.Definition toDefinition(String qualityStr) {
        return MediaPlayer.Definition.custom;
    }

    @Override
    public double getBitrate(String qualityStr, boolean forceExactlyQuality) {
        // Exact, case-sensitive key lookup. Without forceExactlyQuality a missing key falls back to
        // the first available quality, as getMatchPlayInfo does; otherwise it gives 0.
        PlayInfo playInfo = playInfoByQuality.get(qualityStr);
        if (playInfo == null && !forceExactlyQuality && !playInfoByQuality.isEmpty()) {
            playInfo = playInfoByQuality.values().iterator().next();
        }
        // Unlike getMatchPlayInfo, this never changes selectedQuality.
        if (playInfo == null) {
            return 0;
        }
        return playInfo.getBitrate();
    }

    @Override
    public String getSelectedQuality() {
        return selectedQuality;
    }

    @Override
    public PlayInfo getMatchPlayInfo(String qualityStr, boolean forceExactlyQuality, QualityChooser.MatchMode matchType) {

        if (playInfoByQuality.size() == 0) {
            VcPlayerLog.w("MtsQualityChooser", "getMatchPlayInfo mPlayInfoList == null");
            return null;
        }

        // Lookup is exact and case-sensitive, so a derived key such as HD_2 selects that specific
        // rendition.
        if (playInfoByQuality.keySet().contains(qualityStr)) {
            selectedQuality = qualityStr;
            return playInfoByQuality.get(qualityStr);
        }

        if (forceExactlyQuality) {
            VcPlayerLog.w("MtsQualityChooser", "getMatchPlayInfo force == null");
            return null;
        }

        // 切换到可用清晰度中的第一个播放
        Iterator<String> iterator = playInfoByQuality.keySet().iterator();
        if (iterator.hasNext()) {
            selectedQuality = iterator.next();
            return playInfoByQuality.get(selectedQuality);
        }

        return null;
    }


    @Override
    public String getQualityString(PlayInfo playInfo) {
        if (playInfo == null) {
            return null;
        }

        // Reverse lookup by object identity over every key, so a PlayInfo not stored here, or an
        // equal but separate copy of one, yields null.
        for (String quality : playInfoByQuality.keySet()) {
            PlayInfo info = playInfoByQuality.get(quality);
            if (info == playInfo) {
                return quality;
            }
        }

        return null;
    }
}
