package com.renvovan.daydaybaby.base.model;

import java.io.Serializable;

/**
 * A row of a BaseRecyclerAdapter list. The layout type picks the row view
 * (ItemViewFactory.getContentView).
 */
public abstract class BaseListItem implements Serializable {

    private int layoutType;

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
