/*
 * Carries an organization together with money figures for it. The discount amount, the
 * organization discount and the original total are kept as strings, and the total is kept as a
 * double. It has no logic of its own.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class OrganizationcCount implements Serializable {

    private String DiscountAmount;
    private Organization Organization;
    private String OrganizationDiscount;
    private String OriginalTotalMoney;
    /**
     * TotalMoney is the only numeric amount; the other money fields hold text, and callers must
     * parse them before doing any arithmetic.
     */
    private double TotalMoney;

    public String getDiscountAmount() {
        return this.DiscountAmount;
    }

    public Organization getOrganization() {
        return this.Organization;
    }

    public String getOrganizationDiscount() {
        return this.OrganizationDiscount;
    }

    public String getOriginalTotalMoney() {
        return this.OriginalTotalMoney;
    }

    /**
     * As a double, the total is subject to binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double getTotalMoney() {
        return this.TotalMoney;
    }

    public void setDiscountAmount(String DiscountAmount) {
        this.DiscountAmount = DiscountAmount;
    }

    public void setOrganization(Organization Organization) {
        this.Organization = Organization;
    }

    public void setOrganizationDiscount(String OrganizationDiscount) {
        this.OrganizationDiscount = OrganizationDiscount;
    }

    public void setOriginalTotalMoney(String OriginalTotalMoney) {
        this.OriginalTotalMoney = OriginalTotalMoney;
    }

    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }
}
