/*
 * Click handler that dismisses the DatePickerDialog it was created with.
 */
package com.renvovan.daydaybaby.common.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final DatePickerDialog owner;

    CloseClickListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
