/*
 * Shows a paged list of records fetched through UserCenterPresenter, one page at a time, with a
 * timestamp as the cursor. initView builds the presenter, opens a wait dialog and turns on
 * load-more while turning off pull-to-refresh. initData then asks for the first page with cursor
 * 0, and onLoadMoreData asks for the next page using the last loaded record's timestamp. onResult
 * appends each page to records and signals the handler; when a page comes back empty, it shows an
 * empty view on the first load or sets the load-more footer state otherwise.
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
import com.renvovan.daydaybaby.base.model.ListItem;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerAdapter;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.userCenter.domain.Integration;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserCenterPresenter;
import com.renvovan.daydaybaby.biz.userCenter.view.ResultCallback;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;

import java.util.ArrayList;

public class UserIntegrationRecordFragment extends BaseRecyclerFragment implements ResultCallback{
    private UserCenterPresenter presenter;
    /**
     * Collects every page received, in order; its last element supplies the cursor for the next
     * request.
     */
    ArrayList<ListItem>records = new ArrayList<>();
    private EmptyDataView emptyView;
    BaseRecyclerAdapter recyclerAdapter;
    private Handler handler = new UserIntegrationRecordHandler(this);
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ((BaseActivity)getActivity()).setViewTitle("积分记录");
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        showWaitDialog();
        // initData calls presenter, so this method must run before it.
        presenter = new UserCenterPresenter(getActivity(),this);
        setLoadMoreSetting();
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh is turned off in initView, so this only clears any refreshing indicator.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onLoadMoreData() {
        // Needs at least one loaded record, and the last one must be an Integration; if that
        // record has timestamp T, the next page is requested with T.
        presenter.getUserIntegrationRecordInfo(((Integration)records.get(records.size()-1)).getTimeStamp());
    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        recyclerAdapter = new BaseRecyclerAdapter(getActivity());
        return recyclerAdapter;
    }

    @Override
    protected void initData() {
        presenter.getUserIntegrationRecordInfo(0L);
    }

    @Override
    public void onResult(Object result) {
        // Every result, even an empty one, closes the dialog opened in initView, and ends the
        // load-more in progress so the next scroll to the end asks for the following page.
        dismissWaitDialog();
        isLoadingMore = false;
        ArrayList<ListItem> temp = (ArrayList<ListItem>)result;
        if (temp != null&&temp.size() > 0){
            records.addAll(temp);
            handler.sendEmptyMessage(0);
        }else{
            if (records.size() == 0) {
                // Reached only when nothing was ever loaded; a first page of 10 followed by an
                // empty page takes the else branch instead.
                createEmptyView();
            }else {
                loadMoreAdapter.setPageState(2);
                notifyAdapterChanged();
            }
        }
    }
    private void createEmptyView(){
        emptyView = new EmptyDataView(getActivity());
        emptyView.setEmptyData(R.drawable.empty_integral,
                "暂无记录",null,new UserIntegrationRecordEmptyListener(this));
        ((ViewGroup)rootView).addView(emptyView);
        emptyView.setOnTouchListener(new UserIntegrationRecordTouchListener(this));
    }
    final void hideEmptyView(){
        // Does nothing while emptyView is still null, that is, before any empty result has
        // arrived.
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE){
            emptyView.setVisibility(View.GONE);
        }
    }

}
