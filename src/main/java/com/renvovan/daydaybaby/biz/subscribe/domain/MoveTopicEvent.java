package com.renvovan.daydaybaby.biz.subscribe.domain;

/**
 * Posted when a subscribed topic is moved one place; positions count topics only (精选 excluded).
 */
public class MoveTopicEvent {

	private final int fromPosition;
	private final int toPosition;

	public MoveTopicEvent(int fromPosition, int toPosition) {
		this.fromPosition = fromPosition;
		this.toPosition = toPosition;
	}

	public int getFromPosition() {
		return fromPosition;
	}

	public int getToPosition() {
		return toPosition;
	}
}
