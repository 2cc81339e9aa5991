package com.lzy.okserver.bean;

/**
 * One item of an OPF manifest: its id, its href and its media-type attribute, as read.
 */
public class ManifestBean {
    private String id;
    private String href;
    private String media_type;

    public void setId(String id) {
        this.id = id;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }
}
