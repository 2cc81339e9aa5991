/*
 * Static reader settings stored through SPUtils under fixed keys, plus a helper that copies
 * GlobalState.userInfo into a CommonReader. Getters read the stored int with a fallback, and
 * setters write it straight back with no caching, so every call goes to the store.
 */
package com.galronor.kezhiphone.ui.multiwindow;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.AppState;
import com.galronor.kezhiphone.app.GlobalState;
import com.lzy.okserver.CommonReader;
import com.lzy.okserver.bean.UserInfoBean;

import hc.library.common.utils.SPUtils;
import hc.library.common.utils.ScreenUtils;
import hc.library.common.utils.StringUtils;

import galronor.netsdk.ApiClient;
import galronor.netsdk.model.UserInfo;

public class ReadSettings {
    private static final String READ_MODE = "sp_conf_read_mode";

    private static final String READ_LIGHT = "sp_conf_read_light";

    private static final String PDF_READ_TURNSTYLE = "sp_pdf_conf_read_turnstyle";

    public static int getPdfReadTurnstyle(){
        int readTurnstyle = SPUtils.getInt(AppContext.getInstance(),PDF_READ_TURNSTYLE,1);
        return readTurnstyle;
    }

    public static int getReadLight(){
        // The fallback is the current screen brightness from ScreenUtils. It is computed on every
        // call, even when a stored value exists, because Java evaluates the argument before getInt
        // runs.
        int readLight = SPUtils.getInt(AppContext.getInstance(), READ_LIGHT, ScreenUtils.getCurrentBrilliance(AppContext.getInstance(), AppState.pendingStatus));
        return readLight;
    }


    public static int getReadMode() {
        // Falls back to 0 when no mode is stored; ReadModeViewModel treats only 1 specially.
        int readMode = SPUtils.getInt(AppContext.getInstance(), READ_MODE, 0);
        return readMode;
    }

    public static void setPdfReadTurnstyle(int turnstyle){
        SPUtils.putInt(AppContext.getInstance(), PDF_READ_TURNSTYLE, turnstyle);
    }

    public static  void setReadMode( int readMode){
        SPUtils.putInt(AppContext.getInstance(), READ_MODE, readMode);
    }
    /**
     * Does nothing for a null reader. Otherwise it always installs a fresh UserInfoBean. With no
     * GlobalState.userInfo, that bean has age 0, null strings and no access token, because the
     * token is read only when a user is present.
     */
    public static void fillUserInfo(CommonReader reader) {
        if(reader == null) return;
        UserInfoBean info = new UserInfoBean();
        UserInfo userInfo = GlobalState.userInfo;
        int age = 0;
        String headImageUrl = null;
        String sex = null;
        String name = null;
        String profession = null;
        String nickName = null;
        String education = null;
        String externalId = null;
        String accessToken = null;
        if(userInfo != null) {
            age = userInfo.getAge();
            headImageUrl = userInfo.getUserFace();
            sex = userInfo.getSex();
            name = userInfo.getRealName();
            profession = userInfo.getProfession();
            nickName = userInfo.getNickName();
            education = userInfo.getEducation();
            externalId = userInfo.getExternalId();
            accessToken = ApiClient.ACToken;
        }

        // Emoji are stripped from the nickname only when it is non-empty and StringUtils reports
        // that it contains one.
        if(!StringUtils.isEmpty(nickName) && StringUtils.containsEmoji(nickName)){
            nickName = StringUtils.filterEmoji(nickName);
        }

        info.setEducation(education);
        info.setExternalId(externalId);
        info.setNickName(nickName);
        info.setProfession(profession);
        info.setRealName(name);
        info.setSex(sex);
        info.setUserFace(headImageUrl);
        info.setAge(age);
        info.setAccessToken(accessToken);

        reader.setUserInfoBean(info);
    }
}
