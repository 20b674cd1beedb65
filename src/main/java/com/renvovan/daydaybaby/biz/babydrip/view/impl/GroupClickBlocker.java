/*
 * Group click listener for the activity's expandable list; returning true tells ExpandableListView
 * the click is already handled, so its own expand or collapse toggling never runs.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
  final MyBabyDripActivity activity;

  GroupClickBlocker(MyBabyDripActivity activity) {
    this.activity = activity;
  }

  // consumes group clicks so groups are not collapsed
  @Override
  public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
    return true;
  }
}
