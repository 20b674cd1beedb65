/*
 * Lists call records from UserAccountPresenter in one of two modes. A teacher whose
 * teacher_callbal is not 1 sees received calls filtered by receiveState, with a toolbar toggle
 * between the two states. Everyone else sees the list from getCallBellList. initView reads the
 * arguments, sets the title and toggle, and creates bells. initData asks for the first page, and
 * onLoadMoreData pages on from the last bell's createDate. onDataReceived tags each bell with a
 * type for the adapter, appends it to bells, and keeps at most one empty view attached.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerAdapter;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserAccountPresenter;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCallBell;
import com.renvovan.daydaybaby.biz.userCenter.view.UserCenterView;
import com.renvovan.daydaybaby.common.session.UserSession;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * @desc：用户通话记录界面
 */

public class UserCallBellFragment extends BaseRecyclerFragment implements View.OnClickListener, UserCenterView {


    private ArrayList<UserCallBell> bells;
    private UserAccountPresenter presenter;
    private BaseRecyclerAdapter recyclerAdapter;
    /**
     * -1 means not yet read; initView replaces it with the argument's value, or with 1 when the
     * argument is missing.
     */
    private int receiveState = -1;
    /**
     * Set while an empty view is attached to rootView, and cleared when a non-empty page removes
     * it.
     */
    private EmptyDataView emptyView;

    @Override
    public void onClick(View view) {


    }

    @Override
    protected void onRefreshData() {
        swipeRefreshLayout.setRefreshing(false);
    }




    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        recyclerAdapter =  new BaseRecyclerAdapter(getActivity() );
        return recyclerAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red point shows while there are unreceived calls, and is hidden otherwise.
        if (UserSession.getInstance().getUnReceiveCallCount() > 0) {
            ((BaseActivity) getActivity()).getRightRedPoint().setVisibility(View.VISIBLE);
        } else {
            ((BaseActivity) getActivity()).getRightRedPoint().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        receiveState = getArguments().getInt("receive_state", -1);
        if (receiveState == -1) {
            receiveState = 1;
        }
        if (UserSession.getInstance().getIsTeacher()) {
            // Bundle.getInt returns 0 for a missing key, so without the argument a teacher gets
            // the received-calls mode.
            if(getArguments().getInt("teacher_callbal")!=1) {
                ((BaseActivity) getActivity()).setViewTitle("我的接听");
                // The toggle label is set only when starting in state 1; starting in state 0
                // leaves its text as it was.
                if (receiveState != 0) {
                    ((BaseActivity) getActivity()).getRightTitleView().setText("未接通");
                    if (UserSession.getInstance().getUnReceiveCallCount() > 0) {
                        ((BaseActivity) getActivity()).getRightRedPoint().setVisibility(View.VISIBLE);
                    } else {
                        ((BaseActivity) getActivity()).getRightRedPoint().setVisibility(View.GONE);
                    }

                }
                ((BaseActivity) getActivity()).getRightTitleView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A fresh presenter bound to this fragment is created before each toggled
                        // request.
                        presenter = new UserAccountPresenter(getActivity(), UserCallBellFragment.this);
                        if (receiveState == 1) {
                            // bells is cleared before the request, so the other state's first page
                            // is not appended to the old rows. Afterwards the label reads 已接通 in
                            // state 0 and 未接通 in state 1.
                            receiveState = 0;
                            bells.clear();
                            presenter.getUserReceiveCallBellList(0, 0);
                            ((TextView) view).setText("已接通");
                        } else {
                            receiveState = 1;
                            bells.clear();
                            presenter.getUserReceiveCallBellList(0, 1);
                            ((TextView) view).setText("未接通");
                        }
                        if(UserSession.getInstance().getUnReceiveCallCount()>0){
                            ((BaseActivity) getActivity()).getRightRedPoint().setVisibility(View.VISIBLE);
                        }else {
                            ((BaseActivity) getActivity()).getRightRedPoint().setVisibility(View.GONE);
                        }
                    }
                });
            }

        } else {
            ((BaseActivity) getActivity()).setViewTitle("我的呼叫");
        }
        // Gives teachers viewing the getCallBellList mode the same title that non-teachers get.
        if(getArguments().getInt("teacher_callbal")==1){
            ((BaseActivity) getActivity()).setViewTitle("我的呼叫");
        }
        recyclerView.setBackgroundColor(getResources().getColor(R.color.grayC));
        // Needed by initData and onLoadMoreData.
        presenter = new UserAccountPresenter(getActivity(), this);
        // onDataReceived, the toggle and onLoadMoreData all rely on bells being created here.
        bells = new ArrayList<>();
        setLoadMoreSetting();
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void initData() {

        if (UserSession.getInstance().getIsTeacher()) {
            if(getArguments().getInt("teacher_callbal")==1) {
                presenter.getCallBellList(0);
            }else {
                presenter.getUserReceiveCallBellList(0, receiveState);
                // Opening the received list also posts a NoTIFICATION_NUM event with 0 on the
                // default EventBus.
                EventBus.getDefault().post(new EventBusUserInfo(0, EventBusUserInfo.UserInfoEnum.NoTIFICATION_NUM));
            }
        } else {
            presenter.getCallBellList(0);
        }

    }

    @Override
    public void onDataReceived(Object data) {
        // The reply must be an ArrayList of UserCallBell or null; null counts as empty.
        ArrayList<UserCallBell> receivedBells = (ArrayList<UserCallBell>) data;
        if (!CollectionUtils.isEmpty(receivedBells)) {
            for (UserCallBell bell : receivedBells) {
                if (UserSession.getInstance().getIsTeacher()) {
                    if (getArguments().getInt("teacher_callbal") != 1) {
                        // In the received-calls mode, rows get type 1 and the current receiveState
                        // as reciverType; every other mode uses type 0.
                        bell.setType(1);
                        bell.setReciverType(receiveState);
                    } else {
                        bell.setType(0);
                    }
                } else {
                    bell.setType(0);
                }
            }

            // A non-empty page removes any empty view shown earlier.
            if (emptyView != null) {
                ((ViewGroup) rootView).removeView(emptyView);
                emptyView = null;
            }
            bells.addAll(receivedBells);
            // The adapter always gets the whole accumulated list.
            recyclerAdapter.setDatas(bells);
            notifyAdapterChanged();

        } else {
            // An empty first page shows the empty view; an empty later page sets loadMoreAdapter
            // to page state 2.
            if (bells.size() == 0) {
                showEmptyView();
            } else {
                loadMoreAdapter.setPageState(2);
                notifyAdapterChanged();
            }
        }
    }

    /*初始化EmptyDataView 并添加到rootView中*/
    private void showEmptyView() {
        // Each call builds a new EmptyDataView and adds it to rootView in place of an earlier one.
        if (emptyView != null) {
            ((ViewGroup) rootView).removeView(emptyView);
        }
        // The new view carries a retry listener and a touch listener that both receive this
        // fragment.
        emptyView = new EmptyDataView(getActivity());
        emptyView.setEmptyData(R.drawable.no_calibell, "暂无记录", null, new CallBellRetryListener(this));
        ((ViewGroup) rootView).addView(emptyView);
        emptyView.setOnTouchListener(new CallBellTouchListener(this));


    }

    @Override
    protected void onLoadMoreData() {
        // Nothing loaded means there is no createDate to page from, so no request is made.
        if(bells.size()>0) {
            if (UserSession.getInstance().getIsTeacher()) {
                if (getArguments().getInt("teacher_callbal") == 1) {
                    // Each mode pages from the last bell's createDate, so the order of bells
                    // decides where the next page starts.
                    presenter.getCallBellList(bells.get(bells.size() - 1).getCreateDate());
                } else {
                    presenter.getUserReceiveCallBellList(bells.get(bells.size() - 1).getCreateDate(), receiveState);
                }
            } else {
                // Non-teachers page only once at least two bells are shown; with a single bell, no
                // request is made.
                if (bells.size() > 1) {
                    presenter.getCallBellList(bells.get(bells.size() - 1).getCreateDate());
                }

            }
        }

    }


}
