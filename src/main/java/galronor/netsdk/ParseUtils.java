/*
 * Parses JSON with one lazily created Gson and, when the result is a BaseResponse, hands its Code
 * to a hook set through setCheckResponseCode.
 */
package galronor.netsdk;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class ParseUtils {


    private static volatile ParseUtils instance;
    private Gson gson;

    private static CheckResponseCode checkResponseCode;

    public static void setCheckResponseCode(CheckResponseCode checkResponseCode) {
        ParseUtils.checkResponseCode = checkResponseCode;
    }

    private ParseUtils() {
        gson = new Gson();
    }

    /**
     * Double-checked locking on the volatile field ensures one instance, and one Gson, even when
     * first calls race.
     */
    private static ParseUtils getInstance() {
        if (instance == null) {
            synchronized (ParseUtils.class) {
                if (instance == null) {
                    instance = new ParseUtils();
                }
            }
        }
        return instance;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return (T) ParseUtils.getInstance().parse(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return (T) ParseUtils.getInstance().parse(json, type);
    }

    /**
     * Any failure is printed and yields null, so callers must handle null; the hook runs only
     * after a successful parse to a BaseResponse, and only if one is set.
     */
    @SuppressWarnings("unchecked")
    private <T> T parse(String jsonStr, Type type) {
        T result = null;
        try {
            if (gson != null) {
                result = gson.fromJson(jsonStr, type);
                if (result != null && result instanceof BaseResponse) {
                    BaseResponse resultBase = ((BaseResponse)result);
                    if (checkResponseCode != null)
                        checkResponseCode.checkCode(resultBase.Code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only for "1" or "true", ignoring case; e.g. "TRUE" gives true, while "yes", null or ""
     * give false.
     */
    public static boolean getBoolean(String value) {
        return !TextUtils.isEmpty(value) && (value.toLowerCase().equals("1") || value.toLowerCase().equals("true"));
    }

    public interface CheckResponseCode {
        void checkCode(int code);
    }

}
