package com.renvovan.daydaybaby.biz.adapter;

import android.content.Context;

/**
 * Row for view type -1 (ItemViewFactory): shows an ItemInfo through an EmptyDataView, exactly as
 * EmptyDataAdapter does.
 */
public class DefaultTypeItem extends EmptyDataAdapter {

    public DefaultTypeItem(Context context) {
        super(context);
    }
}
