/*
 * Phone-number registration form: the user enters a phone number and an SMS code, requests the
 * code, then registers through RegisterPresenter with the channel and uid from the intent's
 * UserInfoTransferData. The activity serves as all three views passed to the presenter, which
 * reports a sent code through getSMSCodeSuccess; that posts the result to CountdownHandler. One
 * watcher on both fields keeps the done button in step, and onDestroy drops any queued handler
 * messages.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.biz.register.presenter.RegisterPresenter;
import com.renvovan.daydaybaby.biz.register.view.RegisterPhoneView;
import com.renvovan.daydaybaby.biz.register.view.SmsCodeView;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.utils.KeyboardUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

/**
 * 第三方登录的注册页面
 */
public class CommitPhoneNumActivity extends BaseActivity implements SmsCodeView, RegisterPhoneView {

    @BindView(R.id.editTextVerifyCode)
    EditText editTextVerifyCode;
    @BindView(R.id.buttonDone)
    Button buttonDone;
    @BindView(R.id.textViewGetVerifyCode)
    TextView textViewGetVerifyCode;
    @BindView(R.id.editTextPhone)
    EditText editTextPhone;

    private RegisterPresenter registerPresenter;

    /**
     * Required intent extra: register and getVerifyCode read channel and uid from it.
     */
    private UserInfoTransferData transferData;

    /**
     * Passed with each code request and advanced on success. It cycles 0, 1, 2, 1, 2 and so on,
     * because at 2 it resets to 0 before the increment.
     */
    private int smsSentCount = 0;

    /**
     * Message codes for timerHandler; sendCodeMessage carries the int result from
     * getSMSCodeSuccess.
     */
    private final int sendCodeMessage = 1;
    private final int countdownMessage = 2;
    private Handler timerHandler = new CountdownHandler(this);

    private TextWatcher inputWatcher = new CommitPhoneNumTextWatcher(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdlogin_commit_phone);
        setToolbarVisible(true);
        ButterKnife.bind(this);
        setViewTitle(R.string.activity_commit_phont_title);
        getToolbar().setNavigationIcon(R.drawable.button_back_white);
        initData();
    }

    private void initData() {
        transferData = getIntent().getParcelableExtra("transferData");
        registerPresenter = new RegisterPresenter(this, this, this);
        editTextVerifyCode.addTextChangedListener(inputWatcher);
        editTextPhone.addTextChangedListener(inputWatcher);
        updateRegisterButton();
    }

    @OnClick(R.id.buttonDone)
    public void register(View view) {
        KeyboardUtils.hideSoftKeyboard(this);
        // The presenter receives the whole transferData before register, beyond the channel and
        // uid passed explicitly.
        registerPresenter.setUserInfoTransferData(transferData);
        registerPresenter.register(editTextPhone.getText().toString(), "", 1, transferData.getChannel()
                , transferData.getUid(), editTextVerifyCode.getText().toString());
    }

    @OnClick(R.id.textViewGetVerifyCode)
    public void getVerifyCode(View view) {
        // Sends the phone number, current smsSentCount, 1000, 1, channel and uid; success arrives
        // later in getSMSCodeSuccess.
        registerPresenter.getSMSCode(editTextPhone.getText().toString(), smsSentCount, 1000, 1
                , transferData.getChannel(), transferData.getUid());
    }

    @Override
    public void getSMSCodeSuccess(int result) {
        // E.g. after two successes the counter is 2; a third success resets it and leaves 1.
        if (2 == smsSentCount) {
            smsSentCount = 0;
        }
        smsSentCount++;
        ToastUtils.showToast(this, getString(R.string.veritycode_has_send), Toast.LENGTH_SHORT);
        timerHandler.obtainMessage(sendCodeMessage, result).sendToTarget();
    }

    final void updateRegisterButton(){
        // Enabled only when both trimmed fields are non-empty; either blank disables the button at
        // 0.6 alpha.
        if (editTextVerifyCode.getText().toString().trim().length() > 0 && editTextPhone.getText().toString().trim().length() > 0) {
            if (Build.VERSION.SDK_INT > 10) {
                buttonDone.setAlpha(1.0f);
            }
            buttonDone.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > 10) {
                buttonDone.setAlpha(0.6f);
            }
            buttonDone.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) alone clears everything; together these ensure no
        // queued countdown message is handled after destroy.
        timerHandler.removeMessages(countdownMessage);
        timerHandler.removeMessages(sendCodeMessage);
        timerHandler.removeCallbacksAndMessages(null);
    }
}
