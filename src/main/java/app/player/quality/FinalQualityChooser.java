/*
 * Picks one playable rendition per quality name from a PlayInfoList and resolves requested
 * qualities to it, falling back to the nearest name on a fixed seven-step ladder. The constructor
 * groups renditions by quality and keeps the preferred format within the encrypted set and within
 * the unencrypted set, and encrypted entries replace unencrypted ones of the same quality.
 * getMatchPlayInfo maps a request through the ladder, records the resolved name as the selected
 * quality, then filters by MatchMode, and getBitrate goes through the same path.
 */
package app.player.quality;

import android.text.TextUtils;

import com.alivc.player.MediaPlayer;
import com.alivc.player.VcPlayerLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.player.PlayerProxy;
import app.player.vod.playinfo.model.PlayInfo;
import app.player.vod.playinfo.model.PlayInfoList;

public class FinalQualityChooser extends QualityChooser {

    private final static String tag = PlayerProxy.class.getSimpleName();
    /**
     * Search order around the requested ladder index: same, one lower, one higher, two lower, and
     * so on, so at equal distance the lower quality wins. Offsets up to 6 reach every slot from
     * any start, and sums outside 0..6 are never in the available list, so they never index
     * qualityNames.
     */
    private static final int [] qualityOffsets = new int[] {0, -1, 1, -2, 2, -3, 3, -4, 4, -5, 5, -6, 6};
    /**
     * Ladder from lowest to highest; each position must match the value qualityIndex returns for
     * that name.
     */
    private static final String[] qualityNames = new String[]{"FD", "LD", "SD", "HD", "2K", "4K", "OD"};
    /**
     * Keyed by the exact quality string of each PlayInfo, holding one rendition per key.
     */
    private Map<String, PlayInfo> finalPlayInfoMap = new HashMap<>();
    private String lastQuality = "OD";

    /**
     * Returns true when format o2 should replace o1, ranking m3u8 over mp4 over flv over anything
     * else. As soon as o1 holds the best format either side has, the answer is false, so equal
     * formats keep the one seen first. Example: o1 mp4 and o2 m3u8 gives true; o1 m3u8 and o2 mp4
     * gives false.
     */
    private boolean isBetterFormat(String o1, String o2) {

        if (o1.equalsIgnoreCase("m3u8")) {
            return false;
        } else if (o2.equalsIgnoreCase("m3u8")) {
            return true;
        }

        if (o1.equalsIgnoreCase("mp4")) {
            return false;
        } else if (o2.equalsIgnoreCase("mp4")) {
            return true;
        }

        if (o1.equalsIgnoreCase("flv")) {
            return false;
        } else if (o2.equalsIgnoreCase("flv")) {
            return true;
        }

        return false;
    }

    private void fillFinalPlayInfoMap() {
        if (playInfoList == null) {
            VcPlayerLog.w(tag, "fillFinalPlayInfoMap mPlayInfoList == null");
            return;
        }
        List<PlayInfo> playInfos = playInfoList.getPlayInfos();
        if (playInfos == null) {
            VcPlayerLog.w(tag, "fillFinalPlayInfoMap playInfos == null");
            return;
        }

        List<PlayInfo> besRenditions = new ArrayList<>();
        List<PlayInfo> encRenditions = new ArrayList<>();

        for (PlayInfo playInfo : playInfos) {
            if (playInfo.isEncrypted()) {
                encRenditions.add(playInfo);
            } else if (!playInfo.isEncrypted()) {
                besRenditions.add(playInfo);
            }
        }

        // 把相同质量的playInfo归类整合，相同质量只保留优选的格式
        Map<String, PlayInfo> encryQualityMap = new HashMap<>();
        for (PlayInfo playInfo : encRenditions) {
            String quality = playInfo.getQuality();
            PlayInfo existPlayInfo = encryQualityMap.get(quality);
            if (existPlayInfo != null) {
                if (isBetterFormat(existPlayInfo.getFormat(), playInfo.getFormat())) {
                    encryQualityMap.put(quality, playInfo);
                }
            } else {
                encryQualityMap.put(quality, playInfo);
            }
        }

        Map<String, PlayInfo> besQualityMap = new HashMap<>();
        for (PlayInfo playInfo : besRenditions) {
            String quality = playInfo.getQuality();
            PlayInfo existPlayInfo = besQualityMap.get(quality);
            if (existPlayInfo != null) {
                if (isBetterFormat(existPlayInfo.getFormat(), playInfo.getFormat())) {
                    besQualityMap.put(quality, playInfo);
                }
            } else {
                besQualityMap.put(quality, playInfo);
            }
        }

        // Encrypted entries are added last so they replace an unencrypted entry of the same
        // quality.
        finalPlayInfoMap.putAll(besQualityMap);
        finalPlayInfoMap.putAll(encryQualityMap);
    }


    /**
     * Walks qualityOffsets from the requested index and returns the first ladder name present in
     * the map. Example: a request for SD (index 2) with LD and HD available checks 2, then 1, and
     * returns LD. If nothing matches, including when every key is unknown, it returns the
     * requested ladder name, or OD for an unknown request.
     */
    private String findNearestAvailable(String quality) {
        int qualityIndex = qualityIndex(quality);
        List<Integer> availableQualityIndexes = availableQualityIndexes();
        for (int i = 0; i < qualityOffsets.length; i++) {
            int targetIndex = qualityIndex + qualityOffsets[i];
            if (availableQualityIndexes.contains(targetIndex)) {
                return qualityNames[targetIndex];
            }
        }

        return qualityNames[qualityIndex];
    }

    /**
     * Indexes of map keys that are exact ladder names, each listed once; a key such as "hd" or
     * "8K" is logged and left out.
     */
    private List<Integer> availableQualityIndexes() {
        List<Integer> availableIndex = new ArrayList<>();
        Set<String> qualities = finalPlayInfoMap.keySet();

        for (String quality : qualities) {
            int index = qualityIndex(quality);
            if (!qualityNames[index].equals(quality)) {
                VcPlayerLog.e(tag, "!!!! server unkown quality value = " + quality);
                continue;
            }
            if (!availableIndex.contains(index)) {
                availableIndex.add(index);
            }
        }

        return availableIndex;
    }

    /**
     * Unknown and null names share index 6 with OD; availability skips keys whose name at that
     * index differs.
     */
    private int qualityIndex(String quality) {

        int qualityIndex;

        // Comparison is case-sensitive, so a lower-case name takes the else branch.
        if ("FD".equals(quality)) {
            qualityIndex = 0;
        } else if ("LD".equals(quality)) {
            qualityIndex = 1;
        } else if ("SD".equals(quality)) {
            qualityIndex = 2;
        } else if ("HD".equals(quality)) {
            qualityIndex = 3;
        } else if ("2K".equals(quality)) {
            qualityIndex = 4;
        } else if ("4K".equals(quality)) {
            qualityIndex = 5;
        } else {
            // OD以及未知的质量值
            qualityIndex = 6;
        }

        return qualityIndex;
    }

    public FinalQualityChooser(PlayInfoList playInfoList, String videoId) {
        super(playInfoList, videoId);
        // The map is filled once here, from the list the superclass constructor stored.
        fillFinalPlayInfoMap();
    }

    @Override
    public MediaPlayer.Definition toDefinition(String qualityStr) {

        MediaPlayer.Definition definition = MediaPlayer.Definition.custom;

        if ("FD".equals(qualityStr)) {
            definition = MediaPlayer.Definition.ud;
        } else if ("LD".equals(qualityStr)) {
            definition = MediaPlayer.Definition.ld;
        } else if ("SD".equals(qualityStr)) {
            definition = MediaPlayer.Definition.sd;
        } else if ("HD".equals(qualityStr)) {
            definition = MediaPlayer.Definition.hd;
        } else if ("2K".equals(qualityStr)) {
            definition = MediaPlayer.Definition._2k;
        } else if ("4K".equals(qualityStr)) {
            definition = MediaPlayer.Definition._4k;
        } else if ("OD".equals(qualityStr)) {
            definition = MediaPlayer.Definition.od;
        }

        return definition;
    }

    @Override
    public double getBitrate(String qualityStr, boolean forceExactlyQuality) {
        // Accepts either encryption state; when forceExactlyQuality is false this also updates the
        // selected quality, through getMatchPlayInfo.
        PlayInfo qualityPlayInfo = getMatchPlayInfo(qualityStr, forceExactlyQuality, MatchMode.EncryptionNormal);
        if (qualityPlayInfo == null) {
            return 0;
        }
        return qualityPlayInfo.getBitrate();
    }


    @Override
    public String getSelectedQuality() {
        return lastQuality;
    }

    @Override
    public PlayInfo getMatchPlayInfo(String qualityStr, boolean forceExactlyQuality, MatchMode matchMode) {

        if (finalPlayInfoMap == null || finalPlayInfoMap.isEmpty()) {
            VcPlayerLog.w(tag, "getMatchPlayInfo mPlayInfoList == null");
            return null;
        }

        String finalQualityStr = qualityStr;
        // Without forcing, the request is replaced by the nearest available ladder name; with
        // forcing, the raw string is looked up as given.
        if (!forceExactlyQuality) {
            finalQualityStr = findNearestAvailable(qualityStr);
        }

        VcPlayerLog.w(tag, "finalQualityStr == " + finalQualityStr);

        // Only a forced empty or null request gets here, since findNearestAvailable always returns
        // a ladder name.
        if (TextUtils.isEmpty(finalQualityStr)) {
            return null;
        }

        // Recorded before the lookup and the mode check, so the selected quality changes even when
        // this call returns null.
        lastQuality = finalQualityStr;

        PlayInfo finalplay = finalPlayInfoMap.get(finalQualityStr);
        if (finalplay == null) {
            return null;
        }

        boolean returnEncrytRenditions = false;
        boolean returnNormalRenditions = false;

        // Each quality holds one entry, encrypted preferred, so NormalOnly gets null for a quality
        // that has an encrypted rendition; a null matchMode sets neither flag and so always ends
        // in null.
        if (matchMode == MatchMode.EncryptionNormal || matchMode == MatchMode.EncryptionOnly) {
            returnEncrytRenditions = true;
        }

        if (matchMode == MatchMode.EncryptionNormal || matchMode == MatchMode.NormalOnly) {
            returnNormalRenditions = true;
        }

        if (returnEncrytRenditions && finalplay.isEncrypted() ) {
            return finalplay;
        }

        if (returnNormalRenditions && !finalplay.isEncrypted()) {
            return finalplay;
        }

        VcPlayerLog.w(tag, "return null ");
        return null;
    }

    @Override
    public String getQualityString(PlayInfo playInfo) {
        // Returns the PlayInfo's own quality string, whether or not the map holds it.
        if (playInfo == null) {
            return null;
        }

        return playInfo.getQuality();
    }

}
