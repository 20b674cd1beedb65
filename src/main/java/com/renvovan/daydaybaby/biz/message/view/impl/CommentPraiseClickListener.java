package com.renvovan.daydaybaby.biz.message.view.impl;

import android.os.Bundle;
import android.view.View;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.message.domain.CommentPraise;

class CommentPraiseClickListener implements View.OnClickListener {
    final CommentPraiseAdapter adapter;
    final CommentPraise praise;

    CommentPraiseClickListener(CommentPraiseAdapter commentPraiseAdapter, CommentPraise commentPraise) {
        adapter = commentPraiseAdapter;
        praise = commentPraise;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // putSerializable requires the message id's type to be Serializable.
        bundle.putSerializable("message_id", praise.getMessageId());
        DeepLinkRouter.openLink(adapter.context, "daydaybb://comment", bundle, 17);
    }
}
