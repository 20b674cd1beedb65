/*
 * One page of a teacher listing: the page number and that page's TeacherInfo rows, which
 * TeacherListFragment stores and uses to request the next page.
 */
package com.renvovan.daydaybaby.biz.teacher.domain;

import java.util.ArrayList;

public class MoreTeachersInfo {

    private int page;
    private ArrayList<TeacherInfo> rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<TeacherInfo> getRows() {
        return rows;
    }

    public void setRows(ArrayList<TeacherInfo> rows) {
        this.rows = rows;
    }

}
