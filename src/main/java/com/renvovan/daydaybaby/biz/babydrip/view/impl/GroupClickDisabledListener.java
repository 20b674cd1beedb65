/*
 * Returning true from onGroupClick marks every group click as handled, so ExpandableListView never
 * expands or collapses a group on tap.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickDisabledListener implements ExpandableListView.OnGroupClickListener {
    final MyBabyDripActivity activity;

    GroupClickDisabledListener(MyBabyDripActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
