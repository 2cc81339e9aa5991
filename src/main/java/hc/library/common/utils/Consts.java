/*
 * String keys for intent extras, plus the request codes for picking and taking photos, gathered in
 * one interface so any class can refer to them.
 */
package hc.library.common.utils;

public interface Consts {
    /**
     * Interface fields are implicitly public static final, so these compile-time constants are
     * inlined into each caller.
     */
    String EXTRA_TICKER = "extra_ticker";
    String EXTRA_GROUP = "extra_group";
    String EXTRA_DATA = "extra_data";
    // 选择图片请求码
    int PICK_PHOTO_REQUEST_CODE = 1;
    // 拍照请求码
    int TAKE_PHOTO_REQUEST_CODE = 2;
    // IM登录返回的呢称
    String NickName = "NickName";
    // IM登录返回的UserID
    String ID = "ID";
    // IM登录返回的密码
    String Secret = "Secret";
    // IM登录返回的用户头像地址
    String UserFace = "UserFace";
    String EXTRA_BEAN = "extra_bean";

    // 搜索类型
    String EXTRA_SEARCH_TYPE = "extra_search_type";
    // 进入其他页面的标题
    String EXTRA_TITLE = "extra_title";
    // 是否是父归来的
    String EXTRA_IS_FATHER = "extra_is_father";
    /**
     * Generic keys reused by screens that pass a single class, position, boolean, serializable
     * object, flag or text value.
     */
    String EXTRA_CLASS = "extra_class";
    String EXTRA_POSITION = "extra_position";
    String EXTRA_BOOLEAN = "extra_boolean";
    String EXTRA_SERIALIZABLE_BEAN = "extra_serializable_bean";
    String EXTRA_FLAG = "extra_flag";
    String EXTRA_TEXT = "extra_text";
    // 跳转图书详情页面EXTRA_NAVIGATION
    String EXTRA_NAVIGATION = "extra_navigation";
    // 跳转图书详情页面容器Activity的Container_Navigation
    String EXTRA_CONTAINER_NAVIGATION = "extra_container_navigation";
    // 视频地址
    String EXTRA_VIDEO_URL = "extra_video_url";
    // 零件进入界面
    String EXTRA_LIBRARY_TAG = "extra_library_tag";
}
