/*
 * Confirm button handler: passes the popup's current selection, null if the wheel never changed,
 * to its listener, then dismisses the popup.
 */
package com.renvovan.daydaybaby.common.ui;

import android.view.View;

class SureButtonListener implements View.OnClickListener {
    final DatePickerPopup owner;

    SureButtonListener(DatePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        //点击确定后的执行操作(对所选数据的回调)
        owner.listener.onSelected(owner.selected);
        owner.dismiss();
    }
}
