/*
 * Result page shown after a payment. initData reads the PayResultTransferData that PayActivity
 * bundles under "transferData" and sends message 1 to a PayResultHandler built on this fragment.
 * setUpView picks the icon, title, texts and button label from the success flag and the order
 * type. gotoNext closes the hosting activity and posts the same transfer data on EventBus.
 */
package com.renvovan.daydaybaby.pay.wechat.view.impl;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.base.ui.ComponentActivity;
import com.renvovan.daydaybaby.biz.vip.domain.OrderType;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.pay.wechat.domain.PayResultTransferData;

import org.greenrobot.eventbus.EventBus;

public class PayResultFragment extends BaseFragment {


    @BindView(R.id.iv_payResult)
    ImageView iv_payResult;
    @BindView(R.id.tv_payResult)
    TextView tv_payResult;
    @BindView(R.id.tv_payResultTip)
    TextView tv_payResultTip;
    @BindView(R.id.btn_payResult)
    Button btn_payResult;

    private PayResultTransferData transferData;
    /**
     * Holds this fragment and receives the empty message that initData sends.
     */
    private Handler handler = new PayResultHandler(this);



    @Override
    protected void initData() {
        // The parcel must be stored under "transferData" on the hosting activity's intent, the
        // same key PayActivity uses.
        transferData = getActivity().getIntent().getParcelableExtra("transferData");
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attend_activity_with_pay_result;
    }

    final void setUpView(){
        // The hosting activity must be a ComponentActivity for the title casts below. An order
        // type other than activity or VIP gets only the icon, plus the OK label on success.
        if(transferData.isPaySuccess()){
            iv_payResult.setImageResource(R.drawable.icon_success);

            btn_payResult.setText(R.string.ok);

            // Activity orders format the paid item's name into the tip string, e.g.
            // attend_success_tip with that name.
            if(OrderType.ORDER_TYPE_ACTIVITY.getOrderType() == transferData.getOrderType()){
                ((ComponentActivity)getActivity()).setViewTitle(R.string.attend_success);

                tv_payResult.setText(R.string.attend_success);
                tv_payResultTip.setText(String.format(getString(R.string.attend_success_tip),transferData.getPayItemName()));

            }else if(OrderType.ORDER_TYPE_VIP.getOrderType() == transferData.getOrderType()){
                ((ComponentActivity)getActivity()).setViewTitle(R.string.vip_pay_success);

                tv_payResult.setText(R.string.vip_pay_success);
                tv_payResultTip.setText(R.string.vip_pay_success_tip);
            }

        }else{
            iv_payResult.setImageResource(R.drawable.icon_failed);

            // On failure the button shows a retry label that matches the order type.
            if(OrderType.ORDER_TYPE_ACTIVITY.getOrderType() == transferData.getOrderType()){

                ((ComponentActivity)getActivity()).setViewTitle(R.string.attend_failed);
                tv_payResult.setText(R.string.attend_failed);
                tv_payResultTip.setText(String.format(getString(R.string.attend_failed_tip),transferData.getPayItemName()));
                btn_payResult.setText(R.string.reattend);
            }else if(OrderType.ORDER_TYPE_VIP.getOrderType() == transferData.getOrderType()){
                ((ComponentActivity)getActivity()).setViewTitle(R.string.vip_pay_failed);
                tv_payResult.setText(R.string.vip_pay_failed);
                tv_payResultTip.setText(R.string.vip_pay_failed);
                btn_payResult.setText(R.string.repay_for_vip);
            }

        }
    }

    @OnClick(R.id.btn_payResult)
    public void gotoNext(View view){
        // The current activity is asked to close before the event is posted.
        ActivityStack.getInstance().finishCurrentActivity();
        if(OrderType.ORDER_TYPE_ACTIVITY.getOrderType() == transferData.getOrderType()){

        }else if(OrderType.ORDER_TYPE_VIP.getOrderType() == transferData.getOrderType()){
        }

        // The whole PayResultTransferData is posted, so any EventBus subscriber for that type
        // receives both the outcome and the order type.
        EventBus.getDefault().post(transferData);
    }
}
