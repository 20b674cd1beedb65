package com.renvovan.daydaybaby.biz.main.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the loaded topic sections from SubscribeTopicActivity to its two list fragments.
 */
public class TopicMessage {

    private final List<TopicData> topicDatas;

    public TopicMessage(List<TopicData> topicDatas) {
        this.topicDatas = topicDatas;
    }

    public List<TopicData> getTopicDatas() {
        return topicDatas;
    }

    /**
     * The topics of the first section, shown before any section is tapped; empty, never null.
     */
    public List<TopicData.TopicInfoUserable> getFirstTopics() {
        if (topicDatas != null && !topicDatas.isEmpty() && topicDatas.get(0) != null
                && topicDatas.get(0).getTopicInfoUserables() != null) {
            return topicDatas.get(0).getTopicInfoUserables();
        }
        return new ArrayList<>();
    }
}
