/*
 * Single-field holder for a button's text colour; the string is stored unparsed.
 */
package com.renvovan.daydaybaby.hybrid.ui.header;

/**
 * 标题栏按钮样式：文字颜色（十六进制，可不带#）
 */
public class Style {
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
