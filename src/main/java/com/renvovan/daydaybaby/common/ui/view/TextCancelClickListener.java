/*
 * Click handler that closes its CommentPopup through dismissPopup, the same action
 * CancelClickListener takes.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.view.View;

class TextCancelClickListener implements View.OnClickListener {
    final CommentPopup popup;

    TextCancelClickListener(CommentPopup commentPopup) {
        popup = commentPopup;
    }

    @Override
    public void onClick(View view) {
        popup.dismissPopup();
    }
}
