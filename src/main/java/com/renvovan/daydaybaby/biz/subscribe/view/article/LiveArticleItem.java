/*
 * Row factory that claims articles whose show type is 3 and inflates the live row layout. In
 * convert it fills the title, viewer, praise and comment counts, cover, topic name and a
 * circle-cropped icon, then attaches a LiveArticleClickListener.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.article;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.subscribe.domain.Article;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.ChatRowFactory;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.renvovan.image.transform.CircleCropTransformation;

public class LiveArticleItem implements ChatRowFactory<Article> {
	@Override
	public int getItemViewLayoutId() {
		return R.layout.list_item_article_live;
	}

	@Override
	public boolean isForViewType(Article item, int position) {
		if (item.getShowType() != 3) {
			return false;
		}
		return true;
	}

	@Override
	public void convert(RecyclerViewHolder holder, final Article article, final int position) {
		// Each count above 999 shows as "999+", and the " 观看" suffix is added only in the else
		// branch, so 1200 viewers show "999+" while 12 show "12 观看".
		holder.setText(R.id.tv_title, article.getTitle())
				.setText(R.id.tv_read_num, article.getReadNum() > 999 ? "999+" : article.getReadNum() + " 观看")
				.setText(R.id.tv_praise_num, article.getPraiseNum() > 999 ? "999+" : article.getPraiseNum() + "")
				.setText(R.id.tv_comment_num, article.getCommentNum() > 999 ? "999+" : article.getCommentNum() + "")
				.setImageUrl(R.id.iv_article_image, article.getImageUrl())
				.setText(R.id.tv_name, article.getTopicName())
				.setImageUrl(R.id.iv_icon, article.getIcon(), new CircleCropTransformation(holder.getConvertView().getContext()));
		// 点击item
		holder.getConvertView().setOnClickListener(new LiveArticleClickListener(this, article, holder));
	}
}
