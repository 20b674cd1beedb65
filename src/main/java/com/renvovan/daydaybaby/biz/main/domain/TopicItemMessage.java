package com.renvovan.daydaybaby.biz.main.domain;

/**
 * Posted when a section is tapped; TopicItemListFragment then lists that section's topics.
 */
public class TopicItemMessage {

    private final TopicData topicData;

    public TopicItemMessage(TopicData topicData) {
        this.topicData = topicData;
    }

    public TopicData getTopicData() {
        return topicData;
    }
}
