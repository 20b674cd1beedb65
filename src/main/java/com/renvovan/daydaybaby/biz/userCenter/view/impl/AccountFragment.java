/*
 * Shows the payment list inside UserAccountFragment and acts as the view for the account presenter
 * it installs on that parent. initData asks for the balance and the first page, and onLoadMoreData
 * pages on from the last payment's createDate. onDataReceived writes the balance, the teacher
 * totals and the withdraw state into the parent's views, and appends pages to the parent's
 * payments list, which backs the adapter this fragment creates. All shared state lives on the
 * parent, so both fragments read and write the same payments, adapter and presenter.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerAdapter;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.userCenter.domain.Balance;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserAccount;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserAccountPresenter;
import com.renvovan.daydaybaby.biz.userCenter.view.UserCenterView;
import com.renvovan.daydaybaby.common.session.UserSession;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Lint's ValidFragment check is silenced because the only constructor takes the parent fragment.
 */
@SuppressLint("ValidFragment")
public class AccountFragment extends BaseRecyclerFragment implements UserCenterView {

    public AccountFragment(UserAccountFragment parent) {
        super();
        parentFragment = parent;
    }

    /**
     * Source of every shared field: the views, presenter, payments and recyclerAdapter.
     */
    final UserAccountFragment parentFragment;

    @Override
    protected void initView(View view) {
        super.initView(view);
        ((BaseActivity) getActivity()).setToolbarVisible(false);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.grayC));
        // Replaces the parent's presenter. Replies from it come to this fragment's onDataReceived.
        parentFragment.presenter = new UserAccountPresenter(getActivity(), this);
        setLoadMoreSetting();
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onRefreshData() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onLoadMoreData() {
        // Pages from the createDate of the last loaded payment; nothing to page from while no
        // payment is loaded.
        if (parentFragment.payments.size() > 0) {
            parentFragment.presenter.getUserAccount(parentFragment.payments.get(parentFragment.payments.size() - 1).getCreateDate());
        }


    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        // Stored on the parent so that onDataReceived can push the parent's payments into the same
        // adapter the list displays.
        parentFragment.recyclerAdapter = new BaseRecyclerAdapter(getActivity());
        return parentFragment.recyclerAdapter;

    }

    @Override
    protected void initData() {

        parentFragment.presenter.loadBalance();
        // 0 asks for the first page; later pages pass a payment's createDate instead, and the
        // reload after atm_success passes 0 again.
        parentFragment.presenter.getUserAccount(0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onDataReceived(Object data) {
        if (data != null) {
            if (data instanceof UserAccount) {
                UserAccount userAccount = (UserAccount) data;
                // For a balance of 12.5 the label reads 12.5元.
                parentFragment.accountNum.setText(userAccount.getBalance() + "元");
                // The new balance is wrapped in a Balance and posted on the default EventBus, so
                // its subscribers receive it.
                Balance balance = new Balance();
                balance.setBalance(userAccount.getBalance());
                //用户信息更新,包括账户余额变化等
                EventBus.getDefault().post(new EventBusUserInfo(balance, EventBusUserInfo.UserInfoEnum.BANLANCE));


                // Only teachers get the settled, duration and income totals in des1 and des2.
                if (UserSession.getInstance().getIsTeacher()) {
                    String td = "已结算" + userAccount.getTotalCashed() + "元";
                    String dt = "累计接听" + userAccount.getTotalDuration() + "分钟,总收入" + userAccount.getTotalIncome() + "元";
                    parentFragment.des1.setText(td);
                    parentFragment.des2.setText(dt);
                }
                if (!CollectionUtils.isEmpty(userAccount.getPaymentInfo())) {
                    swipeRefreshLayout.setRefreshing(false);
                    // Pages are appended, and the adapter is given the whole accumulated list each
                    // time.
                    parentFragment.payments.addAll(userAccount.getPaymentInfo());
                    parentFragment.recyclerAdapter.setDatas(parentFragment.payments);
                    notifyAdapterChanged();
                } else {
                    // An empty reply after at least one payment sets loadMoreAdapter to page state
                    // 2; with no payments at all, nothing changes.
                    if (parentFragment.payments.size() != 0) {
                        loadMoreAdapter.setPageState(2);
                        notifyAdapterChanged();
                    }
                }

            } else if (data.toString().equals("atm_success")) {
                // The list is cleared before the first page is requested again, so that page is
                // not appended to the old rows.
                parentFragment.payments.clear();
                notifyAdapterChanged();
                parentFragment.presenter.getUserAccount(0);
            } else if ("canRefund".equals(data.toString())) {
                // A canRefund reply restyles the withdraw button as hollow, shows the schedule
                // note, and stops the button taking clicks.
                parentFragment.atmDes.setText("每月10--15日可提现,提现后7日内到账");
                parentFragment.atmDes.setTextColor(getResources().getColor(R.color.white));
                parentFragment.atm.setBackground(getResources().getDrawable(R.drawable.daydaybaby_corner_code_bg_hollow));
                parentFragment.atm.setClickable(false);
            }
        }


    }
}
