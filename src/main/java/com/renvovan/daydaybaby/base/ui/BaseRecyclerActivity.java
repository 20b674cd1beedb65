/*
 * Base activity that shows a pull-to-refresh list. It sets a fixed layout, fills the RecyclerView
 * from the subclass's adapter wrapped in a LoadMoreWrapperAdapter, and sends pull-to-refresh to
 * onRefreshData and load-more to onLoadMoreData through small listener classes that also set
 * isLoadingMore.
 */
package com.renvovan.daydaybaby.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.widget.LoadMoreView;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter.HeaderRecyclerAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.adapter.LoadMoreWrapperAdapter;

/**
 * 带列表的activity基类
 *
 */
public abstract class BaseRecyclerActivity extends BaseActivity {

    protected RecyclerView.Adapter adapter;
    protected HeaderRecyclerAdapter header;
    protected LoadMoreWrapperAdapter loadMoreAdapter;
    protected RecyclerView recyclerView;
    protected boolean isLoadingMore;
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain swipe_refresh_view and recyclerview, which initViews looks up
        // right after this.
        setContentView(R.layout.activity_base_list);
        initViews();
    }

    protected void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_view);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        //设置进度条颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3, R.color.swipe_refresh_color4);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Called during onCreate, so anything the subclass's getRecyclerAdapter needs must already
        // exist before super.onCreate returns.
        adapter = getRecyclerAdapter();
        header = getHeader();
        // When getHeader returns an adapter, only that header adapter is wrapped and the raw
        // adapter is not passed to the wrapper here.
        loadMoreAdapter = new LoadMoreWrapperAdapter(header == null ? adapter : header);
        loadMoreAdapter.setLoadMoreView(new LoadMoreView(this));
        loadMoreAdapter.setOnLoadMoreListener(new RecyclerActivityLoadMoreListener(this));
        recyclerView.setAdapter(loadMoreAdapter);

        // A refresh clears isLoadingMore before it calls onRefreshData; a load-more sets it before
        // it calls onLoadMoreData.
        swipeRefreshLayout.setOnRefreshListener(new RecyclerActivityRefreshListener(this));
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
     * 设置 RecyclerAdapter
     */
    protected abstract RecyclerView.Adapter getRecyclerAdapter();

}
