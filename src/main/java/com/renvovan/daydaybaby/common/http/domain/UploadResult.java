package com.renvovan.daydaybaby.common.http.domain;

import java.io.Serializable;

/**
 * One uploaded file: the address the server keeps it under.
 */
public class UploadResult implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
