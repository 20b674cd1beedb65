/*
 * Serializable holder for one page of articles: a page index, an int subscribe flag and the
 * article list, each with a plain getter and setter.
 */
package com.renvovan.daydaybaby.biz.subscribe.domain;

import java.io.Serializable;
import java.util.List;

public class ArticlePage implements Serializable {

	private static final long serialVersionUID = 7244436368228515276L;
	private int isSubscribe;
	private int pageIndex;
	/**
	 * Null until setArticleInfoDTOs is called; the getter returns the stored list itself.
	 */
	private List<Article> articleInfoDTOs;

	public int getIsSubscribe() {
		return isSubscribe;
	}

	public void setIsSubscribe(int isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public List<Article> getArticleInfoDTOs() {
		return articleInfoDTOs;
	}

	public void setArticleInfoDTOs(List<Article> articleInfoDTOs) {
		this.articleInfoDTOs = articleInfoDTOs;
	}
}
