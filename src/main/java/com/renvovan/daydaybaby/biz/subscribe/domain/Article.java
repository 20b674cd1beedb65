/*
 * Holds one article row for display: ids, texts, counters, image and icon links, the topic name
 * and two timestamps. It is Serializable, so instances can be passed in Bundles or stored whole.
 * It only carries data; it keeps no invariants of its own, and any value the source leaves out
 * stays at the Java default (0 or null).
 */
package com.renvovan.daydaybaby.biz.subscribe.domain;

import java.io.Serializable;

/**
 * One article row of the selection list (listSelectionArticle) or of a topic's list. showType
 * picks the row: 0 news, 1 radio, 2 video, 3 live.
 */
public class Article implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized Articles readable across builds while the fields
	 * stay compatible; changing it makes earlier serialized instances fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 3551268402563521734L;
	private int id;
	/**
	 * Stored as a plain int, so a value outside the known row kinds is kept as is and left to the
	 * list code to handle.
	 */
	private int showType;
	private String title;
	private String description;
	/**
	 * The read, praise and comment counters are ints and default to 0 when absent from the data.
	 */
	private int readNum;
	private int praiseNum;
	private int commentNum;
	private String imageUrl;
	private String topicName;
	private String icon;
	/**
	 * pubTime and createDate are separate longs; either stays 0 when not provided.
	 */
	private long pubTime;
	private long createDate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getReadNum() {
		return readNum;
	}

	public void setReadNum(int readNum) {
		this.readNum = readNum;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public long getPubTime() {
		return pubTime;
	}

	public void setPubTime(long pubTime) {
		this.pubTime = pubTime;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
}
