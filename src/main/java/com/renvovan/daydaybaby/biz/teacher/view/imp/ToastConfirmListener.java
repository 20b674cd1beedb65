package com.renvovan.daydaybaby.biz.teacher.view.imp;

import android.view.View;

import com.renvovan.daydaybaby.common.utils.Logger;

/**
 * Confirm button of the gift-coupon pop-up; PopupHelper has already closed the pop-up, and the
 * user stays on the teacher cards.
 */
class ToastConfirmListener implements View.OnClickListener {
    final SwiperCardTeacherActivity activity;

    ToastConfirmListener(SwiperCardTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Logger.log("teacher", "gift coupon confirmed");
    }
}
