/*
 * Shows a short send-failure toast when the row's current message has status FAIL, adding a reason
 * chosen by the SDK error code. Code 501 adds the invalid-content text, 602 the not-in-group text,
 * and any other code the connection-failure text. For any other status it does nothing, which is
 * why refreshAdapter can also post it after a success.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.widget.Toast;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.hyphenate.chat.EMMessage;

class SendFailToastRunnable implements Runnable {
    final BaseChatRow row;

    SendFailToastRunnable(BaseChatRow row) {
        this.row = row;
    }


    public void run() {
        if (this.row.message.status() == EMMessage.Status.FAIL) {
            if (this.row.message.getError() == 501) {
                ToastUtils.showToast(this.row.activity, this.row.activity.getString(R.string.send_fail) + this.row.activity.getString(R.string.error_send_invalid_content), Toast.LENGTH_SHORT);
            } else if (this.row.message.getError() == 602) {
                ToastUtils.showToast(this.row.activity, this.row.activity.getString(R.string.send_fail) + this.row.activity.getString(R.string.error_send_not_in_the_group), Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToast(this.row.activity, this.row.activity.getString(R.string.send_fail) + this.row.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT);
            }
        }

    }
}
