/*
 * First screen of the login flow. The user either types an account and goes on through
 * LoginPresenter, or signs in with WeChat, QQ or Weibo through ThirdPartyLoginPresenter. The
 * result of a social sign-in reaches handleCheckResult through CheckOpenLoginCallback. That method
 * either logs in directly or opens CommitPhoneNumActivity with the transfer data. onCreate sets
 * the activity stack's business-holder flag and goBack clears it, and when this is the last
 * activity, going back replaces it with GuideActivity.
 */
package com.renvovan.daydaybaby.biz.login.view.impl;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.login.presenter.LoginPresenter;
import com.renvovan.daydaybaby.biz.login.presenter.ThirdPartyLoginPresenter;
import com.renvovan.daydaybaby.biz.login.view.LoginCheckView;
import com.renvovan.daydaybaby.biz.login.view.LoginView;
import com.renvovan.daydaybaby.biz.login.view.OpenLoginView;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.biz.register.view.impl.CommitPhoneNumActivity;
import com.renvovan.daydaybaby.biz.start.view.impl.GuideActivity;
import com.renvovan.daydaybaby.common.utils.KeyboardUtils;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.tendcloud.tenddata.TCAgent;

public class LoginCheckActivity extends BaseActivity implements LoginCheckView, LoginView, OpenLoginView {

    @BindView(R.id.editTextAccount)
    EditText editTextAccount;
    @BindView(R.id.buttonNext)
    Button buttonNext;
    private LoginPresenter loginPresenter;

    private TextWatcher accountWatcher = new AccountTextWatcher(this);
    private ThirdPartyLoginPresenter openLoginPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set ahead of super.onCreate, so it is already in place before any base-class create step
        // runs; goBack clears it.
        ActivityStack.getInstance().setBusinessHolder(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_check);
        setToolbarVisible(true);
        ButterKnife.bind(this);

        setViewTitle(R.string.login_or_register);
        getToolbar().setNavigationIcon(R.drawable.button_close);

        editTextAccount.addTextChangedListener(accountWatcher);

        // Fills in the last saved account and puts the cursor at its end; an empty or missing
        // value leaves the field blank.
        String account = AppPreferences.getInstance().getUserAccount();
        if (!TextUtils.isEmpty(account)) {
            editTextAccount.setText(account);
            editTextAccount.setSelection(account.length());
        }

        // This activity is passed as every argument, serving as the context and each view role.
        this.loginPresenter = new LoginPresenter(this, this, this);
        this.openLoginPresenter = new ThirdPartyLoginPresenter(this, this);

        updateButtonState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any dialog the third-party presenter is still showing when the screen returns to
        // the front.
        if(openLoginPresenter != null){
            openLoginPresenter.dismissDialog();
        }
    }

    final void updateButtonState() {
        // Next is enabled only at exactly 11 characters after trimming. For example, 10 or 12
        // disable it, while spaces around 11 characters do not count.
        if (editTextAccount.getText().toString().trim().length() == 11) {
            // View.setAlpha exists only from API 11, so older devices get only the enabled flag.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                buttonNext.setAlpha(1.0f);
            }
            buttonNext.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                buttonNext.setAlpha(0.6f);
            }
            buttonNext.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_wechat_login)
    public void onWeChatLogin(View view) {
        //微信登录。
        TCAgent.onEvent(this,"微信登录");
        // Each platform button passes the ShareSDK platform for its name; ThirdChannel maps these
        // same names to channel codes.
        openLoginPresenter.authorize(ShareSDK.getPlatform(Wechat.NAME));
    }

    @OnClick(R.id.btn_qq_login)
    public void onQQLogin(View view) {
        //QQ登录。
        TCAgent.onEvent(this,"QQ登录");
        openLoginPresenter.authorize(ShareSDK.getPlatform(QQ.NAME));
    }

    @OnClick(R.id.btn_weibo_login)
    public void onWeiBoLogin(View view) {
        //微博登录。
        TCAgent.onEvent(this,"微博登录");
        openLoginPresenter.authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
    }

    @OnClick(R.id.buttonNext)
    public void next(View view) {
        //下一步
        TCAgent.onEvent(this,"下一步btn-立即登入页");
        KeyboardUtils.hideKeyboard(this);
        // Sends the untrimmed text, so spaces that passed the trimmed length check still reach the
        // presenter.
        this.loginPresenter.sendVerificationCode(editTextAccount.getText().toString());
    }

    @Override
    public void handleCheckResult(UserInfoTransferData transferData, boolean isExist) {
        //已注册
        if (isExist) {
            // Gives the presenter the transfer data first. It then logs in with an empty account
            // and password, 1 in the slot LoginActivity fills with 0, and the platform's channel
            // code and uid.
            loginPresenter.setTransferData(transferData);
            loginPresenter.login("", "", 1, transferData.getChannel(), transferData.getUid());
        } else {
            // An account that is not yet registered goes to CommitPhoneNumActivity, carrying the
            // data under the transferData extra.
            Intent intent = new Intent(this, CommitPhoneNumActivity.class);
            intent.putExtra("transferData", transferData);
            startActivity(intent);
        }
    }

    @Override
    protected void goBack() {
        // Clears the flag set in onCreate before deciding how to leave.
        ActivityStack.getInstance().setBusinessHolder(false);
        // When this is the last activity, every activity is finished and GuideActivity starts, so
        // leaving shows the guide instead of an empty stack.
        if (ActivityStack.getInstance().isLastActivity()) {
            ActivityStack.getInstance().finishAll();
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            super.goBack();
        }
    }
}
