package hc.library.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 与对象互转（Gson）
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String beanToJSONString(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * 格式不符时抛出 JsonSyntaxException
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * 解析 JSON 数组，元素为 Gson 的通用类型（对象为 Map，数字为 Double）
     */
    public static List<Object> jsonToListBean(String json) {
        return GSON.fromJson(json, new TypeToken<List<Object>>() {
        }.getType());
    }
}
