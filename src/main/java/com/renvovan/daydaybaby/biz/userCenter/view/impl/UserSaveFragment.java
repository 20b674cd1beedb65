/*
 * Shows a paged list of the user's saved items and drops entries whose favorite is removed
 * elsewhere. initView builds the presenter, opens a wait dialog, turns on load-more and attaches
 * an item listener. initData requests the first page with cursor 0 and registers for EventBus
 * events, and onLoadMoreData continues from the last record's creation date. onResult appends
 * pages and signals the handler, or falls back to the empty view or the load-more footer state
 * when a page is empty. A favorite event with state 0 removes the matching record, and onDestroy
 * unregisters from EventBus.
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
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.Favorite;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserSaveRecord;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserCenterPresenter;
import com.renvovan.daydaybaby.biz.userCenter.view.ResultCallback;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSaveFragment extends BaseRecyclerFragment implements ResultCallback {
    UserCenterPresenter presenter;
    private EmptyDataView emptyView;
    BaseRecyclerAdapter recyclerAdapter;
    /**
     * Holds every loaded page in order; each element must be a UserSaveRecord, because
     * onLoadMoreData and userInfo cast them to that type.
     */
    ArrayList<ListItem> records = new ArrayList<>();
    Handler handler = new UserSaveHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        presenter.getUserSaveInfo(0L);
        // Registration happens after the first request is sent; because the subscriber is sticky,
        // the latest sticky EventBusUserInfo is delivered here at once.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        presenter = new UserCenterPresenter(getActivity(), this);
        ((BaseActivity) getActivity()).setViewTitle("收藏");
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        showWaitDialog();
        setLoadMoreSetting();
        swipeRefreshLayout.setEnabled(false);
        // recyclerAdapter is assigned in getRecyclerAdapter; this line relies on super.initView having
        // called it.
        recyclerAdapter.setItemListener(new UserSaveItemListener(this));
    }

    @Override
    protected void onRefreshData() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onLoadMoreData() {
        // Needs at least one loaded record; if the last creation date is D, the next page is
        // requested with D.
        long timeStamp = ((UserSaveRecord) records.get(records.size() - 1)).getCreateDate();
        presenter.getUserSaveInfo(timeStamp);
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
        ArrayList<ListItem> temp = (ArrayList<ListItem>) result;
        if (temp != null && temp.size() > 0) {
            records.addAll(temp);
            handler.sendEmptyMessage(0);
        } else {
            if (records.size() == 0) {
                // Reached only when no record was ever loaded; once records exist, an empty page
                // sets the footer to state 2 instead.
                createEmptyView();
            } else {
                loadMoreAdapter.setPageState(2);
                notifyAdapterChanged();
            }
        }
    }

    private void createEmptyView() {
        emptyView = new EmptyDataView(getActivity());
        emptyView.setEmptyData(R.drawable.empty_save,
                "还没有收藏", "发现好文章", new UserSaveEmptyListener(this));
        ((ViewGroup) rootView).addView(emptyView);
        emptyView.setOnTouchListener(new UserSaveTouchListener(UserSaveFragment.this));
    }

    final void hideEmptyView() {
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }
    /**
     * Reuses the existing empty view if one was created, and otherwise builds and attaches a new
     * one.
     */
    final void showEmptyView(){
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            createEmptyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void userInfo(EventBusUserInfo eventBusUserInfo) {
        if (eventBusUserInfo != null)
            switch (eventBusUserInfo.getType()) {
                case FAVIORITER_NUM: {
                    Favorite favorite = (Favorite) eventBusUserInfo.getObj();
                    // Only state 0 removes a record. For example, with records whose source ids
                    // are 5 and 7, an event for id 7 removes index 1, signals the handler once and
                    // stops, so each event removes at most one record.
                    if (favorite.getState() == 0) {
                        for (int j = 0; j < records.size(); j++) {
                            if (((UserSaveRecord) records.get(j)).getSourceBizId() == favorite.getId()) {
                                records.remove(j);
                                handler.sendEmptyMessage(0);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
    }
}
