/*
 * Row factory that claims articles whose show type is 1. It fills the radio row layout with the
 * title, counts, cover, topic name, summary and a circle-cropped icon, then attaches a
 * RadioArticleClickListener.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.article;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.subscribe.domain.Article;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.ChatRowFactory;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.renvovan.image.transform.CircleCropTransformation;

public class RadioArticleItem implements ChatRowFactory<Article> {
	@Override
	public int getItemViewLayoutId() {
		return R.layout.list_item_article_radio;
	}

	@Override
	public boolean isForViewType(Article item, int position) {
		// The other row factories claim 0, 2 and 3, so an article matches at most one of these
		// four.
		if(item.getShowType() != 1){
			return false;
		}
		return true;
	}

	@Override
	public void convert(RecyclerViewHolder holder, final Article article, final int position) {
		// Counts above 999 collapse to "999+", so 1500 praises show "999+" and 7 praises show "7".
		holder.setText(R.id.tv_title, article.getTitle())
				.setText(R.id.iv_collect_num, (article.getPraiseNum() > 999 ? "999+" : article.getPraiseNum() + ""))
				.setText(R.id.iv_read_num, (article.getReadNum() > 999 ? "999+" : article.getReadNum() + ""))
				.setImageUrl(R.id.iv_article_image, article.getImageUrl())
				.setText(R.id.tv_name, article.getTopicName())
				.setText(R.id.tv_description, article.getDescription())
				.setImageUrl(R.id.iv_icon, article.getIcon(), new CircleCropTransformation(holder.getConvertView().getContext()));

		// 点击item
		holder.getConvertView().setOnClickListener(new RadioArticleClickListener(this, article, holder));
	}
}
