/*
 * Click handler that asks its CommentPopup to send the comment through sendComment.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final CommentPopup popup;

    SendClickListener(CommentPopup commentPopup) {
        popup = commentPopup;
    }

    @Override
    public void onClick(View view) {
        popup.sendComment();
    }
}
