package com.renvovan.daydaybaby.biz.teacher.view.imp;

import android.os.Bundle;
import android.widget.Toast;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.teacher.domain.AcceptingStatus;
import com.renvovan.daydaybaby.biz.teacher.domain.TeacherInfo;
import com.renvovan.daydaybaby.common.utils.ToastUtils;

/**
 * Answer of TeacherPresenter.getAcceptingStatus for the "呼呼" button of TeacherInfoFragment: a
 * teacher who takes calls, with a balance covering her minimum time, gets a conversation opened;
 * otherwise the user is told why not.
 */
public class AcceptingStatusCallback {
    final TeacherInfoFragment fragment;

    public AcceptingStatusCallback(TeacherInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void onStart() {
        fragment.showWaitDialog();
    }

    public void onAcceptingStatus(TeacherInfo teacherInfo, AcceptingStatus status) {
        if (fragment.isDestroy()) {
            return;
        }
        fragment.dismissWaitDialog();
        if (status == null || status.getIsAccepting() == 0) {
            ToastUtils.show(fragment.getActivity(), "育儿师暂时无法接听，请稍后再呼", Toast.LENGTH_SHORT);
        } else if (status.getBalance() < teacherInfo.getPrice() * Math.max(1, status.getMinimumTime())) {
            // e.g. price 2.0 per minute with a 5-minute minimum needs a balance of 10.0.
            ToastUtils.show(fragment.getActivity(), "余额不足，请先充值", Toast.LENGTH_SHORT);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("to_chat_id", String.valueOf(teacherInfo.getInfantcareId()));
            bundle.putString("to_chat_name", teacherInfo.getName());
            DeepLinkRouter.openLink(fragment.getActivity(), "daydaybb://chat", bundle, 5);
        }
    }

    public void onFailure() {
        if (!fragment.isDestroy()) {
            fragment.dismissWaitDialog();
        }
    }
}
