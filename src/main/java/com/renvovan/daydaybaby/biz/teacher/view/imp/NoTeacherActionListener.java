package com.renvovan.daydaybaby.biz.teacher.view.imp;

import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;

/**
 * Action of the empty teacher list: asks for the first page again.
 */
class NoTeacherActionListener implements EmptyDataView.EmptyActionListener {
    final TeacherListFragment fragment;

    NoTeacherActionListener(TeacherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int viewId, Object data) {
        fragment.initData();
    }
}
