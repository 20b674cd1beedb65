package com.renvovan.daydaybaby.biz.subscribe.view;

import com.renvovan.daydaybaby.biz.subscribe.domain.ArticlePage;
import com.renvovan.daydaybaby.biz.subscribe.domain.Channel;
import com.renvovan.daydaybaby.common.domain.Banner;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

import java.util.List;

/**
 * Display contract that receives channel lists, banners and article pages through separate calls,
 * plus finishLoading, which carries no data at all.
 */
public interface SubscribeView extends BaseView {

	void showChannels(List<Channel> channelList);

	void showBanners(List<Banner> banners);

	void finishLoading();

	void showArticlePage(ArticlePage articleList);

}
