/*
 * Click handler that closes the CommentPopup it holds by calling dismissPopup whenever the clicked
 * view is tapped.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.view.View;

class CancelClickListener  implements View.OnClickListener {
    final CommentPopup popup;

    CancelClickListener(CommentPopup commentPopup) {
        popup = commentPopup;
    }

    @Override
    public void onClick(View view) {
        popup.dismissPopup();
    }
}
