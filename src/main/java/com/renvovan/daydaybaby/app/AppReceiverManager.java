package com.renvovan.daydaybaby.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvovan.daydaybaby.biz.userCenter.presenter.UserCenterPresenter;
import com.renvovan.daydaybaby.biz.video.view.live.LiveEvaluateActivity;

/**
 * The app's own broadcasts (registered in the manifest for the actions of ReceiverAction).
 */
public class AppReceiverManager extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ReceiverAction.UPDATE_USERCENTERINOF.getName().equals(action)) {
            // The shared presenter has no view: its answers go out on EventBus.
            UserCenterPresenter.getInstance().getUserCenterInfo();
            UserCenterPresenter.getInstance().getUserCreditAndSignInfo();
        } else if (ReceiverAction.EVALUATE.getName().equals(action)) {
            // After a paid call: the evaluation screen, with the call's extras (name, icon,
            // huhuRecordId, infantcareUserId, time, money).
            Intent evaluate = new Intent(context, LiveEvaluateActivity.class);
            Bundle extras = intent.getExtras();
            if (extras != null) {
                evaluate.putExtras(extras);
            }
            evaluate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(evaluate);
        }
    }

    public enum ReceiverAction {
        /**
         * Reload the user centre (user info, credit and sign-in) from the server.
         */
        UPDATE_USERCENTERINOF("com.renvovan.daydaybaby.action.UPDATE_USERCENTERINOF"),
        /**
         * Open the evaluation of a finished call.
         */
        EVALUATE("com.renvovan.daydaybaby.action.EVALUATE");

        private final String name;

        ReceiverAction(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
