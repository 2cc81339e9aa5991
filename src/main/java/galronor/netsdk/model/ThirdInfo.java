/*
 * Carries a user's third-party identity details as four strings. The fields are public and also
 * wrapped by getters and setters, so they can be read or set either way.
 */
package galronor.netsdk.model;

import java.io.Serializable;

/**
 * 用户第三方信息
 */
public class ThirdInfo implements Serializable{
    public String DepartmentName; // 认证所在组织名称
    public String RecommendName;
    public String SocialStatus; // 社会身份
    /**
     * Stored and returned exactly as received, with no format check.
     */
    public String SocialStatusNumber; // 社会身份证件号码

    public String getDepartmentName() {
        return DepartmentName;
    }

    public String getRecommendName() {
        return RecommendName;
    }

    public String getSocialStatus() {
        return SocialStatus;
    }

    public String getSocialStatusNumber() {
        return SocialStatusNumber;
    }

    public void setDepartmentName(String aValue) {
        DepartmentName = aValue;
    }

    public void setRecommendName(String aValue) {
        RecommendName = aValue;
    }

    public void setSocialStatus(String aValue) {
        SocialStatus = aValue;
    }

    public void setSocialStatusNumber(String aValue) {
        SocialStatusNumber = aValue;
    }
}
