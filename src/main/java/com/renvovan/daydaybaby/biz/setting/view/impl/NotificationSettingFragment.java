package com.renvovan.daydaybaby.biz.setting.view.impl;

import android.os.Message;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

/**
 * Settings "Notifications" page (ComponentActivity fragmentID 7): whether the system lets this
 * app show notifications. The switch itself lives in the system settings.
 */
public class NotificationSettingFragment extends BaseFragment {

    private static final int MSG_SHOW_STATE = 1;

    TextView textViewState;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_notification;
    }

    @Override
    protected void initView(View view) {
        ((BaseActivity) getActivity()).setViewTitle(getString(R.string.setting_notification_title));
        textViewState = (TextView) view.findViewById(R.id.tv_notification_state);
    }

    /**
     * Asks the system off the main thread and shows the answer through uiHandler.
     */
    @Override
    protected void initData() {
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        uiHandler.obtainMessage(MSG_SHOW_STATE, context.getString(enabled
                ? R.string.setting_notification_on : R.string.setting_notification_off)).sendToTarget();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == MSG_SHOW_STATE && !isDestroy() && textViewState != null) {
            textViewState.setText((String) msg.obj);
        }
    }
}
