package com.gardarix.entity;

import java.io.Serializable;

/**
 * One certificate of the user (an item of "certList").
 */
public class CerEntity implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
