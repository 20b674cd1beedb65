/*
 * Applies a date picked in the DatePickerDialog to CommitInfoActivity: it updates the activity's
 * shared calendar, shows the date formatted in textViewBrithDate, and stores the calendar's
 * milliseconds as the child's birth.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import java.util.Calendar;

import com.renvovan.daydaybaby.common.utils.DateUtils;
import com.renvovan.daydaybaby.common.ui.DatePickerDialog;

class CommitInfoDatePickedCallback implements DatePickerDialog.OnDateSetListener {
  final CommitInfoActivity activity;

  CommitInfoDatePickedCallback(CommitInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
    activity.calendar.set(Calendar.YEAR, year);
    // monthOfYear goes straight into Calendar.MONTH, so it must be zero-based, with 0 for January.
    activity.calendar.set(Calendar.MONTH, monthOfYear);
    activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    String brithDate = DateUtils.getDateToString_YYYY_MM_DD_EN(activity.calendar.getTime());
    activity.textViewBrithDate.setText(brithDate);
    activity.childInfo.setChildBirth(activity.calendar.getTimeInMillis());

  }
}
