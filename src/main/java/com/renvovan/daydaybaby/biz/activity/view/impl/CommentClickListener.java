package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.os.Bundle;
import android.view.View;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;

/**
 * A row tap opens the comment screen. The whole message is serialized under "comments" and sent
 * with request code 17.
 */
class CommentClickListener implements View.OnClickListener {
    final ActivityMessageAdapter adapter;
    final ActivityMessage message;

    CommentClickListener(ActivityMessageAdapter adapter, ActivityMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("comments", message);

        DeepLinkRouter.openLink(adapter.context, "daydaybb://comment", bundle, 17);
    }
}
