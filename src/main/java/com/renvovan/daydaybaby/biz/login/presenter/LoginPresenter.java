/*
 * Drives phone-number login. sendVerificationCode asks the server whether a phone is registered
 * and hands the answer to CheckLoginSubscriber. login validates input, encrypts the password and
 * posts the credentials, and LoginSubscriber completes the session through LoginHelper. The
 * subscribers read this class's package-visible fields, and whatever transferData holds when the
 * login result arrives is passed on to the post-login screens.
 */
package com.renvovan.daydaybaby.biz.login.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.login.api.LoginApi;
import com.renvovan.daydaybaby.biz.login.domain.PasswordEncryption;
import com.renvovan.daydaybaby.biz.login.view.LoginCheckView;
import com.renvovan.daydaybaby.biz.login.view.LoginView;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.utils.UrlUtils;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter {

    Context context;

    LoginView loginView;
    LoginCheckView phoneView;
    UserInfoTransferData transferData;
    private LoginApi api;

    /**
     * This constructor leaves phoneView null, so sendVerificationCode needs an instance built with
     * the three-argument constructor.
     */
    public LoginPresenter(Context context, LoginView view) {
        this.context = context;
        this.loginView = view;
        api = ServiceFactory.create(LoginApi.class);
    }

    public LoginPresenter(Context context, LoginCheckView phoneView, LoginView loginView) {
        this.context = context;
        this.phoneView = phoneView;
        this.loginView = loginView;
        api = ServiceFactory.create(LoginApi.class);
    }

    public void sendVerificationCode(final String phone) {
        phoneView.showWaitDialog();
        api.checkLogin(new Request.Builder()
                .withParam("phone", phone)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckLoginSubscriber(this,phone));
    }

    public void login(String account, String password, final int type, final int channel, final String uid) {

        // Invalid input shows a toast inside validateInput and sends no request.
        boolean inputValid = validateInput(account, password, type, channel, uid);

        if (inputValid) {
            loginView.showWaitDialog();
            api.login(new Request.Builder()
                    .withParam("account", account)
                    .withParam("pwd", PasswordEncryption.getEncryptionPassword(password))
                    .withParam("type", type)
                    .withParam("channel", channel)
                    .withParam("uid", uid)
                    .build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoginSubscriber(this));
        }
    }

    private boolean validateInput(String account, String password, int type, int channel, String uid) {

        // Only type 0 is checked; any other type is accepted as given.
        if (type == 0) {
            String errMsg = "";

            // Checks stop at the first failure: an account shorter than 11 characters, then a
            // password shorter than 6, then one UrlUtils flags as illegal. For example, account
            // "1380000" with any password yields only the phone-format message.
            if (account.length() < 11) {
                errMsg = context.getResources().getString(R.string.phone_format_error);
            } else if (password.length() < 6) {
                errMsg = context.getResources().getString(R.string.password_size_error);
            } else if (UrlUtils.isIllegalPassword(password)) {
                errMsg = context.getResources().getString(R.string.password_format_error);
            }

            // An empty message means every check passed.
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtils.showToast(context, errMsg, Toast.LENGTH_SHORT);
                return false;
            }
        }

        return true;
    }

    /**
     * Stored for LoginSubscriber, which passes it to LoginHelper when login succeeds.
     */
    public void setTransferData(UserInfoTransferData transferData) {
        this.transferData = transferData;
    }
}
