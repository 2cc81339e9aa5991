/*
 * Pairs one Organization with a list of Content entries for it, using plain getters and setters
 * and no logic.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Organizations implements Serializable {

    private ArrayList<Content> OrganizationContent;
    private Organization OrganizationInfo;

    /**
     * Returns the list itself, so adding or removing items changes this object; it is null until
     * set.
     */
    public ArrayList<Content> getOrganizationContent() {
        return this.OrganizationContent;
    }

    public Organization getOrganizationInfo() {
        return this.OrganizationInfo;
    }

    public void setOrganizationContent(ArrayList<Content> OrganizationContent) {
        this.OrganizationContent = OrganizationContent;
    }

    public void setOrganizationInfo(Organization OrganizationInfo) {
        this.OrganizationInfo = OrganizationInfo;
    }
}
