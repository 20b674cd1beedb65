package com.renvovan.daydaybaby.biz.main.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.main.domain.TopicData;

class TopicDetailClickListener implements View.OnClickListener {

    final TopicItemListFragment fragment;
    final TopicData.TopicInfoUserable.TopicInfo topicInfo;

    TopicDetailClickListener(TopicItemListFragment fragment, TopicData.TopicInfoUserable.TopicInfo topicInfo) {
        this.fragment = fragment;
        this.topicInfo = topicInfo;
    }

    @Override
    public void onClick(View v) {
        String topicLink = "daydaybb://topic_detail?topicId=" + (topicInfo.getId());
        DeepLinkRouter.openLink(fragment.context, topicLink, null, 18);
    }
}
