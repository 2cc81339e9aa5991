package hc.library.common.utils;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * SHA-1 摘要
 */
public class SHA1 {

    /**
     * 字符串（UTF-8）的 SHA-1 摘要，小写十六进制，40 位
     */
    public String getDigest(String text) {
        if (text == null) {
            return "";
        }
        byte[] digest = EncryptUtils.hash(text.getBytes(Charset.forName("UTF-8")), "SHA-1");
        return EncryptUtils.bytes2HexString(digest).toLowerCase(Locale.ROOT);
    }
}
