/*
 * Uploads an image file and, when the upload yields a non-empty URL, stores it as the user's face
 * and pushes the changed user info, handing a result string to the caller's Observer. uploadAvatar
 * builds a one-item Observable: the first map runs the upload function made by createCoverUpload,
 * and the second updates the user. Both steps run on the io scheduler, and the handler receives
 * the string on the Android main thread. The seeded 0 is ignored and only starts the chain.
 */
package com.galronor.kezhiphone.avatar;

import android.text.TextUtils;

import hc.library.common.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.FileUpload;
import galronor.netsdk.model.UserInfo;

/**
 * 修改头像
 */

public class AvatarUploader {


    /**
     * 上传封面图片
     *
     * @param cover 封面图片
     */
    private static Function<Serializable, Serializable> createCoverUpload(final File cover) {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable emitter) {
                // A null response, a failed response or missing data leaves url as the empty
                // string, which the next step reads as "no upload".
                BaseResponse<FileUpload> r = FileUpload.upload(null, cover, "cover", "", "", null);
                String url = "";
                if (r != null && r.isSuccess() && r.getData() != null) {
                    url = r.getData().getUrl();
                }
                return url;
            }
        };
    }

    /**
     * 上传头像
     *
     * @param avatar  头像图片
     * @param handler Observer
     */
    public static void uploadAvatar(final UserInfo userInfo, File avatar, Observer<String> handler) {
        Observable
                .just(0)
                .map(createCoverUpload(avatar))
                .map(new Function<Serializable, String>() {
                    @Override
                    public String apply(Serializable data) {
                        String msg = "";
                        // Only a String result is used; an empty URL skips the user update, so the
                        // handler receives "".
                        if (data instanceof String) {
                            msg = (String) data;
                            if (!StringUtils.isEmpty(msg)) {
                                userInfo.setUserFace(msg);
                                // msg is replaced by whatever updateUserInfo returns, so the
                                // handler gets that value rather than the uploaded URL.
                                msg = UserLoginManager.updateUserInfo(userInfo);
                            }
                        }
                        // Null or empty becomes "", so the handler never receives null from this
                        // step.
                        return TextUtils.isEmpty(msg) ? "" : msg;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handler);
    }
}
