/*
 * Forwards every tap on a message row's comment area to the owning adapter's onCommentClick.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final ActivityMessageAdapter adapter;

    CommentClickListener(ActivityMessageAdapter activityMessageAdapter) {
        this.adapter = activityMessageAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onCommentClick();
    }
}
