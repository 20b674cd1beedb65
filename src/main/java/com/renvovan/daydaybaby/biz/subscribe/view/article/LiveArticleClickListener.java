/*
 * Click handler made for one row that builds a live_detail deep link from the captured article's
 * id and opens it through DeepLinkRouter with the holder's context.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.article;

import android.view.View;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.subscribe.domain.Article;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;

class LiveArticleClickListener implements View.OnClickListener {
	final LiveArticleItem item;

	final Article article;

	final RecyclerViewHolder holder;

	LiveArticleClickListener(LiveArticleItem  liveArticleItem, Article article, RecyclerViewHolder holder) {
		super();
		this.item  = liveArticleItem;
		this.article = article;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String linkUrl = "daydaybb://live_detail?id=" + this.article.getId();
		DeepLinkRouter.openLink(this.holder.getContext(), linkUrl, null, 17);
	}
}
