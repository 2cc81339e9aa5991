/*
 * Decrypts AES-encrypted files, either streaming from one path to another or into memory, and also
 * provides plain file-to-bytes and bytes-to-file helpers. decry reads the source in 8192-byte
 * blocks, decrypts each block separately with EncryptUtils.decryptAES using the password's bytes
 * as the key, and writes the results in order. The decryWithoutCache overloads pass a path, stream
 * or byte array to a new AESUtils instance and return the plaintext bytes. Failures are printed
 * and reported as false or null instead of being thrown.
 */
package com.lzy.okserver.utils;

import hc.library.common.utils.EncryptUtils;
import hc.library.common.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/** AES解密工具包 */
public class DecryptPDFUtill {

    /**
     * 解码PDF
     */
    public static boolean decry(String oldpath, String newpath, String pwd) {
        // Empty paths fail before any file is opened; a null pwd throws inside the try and also
        // yields false.
        if (StringUtils.isEmpty(oldpath) || StringUtils.isEmpty(newpath)) {
            return false;
        }
        FileInputStream byteArrayInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            byteArrayInputStream = new FileInputStream(oldpath);
            // Opening the target creates or truncates it, so on failure whatever was already
            // written stays in the file.
            fileOutputStream = new FileOutputStream(newpath);
            byte[] buffer = new byte[8192];
            // Every block of up to 8192 bytes is passed to decryptAES on its own. A null result
            // fails the whole decryption.
            int len;
            // readBlock fills the whole buffer except at end of file, so block boundaries fall at
            // multiples of 8192 however the stream splits reads. Example: a 20000-byte file is
            // decrypted as 8192, 8192 and 3616 bytes.
            while ((len = readBlock(byteArrayInputStream, buffer)) > 0) {
                // copyOf trims the last short block to len so stale bytes from the previous block
                // are not decrypted. getBytes uses the platform default charset for the key.
                byte[] decryptBuffer = EncryptUtils.decryptAES(Arrays.copyOf(buffer, len), pwd.getBytes());
                if (decryptBuffer == null) {
                    return false;
                }
                fileOutputStream.write(decryptBuffer, 0, decryptBuffer.length);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loops until the buffer is full or end of file; it returns 0 only when end of file is reached
     * before any byte is read.
     */
    private static int readBlock(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n == -1) {
                break;
            }
            total += n;
        }
        return total;
    }

    public static byte[] decryWithoutCache(String path, String pwd) {
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        AESUtils aesUtils = new AESUtils();
        try {
            // Key bytes come from the platform default charset, as in decry; empty path or any
            // exception gives null.
            return aesUtils.decryptWithPath(path, pwd.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 通过文件路径 获取文件字节数组
     * @param path
     * @return
     */
    public static byte[] getBytes(String path) {
        // Reads the whole file into memory in 1024-byte chunks; any failure, such as a missing
        // file, returns null after printing.
        try {
            File file = new File(path);
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream bout = new ByteArrayOutputStream(
                    1024);
            byte[] temp = new byte[1024];
            int size = 0;
            while ((size = in.read(temp)) != -1) {
                bout.write(temp, 0, size);
            }
            in.close();
            bout.close();
            return bout.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将字节数组写入指定目录下的文件
     * @param filebyte
     * @param fileDir
     * @param fileName
     */
    public static void getFile(byte[] filebyte,String fileDir, String fileName) {
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream =null;
        try {
            File dir = new File(fileDir);
            // Missing parent directories are created, and an existing file with the same name is
            // overwritten.
            if(!dir.exists()){
                dir.mkdirs();
            }
            File file = new File(fileDir+ File.separator+fileName);
            fileOutputStream=new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(filebyte);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes it and closes the wrapped FileOutputStream, so
            // the second close below has no further effect.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream!=null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //不缓存 pdf解密
    public static byte[] decryWithoutCache(InputStream inputStream, String pwd) {
        // Stream overload: a null stream gives null without creating AESUtils.
        if (inputStream==null) {
            return null;
        }
        AESUtils aesUtils = new AESUtils();
        try {
            return aesUtils.decryptWithPath(inputStream, pwd.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //不缓存 pdf解密
    public static byte[] decryWithoutCache(byte[] data, String pwd) {
        // In-memory overload: decrypts the byte array through decryptWithByte and gives null on
        // null input or any exception.
        if (data==null) {
            return null;
        }
        AESUtils aesUtils = new AESUtils();
        try {
            return aesUtils.decryptWithByte(data, pwd.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
