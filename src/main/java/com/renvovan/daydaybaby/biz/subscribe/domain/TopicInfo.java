package com.renvovan.daydaybaby.biz.subscribe.domain;

import java.io.Serializable;

/**
 * A subscribed topic (listTopicInfo). The user's list is cached as an ArrayList under
 * "&lt;userId&gt;_my_topic_list", in tab order.
 */
public class TopicInfo implements Serializable {

	private static final long serialVersionUID = -8179232712981736470L;
	private int id;
	private String name;

	public TopicInfo() {
	}

	public TopicInfo(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
