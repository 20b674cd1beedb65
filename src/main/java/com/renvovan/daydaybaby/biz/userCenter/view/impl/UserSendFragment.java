/*
 * Shows a paged list of the user's published items, fetched through UserCenterPresenter, with each
 * request carrying a publish-time cursor. initView creates the presenter, turns on load-more,
 * opens a wait dialog and attaches an item listener, and initData then asks for the first page
 * with cursor 0. onLoadMoreData passes the last record's publish time. onResult appends non-empty
 * pages and signals the handler with message 1, or shows the empty view or sets the load-more
 * footer state when a page is empty.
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
import com.renvovan.daydaybaby.base.ui.BaseRecyclerAdapter;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserSendRecord;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserCenterPresenter;
import com.renvovan.daydaybaby.biz.userCenter.view.ResultCallback;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;

import java.util.ArrayList;

public class UserSendFragment extends BaseRecyclerFragment implements ResultCallback {
    private UserCenterPresenter presenter;
    /**
     * Typed as UserSendRecord, so onLoadMoreData reads the cursor without a cast; the presenter's
     * results must hold the same type.
     */
    ArrayList<UserSendRecord> records = new ArrayList<>();
    private EmptyDataView emptyView;
    BaseRecyclerAdapter recyclerAdapter;
    private Handler handler = new UserSendHandler(this);
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void initData() {
        // presenter is assigned in initView, which must therefore run first.
        presenter.getUserSendInfo(0L);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        presenter = new UserCenterPresenter(getActivity(),this);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        setLoadMoreSetting();
        ((BaseActivity)getActivity()).setViewTitle("发布");
        showWaitDialog();
        swipeRefreshLayout.setEnabled(false);
        // recyclerAdapter is assigned in getRecyclerAdapter; this line relies on super.initView having
        // called it.
        recyclerAdapter.setItemListener(new UserSendItemListener(this));
    }

    @Override
    protected void onRefreshData() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onLoadMoreData() {
        // Needs at least one loaded record; if the last publish time is P, the next page is
        // requested with P.
        presenter.getUserSendInfo(records.get(records.size()-1).getPublishTime());
    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        recyclerAdapter = new BaseRecyclerAdapter(getActivity());
        return recyclerAdapter;
    }

    @Override
    public void onResult(Object result) {
        // Every result, even an empty one, closes the dialog opened in initView, and ends the
        // load-more in progress so the next scroll to the end asks for the following page.
        dismissWaitDialog();
        isLoadingMore = false;
        ArrayList<UserSendRecord> temp = (ArrayList<UserSendRecord>)result;
        if (temp != null&&temp.size() > 0){
            records.addAll(temp);
            // This fragment posts message 1, where the other list fragments post 0.
            handler.sendEmptyMessage(1);
        }else{
            if (records.size() == 0) {
                // Reached only when no record was ever loaded; an empty page after earlier pages
                // sets the footer to state 2 instead.
                createEmptyView();
            }else {
                loadMoreAdapter.setPageState(2);
                notifyAdapterChanged();
            }
        }
    }

    private void createEmptyView(){
        emptyView = new EmptyDataView(getActivity());
        emptyView.setEmptyData(R.drawable.empty_send,
                "还没有发布内容","",new UserSendEmptyListener(this));
        ((ViewGroup)rootView).addView(emptyView);
        emptyView.setOnTouchListener(new UserSendTouchListener(UserSendFragment.this));
    }
    final void hideEmptyView(){
        // Does nothing until an empty result has created emptyView.
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE){
            emptyView.setVisibility(View.GONE);
        }
    }
}
