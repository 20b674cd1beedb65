/*
 * Registers a phone number passed in as a RegisterTransferData extra: it requests an SMS code as
 * soon as it opens, lets the user enter the code and a password, and submits them with the phone
 * through RegisterPresenter. The register button is enabled only while both fields hold non-blank
 * text, and RegisterTextWatcher rechecks this on every edit. When the presenter reports a sent
 * code, the returned flag goes to RegisterCountdownHandler as the starting second count, and
 * RegisterCountdownTask ticks it down, keeping the resend label disabled until it reaches zero.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.register.domain.RegisterTransferData;
import com.renvovan.daydaybaby.biz.register.presenter.RegisterPresenter;
import com.renvovan.daydaybaby.biz.register.view.RegisterPhoneView;
import com.renvovan.daydaybaby.biz.register.view.SmsCodeView;
import com.renvovan.daydaybaby.common.utils.KeyboardUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.tendcloud.tenddata.TCAgent;

public class RegisterActivity extends BaseActivity implements SmsCodeView, RegisterPhoneView {

    @BindView(R.id.textViewNumber)
    TextView textViewNumber;
    @BindView(R.id.textViewGetVerifyCode)
    TextView textViewGetVerifyCode;
    @BindView(R.id.editTextVerifyCode)
    EditText editTextVerifyCode;
    @BindView(R.id.editTextPwd)
    EditText editTextPwd;
    @BindView(R.id.buttonRegister)
    Button buttonRegister;
    @BindView(R.id.imageViewShowPwd)
    ImageView imageViewShowPwd;
    @BindView(R.id.textViewProtocol)
    TextView textViewProtocol;

    //已发送验证码次数
    private int sendCount = 0;

    //是否显示密码
    private boolean pwdVisible = false;

    /**
     * Created in initData; the click handlers and the opening code request all depend on it.
     */
    private RegisterPresenter presenter;
    /**
     * Must come from the launching intent's "transferData" extra; initData, getVerifyCode and
     * register all read its phone without a null check.
     */
    private RegisterTransferData transferData;

    /**
     * These what values are the cases RegisterCountdownHandler handles: 1 schedules the next tick
     * and 2 restores the resend label.
     */
    private final int messageUpdate = 1;
    private final int messageFinish = 2;
    private Handler handler = new RegisterCountdownHandler(this);
    private TextWatcher textWatcher = new RegisterTextWatcher(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        this.setToolbarVisible(true);
        // Binding must come before initData, which uses the bound views.
        ButterKnife.bind(this);
        this.setViewTitle(R.string.register);
        getToolbar().setNavigationIcon(R.drawable.button_back_black);

        initData();
    }

    private void initData() {
        transferData = getIntent().getParcelableExtra("transferData");

        // The presenter must exist before the code request below.
        presenter = new RegisterPresenter(this, this, this);

        textViewNumber.setText(String.format(getResources().getString(R.string.register_verify_tip1), transferData.getPhone()));

        //开启验证码获取计时
        getVerifyCode(textViewNumber);
        // Draws the protocol text underlined so it reads as a link.
        textViewProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        editTextVerifyCode.addTextChangedListener(textWatcher);
        editTextPwd.addTextChangedListener(textWatcher);
        // Both fields start empty, so this sets the initial disabled state.
        updateSubmitButton();
    }

    /**
     * 注册
     */
    @OnClick(R.id.buttonRegister)
    public void register(View view) {
        // Records a named analytics event before submitting.
        TCAgent.onEvent(this, "注册btn-注册页");
        KeyboardUtils.hideSoftInput(this);
        // The phone comes from transferData, and the password and code come straight from the
        // fields, untrimmed, though only trimmed text enables the button.
        presenter.register(
                transferData.getPhone(),
                editTextPwd.getText().toString(),
                0,
                0,
                "", editTextVerifyCode.getText().toString());
    }

    /**
     * 服务及隐私条款
     */
    @OnClick(R.id.textViewProtocol)
    public void cicadaProtocol(View view) {
        // Opens the protocol page through the deep-link router.
        DeepLinkRouter.openLink(this, HttpUrls.getAppProtocal(), null, 3);
    }

    /**
     * 获取验证码
     * 发完短信后按钮不能用
     */
    @OnClick(R.id.textViewGetVerifyCode)
    public void getVerifyCode(View view) {

        // The view argument is not read, which is why initData can pass textViewNumber; sendCount
        // goes out with each request.
        presenter.getSMSCode(transferData.getPhone(), sendCount, 1000, 0, 0, "");
    }

    /**
     * 显示密码
     */
    @OnClick(R.id.imageViewShowPwd)
    public void showPwd(View view) {
        if (!pwdVisible) {
            editTextPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            pwdVisible = true;
            imageViewShowPwd.setImageResource(R.drawable.icon_pwd_hiden);
        } else {
            editTextPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pwdVisible = false;
            imageViewShowPwd.setImageResource(R.drawable.icon_pwd_show);
        }
        // Moves the cursor back to the end of the text after the input type changes.
        editTextPwd.setSelection(editTextPwd.getText().toString().length());
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void getSMSCodeSuccess(int flag) {
        // sendCount cycles 1, 2, 1, 2 across successful sends, because at 2 it resets to 0 before
        // the increment.
        if (2 == sendCount) {
            sendCount = 0;
        }
        sendCount++;
        ToastUtils.show(this, getString(R.string.veritycode_has_send), 0);
        // With flag 60, the handler stores 60, and the first tick, one second later, shows 59.
        handler.obtainMessage(messageUpdate, flag).sendToTarget();
    }

    /**
     * 验证码和密码都已填写时才可提交
     */
    final void updateSubmitButton() {
        if (editTextVerifyCode.getText().toString().trim().length() > 0
                && editTextPwd.getText().toString().trim().length() > 0) {
            // setAlpha exists only from API 11, so older devices only toggle the enabled flag.
            if (Build.VERSION.SDK_INT > 10) {
                buttonRegister.setAlpha(1.0f);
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
        handler.removeMessages(messageUpdate);
        handler.removeMessages(messageFinish);
        // Clears every pending message and the posted countdown task, so no tick runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);

    }


}
