package hc.library.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具：其余方法与 com.lzy.okserver.utils.DateUtils 相同（由其继承），这里只补充本模块要用的。
 */
public class DateUtils extends com.lzy.okserver.utils.DateUtils {

    /**
     * 当前日期，例如 "2019-05-01"
     */
    public static String getDateStringTime() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
