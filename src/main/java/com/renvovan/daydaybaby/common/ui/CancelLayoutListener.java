/*
 * Click handler for the popup's cancel area layout; it dismisses the owning DatePickerPopup.
 */
package com.renvovan.daydaybaby.common.ui;

import android.view.View;

class CancelLayoutListener implements View.OnClickListener {
    final DatePickerPopup owner;

    CancelLayoutListener(DatePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
