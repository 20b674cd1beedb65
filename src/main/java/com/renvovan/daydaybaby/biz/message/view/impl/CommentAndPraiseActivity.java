/*
 * Shows a paged list of comment and praise items. The presenter fetches a page for the current
 * cursor, and showCommentPraise either applies it at once or, while loading more, defers it by one
 * second. The praises list is shared with the adapter built in getRecyclerAdapter, so showPraises
 * updates the screen by changing that list. The cursor starts empty, is reset to empty on
 * pull-to-refresh, and is replaced by each response's nextCursor.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerActivity;
import com.renvovan.daydaybaby.biz.message.conversation.CommentPraisePresenter;
import com.renvovan.daydaybaby.biz.message.domain.CommentPraise;
import com.renvovan.daydaybaby.biz.message.view.CommentPraiseView;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter.LoadMoreWrapperAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.wrapper.EmptyViewRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentAndPraiseActivity extends BaseRecyclerActivity implements CommentPraiseView {

    private List<CommentPraise> praises = new ArrayList<>();
    private EmptyViewRecyclerAdapter<CommentPraise> emptyViewAdapter;
    private CommentPraisePresenter presenter;

    private String cursor = "";

    @Override
    protected void initViews() {
        super.initViews();

        setToolbarVisible(true);

        ButterKnife.bind(this);
        setViewTitle(R.string.praise_and_comment);
        getToolbar().setNavigationIcon(R.drawable.button_back_red);

        // Created before getReminds, which needs it.
        presenter = new CommentPraisePresenter(this, this);

        getReminds();

    }

    private void getReminds() {
        // Fetches only when nothing is shown yet; with items already present it just shows the
        // refresh spinner and sends no request.
        if (CollectionUtils.isEmpty(praises)) {
            //更新赞和评论信息
            presenter.getCommentPraise(cursor);
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {

        CommentPraiseAdapter adapter = new CommentPraiseAdapter(this, this, R.layout.activity_comment_and_praise_item, praises);
        // Wraps the item adapter so that view_praise_no_data is shown for an empty list.
        emptyViewAdapter = new EmptyViewRecyclerAdapter<>(adapter);
        emptyViewAdapter.setEmptyView(R.layout.view_praise_no_data);

        return emptyViewAdapter;
    }

    @Override
    protected void onLoadMoreData() {
        presenter.getCommentPraise(cursor);
    }

    @Override
    protected void onRefreshData() {
        cursor = "";
        presenter.getCommentPraise(cursor);
    }

    @Override
    public void showCommentPraise(List<CommentPraise> commentPraiseList, String nextCursor) {
        if (isLoadingMore) {
            //对持续加载时要睡一会儿
            Handler handler = new Handler();
            handler.postDelayed(new ActivityUpdateRunnable(this, commentPraiseList, nextCursor), 1000);
        } else {
            showPraises(commentPraiseList, nextCursor);
        }
    }

    final void showPraises(List<CommentPraise> commentPraiseList, String nextCursor) {
        swipeRefreshLayout.setRefreshing(false);

        this.cursor = nextCursor;

        if (!isLoadingMore) {
            // A refresh replaces the list; while loading more, the new page is appended after the
            // existing items.
            praises.clear();
        }

        if (CollectionUtils.isNotEmpty(commentPraiseList)) {
            praises.addAll(commentPraiseList);

            // A page shorter than 20 counts as the last one: 7 items set state 2, while a full 20
            // sets STATE_MORE so another load can follow.
            if (commentPraiseList.size() < 20) {
                loadMoreAdapter.setPageState(2);
            } else {
                loadMoreAdapter.setPageState(LoadMoreWrapperAdapter.STATE_MORE);
            }
        } else {
            // An empty page also sets state 2; the cursor has already been replaced above either
            // way.
            loadMoreAdapter.setPageState(2);
        }
    }
}
