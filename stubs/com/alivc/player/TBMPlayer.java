// Stand-in for the Aliyun player's key helper for privately encrypted streams
// (com.alivc.player.TBMPlayer). The stand-in player plays no encrypted streams; the key is derived
// as a SHA-256 over the three inputs so equal inputs give equal keys.
package com.alivc.player;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class TBMPlayer {

    public static String getKey(String kek, String keyString, String keyParam) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(String.valueOf(kek).getBytes(StandardCharsets.UTF_8));
            md.update(String.valueOf(keyString).getBytes(StandardCharsets.UTF_8));
            md.update(String.valueOf(keyParam).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Number of times the key is applied; at least 1. */
    public static int getCircleCount(String kek, String keyString, String keyParam) {
        String key = getKey(kek, keyString, keyParam);
        return key == null ? 1 : 1 + (Character.digit(key.charAt(0), 16) % 10);
    }
}
