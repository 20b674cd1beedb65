/*
 * Lists account detail entries from UserAccountPresenter, with a wait dialog shown from setup
 * until a reply arrives. initData asks for the first page. onDataReceived appends any non-empty
 * reply to dataList and signals handler. When nothing has loaded at all, it shows an empty view
 * instead. An empty reply after entries exist only changes the load-more page state.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.model.BaseListItem;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerAdapter;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserAccountPresenter;
import com.renvovan.daydaybaby.biz.userCenter.view.UserCenterView;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;

import java.util.ArrayList;

/**
 * Account detail list. Pull-to-refresh is off, and the list grows only through onDataReceived.
 */
public class UserAccountDetailFragment extends BaseRecyclerFragment implements UserCenterView {
    /**
     * Created in getRecyclerAdapter and kept so entries can later be set on it.
     */
    BaseRecyclerAdapter recyclerAdapter;
    private UserAccountPresenter presenter;
    /**
     * Accumulates every received entry across replies.
     */
    ArrayList<BaseListItem> dataList = new ArrayList<>();
    private EmptyDataView emptyView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ((BaseActivity)getActivity()).setViewTitle("账户明细");
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        showWaitDialog();
        presenter=new UserAccountPresenter(getActivity(),this);
        setLoadMoreSetting();
        // The refresh gesture is disabled, and onLoadMoreData requests nothing, so only the first page
        // is ever asked for.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onRefreshData() {
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    protected void onLoadMoreData() {

    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        recyclerAdapter=new BaseRecyclerAdapter<>(getActivity());
        return recyclerAdapter;
    }

    @Override
    protected void initData() {
        // 0 requests the first page.
        presenter.getUserAccountDetailInfo(0);

    }

    @Override
    public void onDataReceived(Object data) {
        // The dialog opened in initView is closed on every reply, empty or not.
        dismissWaitDialog();
        // The reply is taken to be an ArrayList; null counts as empty.
        ArrayList detailInfos= (ArrayList) data;
        if(detailInfos!=null&&detailInfos.size()>0){
            dataList.addAll(detailInfos);
            // The list update is left to handler, a DetailMessageHandler given this fragment;
            // dataList already holds the new entries when message 0 is sent.
            handler.sendEmptyMessage(0);
        }else {
            if (dataList.size() == 0) {
                showEmptyView();
            } else {
                loadMoreAdapter.setPageState(2);
                notifyAdapterChanged();
            }
        }
    }


    /**
     * Initialized at construction, so it exists before any reply arrives.
     */
    private Handler handler = new DetailMessageHandler(this);

    /*初始化EmptyDataView 并添加到rootView中*/
    private void showEmptyView() {
        // Each call adds a new EmptyDataView to rootView, with a retry listener and a touch
        // listener that both receive this fragment.
        emptyView = new EmptyDataView(getActivity());
        emptyView.setEmptyData(R.drawable.no_data, "暂无记录", null, new
                EmptyRetryListener(this));
        ((ViewGroup) rootView).addView(emptyView);
        emptyView.setOnTouchListener(new EmptyTouchListener(this));


    }

    /*隐藏EmptyDataView*/
    final void hideEmptyView() {
        // Hides the view rather than removing it, and only when it is currently visible; a null
        // view is ignored.
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }


}
