/*
 * Static helpers that convert between Date values, date strings and duration text, using
 * SimpleDateFormat patterns such as yyyy-MM-dd and yyyy-MM-dd HH:mm:ss. Each call builds its own
 * formatter, so calls share no formatter state. Date strings either go through parse-then-format
 * (StringToDate, reused by getMyDate) or are split at a single space to separate the date and time
 * halves (longToShort, getTime, getDate). Duration methods turn seconds or milliseconds into
 * Chinese unit text or colon-separated clock text, using addZero for two-digit padding. Most parse
 * failures give an empty string or null instead of an exception.
 */
package com.lzy.okserver.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <p>描述：日期工具类</p>
 */
public class DateUtils {

    /**
     * 把时间转换为需要的格式
     * @param dateString 被格式化的字符串
     * @param stringFromat 字符串的上一个格式
     * @param backFromat 需要转换的时间格式
     * @return
     */
    public static String StringToDate(String dateString, String stringFromat, String backFromat) {
        // A null input returns an empty string rather than throwing; a parse failure is printed
        // and also returns an empty string.
        if (dateString == null) {
            return "";
        }
        // Kept empty so that the parse-failure branch can return it directly.
        String format = "";
        // Example: StringToDate("2020-01-05 08:30:00", "yyyy-MM-dd HH:mm:ss", "MM/dd") parses with
        // the first pattern and formats with the second, giving "01/05".
        SimpleDateFormat sdf = new SimpleDateFormat(stringFromat);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return format;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(backFromat);
        format = dateFormat.format(date);
        return format;
    }


    /**
     * Pads values below 10 with one leading zero, so 5 becomes "05" and 12 stays "12"; callers
     * pass non-negative counts.
     */
    private static String addZero(int num) {
        String s = "";
        if (num < 10) {
            s = "0" + num;
        } else {
            s = num + "";
        }
        return s;
    }

    //date类型转换为String类型
    //data Date类型的时间
    public static String dateToStr(Date data){
        // Formats with the default locale and time zone, and drops the time of day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(data);
        return dateString;
    }
    public static String dateToStrLong(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(dateDate);
        return dateString;
    }


    /**
     * Counts calendar days by comparing day-of-year numbers, so the time of day is ignored.
     * Example: 2019-12-31 to 2020-01-01 adds 365 for 2019, then adds 1 - 365, giving 1. The year
     * loop only runs when year1 is less than year2.
     */
    public static int differentDays(Date date1, Date date2) {
        int day1 = 0;
        int day2 = 0;
        int days = 0;
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        day1 = cal1.get(Calendar.DAY_OF_YEAR);
        day2 = cal2.get(Calendar.DAY_OF_YEAR);

        // 得到年份
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) {
            for (int i = year1; i < year2; i++) {
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400, so 2000
                // counts 366 and 1900 counts 365.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    days += 366;
                } else {
                    days += 365;
                }
            }
            return days + (day2 - day1);
        } else {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            return day2 - day1;
        }
    }

    /**
     * 得到指定时长，主要用于秒数到时间转换
     * 例如参数“80”，转换结果输出为“1分钟20秒”
     * 获取时长间隔时间
     * @param time 秒级别时间差
     * @return String
     */
    public static String formatDateTime(long time) {
        // Splits total seconds into whole days, hours, minutes and seconds. Example: 90061 gives
        // day 1, hour 1 (3661 / 3600), minute 1 (61 / 60) and second 1, so the result is
        // "1天1小时1分钟1秒".
        long day = time / (3600 * 24);
        long hour = time % (3600 * 24) / 3600;
        long minute = time % (3600) / 60;
        long second = time % 60;
        // Once a day count exists, all four units are printed even when some are zero; otherwise
        // leading zero units are dropped.
        if (day > 0) {
            return day + "天" + hour + "小时" + minute + "分钟" + second + "秒";
        } else if (hour <= 0) {
            if (minute <= 0) {
                return second + "秒";
            } else {
                return minute + "分钟" + second + "秒";
            }
        } else {
            return hour + "小时" + minute + "分钟" + second + "秒";
        }
    }

    /**
     * 通过生日计算年龄
     *
     * @param BirthDay 生日
     * @return 年龄
     */
    public static int getAge(Date BirthDay) {
        int age = 0;
        try {
            Calendar cal = Calendar.getInstance();
            // A birthday after the current moment throws here, and the catch below turns that into
            // an age of 0.
            if (cal.getTime().before(BirthDay)) { //出生日期晚于当前时间，无法计算
                throw new IllegalArgumentException(
                        "The birthDay is before Now.It's unbelievable!");
            }
            int yearNow = cal.get(Calendar.YEAR);  //当前年份
            int monthNow = cal.get(Calendar.MONTH);  //当前月份
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
            cal.setTime(BirthDay);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH);
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
            // The year difference is reduced by one when this year's birthday is still ahead.
            // Example: now 2024-03-10 and birth 2000-03-15 is the same month with 10 < 15, so 24
            // becomes 23. Birth 2000-05-01 has an earlier current month, so the result is also 23.
            age = yearNow - yearBirth;   //计算整岁数
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
                } else {
                    age--;//当前月份在生日之前，年龄减一
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including the future-birthday case, gives 0 rather than propagating.
            age = 0;
        }
        return age;
    }

    /**
     * 根据指定类型显示当前时间
     *
     * @param type 例如yyyy-MM-dd
     * @return 输出结果
     */
    public static String getCurrentDate(String type) {
        // The type string is a SimpleDateFormat pattern; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(type, Locale.getDefault());
        return format.format(new Date());
    }

    public static String[] getCurrentMonthDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        // Returns two zero-padded parts, for example ["03", "07"] on 7 March.
        return sdf.format(new Date()).split("-");
    }


    /**
     * 获取当前星期几的数据
     *
     * @return
     */
    public static String getCurrentWeek() {
        // Formats the current time with a space so that getDate's longToShort step can cut it back
        // to the date. The weekday name then comes from the EEEE pattern in the default locale.
        String time = getCurrentDate("yyyy-MM-dd HH:mm:ss");
        Date date = getDate(time, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat formatter1 = new SimpleDateFormat("EEEE"); //显示几
        return formatter1.format(calendar.getTime());
    }


    /**
     * 通过时间获得Date类型日期
     *
     * @param time   时间
     * @param format 时间格式
     * @return 返回结果
     */
    public static Date getDate(String time, String format) {
        Date date = null;
        // The time must hold a date and a time part separated by exactly one space; anything else
        // becomes "" and the parse below returns null.
        time = longToShort(time);
        SimpleDateFormat df = new SimpleDateFormat(format);
        // The ParsePosition overload returns null on failure instead of throwing.
        date = df.parse(time, new ParsePosition(0));
        return date;
    }

    //获取当前日期
    public static String getDateName() {
        // Yields 14 digits with no separators, for example 20240310083000.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sdf.format(new Date());
        return date;
    }

    //获取当前时间
    public static String getDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        return date;
    }

    //格式化指定的毫秒时间
    public static String getDateTimeMis(long time) {
        // The time is in milliseconds since the epoch; the output keeps milliseconds after a dot.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String date = sdf.format(new Date(time));
        return date;
    }

    /**
     * 将"yyyy-MM-dd HH:mm:ss"长时间类型的时间，转换为"yyyy-MM-dd"短时间格式
     *
     * @param Long_type yyyy-MM-dd HH:mm:ss格式的长时间字符串
     * @return
     */
    public static String longToShort(String Long_type) {
        String[] txtarray = Long_type.split(" ");
        // Needs exactly one space: "2024-03-10" alone, or a string with two spaces, returns "".
        if (txtarray.length != 2) {
            return "";
        }
        return txtarray[0];
    }

    /**
     * 通过毫秒值返回时长 H:mm:ss
     *
     * @param gapTime 毫秒时间差
     * @return 输出结果
     */
    public static String getGapTime(long gapTime) {
        // Example: 3725000 ms gives hours 1, minutes (3725000 - 3600000) / 60000 = 2, and seconds
        // (125000 - 120000) / 1000 = 5, so the result is "1:02:05". Hours are neither padded nor
        // capped, and sub-second remainders are dropped.
        String hours = String.valueOf(gapTime / (60 * 60 * 1000));
        String minutes = String.valueOf((gapTime - Long.parseLong(hours) * (60 * 60 * 1000))
                / (60 * 1000));
        String seconds = String
                .valueOf((gapTime - Long.parseLong(hours) * (60 * 60 * 1000) - Long.parseLong(
                        minutes) * (60 * 1000)) / 1000);

        String time = hours;
        // Minutes and seconds get a leading zero below 10, so each stays two digits.
        if (Long.parseLong(minutes) < 10) {
            time += ":0" + minutes;
        } else {
            time += ":" + minutes;
        }

        if (Long.parseLong(seconds) < 10) {
            time += ":0" + seconds;
        } else {
            time += ":" + seconds;
        }

        return time;
    }

    /**
     * 将长时间格式(时间戳)字符串转换为时间
     *
     * @param strLong   时间戳的字符串格式
     * @param strFromat 输出的格式
     * @return
     */
    public static String getLongDate(String strLong, String strFromat) {
        SimpleDateFormat format = new SimpleDateFormat(strFromat);
        // The string must be a decimal millisecond count; non-numeric input throws
        // NumberFormatException to the caller.
        long strLng = new Long(strLong);
        Date time = new Date(strLng);
        return format.format(time);
    }


    //按指定格式转换时间字符串
    public static String getMyDate(String finishTime, String stringFromat, String backFromat) {
        return StringToDate(finishTime, stringFromat, backFromat);
    }


    //获取时分
    public static String getTime(String showtime) {
        // Returns the part after the single space, for example "08:30:00" from "2024-03-10
        // 08:30:00"; any other shape returns "".
        String[] array = showtime.split(" ");
        if (array.length == 2) {
            return array[1];
        }
        return "";

    }

    //根据yyyy-MM-dd字符串来转换得到星期。
    public static String getWeek(String time) {
        // getDate keeps only the text before a single space, so the parse succeeds only when time
        // carries a date part and a time part.
        Date date = getDate(time, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat formatter1 = new SimpleDateFormat("EEEE");  //显示几
        return formatter1.format(calendar.getTime());
    }

    /**
     * 将给定的秒数转换为时分秒的样式
     *
     * @param mss 时间，单位秒
     * @return 字符串 如05小时03分钟12秒
     */
    public static String secToString(int mss) {
        String s = "";
        if (mss <= 0) {
            return "0分钟0秒";
        }
        // Example: 75 seconds gives min 1, so the result is "01分钟15秒"; under 60 seconds the minute
        // part is omitted, for example "05秒".
        int min = (mss) / (60);
        if (min < 60) {

            int se = (mss) % 60;
            if (min > 0) {

                s = s + addZero(min) + "分钟";
            }
            s = s + addZero(se) + "秒";
        } else {
            int hour = min / 60;
            // Durations of 100 hours or more (360000 seconds and up) are capped at the fixed
            // maximum text.
            if (hour > 99) {
                return "99小时59分钟59秒";
            }
            int mim = min % 60;
            s = s + addZero(hour) + "小时";
            s = s + addZero(mim) + "分钟";
            // Remaining seconds after removing whole hours and minutes. Example: 3725 gives hour
            // 1, mim 2 and 3725 - 3600 - 120 = 5, so the result is "01小时02分钟05秒".
            s = s + addZero(mss - hour * 3600 - mim * 60) + "秒";

        }
        return s;
    }

    /**
     * 将形如“ yyyy-MM-dd ”的 String 转换成 Date
     */
    public static Date strToDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            // On failure the stack trace is printed and null is returned.
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d;
    }

    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // Returns null when the start does not match the pattern; text after a match is ignored.
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }

    /**
     * 将给定的秒数转换为 HH:mm:ss 的样式
     *
     * @param mss 时间，单位秒
     * @return 字符串 如05:03:12
     */
    public static String secToTime(int mss) {
        String s = "";
        if (mss <= 0) {
            return "00:00:00";
        }
        // Example: 75 gives "00:01:15" and 3725 gives "01:02:05"; 100 hours or more returns the
        // capped value.
        int min = (mss) / (60);
        if (min < 60) {

            int se = (mss) % 60;
            s = s + "00:";
            s = s + addZero(min) + ":";

            s = s + addZero(se) + "";

        } else {
            int hour = min / 60;
            if (hour > 99) {
                return "99:59:59";
            }
            int mim = min % 60;
            s = s + addZero(hour) + ":";
            s = s + addZero(mim) + ":";
            s = s + addZero(mss - hour * 3600 - mim * 60) + "";

        }
        return s;
    }

    public static Date stringToDate(String dateStr) {
        ParsePosition position = new ParsePosition(0);
        // Same parsing as strToDateLong: null on mismatch, no exception.
        Date dateValue = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .parse(dateStr, position);
        return dateValue;
    }

    public static String getDateTime(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Millisecond overload of getDateTime; formats with the default time zone.
        String date = sdf.format(new Date(millis));
        return date;
    }

    /**
     * 将"yyyy-MM-dd HH:mm:ss"的字符串，转换为"yyyy-MM-dd"格式的字符串
     *
     * @param finishTime1
     * @return "yyyy-MM-dd"
     */
    public static String getDate(String finishTime1) {
        // Same split rule as longToShort: exactly one space, otherwise "".
        String[] array = finishTime1.split(" ");
        if (array.length == 2) {
            return array[0];
        }
        return "";

    }

}
