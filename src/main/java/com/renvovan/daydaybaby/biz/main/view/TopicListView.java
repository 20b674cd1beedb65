package com.renvovan.daydaybaby.biz.main.view;

import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

import java.util.List;

/**
 * Receives the topic sections loaded by TopicListPresenter.
 */
public interface TopicListView extends BaseView {

    void showTopicList(List<TopicData> topicDatas);
}
