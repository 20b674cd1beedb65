/*
 * A Dialog whose ViewPager, page-indicator RadioGroup and close icon are injected through
 * ButterKnife-annotated fields. Tapping the close icon dismisses it.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;

/**
 * 首次点开时间机器指引
 */

public class BabyDripBeginnerDialog extends Dialog {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_point_group)
    RadioGroup pointGroup;
    @BindView(R.id.iv_close)
    ImageView closeIV;

    private HealthInfoInputDialog.InputDoneListener inputDoneListener;

    public void setInputDoneListener(HealthInfoInputDialog.InputDoneListener inputDoneListener) {
        this.inputDoneListener = inputDoneListener;
    }

    @OnClick(R.id.iv_close)
    public void onCloseEvent(View view) {
        // isShowing avoids dismissing a dialog that is already closed.
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Protected, so it can only be created from this package or a subclass.
     */
    protected BabyDripBeginnerDialog(Context context) {
        super(context);
    }
}
