/*
 * A serializable settings holder for recommendation letters: a reminder text, the required fields
 * and sources, and a 0/1 flag for whether a recommender is required, plus an inner type describing
 * one field. Its fields are public as well as having get/set pairs, so code may read and write
 * them without the accessors.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class OrgRecommendSet implements Serializable {

    /**
     * 推荐信提示语的字符串。
     */
    public String RecommendReminder;
    public void setRecommendReminder(String RecommendReminder) {
        this.RecommendReminder = RecommendReminder;
    }
    public String getRecommendReminder() {
        return RecommendReminder;
    }
    /**
     * 推荐人必填字段数组
     */
    public String RequiredField;
    public void setRequiredField(String RequiredField) {
        this.RequiredField = RequiredField;
    }
    public String getRequiredField() {
        return RequiredField;
    }
    /**
     * 推荐人必填来源,三个值的数组组合
     */
    public int RequiredSource;
    public void setRequiredSource(int RequiredSource) {
        this.RequiredSource = RequiredSource;
    }
    public int getRequiredSource() {
        return RequiredSource;
    }
    /**
     * 是否必填：0：非必填，1：必填
     */
    public int IsRequired;
    /**
     * This is an int rather than a boolean, so callers compare it against 0 and 1; any other
     * number is accepted unchanged.
     */
    public void setIsRequired(int IsRequired) {
        this.IsRequired = IsRequired;
    }
    public int getIsRequired() {
        return IsRequired;
    }


    /**
     * A non-static inner class, so each instance needs an enclosing OrgRecommendSet, created as
     * outer.new Fileld(...), and serializing it also writes that enclosing object.
     */
    public class Fileld implements Serializable {
        /**
         * Copies the three arguments straight into the public fields with no null check.
         */
        public Fileld(String fileldName, String fileldDescription, boolean isUseThirdInfo) {
            FieldName = fileldName;
            FieldDescription = fileldDescription;
            UseThirdInfo = isUseThirdInfo;
        }

        /**
         * 字段名称，如 Name，MobilePhone, GitHub,
         */
        public String FieldName;
        public void setFieldName(String FieldName) {
            this.FieldName = FieldName;
        }
        public String getFieldName() {
            return FieldName;
        }
        /**
         * 字段的描述
         */
        public String FieldDescription;
        public void setFieldDescription(String FieldDescription) {
            this.FieldDescription = FieldDescription;
        }
        public String getFieldDescription() {
            return FieldDescription;
        }
        /**
         * 是否使用第三方信息中的值进行填充
         */
        public boolean UseThirdInfo;
        public void setUseThirdInfo(boolean UseThirdInfo) {
            this.UseThirdInfo = UseThirdInfo;
        }
        public boolean isUseThirdInfo() {
            return UseThirdInfo;
        }
    }
}
