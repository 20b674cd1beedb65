package com.renvovan.daydaybaby.biz.main.view;

import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

/**
 * Told when a subscribe toggle of a topic went through.
 */
public interface TopicSelectView extends BaseView {

    void onTopicSelected(TopicData.TopicInfoUserable topicInfoUserable);
}
