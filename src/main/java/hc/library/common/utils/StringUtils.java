/*
 * Null-tolerant string helpers: emptiness checks, lenient conversion of any object to a number or
 * boolean, fixed-scale decimal rounding, HTML tag stripping, date trimming and emoji filtering.
 * Most methods return an empty string or zero instead of throwing on null or unparsable input.
 * Several converters call isEmpty first, so an object whose toString() is empty is treated like
 * null. The two emoji methods walk the string by code point and share a single range check.
 */
package hc.library.common.utils;

import android.os.Build;
import android.text.Layout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具类：判空、类型转换、截取、HTML/表情过滤。
 */
public class StringUtils {

    /**
     * Matches a '<' up to the next '>'. A stray '<' with no closing '>' is kept, and "<a<b>" is
     * removed as a whole.
     */
    private static final Pattern HTML_TAG = Pattern.compile("<[^>]*>");

    private StringUtils() {
    }

    /**
     * null、空字符序列为空；其他对象按 toString() 判断。
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        // An object that is not a CharSequence counts as empty only when its toString() is empty.
        return obj.toString().length() == 0;
    }

    public static int length(String str) {
        return str == null ? 0 : str.length();
    }

    /**
     * null 返回 ""，其余返回 toString()
     */
    public static String valueOfString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * 为空时返回默认值
     */
    public static String valueOfString(Object obj, String defaultValue) {
        // Unlike the one-argument overload, an empty string also yields the default here.
        return isEmpty(obj) ? defaultValue : obj.toString();
    }

    /**
     * Map 中取出字符串值，不存在返回 ""
     */
    public static String getStringValue(Map<String, ?> map, String key) {
        if (map == null || key == null) {
            return "";
        }
        // A missing key and a key mapped to null both give "".
        return valueOfString(map.get(key));
    }

    /**
     * 截取前 endIndex 个字符，不足时原样返回
     */
    public static String substringEndIndex(String str, int endIndex) {
        if (str == null) {
            return "";
        }
        // A negative endIndex returns the whole string rather than letting substring throw. An
        // endIndex equal to the length also returns the string unchanged.
        if (endIndex < 0 || str.length() <= endIndex) {
            return str;
        }
        return str.substring(0, endIndex);
    }

    /**
     * 转为 Float，无法解析时为 0
     */
    public static Float valueOfFloat(Object obj) {
        // Number instances are converted directly, so no string parsing is involved.
        if (obj instanceof Number) {
            return ((Number) obj).floatValue();
        }
        if (isEmpty(obj)) {
            return 0f;
        }
        try {
            return Float.valueOf(obj.toString().trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 保留两位小数（四舍五入）
     */
    public static Float valueTwoFloat(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        // Building the BigDecimal from Float.toString avoids the float's binary expansion. For
        // example, 2.675f becomes "2.675" and rounds to 2.68 instead of 2.67. NaN and the
        // infinities return earlier because BigDecimal cannot represent them.
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * 转为 int；"12.0" 这类小数取整数部分，无法解析时为 0
     */
    public static int valueOfInteger(Object obj) {
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        if (isEmpty(obj)) {
            return 0;
        }
        String s = obj.toString().trim();
        try {
            // Integer parsing is tried first. If it fails, the text is parsed as a double and
            // truncated toward zero, so "12.7" gives 12 and "-3.9" gives -3. The cast saturates,
            // so "3000000000" gives 2147483647.
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    public static int objectToInt(Object obj) {
        return valueOfInteger(obj);
    }

    /**
     * Boolean 原值；字符串 "true"（不区分大小写）或 "1" 为 true
     */
    public static boolean valueOfBoolean(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof Number) {
            // Any number that is non-zero after truncation to int counts as true, so 0.5 gives
            // false.
            return ((Number) obj).intValue() != 0;
        }
        if (isEmpty(obj)) {
            return false;
        }
        String s = obj.toString().trim();
        // Every other text, such as "yes" or "2", gives false.
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /**
     * 保留一位小数（四舍五入）
     */
    public static double formatDecimal1Retain1(Number number) {
        if (number == null) {
            return 0;
        }
        // Any other Number is rebuilt from its toString(). A double 0.05 therefore becomes exactly
        // 0.05 and rounds half-up to 0.1, without binary error.
        BigDecimal value = number instanceof BigDecimal ? (BigDecimal) number : new BigDecimal(number.toString());
        return value.setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 保留两位小数的字符串，例如 12.5 -> "12.50"
     */
    public static String formatDecimal1Retain2(Number number) {
        if (number == null) {
            return "0.00";
        }
        BigDecimal value = number instanceof BigDecimal ? (BigDecimal) number : new BigDecimal(number.toString());
        // toPlainString keeps the trailing zeros and never uses exponent notation, so 1E+3 gives
        // "1000.00".
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 去掉所有 HTML 标签，只留文字和实体
     */
    public static String trimHtmlTag(String html) {
        if (html == null) {
            return "";
        }
        return HTML_TAG.matcher(html).replaceAll("");
    }

    /**
     * 处理带 &lt;p&gt; 的简介：每段一行，去掉其余标签和多余空白
     */
    public static String disposeAbstracts(String abstracts) {
        if (abstracts == null) {
            return "";
        }
        // Line breaks are put in for <br> and </p> before the general tag strip, because otherwise
        // the paragraph boundaries would vanish with the other tags. The (?i) flag makes
        // upper-case tags match too.
        String text = abstracts.replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("(?i)</p\\s*>", "\n")
                .replaceAll("(?i)<p[^>]*>", "");
        text = HTML_TAG.matcher(text).replaceAll("");
        // &amp; is decoded last, so text such as "&amp;lt;" becomes "&lt;" and is not decoded a
        // second time into "<".
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        StringBuilder sb = new StringBuilder();
        // Each line is trimmed and blank lines are dropped. For example, "<p> a
        // </p><p></p><p>b</p>" becomes " a \n\nb\n" and then "a\nb".
        for (String line : text.split("\n")) {
            String t = line.trim();
            if (t.length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(t);
        }
        return sb.toString();
    }

    /**
     * 去掉开头的空白（含全角空格）
     */
    public static String StringStartTrim(String str) {
        if (str == null) {
            return "";
        }
        int i = 0;
        // Character.isWhitespace is false for the no-break space U+00A0, so that character is
        // tested separately. The full-width space U+3000 is also listed explicitly.
        while (i < str.length() && (Character.isWhitespace(str.charAt(i)) || str.charAt(i) == '\u3000'
                || str.charAt(i) == '\u00a0')) {
            i++;
        }
        return str.substring(i);
    }

    /**
     * 去掉文件名中不能使用的字符，只留字母、数字、汉字、空格和 _ - .
     */
    public static String getStringForRegex(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5_\\-. ]", "");
    }

    /**
     * 全部转大写，例如 "pdf" -> "PDF"
     */
    public static String toCapital(String str) {
        // toUpperCase() follows the default locale, so the result can differ under locales with
        // special casing rules, such as Turkish.
        return str == null ? "" : str.toUpperCase();
    }

    /**
     * 取日期的年月部分，例如 "2019-05-01T00:00:00" -> "2019-05"
     */
    public static String getMyDate(String date) {
        if (isEmpty(date)) {
            return "";
        }
        String d = date.trim();
        // The format is not checked. The first seven characters are returned whatever they are,
        // and a string of seven characters or fewer comes back trimmed but otherwise unchanged.
        return d.length() > 7 ? d.substring(0, 7) : d;
    }

    /**
     * 取日期部分，例如 "2019-05-01 00:00:00" 或 "2019-05-01T00:00:00" -> "2019-05-01"
     */
    public static String changeDataFormat(String date) {
        if (isEmpty(date)) {
            return "";
        }
        String d = date.trim();
        // A 'T' is looked for before a space. A string with neither separator comes back whole,
        // and so does one whose separator is its first character.
        int cut = d.indexOf('T');
        if (cut < 0) {
            cut = d.indexOf(' ');
        }
        return cut > 0 ? d.substring(0, cut) : d;
    }

    /**
     * 两端对齐（Android 8.0 及以上）
     */
    public static void justify(TextView textView) {
        if (textView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }

    /**
     * 字节数组转为 "AB:CD:EF" 形式的十六进制串
     */
    public static String byte2HexFormatted(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // The capacity allows three characters per byte: two hex digits and a colon.
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            // Masking with 0xff maps a negative byte into 0..255, so (byte) -1 gives "FF" rather
            // than "FFFFFFFF". Single digits get a leading zero, so {10, -1} gives "0A:FF".
            String h = Integer.toHexString(bytes[i] & 0xff).toUpperCase();
            if (h.length() == 1) {
                sb.append('0');
            }
            sb.append(h);
        }
        return sb.toString();
    }

    /**
     * 替换全部（按原文，不按正则）
     */
    public static String contentReplaceAll(String content, String target, String replacement) {
        if (content == null) {
            return "";
        }
        // An empty target is rejected because String.replace with "" would insert the replacement
        // between every pair of characters.
        if (isEmpty(target)) {
            return content;
        }
        return content.replace(target, replacement == null ? "" : replacement);
    }

    /**
     * 以 suffix 结尾时替换这段结尾，否则原样返回
     */
    public static String endsWithContentReplaceAll(String content, String suffix, String replacement) {
        if (content == null) {
            return "";
        }
        if (!isEmpty(suffix) && content.endsWith(suffix)) {
            // Only the occurrence at the very end is replaced. For example, ("a.txt.txt", ".txt",
            // ".pdf") gives "a.txt.pdf".
            return content.substring(0, content.length() - suffix.length())
                    + (replacement == null ? "" : replacement);
        }
        return content;
    }

    public static boolean isPhoneNumber(String str) {
        return RegularUtils.isMobile(str);
    }

    public static boolean isEmail(String str) {
        return RegularUtils.isEmail(str);
    }

    /**
     * 是否含有表情字符
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        // Stepping by Character.charCount keeps surrogate pairs together, so an emoji outside the
        // BMP is tested as one code point.
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if (isEmojiCodePoint(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * 去掉表情字符
     */
    public static String filterEmoji(String source) {
        if (source == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if (!isEmojiCodePoint(cp)) {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    private static boolean isEmojiCodePoint(int cp) {
        // The ranges cover the emoji blocks, miscellaneous symbols and dingbats, variation
        // selectors, the zero-width joiner, the combining keycap and the tag characters.
        // filterEmoji therefore also removes the joiners and selectors inside emoji sequences,
        // while a keycap emoji keeps its base digit. Symbols in 0x2600-0x27BF are removed even
        // when they are shown as plain text.
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // 表情、符号、交通、补充符号
                || (cp >= 0x2600 && cp <= 0x27BF)  // 杂项符号、装饰符号
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)  // 变体选择符
                || cp == 0x200D                    // 零宽连接符
                || cp == 0x20E3
                || (cp >= 0xE0020 && cp <= 0xE007F);
    }
}
