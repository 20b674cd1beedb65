/*
 * A HybridFragment that ignores page titles by making setViewTitle do nothing.
 */
package com.renvovan.daydaybaby.hybrid.ui;

public class NoTitleHybridFragment extends HybridFragment {



    @Override
    protected void setViewTitle(String title) {
        //do nothing
    }


}
