/*
 * Serializable holder of one version-check result. Only updateType has a setter; the version, its
 * intro text and the download address have getters alone.
 */
package com.renvovan.daydaybaby.common.domain;

import java.io.Serializable;

/**
 * The server's answer to a version check. updateType: 0 no update, 1 optional update, 2 forced
 * update.
 */
public class VersionUpdate implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Meant to hold 0, 1 or 2 as the class comment lists; nothing here rejects other values.
     */
    private int updateType;
    private String version;
    private String versionIntro;
    private String downLoadUrl;

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionIntro() {
        return versionIntro;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }
}
