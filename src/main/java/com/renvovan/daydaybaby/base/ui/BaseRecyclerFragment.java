/*
 * Base fragment for a list screen built on fragment_base_list. initView, which BaseFragment calls
 * on first inflation, finds the refresh layout, list, title bar and other view, wraps the subclass
 * adapter or its header adapter in a LoadMoreWrapperAdapter, and sends refresh and load-more to
 * onRefreshData and onLoadMoreData. setLoadMoreSetting adds a scroll listener that marks loading
 * when the end of the list is reached.
 */
package com.renvovan.daydaybaby.base.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.widget.LoadMoreView;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter.HeaderRecyclerAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter.LoadMoreWrapperAdapter;

/**
 * 带列表的fragment基类
 *
 */
public abstract class BaseRecyclerFragment extends BaseFragment {

    protected RecyclerView.Adapter adapter;
    protected HeaderRecyclerAdapter header;
    protected LoadMoreWrapperAdapter loadMoreAdapter;
    protected RecyclerView recyclerView;
    protected boolean isLoadingMore;
    public SwipeRefreshLayout swipeRefreshLayout;
    protected LinearLayout titleLayout;
    protected TextView titleView;
    protected RelativeLayout otherView;

    /**
     * Written by RecyclerFragmentScrollListener on each scroll state change.
     */
    int itemCount;
    int lastVisiblePosition;

    @Override
    protected void initView(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_view);
        //设置进度条颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3, R.color.swipe_refresh_color4);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        titleLayout = (LinearLayout) view.findViewById(R.id.ll_title_view);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        otherView = (RelativeLayout) view.findViewById(R.id.other_view);

        // getRecyclerAdapter and getHeader run inside onCreateView, before the task that calls
        // initData starts.
        adapter = getRecyclerAdapter();
        header = getHeader();
        // With a header adapter, only that adapter is wrapped; the subclass adapter is not passed
        // to the wrapper here.
        loadMoreAdapter = new LoadMoreWrapperAdapter(header == null ? adapter : header);
        loadMoreAdapter.setLoadMoreView(new LoadMoreView(getContext()));
        loadMoreAdapter.setOnLoadMoreListener(new RecyclerFragmentLoadMoreListener(this));
        recyclerView.setAdapter(loadMoreAdapter);

        swipeRefreshLayout.setOnRefreshListener(new RecyclerFragmentRefreshListener(this));
    }

    /**
     * 如果显示标题时，调此方法
     */
    protected void setTitle(String name) {
        // Needs initView to have run first, since titleLayout and titleView are found there.
        titleLayout.setVisibility(View.VISIBLE);
        titleView.setText(name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    protected HeaderRecyclerAdapter getHeader() {
        return null;
    }

    /**
     * 刷新数据
     */
    protected abstract void onRefreshData();

    /**
     * 加载更多数据
     */
    protected abstract void onLoadMoreData();

    /**
     * adapter 数据更新后，需要调用些函数
     */
    public void notifyAdapterChanged() {
        // Notifies the wrapper, which is the adapter attached to the RecyclerView, not the
        // subclass adapter.
        loadMoreAdapter.notifyDataSetChanged();
    }

    /**
     * 设置 RecyclerAdapter
     */
    protected abstract RecyclerView.Adapter getRecyclerAdapter();

    @Override
    protected abstract void initData();

    public void setLoadMoreSetting() {
        // Each call adds another listener, so calling it twice runs the end-of-list check twice
        // per scroll change.
        recyclerView.addOnScrollListener(new RecyclerFragmentScrollListener(this));
    }
}
