/*
 * Turns JSON strings into objects with one lazily created Gson instance. After each parse, the
 * Code of any BaseResponse result goes to the process-wide CheckResponseCode hook, if one is set.
 * A failed parse is printed and gives null, so callers must check for null.
 */
package com.lzy.okserver;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okserver.bean.BaseResponse;

import java.lang.reflect.Type;

public class ParseUtils {
    private static volatile ParseUtils instance;
    private Gson gson;
    /**
     * This is static, so one hook set through setCheckResponseCode serves every parse. While it is
     * null, no code check runs.
     */
    private static CheckResponseCode checkResponseCode;


    private ParseUtils() {
        gson = new Gson();
    }


    public static <T> T fromJson(String json, Class<T> clz){
        return getInstance().parse(json, clz);
    }

    /**
     *  将JSON解析为指定类型的对象
     * @param json
     * @param type
     * @param <T>
     * @return
     */
    public static  <T> T fromJson(String json,Type type){
        return  getInstance().parse(json,type);
    }


    /**
     * 获取布尔值
     *
     * @param booleanStr
     * @return
     */
    public static boolean getBoolean(String booleanStr) {
        // Null or empty input is false. Only "true" in any letter case, or "1", gives true; "yes"
        // or "0" fall to false.
        if (TextUtils.isEmpty(booleanStr)) return false;
        switch (booleanStr.toLowerCase()) {
            case "true":
            case "1":
                return true;

            case "false":
            default:
                return false;
        }
    }

    private static ParseUtils getInstance(){
        // The field is volatile, so the unlocked first check sees a fully built instance. The lock
        // keeps two threads from both creating one.
        if (instance == null){
            synchronized (ParseUtils.class){
                if (instance == null){
                    instance = new ParseUtils();
                }
            }
        }
        return instance;
    }

    private <T> T parse(String json, Type type){
        T result = null;
        try {
            if (gson != null) {
                // If Gson throws on malformed JSON, result stays null. If checkCode throws, the
                // parsed result is still returned.
                result = gson.fromJson(json, type);
                if (result != null && result instanceof BaseResponse) {
                    if (checkResponseCode != null) {
                        checkResponseCode.checkCode(((BaseResponse) result).Code);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public interface CheckResponseCode {
        void checkCode(int code);
    }

    public static void setCheckResponseCode(CheckResponseCode listener) {
        checkResponseCode = listener;
    }

}
