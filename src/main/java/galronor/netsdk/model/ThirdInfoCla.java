/*
 * Wraps a single ThirdInfo in a field that shares its name with its type.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class ThirdInfoCla implements Serializable{
    public ThirdInfo ThirdInfo; // 第三方信息

    public ThirdInfo getThirdInfo() {
        return ThirdInfo;
    }

    public void setThirdInfo(ThirdInfo aValue) {
        ThirdInfo = aValue;
    }
}
