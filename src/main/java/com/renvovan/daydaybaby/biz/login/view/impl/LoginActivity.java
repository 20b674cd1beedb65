/*
 * Password step of the login flow. It reads the account from the login_account intent extra, shows
 * it in a prompt, and lets the user type a password. The login button is enabled only while the
 * trimmed password is non-empty, and LoginPasswordWatcher keeps that state current. Clicks on
 * login, show-password and forgot-password arrive through the listeners that LoginActivityUnbinder
 * sets up, and the actual login is delegated to LoginPresenter.
 */
package com.renvovan.daydaybaby.biz.login.view.impl;

import android.os.Build;
import android.os.Bundle;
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
import com.renvovan.daydaybaby.biz.login.presenter.LoginPresenter;
import com.renvovan.daydaybaby.biz.login.view.LoginView;
import com.renvovan.daydaybaby.common.utils.KeyboardUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.tendcloud.tenddata.TCAgent;

public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.editTextPwd)
    EditText editTextPwd;
    @BindView(R.id.textViewNumber)
    TextView textViewNumber;
    @BindView(R.id.buttonLogin)
    Button buttonLogin;
    private LoginPresenter presenter;

    @BindView(R.id.imageViewShowPwd)
    ImageView imageViewShowPwd;
    /**
     * Starts as true to match the masked input; showPwd flips it on each tap.
     */
    private boolean passwordHidden = true;

    private TextWatcher passwordWatcher = new LoginPasswordWatcher(this);

    private String account;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setToolbarVisible(true);
        // Must run before any field use below, since binding is what fills the view fields.
        ButterKnife.bind(this);

        setViewTitle(R.string.login);
        getToolbar().setNavigationIcon(R.drawable.button_back_black);
        account = getIntent().getStringExtra("login_account");
        textViewNumber.setText(String.format(getResources().getString(R.string.login_tip1), account));

        editTextPwd.addTextChangedListener(passwordWatcher);

        presenter = new LoginPresenter(this, this);

        // Sets the starting state: with an empty password field the button begins faded and
        // disabled.
        updateButtonState();

    }

    final void updateButtonState() {
        // Whitespace-only input counts as empty; for example, three spaces trim to length 0 and
        // keep the button off.
        if (editTextPwd.getText().toString().trim().length() > 0) {
            // View.setAlpha exists only from API 11, so older devices get only the enabled flag.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                buttonLogin.setAlpha(1.0f);
            }
            buttonLogin.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                buttonLogin.setAlpha(0.6f);
            }
            buttonLogin.setEnabled(false);
        }
    }

    @OnClick(R.id.imageViewShowPwd)
    public void showPwd(View view) {
        if (passwordHidden) {
            //显示密码
            editTextPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordHidden = false;
            imageViewShowPwd.setImageResource(R.drawable.icon_pwd_hiden);
        } else {
            //隐藏密码
            editTextPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordHidden = true;
            imageViewShowPwd.setImageResource(R.drawable.icon_pwd_show);
        }
        // Puts the cursor back at the end of the text after the input type has changed.
        editTextPwd.setSelection(editTextPwd.getText().toString().length());
    }

    @OnClick(R.id.buttonLogin)
    public void login(View view) {
        TCAgent.onEvent(this,"登录btn-登录页");
        //登录
        KeyboardUtils.hideKeyboard(this);
        // The last three arguments fill the slots that the third-party path in LoginCheckActivity
        // fills with 1, a channel code and a uid.
        presenter.login(account, editTextPwd.getText().toString(), 0, 0, "");
    }

    @OnClick(R.id.textViewForgetPwd)
    public void forgetPwd(View view) {
        //忘记密码
        Bundle bundle = new Bundle();
        // Passes the account on under the same extra key this screen reads.
        bundle.putString("login_account", account);
        DeepLinkRouter.openLink(this, "daydaybb://fing_pwd", bundle, 4);
    }
}
