/*
 * Row factory that claims articles whose show type is 2. It fills the video row layout with the
 * title, counts, cover, topic name and a circle-cropped icon, sets no summary, and then attaches a
 * VideoArticleClickListener.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.article;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.subscribe.domain.Article;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.ChatRowFactory;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.renvovan.image.transform.CircleCropTransformation;

public class VideoArticleItem implements ChatRowFactory<Article> {
	@Override
	public int getItemViewLayoutId() {
		return R.layout.list_item_article_video;
	}

	@Override
	public boolean isForViewType(Article item, int position) {
		// The article must be non-null here, or the call to getShowType throws.
		if (item.getShowType() != 2) {
			return false;
		}
		return true;
	}

	@Override
	public void convert(RecyclerViewHolder holder, final Article article, final int position) {
		// Praise and read counts above 999 show as "999+", so 1000 shows "999+" while 999 still
		// shows "999".
		holder.setText(R.id.tv_title, article.getTitle())
				.setText(R.id.iv_collect_num, (article.getPraiseNum() > 999 ? "999+" : article.getPraiseNum() + ""))
				.setText(R.id.iv_read_num, (article.getReadNum() > 999 ? "999+" : article.getReadNum() + ""))
				.setImageUrl(R.id.iv_article_image, article.getImageUrl())
				.setText(R.id.tv_name, article.getTopicName())
				.setImageUrl(R.id.iv_icon, article.getIcon(), new CircleCropTransformation(holder.getConvertView().getContext()));
		// 点击item
		holder.getConvertView().setOnClickListener(new VideoArticleClickListener(this, article, holder));
	}
}
