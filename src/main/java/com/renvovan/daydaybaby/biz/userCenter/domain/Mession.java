/*
 * Data holder for one credit task, with a getter and setter per field and no checks, so the int
 * flag fields may hold any value. Tasks nest: subTasks holds more Mession objects, and each of
 * those may have its own list. As a ListItem it can sit in lists typed on that base.
 */
package com.renvovan.daydaybaby.biz.userCenter.domain;

import com.renvovan.daydaybaby.base.model.ListItem;
import java.util.ArrayList;

/**
 * A credit task (credit/task/listCreditTask). isFinished 0 means open; hasSubTask 1 means the
 * subTasks list holds its steps. url says what the task button does (a share JSON, sign, or a link).
 */
public class Mession extends ListItem {

    private String title;
    private int credit;
    private String remark;
    private int isFinished;
    private String btnTitle;
    private String icon;
    private String url;
    /**
     * Only a flag beside subTasks; nothing here ties the two together, so subTasks may be null or
     * empty whatever this flag says.
     */
    private int hasSubTask;
    private ArrayList<Mession> subTasks;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHasSubTask() {
        return hasSubTask;
    }

    public void setHasSubTask(int hasSubTask) {
        this.hasSubTask = hasSubTask;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show in this task.
     */
    public ArrayList<Mession> getSubTasks() {
        return subTasks;
    }

    public void setSubTasks(ArrayList<Mession> subTasks) {
        this.subTasks = subTasks;
    }
}
