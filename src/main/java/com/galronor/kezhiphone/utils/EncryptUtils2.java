/*
 * Encrypts a value with AesCrypto and returns the result's bytes in the platform charset, or null
 * when the key is empty or encryption throws.
 */
package com.galronor.kezhiphone.utils;

import hc.library.common.utils.StringUtils;

public class EncryptUtils2 {
    public static byte[] encrypt(String key, String value) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        try {
            return AesCrypto.encrypt(key, value).getBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
