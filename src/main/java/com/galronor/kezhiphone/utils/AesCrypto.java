/*
 * Two separate AES schemes share this class. The static encrypt and decrypt pair pads the key
 * string to 16 characters and uses AES/CBC/PKCS5Padding. Encrypt Base64-encodes the plaintext
 * before encrypting and Base64-encodes the ciphertext after, and decrypt undoes both layers in
 * reverse order. The instance methods use a different scheme, AES/ECB/PKCS7Padding through the
 * BouncyCastle provider, held in the key and cipher fields. initKey must fill those fields before
 * use, and decryptString and decryptFileToBytes call it themselves on every call. Instance methods
 * print failures and return null instead of throwing.
 */
package com.galronor.kezhiphone.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 功能 ： 用于实现AES加密和解密
 */
public class AesCrypto {

    /**
     * Set only by initKey and used by both instance decrypt methods. It stays null if initKey
     * never ran or if Cipher.getInstance failed, and the callers' catch blocks then absorb the
     * NullPointerException.
     */
    private Cipher cipher;
    private Key key;

    /**
     * Hex MD5 of the string's bytes in the platform default charset. BigInteger drops leading zero
     * digits, so a digest whose first byte is 0x0a gives a string that starts with "a" and is
     * shorter than 32 characters. Any failure, including a null argument, returns "".
     */
    public static String md5(String string) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            // Signum 1 reads the digest as unsigned, so the hex never carries a minus sign.
            BigInteger bi = new BigInteger(1, digest.digest());
            return bi.toString(16);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * 字符串解密
     *
     * @param key
     * @param res
     * @return
     * @throws UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String decrypt(String key, String res) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // padString only lengthens the key, so a 10-character key gains six "0" characters and
        // reaches 16. A key longer than 16 is kept unchanged, and Cipher.init then accepts it only
        // at 24 or 32 bytes and throws InvalidKeyException otherwise.
        byte[] key1 = padString(key, 16, "0").getBytes(); //密钥补齐长度
        byte[] restt = aesProcess(key1, Base64.decode(res.getBytes(Charset.defaultCharset()), Base64.DEFAULT), Cipher.DECRYPT_MODE);
        // This second Base64 decode is needed because encrypt Base64-encodes the plaintext before
        // encrypting it.
        String result = new String(Base64.decode(restt, Base64.DEFAULT), "utf-8");
        return result;
    }

    /**
     * 字符串加密
     *
     * @param key 加密秘钥
     * @param res 要加密的字符串
     * @return
     * @throws UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String encrypt(String key, String res) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Base64.DEFAULT inserts line breaks and a trailing newline, and those characters become
        // part of what gets encrypted.
        String challenge = Base64.encodeToString(res.getBytes(), Base64.DEFAULT);
        byte[] key1 = padString(key, 16, "0").getBytes();
        byte[] challenge1 = challenge.getBytes("utf-8");
        byte[] restt0 = aesProcess(key1, challenge1, Cipher.ENCRYPT_MODE);
        // The returned ciphertext also uses DEFAULT wrapping, so it contains newlines. decrypt's
        // Base64.decode accepts them.
        byte[] restt = Base64.encode(restt0, Base64.DEFAULT);
        return new String(restt, Charset.defaultCharset());
    }

    /**
     * One-shot AES/CBC pass in either direction, chosen by the mode argument. Both directions
     * build the key and IV the same way, which is what makes encrypt and decrypt inverses.
     */
    private static byte[] aesProcess(byte[] key, byte[] context, int decryptMode)
            throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {

        Key sk1 = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // IV
        IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(decryptMode, sk1, iv);
        byte[] result = cipher.doFinal(context);
        return result;

    }

    /**
     * 不足长度补零
     *
     * @param str          要处理的字符串
     * @param size         对齐的长度，补齐后的长度
     * @param paddingChars 补零的内容
     * @return
     */
    private static String padString(String str, int size, String paddingChars) {
        // Appends paddingChars once per missing character. ("abc", 16, "0") gives "abc" plus
        // thirteen zeros. A multi-character paddingChars would overshoot size.
        int length = str.length();
        if (length < size) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            for (int i = 0; i < size - length; i++) {
                sb.append(paddingChars);
            }
            // 用0补全
            return sb.toString();
        }
        // 超出长度的不作处理
        return str;
    }

    /**
     * 构造函数
     */
    public AesCrypto() {
    }

    /**
     * 解密字符串
     *
     * @param content  密文
     * @param password 密码
     * @return 明文
     */
    public String decryptString(String content, byte[] password) {
        // Rebuilds the key and cipher from this password on every call. Because it runs outside
        // the try, an exception thrown by initKey propagates to the caller.
        initKey(password);
        String decryptString = null;
        try {
            // ECB takes no IV. A wrong key, malformed Base64 or bad padding all end in the catch,
            // and the method returns null.
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] byteContent = Base64.decode(content, Base64.DEFAULT);
            byte[] byteDecode = cipher.doFinal(byteContent);
            decryptString = new String(byteDecode, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptString;
    }

    /**
     * 解密文件
     *
     * @param path     文件路径
     * @param password 密码
     * @return 文件二进制流
     */
    public byte[] decryptFileToBytes(String path, byte[] password) {
        byte[] encryptByte = null;
        initKey(password);
        FileInputStream in = null;
        CipherOutputStream cout = null;
        ByteArrayOutputStream bout = null;
        try {
            cipher.init(Cipher.DECRYPT_MODE, key);
            in = new FileInputStream(path);
            // The buffer is sized by available(), and the file is read into it in a single read
            // call.
            int length = in.available();
            byte[] buffer = new byte[length];
            bout = new ByteArrayOutputStream(length);
            cout = new CipherOutputStream(bout, cipher);
            in.read(buffer, 0, length);
            cout.write(buffer, 0, length);
            // Closing the CipherOutputStream runs the final cipher step, which writes the last
            // block and strips the padding. It must happen before toByteArray. Setting the field
            // to null keeps the finally block from closing it a second time.
            cout.close();
            cout = null;
            encryptByte = bout.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                    in = null;
                }

                if (cout != null) {
                    cout.close();
                    cout = null;
                }

                if (bout != null) {
                    bout.close();
                    bout = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Null means any step above failed.
        if (encryptByte != null) {
            return encryptByte;
        } else {
            return null;
        }
    }

    /**
     * 初始化密码
     *
     * @param password
     */
    public void initKey(byte[] password) {

        // 密钥长度不是16字节的倍数时, 用0补齐
        if (password.length % 16 != 0) {
            // 16byte, 128bit, AES128; 24byte, 192bit, AES192;32byte, 256bit,
            // AES256
            byte[] newBytes = new byte[(password.length / 16 + (password.length % 16 != 0 ? 1
                    : 0)) * 16];
            Arrays.fill(newBytes, (byte) 0);
            // Copies the password into a zero-filled buffer rounded up to a multiple of 16. For
            // example, 10 bytes become 16 and 20 become 32. 40 bytes become 48, which is not a
            // valid AES key length. A 0-byte password skips padding, and SecretKeySpec rejects an
            // empty key with IllegalArgumentException.
            System.arraycopy(password, 0, newBytes, 0, password.length);
            password = newBytes;
        }

        // Registering the provider is required for the "BC" lookup below. A repeated call returns
        // -1 and adds no duplicate provider.
        Security.addProvider(new BouncyCastleProvider());
        //生成key
        key = new SecretKeySpec(password, "AES");

        // On failure the exception is only printed, so cipher keeps its previous value, or null on
        // the first call.
        try {
            // 生成cipher
            cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }
    }
}
