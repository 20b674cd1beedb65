package com.renvovan.daydaybaby.biz.subscribe.view;

import com.renvovan.daydaybaby.biz.subscribe.domain.TopicInfo;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

import java.util.List;

/**
 * Display contract with one call that receives the list of topic info entries to show.
 */
public interface TopicView extends BaseView {

	void showTopics(List<TopicInfo> topicList);

}
