/*
 * Decrypts an encrypted file into outputDir/outputFileName, using AES/ECB/PKCS5Padding with the
 * UTF-8 bytes of the passkey as the key. The input is streamed in 2048-byte chunks through a
 * CipherOutputStream wrapped around the output file. The method returns true when it completes and
 * otherwise throws. The passkey must encode to 16, 24 or 32 bytes, or Cipher.init throws
 * InvalidKeyException.
 */
package com.galronor.kezhiphone.utils;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class FileCrypto {

    // 日志标签
    private static final String logTag = FileCrypto.class.getSimpleName() + " --> ";

    // 字符编码, 默认为 UTF-8
    private static final Charset CHARSET = StandardCharsets.UTF_8;

    public static boolean decryptFile(File inputFile, String outputDir, String outputFileName, String passkey)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {

        // 检查密钥
        if (passkey == null || passkey.isEmpty()) {
            // Checked before anything is touched, so an empty key creates neither the directory
            // nor the output file.
            throw new IllegalArgumentException("解密密码为空");
        }

        // 确保目录存在
        File dir = new File(outputDir);
        if (!dir.exists()) {
            // The mkdirs result is not checked. If the directory still does not exist, opening the
            // FileOutputStream throws FileNotFoundException, which is an IOException.
            dir.mkdirs();
        }

        File outputFile = new File(outputDir, outputFileName);  // 构造路径

        // 生成密钥
        byte[] keyBytes = passkey.getBytes(CHARSET);      // 密钥
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");     // AES 密钥

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");    // AES 加密, ECB 模式, PKCS5Padding 填充

        cipher.init(Cipher.DECRYPT_MODE, key);      // 初始化解密模式, 传递密钥

        try (InputStream inputStream = new FileInputStream(inputFile);
             OutputStream out = new FileOutputStream(outputFile);
             CipherOutputStream cipherOutputStream = new CipherOutputStream(out, cipher)) {  // 输入流和输出流

            byte[] buffer = new byte[2048];
            int bytesRead;

            // 读取文件内容并写入到解密流
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                cipherOutputStream.write(buffer, 0, bytesRead);
            }
            cipherOutputStream.flush();     // 刷新缓冲区
            // Closing runs the final cipher step, which writes the last decrypted block. The
            // try-with-resources close afterwards has no further effect on the already closed
            // streams.
            cipherOutputStream.close();     // 关闭解密流, 写出最后的数据块

            closeQuietly(inputStream);      // 关闭输入流

            return true;
        }

    }

    /**
     * 记录异常
     *
     * @param exception
     */
    private static void logError(Exception exception) {
        exception.printStackTrace();
        // Logs under logTag while also prefixing the message with that same tag.
        Log.e(logTag, logTag + exception);
    }


    /**
     * 安静关闭
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                logError(e);
            }
        }
    }
}
