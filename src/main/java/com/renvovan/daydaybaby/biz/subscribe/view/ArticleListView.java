/*
 * Display contract that receives either one page of article lists typed with topic data, or an
 * error message string to show.
 */
package com.renvovan.daydaybaby.biz.subscribe.view;

import com.renvovan.daydaybaby.biz.subscribe.domain.ArticleList;
import com.renvovan.daydaybaby.biz.subscribe.domain.Topic;
import com.renvovan.daydaybaby.common.domain.PageInfo;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface ArticleListView extends BaseView {

    void showArticles(PageInfo<ArticleList, Topic> pageInfo);

    void showError(String errorMessage);
}
