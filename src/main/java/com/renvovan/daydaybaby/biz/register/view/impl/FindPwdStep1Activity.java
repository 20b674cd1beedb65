/*
 * First step of password recovery. The user enters an account, and the verify button is enabled
 * only while that text is not blank. A click requests an SMS code under business code 2000. On
 * success, the phone number, the countdown time and a send counter are packed into a
 * RegisterTransferData and passed to FindPwdStep2Activity.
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

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.register.presenter.RegisterPresenter;
import com.renvovan.daydaybaby.biz.register.domain.RegisterTransferData;
import com.renvovan.daydaybaby.biz.register.view.RegisterView;
import com.renvovan.daydaybaby.common.utils.KeyboardUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

public class FindPwdStep1Activity extends BaseActivity implements RegisterView {

    private RegisterPresenter presenter;

    @BindView(R.id.editTextAccount)
    EditText editTextAccount;

    @BindView(R.id.buttonVerify)
    Button buttonVerify;

    /**
     * Cycles 1, 2, 1, 2 across successful sends. Starting at 0 it goes to 1 and then 2, and at 2
     * it resets to 0 before incrementing, giving 1 again.
     */
    private int smsSendCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_step1);
        setToolbarVisible(true);
        ButterKnife.bind(this);
        setViewTitle(R.string.activity_find_pwd_title);
        getToolbar().setNavigationIcon(R.drawable.button_back_white);

        // The activity serves as every view interface the presenter takes, so presenter results
        // come back as callbacks such as getSMSCodeSuccess.
        presenter = new RegisterPresenter(this, this, this);

        initViews();
    }

    private void initViews() {
        updateVerifyButton();
        // Attaches a FindPwdStep1TextWatcher to the account field. updateVerifyButton has already
        // set the initial state of the button.
        editTextAccount.addTextChangedListener(new FindPwdStep1TextWatcher(this));
    }

    @OnClick(R.id.buttonVerify)
    public void verify(View view) {
        KeyboardUtils.hideSoftInput(this);
        presenter.getSMSCode(editTextAccount.getText().toString(), 0, 2000, 0, 0, "");
    }

    @Override
    public void getSMSCodeSuccess(int time) {
        ToastUtils.show(this, getString(R.string.veritycode_has_send), 0);
        // The counter is reset before incrementing, so the value passed on is always 1 or 2.
        if (smsSendCount == 2) {
            smsSendCount = 0;
        }
        smsSendCount++;

        RegisterTransferData regData = new RegisterTransferData();
        regData.setTime(time);
        regData.setGetSMSCodeTimes(smsSendCount);
        regData.setPhone(editTextAccount.getText().toString());
        Intent intent = new Intent(FindPwdStep1Activity.this, FindPwdStep2Activity.class);
        regData.setBusiness(2000);
        intent.putExtra("transferData", regData);
        // CLEAR_TOP keeps repeated sends from stacking several copies of step 2 in the same task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    final void updateVerifyButton() {
        // Trimming means an account made only of spaces still leaves the button disabled.
        if (editTextAccount.getText().toString().trim().length() > 0) {
            // View.setAlpha exists only from API 11, so older devices get the enabled state alone.
            if (Build.VERSION.SDK_INT > 10) {
                buttonVerify.setAlpha(1);
            }
            buttonVerify.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > 10) {
                buttonVerify.setAlpha(0.6f);
            }
            buttonVerify.setEnabled(false);
        }
    }

}
