/*
 * Holds a school's redeem-code quota: how many codes it may issue, how many have been used, and a
 * map of extra string attributes. It carries data only and makes no requests.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 学校兑换码
 */
public class OrganizationValidateCode implements Serializable {

    private HashMap<String, String> ExtendData;
    /**
     * Both counts start at 0, so an object whose counts were never set reports no quota and no
     * use.
     */
    private int ValidateCodeCount = 0;
    private int UseValidateCodeCount = 0;

    /**
     * 获取扩展属性
     */
    public HashMap<String, String> getExtendData() {
        // Returns the stored map itself, not a copy; it is null until set.
        return this.ExtendData;
    }

    /**
     * 获取已使用兑换码
     */
    public int getUseValidateCodeCount() {
        return this.UseValidateCodeCount;
    }

    /**
     * 获取兑换码额度
     */
    public int getValidateCodeCount() {
        return this.ValidateCodeCount;
    }

    /**
     * 设置扩展属性
     */
    public void setExtendData(HashMap<String, String> extendData) {
        this.ExtendData = extendData;
    }

    /**
     * 设置已使用兑换码
     */
    public void setUseValidateCodeCount(int useValidateCodeCount) {
        this.UseValidateCodeCount = useValidateCodeCount;
    }

    /**
     * 设置兑换码额度
     */
    public void setValidateCodeCount(int validateCodeCount) {
        this.ValidateCodeCount = validateCodeCount;
    }
}
