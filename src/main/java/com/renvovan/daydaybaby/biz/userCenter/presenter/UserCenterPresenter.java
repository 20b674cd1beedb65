/*
 * Issues the personal-center requests and sends each reply to a dedicated ApiSubscriber that holds
 * this presenter. Every call runs its Observable on the io scheduler and delivers on the Android
 * main thread. The callbacks read context, infoView and userCenterView directly from these
 * package-private fields. Which fields are set depends on the constructor: the shared instance has
 * no view, and each public constructor sets one kind of view.
 */
package com.renvovan.daydaybaby.biz.userCenter.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.userCenter.api.UserCenterApi;
import com.renvovan.daydaybaby.biz.userCenter.view.ResultCallback;
import com.renvovan.daydaybaby.biz.userCenter.view.VersionUpdateView;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.utils.AppUtils;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

import java.text.SimpleDateFormat;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserCenterPresenter {
    Context context;
    /**
     * Set only by the VersionUpdateView constructor; checkVersion and VersionCheckCallback use it
     * without a null check.
     */
    VersionUpdateView userCenterView;
    /**
     * Set only by the ResultCallback constructor. IntegrationCallback and UserInfoCallback fall
     * back to EventBus when it is null, while the record and task callbacks call it directly.
     */
    ResultCallback infoView;
    private UserCenterApi api;
    private static UserCenterPresenter instance = null;


    /**
     * Shared presenter, created on first use with the application context and no view.
     */
    public static UserCenterPresenter getInstance() {
        if (instance == null) {
            instance = new UserCenterPresenter();
        }
        return instance;
    }

    private UserCenterPresenter() {
        context = AppContext.getContext();
        api = ServiceFactory.create(UserCenterApi.class);
    }

    public UserCenterPresenter(Context context, ResultCallback userCenterView) {
        this.context = context;
        this.infoView = userCenterView;
        api = ServiceFactory.create(UserCenterApi.class);
    }

    public UserCenterPresenter(Context context, VersionUpdateView userCenterView) {
        this.context = context;
        this.userCenterView = userCenterView;
        api = ServiceFactory.create(UserCenterApi.class);
    }

    public void setSignIn() {
        api.setSignin(new Request.Builder()
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SignInCallback(this));
    }

    public void getUserCreditAndSignInfo() {
        // A tourist login skips the request entirely, so no callback runs and no event is posted.
        if (!AppPreferences.getInstance().isTouristLogin())
            api.getUserCreditAndSignInfo(new Request.Builder()
                    .build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new IntegrationCallback(this));
    }

    public void getUserCenterInfo() {
        if (!AppPreferences.getInstance().isTouristLogin())
            api.getUserInfo(new Request.Builder()
                    .build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserInfoCallback(this));
    }

    /**
     * queryTime goes to the server as a request parameter.
     */
    public void getUserSendInfo(long queryTime) {
        api.getUserSendInfo(new Request.Builder()
                .withParam("queryTime", queryTime)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendRecordCallback(this));
    }

    public void getUserSaveInfo(long queryTime) {
        api.getUserSaveInfo(new Request.Builder()
                .withParam("queryTime", queryTime)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveRecordCallback(this));
    }

    public void deleteSaveRecord(long id) {
        api.deleteSaveRecord(new Request.Builder()
                .withParam("id", id)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteSaveRecordCallback(this));
    }

    /**
     * queryTime is also given to the callback, where it decides whether the first record gets a
     * date header.
     */
    public void getUserIntegrationRecordInfo(long queryTime) {
        api.getUserIntegrationRecordInfo(new Request.Builder()
                .withParam("queryTime", queryTime)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IntegrationRecordCallback(this, queryTime));
    }

    public void getIntegrationMessionInfo() {
        api.getIntegrationMessionInfo(new Request.Builder()
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessionCallback(this));
    }

    /**
     * Formats both millisecond timestamps as yyyy-MM-dd in the default time zone and compares the
     * strings. Example: 23:59 and 00:01 of the next day differ, while any two times on one
     * calendar day match.
     */
    final boolean isSameDay(long stamp, long oldStamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String newDate = dateFormat.format(stamp);
        String oldDate = dateFormat.format(oldStamp);
        if (newDate.equals(oldDate)) {
            return true;
        }
        return false;
    }

    /**
     * 功能描述：检查升级
     */
    public void checkVersion() {
        // The wait dialog opens before the request; VersionCheckCallback closes it on either
        // outcome while the view is still alive.
        userCenterView.showWaitDialog();
        // Sends a client type and the installed version code from AppUtils.
        api.checkVersion(new Request.Builder()
                .withParam("clientType", 0)
                .withParam("versionCode", AppUtils.getVersionCode(context))
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VersionCheckCallback(this));
    }

    /**
     * The string is parsed as milliseconds, so a non-numeric value throws NumberFormatException.
     */
    private String getDay(String timeStamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        return dateFormat.format(Long.parseLong(timeStamp));
    }
}
