/*
 * Dialog for entering a height and weight. It inflates its layout, binds the views, prefills them
 * from an optional HealthInfo and attaches one shared text watcher. updateDoneButton enables the
 * done button only when both fields hold non-blank text. Tapping done passes the raw strings to
 * InputDoneListener and closes the dialog, which also hides the keyboard.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage;
import com.renvovan.daydaybaby.common.utils.KeyboardUtils;

/**
 * Description: 录入宝宝身体信息
 */

public class HealthInfoInputDialog extends Dialog {
    @BindView(R.id.et_height)
    EditText heightET;
    @BindView(R.id.et_weight)
    EditText weightET;
    @BindView(R.id.btn_done)
    LinearLayout donebtn;

    private Context context;
    private View contentView;
    private BabyDripMessage.MessageInfo.HealthInfo healthInfo;
    private InputDoneListener listener;
    private TextWatcher textWatcher = new HealthInfoTextWatcher(this);

    public HealthInfoInputDialog(Context context, BabyDripMessage.MessageInfo.HealthInfo healthInfo) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.healthInfo = healthInfo;
        // initView must run first because ButterKnife.bind assigns heightET and weightET.
        // Prefilling happens before the watcher is attached, so the button state is set explicitly
        // afterwards.
        initView();
        heightET.addTextChangedListener(textWatcher);
        weightET.addTextChangedListener(textWatcher);
        updateDoneButton();
    }

    public void setListener(InputDoneListener listener) {
        this.listener = listener;
    }

    private void initView() {
        contentView = View.inflate(context, R.layout.dialog_health_input, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        if (healthInfo != null) {
            heightET.setText(String.valueOf(healthInfo.getHeight()));
            weightET.setText(String.valueOf(healthInfo.getWeight()));
        }
    }

    /**
     * 设置提交按钮
     */
    final void updateDoneButton() {
        String height = heightET.getText().toString().trim();
        String weight = weightET.getText().toString().trim();
        // trim() makes whitespace-only input count as empty. For example, "  " leaves the button
        // at alpha 0.3 and disabled.
        if (TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
            donebtn.setAlpha(0.3f);
            donebtn.setEnabled(false);
        } else {
            donebtn.setAlpha(1);
            donebtn.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_done)
    public void onDoneEvent(View view) {
        // With no listener set, the tap does nothing and the dialog stays open.
        if (listener != null) {
            // The untrimmed text is passed on, so surrounding spaces reach the listener.
            String height = heightET.getText().toString();
            String weight = weightET.getText().toString();
            listener.onInputDone(height, weight);
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Overriding dismiss means onDoneEvent and every other caller of dismiss also hide the
        // keyboard.
        KeyboardUtils.hideKeyboard(contentView);
    }

    public interface InputDoneListener {
        void onInputDone(String height, String weight);
    }
}
