/*
 * A BaseFragment that also requires a public loadData method.
 */
package com.renvovan.daydaybaby.base.ui;

public abstract class BasePagerFragment extends BaseFragment {

    public abstract void loadData();
}
