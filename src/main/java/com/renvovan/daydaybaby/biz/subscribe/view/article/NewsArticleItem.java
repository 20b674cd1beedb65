/*
 * Row factory that claims articles whose show type is 0. It binds the title, summary, praise and
 * read counts, topic name and a circle-cropped icon, shows the cover only when the article has an
 * image URL, and then attaches a NewsArticleClickListener.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.article;

import android.text.TextUtils;
import android.view.View;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.subscribe.domain.Article;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.ChatRowFactory;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.renvovan.image.transform.CircleCropTransformation;

public class NewsArticleItem implements ChatRowFactory<Article> {
	@Override
	public int getItemViewLayoutId() {
		return R.layout.list_item_article;
	}

	@Override
	public boolean isForViewType(Article item, int position) {
		if (item.getShowType() != 0) {
			return false;
		}
		return true;
	}

	@Override
	public void convert(RecyclerViewHolder holder, final Article article, final int position) {
		holder.setText(R.id.tv_title, article.getTitle())/* 文章标题 */
				.setText(R.id.tv_description, article.getDescription())/* 文章摘要 */
				.setText(R.id.iv_collect_num, (article.getPraiseNum() > 999 ? "999+" : article.getPraiseNum() + ""))/* 收藏数量 */
				.setText(R.id.iv_read_num, (article.getReadNum() > 999 ? "999+" : article.getReadNum() + ""))/* 阅读量 */
				.setText(R.id.tv_name, article.getTopicName())/* 话题名称 */
				.setImageUrl(R.id.iv_icon, article.getIcon(), new CircleCropTransformation(holder.getConvertView().getContext()));

		// Visibility is set on every bind because a recycled row may still show the previous
		// article's image; GONE also frees the space the image took.
		boolean hasImage = !TextUtils.isEmpty(article.getImageUrl());
		holder.getConvertView().findViewById(R.id.iv_article_image).setVisibility(hasImage ? View.VISIBLE : View.GONE);
		if (hasImage) {
			// The holder derives the URL that gets loaded from the original URL and the values 160
			// and 160.
			String url = holder.setWidthAndHeight(article.getImageUrl(), 160, 160);
			holder.setImageUrl(R.id.iv_article_image, url);
		}

		// 点击item
		holder.getConvertView().setOnClickListener(new NewsArticleClickListener(this, article, holder));
	}

}
