package com.renvovan.daydaybaby.biz.video.domain;

/**
 * The other side of a call, as shown on the call screen and the evaluation.
 */
public class LiveTargetUser {

    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
