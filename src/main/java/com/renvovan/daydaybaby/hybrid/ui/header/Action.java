/*
 * Mutable holder for one header button: an int kind code, a value string, a page callback name and
 * a Style for its look. Nothing here checks the values, and a null style is kept as it is.
 */
package com.renvovan.daydaybaby.hybrid.ui.header;

/**
 * 标题栏按钮：type 1 图片（value为图标名或图片地址），2 文字；点击时回调页面的req_fun
 */
public class Action {
    private int type;
    private String value;
    private String req_fun;
    private Style style;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getReq_fun() {
        return req_fun;
    }

    public void setReq_fun(String req_fun) {
        this.req_fun = req_fun;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }
}
