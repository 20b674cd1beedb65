/*
 * Payment screen for one order. onCreate reads a PayTransferData from the intent, asks
 * OrderPresenter to place the order and registers with EventBus; showOrder then fills in the
 * product, price and pay button. Tapping pay checks that WeChat is installed and starts
 * PayPresenter.pay. A sticky payment-result event either triggers server confirmation or goes
 * straight to failure. Both outcomes end in gotoResultPage, which closes this screen and opens the
 * result page with a PayResultTransferData.
 */
package com.renvovan.daydaybaby.pay.wechat.view.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.view.impl.AttendActivityWithPayActivity;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusIntegrationInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.VipInfo;
import com.renvovan.daydaybaby.biz.vip.domain.OrderInfo;
import com.renvovan.daydaybaby.biz.vip.domain.OrderType;
import com.renvovan.daydaybaby.biz.vip.presenter.OrderPresenter;
import com.renvovan.daydaybaby.biz.vip.view.OrderView;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.pay.wechat.domain.EventBusPayResult;
import com.renvovan.daydaybaby.pay.wechat.domain.PayResultTransferData;
import com.renvovan.daydaybaby.pay.wechat.domain.PayTransferData;
import com.renvovan.daydaybaby.pay.wechat.presenter.PayPresenter;
import com.renvovan.daydaybaby.pay.wechat.view.PayView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity implements OrderView, PayView {

    @BindView(R.id.iv_production)
    ImageView iv_production;
    @BindView(R.id.tv_production)
    TextView tv_production;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.btn_pay)
    Button btn_pay;

    /**
     * Read from the launching intent under "transferData". It must be present, because onCreate
     * reads its product id right away.
     */
    private PayTransferData transferData;
    /**
     * Null until showOrder runs; pay, payResult and gotoResultPage all read it.
     */
    private OrderInfo orderInfo;

    private OrderPresenter orderPresenter;
    private PayPresenter payPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
        setViewTitle(R.string.pay_order);
        loadTransferData();

        orderPresenter = new OrderPresenter(this, this);
        payPresenter = new PayPresenter(this, this);

        // The order is placed as soon as the screen opens. showOrderInfo makes the root layout
        // visible once the reply arrives.
        orderPresenter.placeOrder(transferData.getProductId(), transferData.getOrderType(), transferData.getPhoneNum());


        // Registration comes after both presenters exist because the payment-result subscriber is
        // sticky. A stored event is delivered at register time and calls payPresenter at once.
        EventBus.getDefault().register(this);

    }

    private void loadTransferData() {
        transferData = getIntent().getParcelableExtra("transferData");
    }

    private void showOrderInfo() {
        findViewById(R.id.root_layout).setVisibility(View.VISIBLE);

        // An empty icon address hides the image instead of loading nothing.
        if (TextUtils.isEmpty(orderInfo.getIcon())) {
            iv_production.setVisibility(View.GONE);
        } else {
            iv_production.setVisibility(View.VISIBLE);
            GlideImageDisplayer.displayImage(PayActivity.this,iv_production, orderInfo.getIcon());
        }


        tv_production.setText(orderInfo.getProdName());

        // The price is the total fee followed by the yuan string, e.g. fee "30" shows "30" plus
        // that text. The button formats the same fee into pay_button_txt.
        tv_price.setText(orderInfo.getTotalFee() + getString(R.string.yuan));
        btn_pay.setText(String.format(getString(R.string.pay_button_txt), orderInfo.getTotalFee()));
    }

    @OnClick(R.id.btn_pay)
    public void pay(View view) {
        // isWXAppInstalled shows its own toast when WeChat is missing, so nothing more is done
        // here.
        if (payPresenter.isWXAppInstalled()) {
            // Order type and product id come from the launching data, while name, fee and order id
            // come from the server's order.
            payPresenter.pay(orderInfo.getProdName(), orderInfo.getTotalFee(), orderInfo.getOrderId(), transferData.getOrderType(), transferData.getProductId());
        }
    }

    @Override
    public void showOrder(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        showOrderInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the register in onCreate, so the bus keeps no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void payResult(EventBusPayResult eventBusPayResult) {
        // A success report first triggers server confirmation; the view then hears onPaySuccess or
        // onPayFailed from PayConfirmCallback. A reported failure skips the server.
        if (eventBusPayResult.isPaySuccess()) {
            payPresenter.confirmOrder(orderInfo.getOrderId());
        } else {
            onPayFailed();
        }

    }

    @Override
    public void onPaySuccess() {
        // A positive credit amount is posted as a negative change, e.g. credit 50 gives
        // creditChanged -50, with shouldRequest false.
        if(transferData.getCredit() > 0){
            EventBusIntegrationInfo eventBusIntegrationInfo = new EventBusIntegrationInfo();
            eventBusIntegrationInfo.setCreditChanged(0 - transferData.getCredit());
            eventBusIntegrationInfo.setShouldRequest(false);
            EventBus.getDefault().post(new EventBusUserInfo(eventBusIntegrationInfo,EventBusUserInfo.UserInfoEnum.INTEGRATION_CHANGE));
        }

        // For VIP orders this posts an opened VIP state. The package type string is parsed only
        // when non-empty, e.g. "2" gives 2.
        if(OrderType.ORDER_TYPE_VIP.getOrderType() == transferData.getOrderType()){
            VipInfo vipInfo = new VipInfo();
            vipInfo.setOpenStatus(1);
            if(!TextUtils.isEmpty(transferData.getPackageType())){
                vipInfo.setPackageType(Integer.valueOf(transferData.getPackageType()));
            }
            EventBus.getDefault().post(new EventBusUserInfo(vipInfo, EventBusUserInfo.UserInfoEnum.VIPSTATE_CHANGE));
        }

        gotoResultPage(true);
    }

    @Override
    public void onPayFailed() {
        gotoResultPage(false);
    }

    private void gotoResultPage(boolean paySuccess){

        // Any AttendActivityWithPayActivity still on the stack is closed together with this screen
        // before the result page opens.
        if(ActivityStack.getInstance().getActivity(AttendActivityWithPayActivity.class) != null){
            ActivityStack.getInstance().finishActivity(AttendActivityWithPayActivity.class);
        }
        ActivityStack.getInstance().finishCurrentActivity();

        // This local variable shadows the field; this.transferData is the launching data and
        // supplies the order type.
        PayResultTransferData transferData = new PayResultTransferData();
        transferData.setOrderType(this.transferData.getOrderType());
        transferData.setPaySuccess(paySuccess);
        transferData.setPayItemName(orderInfo.getProdName());

        Bundle bundle = new Bundle();
        bundle.putParcelable("transferData",transferData);

        // The result page opens through a deep link with the parcel in the bundle under
        // "transferData", the key PayResultFragment reads.
        DeepLinkRouter.openLink(this,"daydaybb://payResult?fragmentID=11",bundle, 8);
    }
}
