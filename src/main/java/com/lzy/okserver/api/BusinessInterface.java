/*
 * Package-private contract for starting authorization for a content item, user and organization.
 * Its overloads add a token, then a device token.
 */
package com.lzy.okserver.api;

import android.content.Context;

/**
 * 接口
 */

interface BusinessInterface {
     void toAuthorize(Context context, String contentexternalId, long userId,String organizationId);

    void toAuthorize(Context context, String contentexternalId, long userId, String organizationId,String token);

    void toAuthorize(Context context, String contentexternalId, long userId, String organizationId,  String token, String deviceToken);

}
