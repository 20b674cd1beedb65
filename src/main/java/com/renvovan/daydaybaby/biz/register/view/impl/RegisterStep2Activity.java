/*
 * Second registration step: shows the phone number carried over from step one, collects an SMS
 * verification code and a password, and hands both to RegisterPresenter, which reports back
 * through this view (for example getSMSCodeSuccess). A handler receives countdown messages
 * carrying a time, first from the intent data and then after each successful code request. One
 * text watcher observes both inputs, and refreshRegisterButton enables registration only while
 * both hold non-blank text.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.graphics.Paint;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.register.domain.RegisterTransferData;
import com.renvovan.daydaybaby.biz.register.presenter.RegisterPresenter;
import com.renvovan.daydaybaby.biz.register.view.RegisterView;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.utils.KeyboardUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;

/**
 * 注册第二步，输入验证码和密码
 */

public class RegisterStep2Activity extends BaseActivity implements RegisterView {

    @BindView(R.id.textViewNumber)
    TextView textViewNumber;
    @BindView(R.id.editTextVerifyCode)
    EditText editTextVerifyCode;
    @BindView(R.id.textViewGetVerifyCode)
    TextView textViewGetVerifyCode;
    @BindView(R.id.editTextPwd)
    EditText editTextPwd;
    @BindView(R.id.imageViewShowPwd)
    ImageView imageViewShowPwd;
    @BindView(R.id.buttonRegister)
    Button buttonRegister;

    @BindView(R.id.textViewProtocol)
    TextView textViewProtocol;

    private RegisterTransferData transferData;

    /**
     * Counter passed with each code request; it advances only in getSMSCodeSuccess.
     */
    private int smsCodeTimes;

    private RegisterPresenter registerPresenter;

    /**
     * True while the password field masks its text; showPwd flips it.
     */
    private boolean pwdHidden = true;

    /**
     * What codes the handler messages; onDestroy removes both.
     */
    private final int msgCountdown = 1,msgRetry = 2;

    private Handler handler = new RegisterStep2CountdownHandler(this);

    /**
     * One watcher instance shared by the code and password fields.
     */
    private TextWatcher textWatcher = new VerifyCodeWatcher(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step2);
        setToolbarVisible(true);
        // Binding must follow setContentView and precede initViews, which reads the bound fields.
        ButterKnife.bind(this);
        setViewTitle(R.string.register);
        getToolbar().setNavigationIcon(R.drawable.button_back_white);
        initViews();
    }

    private void initViews() {
        // The starting intent must carry a parcelable under "transferData"; otherwise this is null
        // and the next line throws.
        transferData = getIntent().getParcelableExtra("transferData");
        smsCodeTimes = transferData.getGetSMSCodeTimes();
        // Posts the first countdown message with the time handed over from step one, the same kind
        // of message a successful resend posts.
        handler.obtainMessage(msgCountdown, transferData.getTime()).sendToTarget();
        registerPresenter = new RegisterPresenter(this, this, this);
        textViewNumber.setText(String.format(getResources().getString(R.string.register_verify_tip1), transferData.getPhone()));
        textViewProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        editTextVerifyCode.addTextChangedListener(textWatcher);
        editTextPwd.addTextChangedListener(textWatcher);
        // Applies the button state for whatever the fields hold before any typing.
        refreshRegisterButton();
    }

    /**
     * 点击注册
     */
    @OnClick(R.id.buttonRegister)
    public void register(View v) {
        // The presenter receives the untrimmed field texts, although the button check trims them.
        KeyboardUtils.hideSoftInput(this);
        registerPresenter.register(transferData.getPhone(),
                editTextPwd.getText().toString(), 0, 0, "", editTextVerifyCode.getText().toString());
    }

    /**
     * 点击服务协议
     */
    @OnClick(R.id.textViewProtocol)
    public void cicadaProtocol(View v) {
        DeepLinkRouter.openLink(this, HttpUrls.getAppProtocal(),null,3);
    }

    /**
     * 点击获取验证码
     */
    @OnClick(R.id.textViewGetVerifyCode)
    public void getVerifyCode(View v) {
        // A failed request leaves smsCodeTimes unchanged, so a retry sends the same value.
        registerPresenter.getSMSCode(transferData.getPhone(), smsCodeTimes, 1000, 0, 0, "");
    }

    /**
     * 点击切换密码明文/密文显示
     */
    @OnClick(R.id.imageViewShowPwd)
    public void showPwd(View v) {
        if (pwdHidden) {
            editTextPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            pwdHidden = false;
            imageViewShowPwd.setImageResource(R.drawable.icon_pwd_hiden);
        } else {
            editTextPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pwdHidden = true;
            imageViewShowPwd.setImageResource(R.drawable.icon_pwd_show);
        }
        // Puts the cursor back at the end after the input type changes; a 6-character password
        // gets selection 6.
        editTextPwd.setSelection(editTextPwd.getText().toString().length());
    }

    @Override
    public void getSMSCodeSuccess(int time) {
        // Wraps the counter: 0 becomes 1, 1 becomes 2, and 2 becomes 0 then 1, so after one
        // success it alternates between 1 and 2.
        if (smsCodeTimes == 2) {
            smsCodeTimes = 0;
        }
        ++smsCodeTimes;
        ToastUtils.show(this, getString(R.string.veritycode_has_send), Toast.LENGTH_SHORT);
        // Restarts the countdown with the time the presenter passes back.
        handler.obtainMessage(msgCountdown, time).sendToTarget();
    }

    /**
     * 刷新注册按钮状态
     */
    final void refreshRegisterButton() {
        // Trimming means a field holding only spaces counts as empty; "  " trims to length 0, so
        // the button stays disabled.
        if (editTextVerifyCode.getText().toString().trim().length() > 0 &&
                editTextPwd.getText().toString().trim().length() > 0) {
            // setAlpha exists from API 11, so older devices only get the enabled change without
            // dimming.
            if (Build.VERSION.SDK_INT > 10) {
                buttonRegister.setAlpha(1f);
            }
            buttonRegister.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > 10) {
                buttonRegister.setAlpha(0.6f);
            }
            buttonRegister.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(msgCountdown);
        handler.removeMessages(msgRetry);
        // Passing null drops every pending message and runnable of this handler, so nothing fires
        // after destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
