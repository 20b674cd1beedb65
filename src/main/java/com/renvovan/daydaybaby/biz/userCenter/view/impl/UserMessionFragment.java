/*
 * Shows a fixed list of tasks that is handed over in the starting activity's intent extras rather
 * than fetched, and keeps their finished flags current from EventBus events. initData reads the
 * list, sets layout type 3 on every item and signals the handler with message 0. The fragment
 * registers with EventBus in initView and unregisters in onDestroy. While it is registered, a
 * child-info event marks the matching items finished and signals the handler again.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovan.daydaybaby.base.model.ListItem;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerAdapter;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.Mession;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserCenterPresenter;
import com.renvovan.daydaybaby.biz.userCenter.view.ResultCallback;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserMessionFragment extends BaseRecyclerFragment implements ResultCallback {

    private UserCenterPresenter presenter;
    ArrayList<ListItem> messions = new ArrayList<>();
    BaseRecyclerAdapter recyclerAdapter;
    private Handler handler = new UserMessionHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        presenter = new UserCenterPresenter(getActivity(), this);
        ((BaseActivity) getActivity()).setViewTitle("新手任务");
        swipeRefreshLayout.setEnabled(false);
        // Because the subscriber is sticky, EventBus delivers the most recent sticky
        // EventBusUserInfo right here at registration, so userInfo may run before initData has
        // replaced messions.
        EventBus.getDefault().register(this);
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
        recyclerAdapter = new BaseRecyclerAdapter(getActivity());
        return recyclerAdapter;
    }

    @Override
    protected void initData() {
        // The starting intent must carry extras; if the messions key is absent, messions becomes
        // null and the loop is skipped, but the handler is still signalled.
        Bundle bundle = getActivity().getIntent().getExtras();
        messions = (ArrayList<ListItem>) bundle.getSerializable("messions");
        if(messions!= null && messions.size()>0){
            for(int i=0;i<messions.size();i++){
                messions.get(i).setLayoutType(3);
            }
        }
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onResult(Object result) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void userInfo(EventBusUserInfo eventBusUserInfo) {
        if(eventBusUserInfo != null)
            switch (eventBusUserInfo.getType())
            {
                case CHILD_INFO_ENUM:
                {
                    // Each item must be a Mession with a non-null URL; every item whose URL
                    // contains edit_childinfo is flagged, not just the first, and then a single
                    // handler message follows.
                    for(int i=0;i<messions.size();i++){
                        if(((Mession)messions.get(i)).getUrl().contains("edit_childinfo")){
                            ((Mession)messions.get(i)).setIsFinished(1);
                        }
                    }
                    handler.sendEmptyMessage(0);
                    break;
                }
            }
    }
}
