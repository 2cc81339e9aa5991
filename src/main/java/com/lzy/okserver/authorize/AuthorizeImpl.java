/*
 * Implements IAuthorize on top of the blocking request helpers; every call passes a null callback,
 * so each one waits for a parsed BaseResponse. On success the data is returned. On failure the
 * server code and description are recorded with ResponseCode.putCode and the code is returned as
 * an Integer; when no response is obtained, a fixed local code is returned instead. The
 * Serializable return type lets one value be either a bean or a code, so callers must check its
 * type.
 */
package com.lzy.okserver.authorize;

import com.lzy.okserver.bean.AuthorizeCert;
import com.lzy.okserver.bean.AuthorzieParametersBean;
import com.lzy.okserver.bean.BaseAuthorize;
import com.lzy.okserver.bean.BaseResponse;
import com.lzy.okserver.net.Licence;
import com.lzy.okserver.net.ResponseCode;

import java.io.Serializable;

public class AuthorizeImpl extends BaseAuthorize implements IAuthorize {

    /**
     * Unlike the four-argument form, failures here give null and no code is recorded.
     */
    @Override
    public AuthorizeCert authorize(String BaseUrl, Object TagHeaderRef, String AuthorzieParameters) {
        BaseResponse<AuthorizeCert> map = checkAuthorize(BaseUrl, TagHeaderRef, AuthorzieParameters, null);
        if (null != map && map.isSuccess()) {
            return map.getData();
        }
        return null;
    }

    /**
     * 获取证书
     *
     * @param tagHeaderRef 请求标记
     * @param ObjectId     订单 ID
     * @param AuthorzieUrl 进行授权操作的API地址
     * @return 成功时返回AuthorzieParametersBean，否则返回错误码
     */
    @Override
    public Serializable getLicense(Object tagHeaderRef, long ObjectId,
                               String AuthorzieUrl) {
        BaseResponse<AuthorzieParametersBean> map = Licence.create(tagHeaderRef,ObjectId,AuthorzieUrl,null);

        // Success alone is not enough: a successful response with null data falls through, has its
        // code recorded, and returns map.getCode().
        if (null != map && map.isSuccess() && map.getData() != null) {
            return map.getData();
        } else if (null != map) {
            ResponseCode.putCode(map.getCode(), map.getDescription());
        }
        if (null == map){
            // Boxed to an Integer. It marks "no parsed response at all" (request failure,
            // IOException or unsuccessful HTTP status), as distinct from a server code.
            return -1011;
        }

        return map.getCode();
    }


    @Override
    public Serializable authorize(String BaseUrl, Object TagHeaderRef, String AuthorzieParameters,String licenceResult) {
        // Sends licenceResult as an extra form field. A successful response with null data returns
        // null here, not a code.
        BaseResponse<AuthorizeCert> map = checkAuthorize(BaseUrl, TagHeaderRef, AuthorzieParameters,licenceResult, null);
        if (null != map && map.isSuccess()) {
            return map.getData();
        }
        else if (null != map) {
            ResponseCode.putCode(map.getCode(), map.getDescription());
        }
        if (null == map){
            // -1010 marks a missing authorize response, while -1011 marks a missing licence
            // response.
            return -1010;
        }
        return map.getCode();
    }


    /**
     * 获取/更新证书
     * @param tagHeaderRef 请求标记
     * @param ObjectId 订单 ID
     * @param DataFileId
     * @param AuthorzieUrl
     * @return 成功时返回AuthorzieParametersBean，否则返回错误码
     */
    @Override
    public Serializable getLicense(Object tagHeaderRef, String ObjectId,
                               long DataFileId,String AuthorzieUrl) {
        // Same unwrapping as the other getLicense, but the order is given by a string ObjectId
        // plus a DataFileId.
        BaseResponse<AuthorzieParametersBean> map = Licence.create(tagHeaderRef,ObjectId,DataFileId,AuthorzieUrl,null);

        if (null != map && map.isSuccess() && map.getData() != null) {
            return map.getData();
        } else if (null != map) {
            ResponseCode.putCode(map.getCode(), map.getDescription());
        }
        if (null == map){
            return -1011;
        }
        return map.getCode();
    }
}
