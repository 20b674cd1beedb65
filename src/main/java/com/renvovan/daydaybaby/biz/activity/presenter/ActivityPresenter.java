/*
 * Starts the activity screens' network calls and sends each reply to a view through a dedicated
 * callback class in this package. Each request runs on the io scheduler and delivers on the
 * Android main thread, so the callbacks can touch views directly. Each instance holds either a pay
 * view or a message view, depending on the constructor. The callbacks read the package-visible
 * context and view fields.
 */
package com.renvovan.daydaybaby.biz.activity.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.api.ActivityApi;
import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;
import com.renvovan.daydaybaby.biz.activity.view.ActivityMessageView;
import com.renvovan.daydaybaby.biz.activity.view.ActivityPayView;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityPresenter {
    /**
     * Package-visible so the callback classes can read context, payView and messageView.
     */
    Context context;
    ActivityPayView payView;
    ActivityMessageView messageView;

    private ActivityApi api;

    /**
     * Sets only messageView, so an instance built this way supports queryActivityMessages and
     * voteMessage. The pay calls would dereference the unset payView.
     */
    public ActivityPresenter(Context context, ActivityMessageView messageView) {
        this.context = context;
        this.messageView = messageView;
        api = ServiceFactory.create(ActivityApi.class);
    }

    /**
     * Pay-view counterpart: use with getActivityPayInfo and joinActivity.
     */
    public ActivityPresenter(Context context, ActivityPayView payView){
        this.context = context;
        this.payView = payView;
        api = ServiceFactory.create(ActivityApi.class);
    }

    /**
     * Opens the wait dialog before subscribing. PayInfoCallback dismisses it on either outcome
     * while the view is alive.
     */
    public void getActivityPayInfo(String activityId) {
        payView.showWaitDialog();
        api.getActivityPayInfo(new Request.Builder().withParam("activityId",activityId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayInfoCallback(this));
    }

    /**
     * Both ids go out as long parameters. The caller sets queryTime, which is passed through
     * unchanged.
     */
    public void queryActivityMessages(long activityId,long queryTime) {
        api.queryActivityMessages(new Request.Builder()
                .withParam("activityId",activityId)
                .withParam("queryTime",queryTime)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageListCallback(this));
    }

    /**
     * The number argument is sent as the activityId parameter. On success, JoinCallback replaces
     * the wait dialog with the pay-loading state.
     */
    public void joinActivity(String number, String contact) {
        payView.showWaitDialog();
        api.joinActivity(new Request.Builder()
                .withParam("activityId",number)
                .withParam("contactPhone",contact)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JoinCallback(this));
    }

    public void voteMessage(ActivityMessage message) {
        // A tourist session is routed to the login check deep link instead, and no vote request is
        // made.
        if(AppPreferences.getInstance().isTouristLogin()){
            DeepLinkRouter.openLink(context,"daydaybb://login_check",null, 29);
        }else {
            messageView.showWaitDialog();
            api.voteActivityMessage(new Request.Builder().withParam("messageId",message.getMessageId()).build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VoteCallback(this,message));
        }
    }
}
