package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.content.Context;

import com.renvovan.daydaybaby.biz.subscribe.domain.Article;
import com.renvovan.daydaybaby.biz.subscribe.view.item.LiveArticleItem;
import com.renvovan.daydaybaby.biz.subscribe.view.item.NewsArticleItem;
import com.renvovan.daydaybaby.biz.subscribe.view.item.RadioArticleItem;
import com.renvovan.daydaybaby.biz.subscribe.view.item.VideoArticleItem;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;

import java.util.List;

/**
 * Registers one item delegate for each article kind: news, radio, video and live.
 */
public class ArticleListAdapter extends MessageAdapter<Article> {

    public ArticleListAdapter(Context context, List<Article> datas) {
        super(context, datas);
        addItemViewDelegate(new NewsArticleItem());
        addItemViewDelegate(new RadioArticleItem());
        addItemViewDelegate(new VideoArticleItem());
        addItemViewDelegate(new LiveArticleItem());
    }
}
