package hc.library.common.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 摘要与 AES
 */
public class EncryptUtils {

    /**
     * ECB 无填充：每一块可单独解密，数据长度须为 16 的倍数
     */
    private static final String AES_TRANSFORMATION = "AES/ECB/NoPadding";
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private EncryptUtils() {
    }

    /**
     * MD5 摘要，大写十六进制
     */
    public static String encryptMD5ToString(String data) {
        return data == null ? "" : bytes2HexString(hash(data.getBytes(Charset.forName("UTF-8")), "MD5"));
    }

    /**
     * SHA-1 摘要，大写十六进制
     */
    public static String encryptSHA1ToString(String data) {
        return data == null ? "" : bytes2HexString(hash(data.getBytes(Charset.forName("UTF-8")), "SHA-1"));
    }

    /**
     * AES 解密（AES/ECB/NoPadding）；密钥须为 16、24 或 32 字节，失败返回 null
     */
    public static byte[] decryptAES(byte[] data, byte[] key) {
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static byte[] hash(byte[] data, String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    static String bytes2HexString(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
