package com.renvovan.daydaybaby.biz.main.view;

import com.renvovan.daydaybaby.biz.subscribe.domain.TopicInfo;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

/**
 * Told when a subscribed topic has been cancelled.
 */
public interface TopicInfoView extends BaseView {

    void onTopicUnsubscribed(TopicInfo topicInfo);
}
