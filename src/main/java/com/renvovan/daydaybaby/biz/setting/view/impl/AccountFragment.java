/*
 * Shows the logged-in account on the Account settings page. initView sets the title and finds the
 * text view. initData reads the account from AppPreferences, substitutes a placeholder when it is
 * empty and posts the text to uiHandler. onHandleMessage then writes it into textViewAccount if
 * the fragment is still alive.
 */
package com.renvovan.daydaybaby.biz.setting.view.impl;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

/**
 * Settings "Account" page (ComponentActivity fragmentID 4): the account the user is logged in
 * with.
 */
public class AccountFragment extends BaseFragment {

    /**
     * Only code this fragment handles; other codes are ignored.
     */
    private static final int MSG_SHOW_ACCOUNT = 1;

    TextView textViewAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_account;
    }

    @Override
    protected void initView(View view) {
        ((BaseActivity) getActivity()).setViewTitle(getString(R.string.setting_account_title));
        textViewAccount = (TextView) view.findViewById(R.id.tv_account);
    }

    /**
     * Reads the stored login account off the main thread and shows it through uiHandler.
     */
    @Override
    protected void initData() {
        String account = AppPreferences.getInstance().getUserAccount();
        // TextUtils.isEmpty is true for both null and "", so either gets the placeholder and the
        // label is never blank.
        if (TextUtils.isEmpty(account)) {
            account = context.getString(R.string.setting_account_none);
        }
        uiHandler.obtainMessage(MSG_SHOW_ACCOUNT, account).sendToTarget();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Skipped when the fragment is destroyed or its view was never found, since the message
        // can outlive the view.
        if (msg.what == MSG_SHOW_ACCOUNT && !isDestroy() && textViewAccount != null) {
            textViewAccount.setText((String) msg.obj);
        }
    }
}
