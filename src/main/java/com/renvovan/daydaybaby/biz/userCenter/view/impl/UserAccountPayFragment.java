/*
 * Runs the recharge screen: it lists pay channels, shows the balance and pays through WeChat.
 * Replies from UserAccountPresenter arrive in onDataReceived. There, an OrderInfo is kept as
 * pendingOrder and, if WeChat is installed, handed to WechatPayPresenter.pay. The WeChat outcome
 * comes back as a sticky EventBusPayResult on the main thread. On success it calls
 * requestPrepayOrder for the pending order, and onRechargeSuccess then reloads the balance.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserAccountPresenter;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserAccount;
import com.renvovan.daydaybaby.biz.userCenter.view.UserCenterView;
import com.renvovan.daydaybaby.biz.vip.domain.OrderInfo;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.pay.wechat.presenter.WechatPayPresenter;
import com.renvovan.daydaybaby.pay.wechat.domain.EventBusPayResult;
import com.renvovan.daydaybaby.pay.wechat.view.WechatPayView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc：充值界面
 */

public class UserAccountPayFragment extends BaseFragment implements UserCenterView,WechatPayView{
    @BindView(R.id.fragment_user_account_accountnum)
    TextView accountNum;
    @BindView(R.id.fragment_user_account_action_des)
    TextView actionDes;
    @BindView(R.id.fragment_user_account_des1)
    TextView des1;
    @BindView(R.id.fragment_user_account_des2)
    TextView des2;
    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.user_account_pay_gridview)
    GridView payGridview;
    private PayChannelAdapter payAdapter;
    /**
     * initData relies on this having been created in initView.
     */
    UserAccountPresenter presenter;
    long userId;
    private WechatPayPresenter wechatPresenter;
    double chargeAmount;
    private OrderInfo pendingOrder;

    @Override
    protected void initData() {
        // Requests the channels and the balance; each reply comes back through onDataReceived.
        presenter.getPayChannels();
        presenter.getUserAccount(0);
        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View contentView) {
        ((BaseActivity) getActivity()).setToolbarVisible(false);
        presenter=new UserAccountPresenter(getActivity(),this);
        title.setText("充值");
        // Shows the passed balance string until the account reply replaces it; a missing argument
        // gives empty text.
        accountNum.setText(getArguments().getString("banlance",""));
        payAdapter=new PayChannelAdapter(this,getActivity());
        payGridview.setAdapter(payAdapter);
        wechatPresenter = new WechatPayPresenter(getActivity() ,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_account_pay;
    }




    @OnClick(R.id.toolbar_back)
    public void onBack(){
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, a result posted before registration is still delivered
     * once this fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void payResult(EventBusPayResult result) {
        if (result.isPaySuccess()) {
            // Uses the order stored by onDataReceived.
            wechatPresenter.requestPrepayOrder(pendingOrder.getOrderId());
        } else {
            onRechargeFailed();
        }
    }

    @Override
    public void onRechargeSuccess() {
        ToastUtils.show(getActivity() , "微信充值成功", 0);
        //用户信息更新,包括账户余额变化等
        presenter.getUserAccount(0);
    }

    @Override
    public void onRechargeFailed() {
        ToastUtils.show(getActivity() , "微信充值失败或取消充值", 0);
    }

    @Override
    public void onDataReceived(Object data) {

        if (data != null) {
            if (data instanceof UserAccount) {
                UserAccount account = (UserAccount) data;
                accountNum.setText(account.getBalance()+"元");
            } else if (data instanceof OrderInfo) {
                pendingOrder = (OrderInfo) data;
                // Without WeChat installed, the order is kept but no payment starts.
                if (wechatPresenter.isWXAppInstalled()) {
                    // The amount is sent as text, so a chargeAmount of 50.0 is passed as 50.0,
                    // together with the literal 3 and userId as a string.
                    wechatPresenter.pay(pendingOrder.getProdName(), chargeAmount + "", pendingOrder.getOrderId(),
                            3, userId + "");
                }
            }else {
                // Any other non-null reply is taken as the pay channel list.
                List channelInfo =( List ) data;
                payAdapter.setData(channelInfo);
                payAdapter.notifyDataSetChanged();
            }

        }

    }
}
