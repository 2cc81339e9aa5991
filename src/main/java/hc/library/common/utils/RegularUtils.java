package hc.library.common.utils;

import java.util.regex.Pattern;

/**
 * 手机号、邮箱校验
 */
public class RegularUtils {

    /**
     * 中国大陆手机号：1 开头，第二位 3~9，共 11 位
     */
    public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";
    public static final String REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    private RegularUtils() {
    }

    public static boolean isMobile(CharSequence input) {
        return input != null && Pattern.matches(REGEX_MOBILE, input);
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && Pattern.matches(REGEX_EMAIL, input);
    }

    public static boolean isEmails(CharSequence input) {
        return isEmail(input);
    }
}
