package com.renvovan.daydaybaby.biz.subscribe.domain;

import java.io.Serializable;

/**
 * One cell of the channel grid (findTopicInfo). isHot 1 shows the hot badge; topicType 0 opens the
 * live list, 1 the topic's articles.
 */
public class Channel implements Serializable {

	private static final long serialVersionUID = -2167203548872310924L;
	private int id;
	private String name;
	private int isHot;
	private int topicType;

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

	public int getIsHot() {
		return isHot;
	}

	public int getTopicType() {
		return topicType;
	}
}
