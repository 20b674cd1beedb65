/*
 * Defers a call to CommentAndPraiseActivity.showPraises, keeping the list and text given at
 * construction and passing them unchanged when run.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import java.util.List;

class ActivityUpdateRunnable implements Runnable {
    final CommentAndPraiseActivity activity;
    final List list;
    final String text;

    ActivityUpdateRunnable(CommentAndPraiseActivity commentAndPraiseActivity, List list, String str) {
        activity = commentAndPraiseActivity;
        this.list = list;
        text = str;
    }

    @Override
    public void run() {
        activity.showPraises(list, text);
    }
}
