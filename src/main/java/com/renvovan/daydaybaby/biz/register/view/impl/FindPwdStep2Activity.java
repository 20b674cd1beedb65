/*
 * Second step of password recovery: the user enters the SMS code and a new password. The
 * RegisterTransferData from step 1 supplies the phone number, the send counter and the first
 * countdown time, which is posted to FindPwdStep2Handler. Done checks the code under business
 * 2000, and the resetPassword callback then sends phone, password and code to forgetPassword. The
 * activity can also resend the code and toggle password visibility.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.register.presenter.RegisterPresenter;
import com.renvovan.daydaybaby.biz.register.domain.RegisterTransferData;
import com.renvovan.daydaybaby.biz.register.view.RegisterView;
import com.renvovan.daydaybaby.biz.register.view.FindPwdView;
import com.renvovan.daydaybaby.biz.register.view.SmsCodeView;
import com.renvovan.daydaybaby.common.utils.KeyboardUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

/**
 * 找回密码的短信验证码跟重置密码在一起
 */
public class FindPwdStep2Activity extends BaseActivity implements FindPwdView, SmsCodeView, RegisterView {

    /**
     * Read from the "transferData" extra in initData. Without that extra, initData fails on its
     * next line.
     */
    private RegisterTransferData transferData;
    private RegisterPresenter presenter;
    private boolean passwordVisible = false;

    @BindView(R.id.editTextVerifyCode)
    EditText editTextVerifyCode;
    @BindView(R.id.textViewGetVerifyCode)
    TextView textViewGetVerifyCode;
    @BindView(R.id.editTextPwd)
    EditText editTextPwd;
    @BindView(R.id.imageViewShowPwd)
    ImageView imageViewShowPwd;
    @BindView(R.id.buttonDone)
    Button buttonDone;
    @BindView(R.id.textViewNumber)
    TextView textViewNumber;

    private int smsSendCount;
    /**
     * Message codes understood by FindPwdStep2Handler. onDestroy removes both kinds of message.
     */
    private final int msgWhatCountdown = 1, msgWhatTimeout = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_step2);
        setToolbarVisible(true);
        ButterKnife.bind(this);
        setViewTitle(R.string.activity_find_pwd_title);
        getToolbar().setNavigationIcon(R.drawable.button_back_white);

        initData();
    }

    private void initData() {
        transferData = getIntent().getParcelableExtra("transferData");
        smsSendCount = transferData.getGetSMSCodeTimes();
        // The countdown time from step 1 travels as the message's object, boxed as an Integer.
        handler.obtainMessage(msgWhatCountdown, transferData.getTime()).sendToTarget();
        presenter = new RegisterPresenter(this, this, this, this);
        textViewNumber.setText(String.format(getResources().getString(R.string.register_verify_tip1), transferData.getPhone()));
        // Both fields share one watcher, so a change in either field re-checks the done button.
        editTextVerifyCode.addTextChangedListener(textWatcher);
        editTextPwd.addTextChangedListener(textWatcher);
        updateDoneButton();
    }

    @OnClick(R.id.buttonDone)
    public void done(View view) {
        KeyboardUtils.hideSoftInput(this);
        // This only checks the code. The actual reset happens in resetPassword, a FindPwdView
        // callback.
        presenter.checkSmsCode(transferData.getPhone(), editTextVerifyCode.getText().toString(), 2000);
    }

    @OnClick(R.id.textViewGetVerifyCode)
    public void getVerifyCode(View view) {
        // Unlike step 1, which always passes 0, this passes the current send counter.
        presenter.getSMSCode(transferData.getPhone(), smsSendCount, 2000, 0, 0, "");
    }

    @OnClick(R.id.imageViewShowPwd)
    public void showPwd(View view) {
        if (!passwordVisible) {
            editTextPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordVisible = true;
            imageViewShowPwd.setImageResource(R.drawable.icon_pwd_hiden);
        } else {
            editTextPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisible = false;
            imageViewShowPwd.setImageResource(R.drawable.icon_pwd_show);
        }
        // Setting the input type can move the cursor, so it is put back at the end of the text.
        editTextPwd.setSelection(editTextPwd.getText().toString().length());
    }

    @Override
    public void getSMSCodeSuccess(int time) {
        // Same 1, 2, 1, 2 cycle as in step 1, continued from the count carried over in
        // transferData.
        if (smsSendCount == 2) {
            smsSendCount = 0;
        }
        smsSendCount++;

        ToastUtils.show(this, getString(R.string.veritycode_has_send), 0);
        // Each successful resend restarts the countdown with the new time.
        handler.obtainMessage(msgWhatCountdown, time).sendToTarget();
    }

    @Override
    public void resetPassword() {
        presenter.forgetPassword(transferData.getPhone(), editTextPwd.getText().toString(), editTextVerifyCode.getText().toString());
    }

    // 确认按钮是否激活
    final void updateDoneButton() {
        // Both the code and the password must be non-blank after trimming.
        if (editTextVerifyCode.getText().toString().trim().length() > 0
                && editTextPwd.getText().toString().trim().length() > 0) {
            if (Build.VERSION.SDK_INT > 10) {
                buttonDone.setAlpha(1);
            }
            buttonDone.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > 10) {
                buttonDone.setAlpha(0.6f);
            }
            buttonDone.setEnabled(false);
        }
    }

    /**
     * These field initializers run before onCreate, so handler and textWatcher already exist when
     * initData uses them.
     */
    private Handler handler = new FindPwdStep2Handler(this);
    private TextWatcher textWatcher = new FindPwdStep2TextWatcher(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending messages so the handler cannot act on this activity after it is
        // destroyed.
        handler.removeMessages(msgWhatTimeout);
        handler.removeMessages(msgWhatCountdown);
        handler.removeCallbacksAndMessages(null);
    }

}
