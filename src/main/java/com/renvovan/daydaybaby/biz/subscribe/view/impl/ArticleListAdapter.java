/*
 * Adapts a list of Article items for a MessageAdapter list by registering one row factory each for
 * news, radio, video and live articles.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.content.Context;

import com.renvovan.daydaybaby.biz.subscribe.domain.Article;
import com.renvovan.daydaybaby.biz.subscribe.view.article.LiveArticleItem;
import com.renvovan.daydaybaby.biz.subscribe.view.article.NewsArticleItem;
import com.renvovan.daydaybaby.biz.subscribe.view.article.RadioArticleItem;
import com.renvovan.daydaybaby.biz.subscribe.view.article.VideoArticleItem;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;

import java.util.List;

public class ArticleListAdapter extends MessageAdapter<Article> {

    public ArticleListAdapter(Context context, List<Article> datas) {
        super(context, datas);
        // All four factories are registered in the constructor, so every row type is known before
        // the adapter is returned to its caller.
        addRowFactory(new NewsArticleItem());
        addRowFactory(new RadioArticleItem());
        addRowFactory(new VideoArticleItem());
        addRowFactory(new LiveArticleItem());
    }
}
