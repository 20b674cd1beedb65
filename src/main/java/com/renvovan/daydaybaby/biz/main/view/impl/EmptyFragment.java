/*
 * A fragment with no layout of its own that finishes the Activity hosting it as soon as its view
 * is set up.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.base.ui.BaseFragment;

/**
 * 创建视图时直接结束所在的Activity
 */
public class EmptyFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        getActivity().finish();
    }

    @Override
    protected void initData() {

    }
}
