package com.renvovan.daydaybaby.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list answer: the rows, the page size asked for (fewer rows than pagesize means
 * this was the last page) and userdata, an object about the list as a whole (e.g. its topic).
 * Serializable so a page can be cached; R and U must be Serializable too.
 */
public class PageInfo<R, U> implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<R> rows;
    private U userdata;
    private int pagesize;

    public List<R> getRows() {
        return rows;
    }

    public void setRows(List<R> rows) {
        this.rows = rows;
    }

    public U getUserdata() {
        return userdata;
    }

    public int getPagesize() {
        return pagesize;
    }
}
