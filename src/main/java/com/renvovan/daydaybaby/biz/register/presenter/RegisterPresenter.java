/*
 * Sends the registration, SMS code, password reset, profile and child requests through RegisterApi
 * and routes each reply to its own callback class in this package. Every method shows a wait
 * dialog on its view, builds a Request of named parameters and runs the call on the IO scheduler.
 * The callback is delivered on the Android main thread, where it closes the dialog and updates the
 * view, the preferences or the navigation. The callbacks read this presenter's package-private
 * view, context and transferData fields directly. Each constructor fills only some of the views,
 * so an instance supports only the methods whose view it was given.
 */
package com.renvovan.daydaybaby.biz.register.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.login.domain.PasswordEncryption;
import com.renvovan.daydaybaby.biz.register.api.RegisterApi;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.biz.register.view.ChooseStateView;
import com.renvovan.daydaybaby.biz.register.view.RegisterActionView;
import com.renvovan.daydaybaby.biz.register.view.RegisterCommonView;
import com.renvovan.daydaybaby.biz.register.view.RegisterPhoneView;
import com.renvovan.daydaybaby.biz.register.view.SmsCodeView;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter {

    /**
     * Used by register and RegisterCallback, and set only by the first constructor.
     */
    RegisterPhoneView registerView;

    /**
     * Receives getSMSCode results through SmsCodeCallback, and is set by the first two
     * constructors.
     */
    SmsCodeView phoneView;

    /**
     * Used by checkSmsCode and SmsCheckCallback, and set only by the second constructor.
     */
    RegisterActionView smsView;

    /**
     * Used by forgetPassword and ForgetPasswordCallback, and set only by the second constructor.
     */
    RegisterCommonView forgetView;

    /**
     * Used by the profile and child methods and their callbacks, and set only by the third
     * constructor.
     */
    ChooseStateView userInfoView;

    /**
     * The callbacks use this context for error handling and deep links, and isPhoneValid uses it
     * for its toast.
     */
    Context context;

    /**
     * Optional third-party data. It stays null unless setUserInfoTransferData is called, and only
     * RegisterCallback reads it.
     */
    UserInfoTransferData transferData;

    private RegisterApi api;

    /**
     * Supports getSMSCode and register.
     */
    public RegisterPresenter(Context context, SmsCodeView phoneView, RegisterPhoneView registerView) {
        this.context = context;
        this.phoneView = phoneView;
        this.registerView = registerView;
        this.api = ServiceFactory.create(RegisterApi.class);
    }


    /**
     * Supports getSMSCode, checkSmsCode and forgetPassword.
     */
    public RegisterPresenter(Context context, SmsCodeView phoneView, RegisterActionView smsView, RegisterCommonView forgetView) {
        this.context = context;
        this.phoneView = phoneView;
        this.smsView = smsView;
        this.forgetView = forgetView;
        this.api = ServiceFactory.create(RegisterApi.class);
    }

    /**
     * Supports initUserInfo, updateUserInfo, fillUserInfo, fillUserStateAndChildInfo, addChild and
     * updateChild.
     */
    public RegisterPresenter(ChooseStateView userInfoView, Context context) {
        this.userInfoView = userInfoView;
        this.context = context;
        this.api = ServiceFactory.create(RegisterApi.class);
    }

    /**
     * When isPhoneValid rejects the number, nothing is sent and no wait dialog is shown. The
     * channel and uid are passed through unchanged.
     */
    public void getSMSCode(String phone, int num, int businessType, int type, int channel, String uid) {
        if (isPhoneValid(phone)) {
            phoneView.showWaitDialog();
            api.getSMSCode(
                    new Request.Builder()
                            .withParam("phone", phone)
                            .withParam("num", num)
                            .withParam("business", businessType)
                            .withParam("type", type)
                            .withParam("channel", channel)
                            .withParam("uid", uid)
                            .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SmsCodeCallback(this));
        }
    }

    /**
     * isUsable is always sent as 0, and the type argument goes out as the business parameter.
     */
    public void checkSmsCode(String phone, String smsCode, int type) {
        smsView.showWaitDialog();
        api.checkSmsCode(
                new Request.Builder()
                        .withParam("phone", phone)
                        .withParam("smsCode", smsCode)
                        .withParam("business", type)
                        .withParam("isUsable", 0)
                        .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SmsCheckCallback(this));
    }

    /**
     * Must be called before register for the third-party data to reach RegisterCallback; passing
     * null turns that handling off.
     */
    public void setUserInfoTransferData(UserInfoTransferData transferData) {
        this.transferData = transferData;
    }

    /**
     * The password is encrypted with PasswordEncryption before it goes into the request. userType
     * is also given to RegisterCallback, which treats the value 1 specially.
     */
    public void register(String phone, String password, int userType, int channel, String uid, String smsCode) {
        registerView.showWaitDialog();
        api.register(
                new Request.Builder()
                        .withParam("phone", phone)
                        .withParam("pwd", PasswordEncryption.getEncryptionPassword(password))
                        .withParam("type", userType)
                        .withParam("channel", channel)
                        .withParam("uid", uid)
                        .withParam("smsCode", smsCode)
                        .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RegisterCallback(this, userType));
    }


    /**
     * Sends profile, state and child fields together. childBirth is a string here, while addChild
     * takes a long.
     */
    public void initUserInfo(String userId, String userIcon, String userName, int userSex, int userState,
                             int childSex, String childBirth) {
        userInfoView.showWaitDialog();
        api.initUserInfo(
                new Request.Builder()
                        .withParam("userId", userId)
                        .withParam("userIcon", userIcon)
                        .withParam("userName", userName)
                        .withParam("userSex", userSex)
                        .withParam("userState", userState)
                        .withParam("childSex", childSex)
                        .withParam("childBirth", childBirth)
                        .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InitUserInfoCallback(this, userIcon));
    }

    /**
     * Sends the same fields as initUserInfo. Its callback only stores the icon, posts the new user
     * info and finishes the current screen, without changing any confirmation flag.
     */
    public void updateUserInfo(String userId, String userIcon, String userName, int userSex, int userState,
                               int childSex, String childBirth) {
        userInfoView.showWaitDialog();
        api.updateUserInfo(
                new Request.Builder()
                        .withParam("userId", userId)
                        .withParam("userIcon", userIcon)
                        .withParam("userName", userName)
                        .withParam("userSex", userSex)
                        .withParam("userState", userState)
                        .withParam("childSex", childSex)
                        .withParam("childBirth", childBirth)
                        .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateUserInfoCallback(this, userIcon, userSex, userName));
    }


    /**
     * Encrypts the new password the same way register does; ForgetPasswordCallback then treats the
     * reply as a login.
     */
    public void forgetPassword(String phone, String password, String smsCode) {
        forgetView.showWaitDialog();
        api.forgetPassword(
                new Request.Builder()
                        .withParam("phone", phone)
                        .withParam("pwd", PasswordEncryption.getEncryptionPassword(password))
                        .withParam("smsCode", smsCode)
                        .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ForgetPasswordCallback(this));
    }


    /**
     * Only the length is checked. A 10-character phone shows the phone_format_error toast and
     * returns false, while any phone of 11 or more characters returns true. The toast and the
     * rejection happen together only when that string resource is non-empty.
     */
    private boolean isPhoneValid(String phone) {
        if (phone.length() < 11) {
            String s = context.getResources().getString(R.string.phone_format_error);
            if (!TextUtils.isEmpty(s)) {
                ToastUtils.showToast(context, s, Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    /**
     * The callback is given the sent values because it builds the posted ChildInfo from them
     * rather than from the reply.
     */
    public void addChild(String childName, String childIcon, int childSex, String relation, long childBirth) {
        userInfoView.showWaitDialog();
        api.addChild(
                new Request.Builder()
                        .withParam("childName", childName)
                        .withParam("childIcon", childIcon)
                        .withParam("childSex", childSex)
                        .withParam("relation", relation)
                        .withParam("childBirth", childBirth)
                        .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddChildCallback(this, childIcon, childName, childSex, childBirth, relation));
    }

    /**
     * Unlike addChild, the child id goes out in the request, and the callback takes the id from
     * there.
     */
    public void updateChild(long childId, String childName, String childIcon, int childSex, String relation, long childBirth) {
        userInfoView.showWaitDialog();
        api.updateChild(
                new Request.Builder()
                        .withParam("childId", childId)
                        .withParam("childName", childName)
                        .withParam("childIcon", childIcon)
                        .withParam("childSex", childSex)
                        .withParam("relation", relation)
                        .withParam("childBirth", childBirth)
                        .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateChildCallback(this, childIcon, childName, childSex, childBirth, childId, relation));
    }

    /**
     * Sends only the name, icon and sex. The callback then opens the choose_state link rather than
     * main.
     */
    public void fillUserInfo(String userId, String userIcon, String userName, int userSex) {
        userInfoView.showWaitDialog();
        api.fillUserInfo(
                new Request.Builder()
                        .withParam("userId", userId)
                        .withParam("userIcon", userIcon)
                        .withParam("userName", userName)
                        .withParam("userSex", userSex)
                        .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FillUserInfoCallback(this, userIcon));
    }

    /**
     * Sends the state and the child's sex. Its callback clears the remaining confirmation flag and
     * opens main.
     */
    public void fillUserStateAndChildInfo(String userId, int userState, int childSex) {
        userInfoView.showWaitDialog();
        api.fillUserStateAndChildInfo(
                new Request.Builder()
                        .withParam("userId", userId)
                        .withParam("userState", userState)
                        .withParam("childSex", childSex)
                        .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserStateCallback(this));
    }
}
