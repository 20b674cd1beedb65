/*
 * Click handler for the popup's cancel button that dismisses the owning DatePickerPopup.
 */
package com.renvovan.daydaybaby.common.ui;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {
    final DatePickerPopup owner;

    CancelButtonListener(DatePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
