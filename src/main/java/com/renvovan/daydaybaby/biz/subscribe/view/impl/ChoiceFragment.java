/*
 * Shows a list of articles below two header views, a banner strip and a channel list. On setup it
 * restores the current user's cached banners, channels and first article page. initData then posts
 * message 0, whose handler resets the subscribe state and asks the presenter for data. The
 * presenter answers through the show methods, which update the views and rewrite the caches.
 * Refresh resets the paging cursor to the start, and load-more advances the page and uses the last
 * article's publish time.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.subscribe.domain.Article;
import com.renvovan.daydaybaby.biz.subscribe.domain.ArticlePage;
import com.renvovan.daydaybaby.biz.subscribe.domain.Channel;
import com.renvovan.daydaybaby.biz.subscribe.presenter.SubscribeHomePresenter;
import com.renvovan.daydaybaby.biz.subscribe.view.SubscribeView;
import com.renvovan.daydaybaby.common.domain.Banner;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.DividerItemDecoration;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter.HeaderRecyclerAdapter;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoiceFragment extends BaseRecyclerFragment implements SubscribeView {

	/**
	 * Cache key names; each use goes through getUserCacheKey, so the current user's cache is used.
	 */
	private static final String BANNER_CACHE_KEY = "cache_banner_list";
	private static final String CHANNEL_CACHE_KEY = "cache_channel_list";
	private static final String ARTICLE_CACHE_KEY = "cache_article_list";
	private SubscribeHomePresenter presenter;
	private HeaderRecyclerAdapter headerAdapter;
	private List<Article> articles = new ArrayList<>();
	/**
	 * lastPubTime, subscribeState and page are sent together on every request, and 0, 1 and 1 are
	 * the start values that refresh restores.
	 */
	private long lastPubTime = 0;
	private int subscribeState = 1;
	private int page = 1;
	private ChoiceBannerView bannerView;
	private ChannelListView channelListView;


	@Override
	protected void initView(View view) {
		super.initView(view);
		setTitle(getString(R.string.cicada));
		recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, false));
		presenter = new SubscribeHomePresenter(this, context);
		// bannerView and channelListView are created in getHeader, so it must have run before this
		// point. Cached data fills a view only when it is non-empty or non-null.
		List<Banner> bannerCaches = (List<Banner>) cacheManager.getAsSerializable(getUserCacheKey(BANNER_CACHE_KEY));
		if (CollectionUtils.isNotEmpty(bannerCaches)) {
			bannerView.setBanners(bannerCaches);
		}
		List<Channel> channelCache = (List<Channel>) cacheManager.getAsSerializable(getUserCacheKey(CHANNEL_CACHE_KEY));
		if (CollectionUtils.isNotEmpty(channelCache)) {
			channelListView.setChannels(channelCache);
		}
		ArticlePage articleCache = (ArticlePage) cacheManager.getAsSerializable(getUserCacheKey(ARTICLE_CACHE_KEY));
		if (articleCache != null) {
			showArticlePage(articleCache);
		}
	}

	@Override
	protected HeaderRecyclerAdapter getHeader() {
		// Wraps the base class's adapter, so the two header views sit above the article rows in
		// the order added.
		headerAdapter = new HeaderRecyclerAdapter<>(adapter);
		bannerView = new ChoiceBannerView(context);
		headerAdapter.addHeaderView(bannerView);
		channelListView = new ChannelListView(context);
		headerAdapter.addHeaderView(channelListView);
		return headerAdapter;
	}


	@Override
	protected void initData() {
		uiHandler.sendEmptyMessage(0);
	}

	private void requestArticles() {
		presenter.loadHomeData(lastPubTime, subscribeState, page);
	}


	@Override
	public void showBanners(List<Banner> banners) {
		if (CollectionUtils.isNotEmpty(banners)) {
			bannerView.setBanners(banners);
			// The cast needs an ArrayList. setBanners appends the marketing banners to its own
			// copy, so only the server's banners are cached here.
			cacheManager.put(getUserCacheKey(BANNER_CACHE_KEY), (ArrayList) banners);
		}
	}

	@Override
	public void showChannels(List<Channel> channels) {
		if (CollectionUtils.isNotEmpty(channels)) {
			channelListView.setChannels(channels);
			// Only a non-empty list replaces the shown channels and the cache, so an empty reply
			// keeps the previous ones.
			cacheManager.put(getUserCacheKey(CHANNEL_CACHE_KEY), (ArrayList) channels);
		}
	}

	@Override
	public void showArticlePage(ArticlePage page) {

		swipeRefreshLayout.setRefreshing(false);
		subscribeState = page.getIsSubscribe();
		List<Article> articleList = page.getArticleInfoDTOs();
		// Only a load that isn't a load-more replaces the list and is cached, so the cache holds
		// the top page rather than a later one.
		if (!isLoadingMore) {
			articles.clear();
			cacheManager.put(getUserCacheKey(ARTICLE_CACHE_KEY), page);
		}
		if (CollectionUtils.isNotEmpty(articleList)) {
			// Example: 20 returned articles set state 1, while 15 set state 2, the same state as
			// an empty reply.
			if (articleList.size() < 20) {
				loadMoreAdapter.setPageState(2);
			} else {
				loadMoreAdapter.setPageState(1);

			}
			articles.addAll(articleList);
			loadMoreAdapter.notifyDataSetChanged();
		} else {
			loadMoreAdapter.setPageState(2);
			loadMoreAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void finishLoading() {
		dismissWaitDialog();
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	protected void onRefreshData() {
		lastPubTime = 0;
		subscribeState = 1;
		page = 1;
		requestArticles();
	}


	@Override
	protected void onLoadMoreData() {
		page++;
		// Example: with 40 articles shown after two pages, page becomes 3 and the cursor is the
		// pubTime of article 40.
		lastPubTime = articles.get(articles.size() - 1).getPubTime();
		requestArticles();
	}

	@Override
	protected RecyclerView.Adapter getRecyclerAdapter() {
		return new ArticleListAdapter(context, articles);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 0) {
			subscribeState = 1;
			requestArticles();
		}
	}
}
