/*
 * Lists teachers page by page in a recycler view with load-more. initView creates the presenter,
 * sets the title, turns on load-more, shows a wait dialog and disables pull-to-refresh, and
 * initData then requests page 1. Every reply reaches onDataReceived, which closes the dialog. It
 * then either adds the page's rows or, when none came back, shows an empty view on the first load
 * or sets the load-more footer state later. onLoadMoreData asks for the page after the one in the
 * last reply, so paging follows the server's page number, not a local counter.
 */
package com.renvovan.daydaybaby.biz.teacher.view.imp;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.model.BaseListItem;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerAdapter;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.teacher.domain.MoreTeachersInfo;
import com.renvovan.daydaybaby.biz.teacher.domain.TeacherInfo;
import com.renvovan.daydaybaby.biz.teacher.presenter.TeacherPresenter;
import com.renvovan.daydaybaby.biz.userCenter.view.UserCenterView;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;
import com.renvovan.daydaybaby.common.utils.Logger;

import java.util.ArrayList;

public class TeacherListFragment extends BaseRecyclerFragment implements UserCenterView {
    private TeacherPresenter presenter;
    private BaseRecyclerAdapter adapter;
    /**
     * Running collection of every row received. It is used only to tell an empty first reply from
     * an empty later page.
     */
    ArrayList<BaseListItem> teachers = new ArrayList<>();
    /**
     * Last page reply, whose page number onLoadMoreData reads.
     */
    private MoreTeachersInfo moreTeachersInfo;
    /**
     * Null until an empty state is first needed.
     */
    private EmptyDataView emptyView;

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh is disabled in initView, so this only clears the refreshing indicator.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onLoadMoreData() {
        // Requests the page after the last one received. A MoreTeachersInfo must already have been
        // stored by onDataReceived.
        Logger.log("hwp", "====page==" + moreTeachersInfo.getPage());
        // Example: after the reply for page 3, the next load asks for page 4.
        presenter.getTeachersInfo(moreTeachersInfo.getPage()+1);
    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        // Kept in a field because initView attaches the click listener to this same instance and
        // onDataReceived pushes rows into it.
        adapter = new BaseRecyclerAdapter(getActivity());
        return  adapter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        presenter = new  TeacherPresenter(getActivity(), this);
        ((BaseActivity) getActivity()).setViewTitle("更多呼呼");
        recyclerView.setBackgroundColor(getResources().getColor(R.color.c18));
        setLoadMoreSetting();
        // Closed at the start of onDataReceived, whatever the reply.
        showWaitDialog();
        swipeRefreshLayout.setEnabled(false);

        adapter.setItemListener(new TeacherItemClickListener(this));
    }

    @Override
    protected void initData() {
        presenter.getTeachersInfo(1);
    }

    @Override
    public void onDataReceived(Object data) {
        dismissWaitDialog();
        if (data != null){
            if (data instanceof  MoreTeachersInfo) {
                moreTeachersInfo = (MoreTeachersInfo) data;

                // A missing or empty row list means there is nothing more to show.
                if (moreTeachersInfo.getRows() == null || moreTeachersInfo.getRows().size() <= 0) {
                    if (teachers.size() == 0) {
                        createEmptyView();
                    } else {
                        // A later empty page sets the footer to state 2 instead of showing the
                        // empty view.
                        loadMoreAdapter.setPageState(2);
                        notifyAdapterChanged();
                    }
                } else {
                    ArrayList<TeacherInfo> list = moreTeachersInfo.getRows();
                    teachers.addAll(list);
                    // Only the rows of the new page are handed to the adapter, while teachers
                    // keeps the full total.
                    adapter.setDatas(list);
                    notifyAdapterChanged();
                    // With at least one row just added, this takes the hide branch and removes any
                    // empty view left from an earlier reply.
                    if (teachers.size() == 0) {
                        showEmptyView();
                    } else {
                        hideEmptyView();
                    }
                }
            }
        }else {
            // A null reply is handled the same way as an empty page.
            if (teachers.size() == 0){
               createEmptyView();
            }else {
                loadMoreAdapter.setPageState(2);
                notifyAdapterChanged();
            }
        }
    }

    /**
     * Adds the view on top of rootView's children, which requires rootView to be a ViewGroup.
     */
    private void createEmptyView() {
        emptyView = new EmptyDataView(getActivity());
        emptyView.setEmptyData(R.drawable.no_specialists, "还没有育儿师", "", new NoTeacherActionListener(this));
        ((ViewGroup)rootView).addView(emptyView);
        emptyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While visible, the empty view consumes every touch, so the list underneath gets
                // none.
                if(emptyView.getVisibility() == View.VISIBLE) {
                    return true;
                }
                return false;
            }
        });
    }

    private void hideEmptyView() {
        // Does nothing when no empty view exists or when it is already hidden.
        if(emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {
        // Reuses an existing empty view and creates one only on first use.
        if (emptyView != null){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            createEmptyView();
        }
    }
}
