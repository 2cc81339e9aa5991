/*
 * Contract for the authorize and licence calls. The overloads typed Serializable yield either a
 * data bean or an Integer error code, while the three-argument authorize yields a certificate or
 * null.
 */
package com.lzy.okserver.authorize;

import com.lzy.okserver.bean.AuthorizeCert;

import java.io.Serializable;

public interface IAuthorize {

    AuthorizeCert authorize(String BaseUrl,Object TagHeaderRef,String AuthorzieParameters);

    Serializable getLicense(Object tagHeaderRef, long ObjectId,
                               String AuthorzieUrl);

    Serializable authorize(String BaseUrl, Object TagHeaderRef,
                                  String AuthorzieParameters,String LicenceResult);

    Serializable getLicense(Object tagHeaderRef, String ObjectId,
                               long DataFileId,String AuthorzieUrl);
}
