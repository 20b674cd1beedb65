/*
 * Lists the articles of one topic, given by the topicId argument, in a paged recycler list. The
 * first page is fetched once, when the page first becomes visible, unless is_need_auto_load is
 * set; with that flag set, each onResume fetches the first page instead. Each onResume also shows
 * the first page cached for this user and topic. Paging uses the pubTime of the last article as a
 * cursor, with 0 meaning the first page; a first-page result replaces both the list and the cache,
 * while a load-more result is appended.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.subscribe.domain.Article;
import com.renvovan.daydaybaby.biz.subscribe.domain.ArticleList;
import com.renvovan.daydaybaby.biz.subscribe.domain.Topic;
import com.renvovan.daydaybaby.biz.subscribe.presenter.TopicArticlePresenter;
import com.renvovan.daydaybaby.biz.subscribe.view.ArticleListView;
import com.renvovan.daydaybaby.common.domain.PageInfo;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.DividerItemDecoration;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅Tab下话题Fragment
 */
public class TopicFragment extends BaseRecyclerFragment implements ArticleListView {

    /**
     * Each topic's first page is cached under the current user's key of this prefix plus the
     * topic id.
     */
    private static final String cacheKeyPrefix = "CACHE_TOPIC_KEY";

    /**
     * Set when the first lazy load starts and not reset here, so a page loads lazily at most once
     * per instance.
     */
    protected boolean hasLoaded;

    /**
     * Tracks the pager's visibility hint; lazyLoad needs it true.
     */
    protected boolean userVisible;

    /**
     * When true, lazy loading is skipped and each resume fetches the first page instead.
     */
    private boolean needAutoLoad;

    private int topicId;

    /**
     * Paging cursor: 0 asks for the first page, otherwise it holds the pubTime of the last article
     * shown.
     */
    private long lastPubTime = 0;

    private TopicArticlePresenter presenter;

    private List<Article> articles = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity re-creation, so hasLoaded and articles survive a
        // configuration change.
        setRetainInstance(true);
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to topic 0 and to no auto load.
            topicId = getArguments().getInt("topicId", 0);
            needAutoLoad = getArguments().getBoolean("is_need_auto_load");
        }
        // A pager may make a new page visible before attaching it; its load starts here then.
        lazyLoad();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is created here, so lazyLoad does nothing until the fragment is attached.
        presenter = new TopicArticlePresenter(this, context);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, true));
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (getUserVisibleHint()) {
            // Becoming visible starts the single lazy load once attached; hiding only clears the
            // flag.
            userVisible = true;
            lazyLoad();
        } else {
            userVisible = false;
        }
    }

    protected void lazyLoad() {
        // All four must hold: visible, not yet loaded, not in auto-load mode, and attached.
        if (userVisible && !hasLoaded && !needAutoLoad && presenter != null) {
            hasLoaded = true;
            // The first load counts as a refresh, so its result replaces the list and is cached.
            isLoadingMore = false;
            requestArticles();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Reached for any message; the cached first page is shown before any fetch returns.
        PageInfo pageInfo = (PageInfo) cacheManager.getAsSerializable(getUserCacheKey(cacheKeyPrefix + topicId));
        if (pageInfo != null) {
            showArticles(pageInfo);
        }

        if (needAutoLoad) {
            // The resume fetch asks for the first page, whatever page the user had reached, and
            // its result replaces the list.
            lastPubTime = 0;
            isLoadingMore = false;
            requestArticles();
        }

    }

    private void requestArticles() {
        if (swipeRefreshLayout != null) {
            // showArticles or showError stops the spinner again.
            swipeRefreshLayout.setRefreshing(true);
        }
        presenter.loadArticles(topicId, lastPubTime);
    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        return new ArticleListAdapter(context, articles);
    }

    @Override
    protected void onRefreshData() {
        // Resetting the cursor makes the request ask for the first page again.
        lastPubTime = 0;
        requestArticles();
    }

    @Override
    protected void onLoadMoreData() {
        // With no articles there is no cursor, so nothing is requested; unlike a refresh, no
        // spinner is shown.
        if (CollectionUtils.isNotEmpty(articles)) {
            // e.g. if the last article has pubTime 1500, then 1500 is passed to loadArticles.
            lastPubTime = articles.get(articles.size() - 1).getPubTime();
            presenter.loadArticles(topicId, lastPubTime);
        }
    }

    @Override
    public void showArticles(PageInfo<ArticleList, Topic> articleListPageInfo) {
        swipeRefreshLayout.setRefreshing(false);

        Topic topicInfo = articleListPageInfo.getUserdata();
        // The host activity is cast to BaseActivity so that it can take the topic name as its
        // title.
        if(topicInfo != null) {
            ((BaseActivity)getActivity()).setViewTitle(topicInfo.getTopicName());
        }

        List<ArticleList> articlesList = articleListPageInfo.getRows();

        //下拉刷新
        if (!isLoadingMore) {
            // Only a first-page result is cached, with the whole page info, so that
            // onHandleMessage can show it on the next resume.
            articles.clear();
            cacheManager.put(getUserCacheKey(cacheKeyPrefix + topicId), articleListPageInfo);
        }

        if (CollectionUtils.isNotEmpty(articlesList)) {
            // A page shorter than its page size counts as the last one, e.g. 7 rows with page size
            // 10 set state 2, the same as an empty page; a full page sets state 1.
            if (articlesList.size() < articleListPageInfo.getPagesize()) {
                loadMoreAdapter.setPageState(2);
            } else {
                loadMoreAdapter.setPageState(1);
            }

            // Rows are converted to Article first, because the adapter renders Article items.
            articles.addAll(convertArticles(articlesList));
            loadMoreAdapter.notifyDataSetChanged();
        } else {
            loadMoreAdapter.setPageState(2);
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies each row's fields into a new Article and keeps the rows in order.
     */
    private List<Article> convertArticles(List<ArticleList> articleLists) {
        List<Article> articles = new ArrayList<>();
        for(ArticleList item : articleLists) {
            Article article = new Article();
            article.setCreateDate(item.getCreateDate());
            article.setDescription(item.getDescription());
            article.setId(item.getId());
            article.setImageUrl(item.getImageUrl());
            article.setPraiseNum(item.getPraiseNum());
            article.setReadNum(item.getReadNum());
            article.setPubTime(item.getPubTime());
            article.setShowType(item.getShowType());
            article.setTitle(item.getTitle());
            articles.add(article);
        }
        return articles;
    }

    @Override
    public void showError(String errorMsg) {
        // A failed request stops both progress indicators and leaves the list, the cursor and
        // hasLoaded as they were.
        dismissWaitDialog();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reaches onHandleMessage through message 0, which shows the cache and, in
        // auto-load mode, fetches again.
        uiHandler.sendEmptyMessage(0);
    }

}
