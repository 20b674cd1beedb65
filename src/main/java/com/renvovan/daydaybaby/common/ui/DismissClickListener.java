/*
 * Click handler that dismisses the DatePickerDialog it holds, for whichever view it is attached
 * to.
 */
package com.renvovan.daydaybaby.common.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DatePickerDialog owner;

    DismissClickListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
