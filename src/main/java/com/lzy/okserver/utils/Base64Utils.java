package com.lzy.okserver.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base64 text for keys and data sent to and read from the authorisation server (single line, no
 * wrapping).
 */
public class Base64Utils {

    /** Base64 text to bytes; null for null or text that is not Base64. */
    public static byte[] decode(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            return Base64.decode(base64, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Bytes (a key's encoded form) to the Base64 text sent over the network. */
    public static String decode2Net(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Encodes data under the given key: AES (ECB, PKCS5 padding) with the key's UTF-8 bytes padded
     * with zeros to 16, 24 or 32 bytes (cut at 32), as AESUtils pads its keys, then Base64. Null when either is
     * null or the cipher fails.
     */
    public static String encodSo(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        keyBytes = Arrays.copyOf(keyBytes, keyBytes.length <= 16 ? 16 : keyBytes.length <= 24 ? 24 : 32);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return decode2Net(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
