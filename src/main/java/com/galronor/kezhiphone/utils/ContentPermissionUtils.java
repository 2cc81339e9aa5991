/*
 * Reads access flags for content and organizations. The ordered and free-ordered flags are string
 * values in a content's extend data map, and each helper returns false when the map is null.
 */
package com.galronor.kezhiphone.utils;

import android.text.TextUtils;

import hc.library.common.utils.StringUtils;

import java.util.HashMap;

import galronor.netsdk.model.Content;
import galronor.netsdk.model.Organization;

public class ContentPermissionUtils {
    public static boolean isOrderedVirtualProduct(Content content) {
        if (content == null) {
            return false;
        }
        HashMap<String, String> extendData = content.getExtendData();
        if (extendData == null) {
            return false;
        }
        boolean isVirtual = content.getIsVirtualProduct();
        if (!isVirtual) {
            return false;
        }
        boolean isOrdered = isOrdered(extendData);
        boolean isFreeOrdered = isFreeOrdered(extendData);
        // A content counts as ordered only if it is non-null, has extend data, and is a virtual
        // product. Then either flag being true is enough.
        return isOrdered || isFreeOrdered;
    }

    public static boolean isFreeOrdered(HashMap<String, String> extendData) {
        if (extendData == null) {
            return false;
        }
        String array1 = "IsFreeOrdered";
        String isFreeOrdered = extendData.get(array1);
        if (!TextUtils.isEmpty(isFreeOrdered)) {
            // Boolean.valueOf is true only for "true" in any letter case. For example, "1" or
            // "yes" gives false.
            return Boolean.valueOf(isFreeOrdered);
        }
        return false;
    }

    public static boolean isSpecialOrganization(Organization organization) {
        if (organization == null) {
            // A null organization counts as special. Otherwise its AqrId must be non-empty and
            // contain the given code anywhere in the string.
            return true;
        }
        if (TextUtils.isEmpty(organization.getAqrId()) || !organization.getAqrId().contains("A00001-01")) {
            return false;
        }
        return true;
    }

    public static boolean isOrdered(HashMap<String, String> extendData) {
        if (extendData == null) {
            return false;
        }
        String array1 = "IsOrdered";
        String isOrdered = extendData.get(array1);
        return StringUtils.valueOfBoolean(isOrdered);
    }
}
