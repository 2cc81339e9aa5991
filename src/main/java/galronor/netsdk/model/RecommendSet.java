/*
 * Extends OrgRecommendSet with a list of Fileld entries, an IsRequired flag and a ThirdInfo
 * object, plus string constants. The IsRequired accessors override the parent's, so code holding
 * an OrgRecommendSet reference reads and writes this class's field.
 */
package galronor.netsdk.model;

import java.util.ArrayList;

public class RecommendSet extends OrgRecommendSet {
    /**
     {"Id":1,"ExternalId":"1","AqrId":"1","Name":"项目负责人","Description":"项目负责人","AliasName":null,"SubName":null,"Type":"Text","Value":null,
     "Remark":"项目名称/项目编号/项目合同套数;项目承担单位/合作单位","IsOnShelf":1,"IsRequired":0,"IsDefaultShown":1,"IsOptionRequired":0,"OptionalDocuments":"",
     "DocumentIds":"0","IsPrivate":true}]}
     */
    
    public static final String RecommendName = "RecommendName";
    /**
     * Each constant's value repeats its own name; for example, DepartmentName holds
     * "DepartmentName".
     */
    public static final String DepartmentName = "DepartmentName";
    public static final String OrganizationTitle = "OrganizationTitle";
    public static final String SchoolYear = "SchoolYear";
    public static final String Reason = "Reason";
    public static final String Education = "Education";
    public static final String SocialStatus = "SocialStatus";
    public static final String SocialStatusNumber = "SocialStatusNumber";
    public static final String RecommendPhone = "RecommendPhone";
    public static final String RecommendEmail = "RecommendEmail";

    public ArrayList<Fileld> getSet() {
        return set;
    }

    public void setSet(ArrayList<Fileld> set) {
        this.set = set;
    }

    /**
     * set is public and also has accessors, so it can be replaced either way; it is null until
     * assigned.
     */
    public ArrayList<Fileld> set;
    public int IsRequired;
    public ThirdInfo thirdInfo;

    @Override
    public int getIsRequired() {
        return IsRequired;
    }

    @Override
    public void setIsRequired(int isRequired) {
        IsRequired = isRequired;
    }

    public ThirdInfo getThirdInfo() {
        return thirdInfo;
    }

    public void setThirdInfo(ThirdInfo thirdInfo) {
        this.thirdInfo = thirdInfo;
    }
}
