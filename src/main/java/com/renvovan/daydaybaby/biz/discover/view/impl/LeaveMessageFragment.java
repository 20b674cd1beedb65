/*
 * Paged list of comments on one live video, shown in the activity's message tab. initView creates
 * LivePresenter with this fragment as its LiveCommentsView; initData, pull-to-refresh and
 * load-more all ask it for comments, and results return through showComments or getCommentsFailed.
 * Paging passes 0 on the first request and the createTime of the last shown comment after that,
 * and the comments list is cleared or appended in place before the wrapper adapter is notified.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.discover.domain.LiveComments;
import com.renvovan.daydaybaby.biz.discover.presenter.LivePresenter;
import com.renvovan.daydaybaby.biz.discover.view.LiveCommentsView;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.RecyclerAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter.LoadMoreWrapperAdapter;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言Fragment
 */
public class LeaveMessageFragment extends BaseRecyclerFragment implements LiveCommentsView {
    /**
     * Stays 0 unless set before the first load; AccompanyActivity sets it before adding the
     * fragment.
     */
    private long liveId;

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    private List<LiveComments.CommentInfosBean> comments = new ArrayList<>();
    private RecyclerAdapter<LiveComments.CommentInfosBean> commentAdapter;
    private LivePresenter livePresenter;

    @Override
    protected void initView(View view) {
        super.initView(view);
        livePresenter = new LivePresenter(getActivity(), this);
    }

    @Override
    protected void onRefreshData() {
        // Also called by AccompanyActivity after a comment is posted, so the new comment appears.
        livePresenter.loadComments(liveId, 0L, false);
    }

    @Override
    protected void onLoadMoreData() {
        // Asks for more only when at least two comments are shown. Example: with 20 loaded, the
        // cursor is the createTime of comments.get(19).
        if (CollectionUtils.isNotEmpty(comments) && comments.size() > 1) {
            livePresenter.loadComments(liveId, comments.get(comments.size() - 1).getCreateTime(), false);
        }
    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        // Built anew on each call and kept in commentAdapter, constructed with the comments list
        // this fragment fills.
        commentAdapter = new LeaveMessageAdapter(this, getActivity(),
                R.layout.activity_accompany_comment_item,
                comments);

        return commentAdapter;
    }

    @Override
    protected void initData() {
        // First load; it differs from onRefreshData only in passing true as the last argument.
        livePresenter.loadComments(liveId, 0L, true);
    }

    @Override
    public void showComments(LiveComments result) {
        // Stops the refresh spinner in every case, including an empty page.
        swipeRefreshLayout.setRefreshing(false);
        List<LiveComments.CommentInfosBean> commentInfos = result.getCommentInfos();
        if (CollectionUtils.isNotEmpty(commentInfos)) {
            // page state: 2 = last page reached, 1 = more pages, 0 = empty
            if (commentInfos.size() < result.getPageSize()) {
                loadMoreAdapter.setPageState(2);
            } else {
                loadMoreAdapter.setPageState(LoadMoreWrapperAdapter.STATE_MORE);
            }

            // A refresh or first load replaces the list, while a load-more appends; isLoadingMore
            // comes from the base fragment.
            if (!isLoadingMore) {
                comments.clear();
            }
            comments.addAll(commentInfos);
            loadMoreAdapter.notifyDataSetChanged();
        } else {
            // An empty result only sets the empty state and leaves the current list untouched,
            // even during load-more.
            loadMoreAdapter.setPageState(LoadMoreWrapperAdapter.STATE_EMPTY);
        }
    }

    @Override
    public void getCommentsFailed() {
        // Only stops the spinner; the list and page state stay as they were.
        swipeRefreshLayout.setRefreshing(false);
    }
}
