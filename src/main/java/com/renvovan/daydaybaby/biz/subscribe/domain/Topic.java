package com.renvovan.daydaybaby.biz.subscribe.domain;

import java.io.Serializable;

/**
 * A topic with the user's subscribe flag (0 not subscribed, 1 subscribed). Comes as the userdata of
 * a topic's article page and travels in RefreshTopicEvent.
 */
public class Topic implements Serializable {

	private static final long serialVersionUID = 5906471723305512287L;
	private int topicId;
	private String topicName;
	private int isSubscribe;

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public int getIsSubscribe() {
		return isSubscribe;
	}

	public void setIsSubscribe(int isSubscribe) {
		this.isSubscribe = isSubscribe;
	}
}
