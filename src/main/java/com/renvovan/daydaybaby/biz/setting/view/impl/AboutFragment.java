/*
 * Shows the app name and version on the About settings page. initView sets the activity title,
 * finds both text views and fills the app name straight away. initData builds the version text and
 * posts it to uiHandler as MSG_SHOW_VERSION, and onHandleMessage writes it into textViewVersion.
 * initView must have run before that message is handled, or the null check drops the text.
 */
package com.renvovan.daydaybaby.biz.setting.view.impl;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.utils.AppUtils;

/**
 * Settings "About" page (ComponentActivity fragmentID 6): the app name and its version.
 */
public class AboutFragment extends BaseFragment {

    /**
     * Only code this fragment handles; onHandleMessage ignores any other what.
     */
    private static final int MSG_SHOW_VERSION = 1;

    TextView textViewAppName;
    TextView textViewVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_about;
    }

    @Override
    protected void initView(View view) {
        ((BaseActivity) getActivity()).setViewTitle(getString(R.string.setting_about_title));
        textViewAppName = (TextView) view.findViewById(R.id.tv_app_name);
        textViewVersion = (TextView) view.findViewById(R.id.tv_version);
        // The name comes straight from resources, so unlike the version it needs no trip through
        // uiHandler.
        textViewAppName.setText(R.string.app_name);
    }

    /**
     * Runs off the main thread; the version is shown through uiHandler.
     */
    @Override
    protected void initData() {
        // The version name from AppUtils is the single argument to the resource format string.
        String version = String.format(context.getString(R.string.setting_about_version), AppUtils.getVersionName(context));
        uiHandler.obtainMessage(MSG_SHOW_VERSION, version).sendToTarget();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // The message may arrive after the fragment is destroyed or before its view exists, so
        // both cases skip the update instead of failing.
        if (msg.what == MSG_SHOW_VERSION && !isDestroy() && textViewVersion != null) {
            textViewVersion.setText((String) msg.obj);
        }
    }
}
