/*
 * Resets a password by SMS code: on creation it reads the account from the intent, requests a code
 * at once, and enables the submit button only while both the code field and the new password field
 * hold non-blank text. Clicks arrive through the binder's listeners, text edits through
 * FindPwdTextWatcher, and presenter results through the FindPwdView, RegisterCommonView and
 * SmsCodeView callbacks. A successful code request posts the returned flag to handler as a
 * messageUpdate message, and FindPwdCountdownTask, which works on that handler, grays out the
 * resend label and counts down.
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
import com.renvovan.daydaybaby.biz.register.view.FindPwdView;
import com.renvovan.daydaybaby.biz.register.view.RegisterCommonView;
import com.renvovan.daydaybaby.biz.register.view.SmsCodeView;
import com.renvovan.daydaybaby.common.utils.KeyboardUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

public class FindPwdActivity extends BaseActivity implements FindPwdView, RegisterCommonView, SmsCodeView {


    @BindView(R.id.textViewNumber)
    TextView textViewNumber;
    @BindView(R.id.textViewGetVerifyCode)
    TextView textViewGetVerifyCode;
    @BindView(R.id.editTextVerifyCode)
    EditText editTextVerifyCode;
    @BindView(R.id.editTextPwd)
    EditText editTextPwd;
    @BindView(R.id.buttonDone)
    Button buttonDone;
    @BindView(R.id.imageViewShowPwd)
    ImageView imageViewShowPwd;
    /**
     * Created in initData; every click handler calls it, so initData must run before any click is
     * handled.
     */
    private RegisterPresenter account;
    //已发送验证码次数
    private int sendCount = 0;

    //是否显示密码
    private boolean pwdVisible = false;

    //登录账号
    private String loginAccount;

    /**
     * These what values match the 1 and 2 that FindPwdCountdownTask sends back to the handler, for
     * another tick and for the end of the countdown.
     */
    private final int messageUpdate = 1;
    private final int messageFinish = 2;
    private Handler handler = new FindPwdHandler(this);
    /**
     * One watcher instance serves both input fields, so a change in either re-evaluates the submit
     * button.
     */
    private TextWatcher textWatcher = new FindPwdTextWatcher(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
        this.setToolbarVisible(true);
        // Binding must come before initData, which uses the bound views.
        ButterKnife.bind(this);
        this.setViewTitle(R.string.activity_find_pwd_title);
        getToolbar().setNavigationIcon(R.drawable.button_back_black);

        initData();
    }

    private void initData() {
        // Read from the launching intent's "login_account" extra and passed on, unchecked, to the
        // presenter and the tip text.
        loginAccount=getIntent().getStringExtra("login_account");
        account = new RegisterPresenter(this, this, this,this);

        textViewNumber.setText(String.format(getResources().getString(R.string.register_verify_tip1), loginAccount));
        editTextVerifyCode.addTextChangedListener(textWatcher);
        editTextPwd.addTextChangedListener(textWatcher);
        // Both fields start empty, so this sets the initial disabled state.
        updateSubmitButton();

        //开启验证码获取计时
        getVerifyCode(findViewById(R.id.textViewGetVerifyCode));
    }

    /**
     * 完成
     * 先校验验证码
     */
    @OnClick(R.id.buttonDone)
    public void done(View view) {
        // Only the code is checked here; the new password is read later, in resetPassword.
        KeyboardUtils.hideSoftInput(this);
        //验证验证码
        account.checkSmsCode(loginAccount, editTextVerifyCode.getText().toString(), 2000);


    }

    /**
     * 获取验证码
     * 发完短信后按钮不能用
     */
    @OnClick(R.id.textViewGetVerifyCode)
    public void getVerifyCode(View view) {

        // sendCount goes out with each request; the view argument is not read, which is why
        // initData can pass any view.
        account.getSMSCode(loginAccount, sendCount, 2000, 0, 0, "");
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
        // sendCount alternates across successes: 0 becomes 1, 1 becomes 2, then 2 resets to 0 and
        // becomes 1 again.
        if (2 == sendCount) {
            sendCount = 0;
        }
        sendCount++;
        ToastUtils.show(this, getString(R.string.veritycode_has_send), 0);
        // The int flag is boxed into msg.obj and serves as the countdown's starting value.
        handler.obtainMessage(messageUpdate, flag).sendToTarget();
    }

    /**
     * 重置密码
     */
    @Override
    public void resetPassword() {
        // Sends the account with the typed password and code; the only check on them is the
        // non-blank rule that enables the button.
        account.forgetPassword(loginAccount, editTextPwd.getText().toString(), editTextVerifyCode.getText().toString());
    }


    /**
     * 验证码和密码都已填写时才可提交
     */
    final void updateSubmitButton() {
        if (editTextVerifyCode.getText().toString().trim().length() > 0
                && editTextPwd.getText().toString().trim().length() > 0) {
            // setAlpha exists only from API 11, so older devices get just the enabled flag.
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
        handler.removeMessages(messageFinish);
        handler.removeMessages(messageUpdate);
        // removeCallbacksAndMessages(null) clears every pending message and posted task, so no
        // countdown tick touches the views after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
