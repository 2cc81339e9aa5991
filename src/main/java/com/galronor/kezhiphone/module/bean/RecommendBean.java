/*
 * Plain data holder for a recommendation entry with ten string fields: phone, name and email,
 * organization and department, social status and its number, school year, education and a reason.
 * Every field has a getter and a setter with no validation, and all start as null.
 */
package com.galronor.kezhiphone.module.bean;

public class RecommendBean {

    /**
     * Field names begin with an upper-case letter, so the setters can assign them without this.; a
     * parameter spelled with the same capital letter would shadow the field and the assignment
     * would change nothing.
     */
    private String RecommendPhone;
    private String RecommendName;
    private String RecommendEmail;
    private String OrganizationTitle;
    private String DepartmentName;
    private String SocialStatusNumber;
    private String SocialStatus;
    private String SchoolYear;
    private String Education;
    private String Reason;

    public String getDepartmentName() {
        return DepartmentName;
    }

    public String getEducation() {
        return Education;
    }

    public String getOrganizationTitle() {
        return OrganizationTitle;
    }

    public String getReason() {
        return Reason;
    }

    public String getRecommendEmail() {
        return RecommendEmail;
    }

    public String getRecommendName() {
        return RecommendName;
    }

    public String getRecommendPhone() {
        return RecommendPhone;
    }

    public String getSchoolYear() {
        return SchoolYear;
    }

    public String getSocialStatus() {
        return SocialStatus;
    }

    public String getSocialStatusNumber() {
        return SocialStatusNumber;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public void setOrganizationTitle(String organizationTitle) {
        OrganizationTitle = organizationTitle;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public void setRecommendEmail(String recommendEmail) {
        RecommendEmail = recommendEmail;
    }

    public void setRecommendName(String recommendName) {
        RecommendName = recommendName;
    }

    public void setRecommendPhone(String recommendPhone) {
        RecommendPhone = recommendPhone;
    }

    public void setSchoolYear(String schoolYear) {
        SchoolYear = schoolYear;
    }

    public void setSocialStatus(String socialStatus) {
        SocialStatus = socialStatus;
    }

    public void setSocialStatusNumber(String socialStatusNumber) {
        SocialStatusNumber = socialStatusNumber;
    }
}
