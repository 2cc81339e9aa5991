/*
 * Builds a hard-coded list of three Organization entries, each a title paired with an id, in the
 * order 全部 (id 0), 图书 (id 104) and 视频 (id 107).
 */
package com.galronor.kezhiphone.module.bean;

import java.util.ArrayList;

import galronor.netsdk.model.Organization;

public class CategoryFactory {

    /**
     * A new list is created on each call, so the isEmpty branch always runs and callers may change
     * the returned list without affecting later calls.
     */
    public static ArrayList<Organization> loadCategories() {
        ArrayList<Organization> organizations = new ArrayList<>();
        if (organizations.isEmpty()) {
            organizations = new ArrayList<>();
            Organization organization = new Organization();
            organization.setTitle("全部");
            organization.setId(0L);
            organizations.add(organization);

            Organization organization1 = new Organization();
            organization1.setTitle("图书");
            organization1.setId(104L);
            organizations.add(organization1);

            Organization organization2 = new Organization();
            organization2.setTitle("视频");
            organization2.setId(107L);
            organizations.add(organization2);
        }
        return organizations;
    }
}
