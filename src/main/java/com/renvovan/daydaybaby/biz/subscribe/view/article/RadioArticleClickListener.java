/*
 * Click handler made for one row that opens the news_detail deep link for the captured article's
 * id through DeepLinkRouter with the holder's context.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.article;

import android.view.View;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.subscribe.domain.Article;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;

class RadioArticleClickListener implements View.OnClickListener{
	final RadioArticleItem item;

	final Article article;

	final RecyclerViewHolder holder;

	RadioArticleClickListener(RadioArticleItem radioArticleItem, Article article, RecyclerViewHolder holder) {
		super();
		this.item  = radioArticleItem;
		this.article = article;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String linkUrl = "daydaybb://news_detail?id=" + this.article.getId();
		DeepLinkRouter.openLink(this.holder.getContext(), linkUrl, null, 17);
	}
}
