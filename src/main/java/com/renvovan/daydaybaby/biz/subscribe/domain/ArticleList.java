/*
 * Carries one article of a topic's page with the same field names Article uses for the shared
 * data, so copying a row into an Article is a field-by-field transfer. It has no topicName, icon
 * or comment count, so those must come from elsewhere or stay unset in the Article built from it.
 */
package com.renvovan.daydaybaby.biz.subscribe.domain;

import java.io.Serializable;

/**
 * One row of a topic's article page (listArticleInfo); TopicFragment turns it into an Article.
 */
public class ArticleList implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across builds until the field
	 * layout changes incompatibly.
	 */
	private static final long serialVersionUID = -4390316257803914765L;
	private int id;
	private String title;
	private String description;
	private String imageUrl;
	private int praiseNum;
	private int readNum;
	private long pubTime;
	/**
	 * Same int codes as Article.showType, so the value can be copied across unchanged.
	 */
	private int showType;
	private long createDate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getReadNum() {
		return readNum;
	}

	public void setReadNum(int readNum) {
		this.readNum = readNum;
	}

	public long getPubTime() {
		return pubTime;
	}

	public void setPubTime(long pubTime) {
		this.pubTime = pubTime;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
}
