/*
 * Describes a page header: its title, its theme and the Action lists for the left and right sides.
 * It has plain getters and setters that do no checks, and any field may be null.
 */
package com.renvovan.daydaybaby.hybrid.ui.header;

import java.util.List;

public class Header {
    private String title;
    private List<Action> left;
    private List<Action> right;
    private String theme;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Action> getLeft() {
        return left;
    }

    public void setLeft(List<Action> left) {
        this.left = left;
    }

    public List<Action> getRight() {
        return right;
    }

    public void setRight(List<Action> right) {
        this.right = right;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
