/*
 * Holds two lists, manifests and spineBean, through plain accessors; the setters store the
 * caller's list reference, so later changes to that list show through the getters.
 */
package com.lzy.okserver.bean;

import java.util.List;

public class OpfBean {
    public List<ManifestBean> getManifests() {
        return manifests;
    }
    
    public List<SpineBean> getSpineBean() {
        return spineBean;
    }
    
    public void setManifests(List<ManifestBean> manifests) {
        this.manifests = manifests;
    }
    
    public void setSpineBean(List<SpineBean> spineBean) {
        this.spineBean = spineBean;
    }
    
    private List<ManifestBean> manifests;
    private List<SpineBean> spineBean;
}
