/*
 * Static helpers for MD5 hex digests, Base64 conversion, AES key generation and AES encryption and
 * decryption. There are two key forms. encrypt, decrypt(byte[], String) and initKey pass keys as
 * Base64 text of the raw key bytes, which toKey wraps as an AES SecretKeySpec. decrypt(String,
 * String) uses the key string's own bytes as the key and expects ciphertext in Base64.
 */
package org.zenvovel.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密工具类
 */

public class AESUtils {

    /**
     * Hashes the bytes of the default charset. Any exception, including a NullPointerException on
     * null input, is printed and the method returns an empty string.
     */
    public static String MD5(String sInput) {

        String result = "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sInput.getBytes());
            // Signum 1 reads the digest as non-negative. The %032x format then pads to 32 hex
            // digits, so a digest starting with byte 0x05 gives "05…" rather than losing the zero.
            BigInteger hash = new BigInteger(1, md.digest());// 1代表正数
            result = String.format("%032x", hash); // 转换为16进制
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 加密/解密算法
     */
    public static final String ALGORITHM = "AES";


    /**
     * 执行解密操作
     *
     * @param data 待解密数据
     * @param key  密钥
     * @return byte[] 解密后的原始数据
     */
    public static byte[] decrypt(byte[] data, String key) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // 还原密钥
        Key k = toKey(decryptBASE64(key));

        // Only the algorithm name is given, so mode and padding come from the provider's defaults.
        // encrypt uses the same string, which keeps the two methods matched.
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // 初始化，设置为解密模式
        cipher.init(Cipher.DECRYPT_MODE, k);
        // 执行解密操作
        return cipher.doFinal(data);
    }

    /**
     * BASE64解密
     *
     * @return 获得的byte数组
     */
    public static byte[] decryptBASE64(String key) {

        // With the DEFAULT flag, line breaks in the input are ignored, and malformed Base64 throws
        // IllegalArgumentException.
        return Base64.decode(key, android.util.Base64.DEFAULT);
    }

    /**
     * 执行加密操作
     *
     * @param data 待加密数据
     * @param key  密钥
     * @return 加密后的数据
     */
    public static byte[] encrypt(byte[] data, String key) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // 还原密钥
        Key k = toKey(decryptBASE64(key));
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // 初始化，设置为加密模式
        cipher.init(Cipher.ENCRYPT_MODE, k);
        // 执行加密操作
        return cipher.doFinal(data);
    }

    /**
     * BASE64加密
     *
     * @return 将byte[]数据变成Base64字符串
     */
    public static String encryptBASE64(byte[] key) {
        // With the DEFAULT flag, the output is wrapped at 76 characters and ends with a newline,
        // which decryptBASE64 accepts.
        return Base64.encodeToString(key, android.util.Base64.DEFAULT);
    }


    /**
     * 初始化密钥
     *
     */
    public static String initKey() throws NoSuchAlgorithmException {
        // Passing null makes initKey use an unseeded SecureRandom.
        return initKey(null);
    }


    /**
     * 得到MD5摘要
     *
     * @param msg
     * @return 十六进制字符串形式的摘要
     */
    public static String md5(String msg) {

        try {

            // Encodes the message as UTF-8 explicitly, so for non-ASCII input the result can
            // differ from MD5(String). A null msg throws NullPointerException.
            byte[] _md5Bytes = MessageDigest.getInstance("MD5").digest(
                    msg.getBytes("UTF-8"));

            StringBuilder hex = new StringBuilder(_md5Bytes.length * 2);

            for (byte b : _md5Bytes) {

                // Masking with 0xFF turns the signed byte into the range 0 to 255, for example -1
                // becomes 255, which prints as "ff".
                int byteValue = b & 0xFF;

                // Integer.toHexString drops leading zeros (0x0a prints as "a"), so this prefix
                // keeps every byte at two digits and the whole result at 32 characters.
                if (byteValue < 0x10)
                    hex.append("0");

                hex.append(Integer.toHexString(byteValue));

            }

            return hex.toString();

        } catch (NoSuchAlgorithmException e) {

            throw new RuntimeException("Huh, MD5 should be supported?", e);

        } catch (UnsupportedEncodingException e) {

            throw new RuntimeException("Huh, UTF-8 should be supported?", e);

        }

    }


    /**
     * 转换密钥
     *
     * @param key 二进制密钥
     * @return Key 密钥
     */
    private static Key toKey(byte[] key) {
        // 生成密钥
        return new SecretKeySpec(key, ALGORITHM);
    }

    /**
     * 使用指定的密钥初始化
     *
     * @param key
     */
    public static String initKey(String key) throws NoSuchAlgorithmException {
        SecureRandom secureRandom = null;

        // A supplied key is Base64-decoded and used as the seed for the SecureRandom.
        if (key != null) {
            // 以BASE64解码后的密钥作为种子
            secureRandom = new SecureRandom(decryptBASE64(key));
        } else {
            secureRandom = new SecureRandom();
        }

        // 为AES算法创建一个KeyGenerator
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);

        // 用随机数源初始化
        keyGenerator.init(secureRandom);

        // 取得原始的二进制密钥
        byte[] rawKeyData = keyGenerator.generateKey().getEncoded();

        // Returns the generated raw key as Base64 text, the form that encrypt and decrypt(byte[],
        // String) expect.
        return encryptBASE64(rawKeyData);
    }

    public static String decrypt(String cryptograph, String key) {
        // Returns null for null or empty input, before any key is built.
        if (TextUtils.isEmpty(cryptograph) || TextUtils.isEmpty(key)) {
            return null;
        }
        // The key is the string's default-charset bytes, taken as they are. AES accepts only 16,
        // 24 or 32 bytes, so any other length fails in init and the method returns null.
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
        String content = null;
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] result = cipher.doFinal(decryptBASE64(cryptograph));
            // Turns the plaintext into a String with the default charset. On any failure content
            // stays null, and null is what the method returns.
            content = new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

}
