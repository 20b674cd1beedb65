package com.renvovan.daydaybaby.taglayout;

import java.util.List;

/**
 * The tag adapter that TagFlowLayout shows: a TagAdapter over a list.
 */
public abstract class BaseTagAdapter<T> extends TagAdapter<T> {

    public BaseTagAdapter(List<T> dataList) {
        super(dataList);
    }
}
