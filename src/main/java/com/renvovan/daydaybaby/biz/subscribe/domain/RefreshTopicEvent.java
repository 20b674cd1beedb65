package com.renvovan.daydaybaby.biz.subscribe.domain;

/**
 * Posted when a topic is subscribed or unsubscribed. A null topic asks SubscribeFragment to reload
 * the whole topic list.
 */
public class RefreshTopicEvent {

	private final Topic topic;

	public RefreshTopicEvent(Topic topic) {
		this.topic = topic;
	}

	public Topic getTopic() {
		return topic;
	}
}
