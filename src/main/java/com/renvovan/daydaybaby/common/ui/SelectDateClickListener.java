/*
 * Confirms a DatePickerDialog choice: dates not in the future go to the listener, others get a
 * toast, and the dialog closes either way.
 */
package com.renvovan.daydaybaby.common.ui;

import android.view.View;
import android.widget.Toast;

import com.renvovan.daydaybaby.common.R;
import com.renvovan.daydaybaby.common.utils.ToastUtils;

class SelectDateClickListener implements View.OnClickListener {
    final DatePickerDialog owner;

    SelectDateClickListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The check string uses one-based month and day, so month 0, day 4 gives year-1-5, while
        // onDateSet gets the month unchanged and the day plus one.
        String selectedDateInString = owner.year + "-" + (owner.month + 1) + "-" + (owner.day + 1);
        if (owner.isNotFuture(selectedDateInString)) {
            if (owner.listener != null) {
                owner.listener.onDateSet(owner.year, owner.month, owner.day + 1);
            }
        } else {
            ToastUtils.showToast(owner.context, owner.context.getString(R.string.choose_date_future), Toast.LENGTH_SHORT);
        }
        owner.dismiss();
    }
}
