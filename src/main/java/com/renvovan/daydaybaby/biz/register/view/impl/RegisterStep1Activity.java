/*
 * First step of registration. A phone number is entered, and the next button is enabled only while
 * it is not blank. Tapping next requests an SMS code under business 1000 and, on success, opens
 * RegisterStep2Activity with a RegisterTransferData. The same screen offers WeChat, QQ and Sina
 * Weibo sign-in through ShareSDK. In handleCheckResult, an account marked as registered is logged
 * in with its channel and uid, and any other account is sent to CommitPhoneNumActivity.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.login.presenter.LoginPresenter;
import com.renvovan.daydaybaby.biz.login.presenter.ThirdPartyLoginPresenter;
import com.renvovan.daydaybaby.biz.login.view.LoginView;
import com.renvovan.daydaybaby.biz.login.view.OpenLoginView;
import com.renvovan.daydaybaby.biz.register.presenter.RegisterPresenter;
import com.renvovan.daydaybaby.biz.register.domain.RegisterTransferData;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.biz.register.view.RegisterView;
import com.renvovan.daydaybaby.common.utils.KeyboardUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

/**
 * Implements three view interfaces, one for each presenter it creates: login, open login and
 * register.
 */
public class RegisterStep1Activity extends BaseActivity implements LoginView, OpenLoginView, RegisterView {

    private RegisterPresenter presenter;
    private LoginPresenter loginPresenter;
    private ThirdPartyLoginPresenter thirdPartyLoginPresenter;

    @BindView(R.id.editTextAccount)
    EditText editTextAccount;

    @BindView(R.id.buttonNext)
    Button buttonNext;

    /**
     * Send counter that cycles 1, 2, 1, 2 and is passed to step 2 as GetSMSCodeTimes.
     */
    private int smsSendCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step1);
        setToolbarVisible(true);
        ButterKnife.bind(this);
        setViewTitle(R.string.register);
        // Uses a close icon rather than a back arrow.
        getToolbar().setNavigationIcon(R.drawable.button_close);

        presenter = new RegisterPresenter(this, this, this);
        thirdPartyLoginPresenter = new ThirdPartyLoginPresenter(this, this);
        loginPresenter = new LoginPresenter(this, this);

        initViews();

    }

    private void initViews(){
        updateNextButton();
        editTextAccount.addTextChangedListener(new RegisterStep1TextWatcher(this));
    }

    @OnClick(R.id.buttonNext)
    public void nextStep(View view) {
        KeyboardUtils.hideSoftInput(this);
        presenter.getSMSCode(editTextAccount.getText().toString(), 0, 1000, 0, 0, "");
    }

    @Override
    public void getSMSCodeSuccess(int time) {
        ToastUtils.show(this, getString(R.string.veritycode_has_send), 0);
        // At 2 the counter resets to 0 and then increments, so step 2 always receives 1 or 2.
        if (smsSendCount == 2) {
            smsSendCount = 0;
        }
        smsSendCount++;

        RegisterTransferData regData = new RegisterTransferData();
        regData.setTime(time);
        regData.setGetSMSCodeTimes(smsSendCount);
        regData.setPhone(editTextAccount.getText().toString());
        Intent intent = new Intent(this, RegisterStep2Activity.class);
        regData.setBusiness(1000);
        intent.putExtra("transferData", regData);
        // CLEAR_TOP keeps repeated sends from stacking copies of step 2.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.imageViewWeixin)
    public void onWeChatLogin(View view) {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // Each button passes its ShareSDK platform to the same presenter. The result comes back
        // through handleCheckResult, the OpenLoginView callback.
        thirdPartyLoginPresenter.authorize(platform);
    }

    @OnClick(R.id.imageViewQQ)
    public void onQQLogin(View view) {
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        thirdPartyLoginPresenter.authorize(platform);
    }

    @OnClick(R.id.imageViewWeibo)
    public void onWeiBoLogin(View view) {
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        thirdPartyLoginPresenter.authorize(platform);
    }

    @Override
    public void handleCheckResult(UserInfoTransferData userInfoTransferData, boolean hasLogin) {
        if (hasLogin) {
            // The transfer data is handed over before login so the presenter has it while that
            // login runs.
            loginPresenter.setTransferData(userInfoTransferData);
            // A third-party login passes empty account and password strings with type 1,
            // identifying the user by channel and uid.
            loginPresenter.login("", "", 1, userInfoTransferData.getChannel(), userInfoTransferData.getUid());
        } else {
            Intent intent = new Intent(this, CommitPhoneNumActivity.class);
            // An account that has not logged in before goes on to CommitPhoneNumActivity with its
            // third-party data.
            intent.putExtra("transferData", userInfoTransferData);
            startActivity(intent);
        }
    }

    final void updateNextButton() {
        // Whitespace-only input counts as empty. Alpha changes only on SDK versions above 10,
        // because View.setAlpha starts at API 11.
        if (editTextAccount.getText().toString().trim().length() > 0) {
            if (Build.VERSION.SDK_INT > 10) {
                buttonNext.setAlpha(1);
            }
            buttonNext.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > 10) {
                buttonNext.setAlpha(0.6f);
            }
            buttonNext.setEnabled(false);
        }
    }
}
