/*
 * Shows the privacy statement on the Privacy settings page. initView sets the title and finds the
 * text view. initData posts the statement text from resources to uiHandler as MSG_SHOW_CONTENT,
 * and onHandleMessage puts it into textViewContent. Like the other settings pages, it only touches
 * the view from the handler.
 */
package com.renvovan.daydaybaby.biz.setting.view.impl;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

/**
 * Settings "Privacy" page (ComponentActivity fragmentID 5): the app's privacy statement.
 */
public class PrivateFragment extends BaseFragment {

    /**
     * Only code handled; any other what is ignored.
     */
    private static final int MSG_SHOW_CONTENT = 1;

    TextView textViewContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_private;
    }

    @Override
    protected void initView(View view) {
        ((BaseActivity) getActivity()).setViewTitle(getString(R.string.setting_private_title));
        textViewContent = (TextView) view.findViewById(R.id.tv_private_content);
    }

    /**
     * Reads the statement off the main thread and shows it through uiHandler.
     */
    @Override
    protected void initData() {
        uiHandler.obtainMessage(MSG_SHOW_CONTENT, context.getString(R.string.setting_private_content)).sendToTarget();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Skips the update if the fragment is destroyed or the view was not found, since the
        // message may arrive late.
        if (msg.what == MSG_SHOW_CONTENT && !isDestroy() && textViewContent != null) {
            textViewContent.setText((String) msg.obj);
        }
    }
}
