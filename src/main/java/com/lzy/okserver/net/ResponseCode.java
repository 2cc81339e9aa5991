/*
 * Keeps the SDK's negative error codes and a lookup table from each code to its message text. init
 * must run before getDesError or putCode, because the map is null until init fills it. After that,
 * putCode can add new messages or replace existing ones.
 */
package com.lzy.okserver.net;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ResponseCode {
    public static int current_error = -1;
    //没有网络
    public static final int network_error = -1009;
    //开始页码最小值为1
    public static final int pagemin_error = -201;
    //结束页码大于最大页码
    public static final int pagemax_error = -202;
    //解密数据文件失败
    public final static int resourcedecode_error = -203;
    //下载文件失败
    public static final int dowlond_error  = -204;
    //授权失败
    public static final int authorize_error  = -1010;
    //获取licence失败
    public final static int licence_error = -1011;
    //获取licence失败, 开发者未指定获取licence的地址uri
    public static final int authorzie_empty_error  = -1012;

    /**
     * Created lazily by init. Repeat init calls keep the existing map, including any entries added
     * with putCode.
     */
    private static Map<Integer,String> codeDes;

    public static String getDesError(int code){
       return codeDes.get(code);
    }

    public static void init() {
        if (codeDes == null){
            codeDes = new HashMap<>();
            codeDes.put(network_error,"网络错误");
            codeDes.put(pagemin_error,"页码必须大于1");
            codeDes.put(pagemax_error,"页码超过最大页");
            codeDes.put(resourcedecode_error, "解密内容失败");
            codeDes.put(dowlond_error, "下载文件失败");
            codeDes.put(authorize_error, "授权失败");
            codeDes.put(licence_error, "获取Licence失败");
            codeDes.put(authorzie_empty_error, "授权地址为空");
        }
    }


    public static void putCode(int code, String des) {
        // Null or empty descriptions are ignored, so an existing message is never replaced by
        // blank text.
        if (!TextUtils.isEmpty(des)){
            codeDes.put(code,des);
        }
    }
}
