/*
 * Shows what joining an activity costs, in credit, cash or both, and lets the user join once the
 * phone number is 11 characters long and credit covers the cost. initData reads the activity id
 * and asks ActivityPresenter for pay info. The presenter answers through the ActivityPayView
 * callbacks, and showPayInfo stores the result in payInfo, which commit, showPayLoading and
 * showPayResult all read later. Credit-only activities are joined directly through the presenter;
 * the others are handed to the pay page as a PayTransferData. A join outcome finishes the
 * activities held by ActivityStack and opens the pay-result page.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.domain.ActivityPayInfo;
import com.renvovan.daydaybaby.biz.activity.domain.PayType;
import com.renvovan.daydaybaby.biz.activity.presenter.ActivityPresenter;
import com.renvovan.daydaybaby.biz.activity.view.ActivityPayView;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusIntegrationInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.vip.domain.OrderType;
import com.renvovan.daydaybaby.common.utils.NetworkUtils;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.pay.wechat.domain.PayResultTransferData;
import com.renvovan.daydaybaby.pay.wechat.domain.PayTransferData;

import org.greenrobot.eventbus.EventBus;

/**
 * 参加活动（积分或现金支付）
 */
public class AttendActivityWithPayActivity extends BaseActivity implements ActivityPayView
{
    /**
     * 根布局
     */
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * 活动标题
     */
    @BindView(R.id.tv_activityName)
    TextView tv_activityName;

    /**
     * 电话号码
     */
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * 价格容器
     */
    @BindView(R.id.linearLayoutPay)
    LinearLayout linearLayoutPay;

    /**
     * 活动费用
     */
    @BindView(R.id.tv_activityFee)
    TextView tv_activityFee;

    /**
     * VIP user 布局
     */
    @BindView(R.id.vip_layout)
    LinearLayout vip_preise_layout;

    /**
     * 会员优惠
     */
    @BindView(R.id.tv_activityVipDiscount)
    TextView tv_activityVipDiscount;

    /**
     * VIP 的线
     */
    @BindView(R.id.vipline)
    View vipline;

    /**
     * 需要支付
     */
    @BindView(R.id.tv_activityNeedPay)
    TextView tv_activityNeedPay;

    /**
     * 积分容器
     */
    @BindView(R.id.linearLayoutCredit)
    LinearLayout linearLayoutCredit;

    /**
     * 积分
     */
    @BindView(R.id.tv_activityCredit)
    TextView tv_activityCredit;

    /**
     * 提交按钮
     */
    @BindView(R.id.buttonCommit)
    Button buttonCommit;

    /**
     * 获取积分
     */
    @BindView(R.id.tv_getCredit)
    TextView tv_getCredit;

    /**
     * 活动ID
     */
    private String activityId;

    /**
     * 活动支付信息
     */
    private ActivityPayInfo payInfo;

    /**
     * Presenter
     */
    private ActivityPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_activity_with_pay);
        setViewTitle(R.string.attend_activity);
        ButterKnife.bind(this);
        getToolbar().setNavigationIcon(R.drawable.button_back_red);
        // initData runs after ButterKnife.bind because it writes to tv_getCredit and et_phone,
        // which are null until bound.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        // If the id is missing or empty, no pay info is requested. payInfo then stays null,
        // rootView is never made visible by showPayInfo, and commit does nothing.
        activityId = this.getIntent().getStringExtra("activityId");
        String tempStr = getResources().getString(R.string.credit_not_enough) + "<font color='#f3985b'>"
                + getResources().getString(R.string.get_credit) + "</font>";
        // Html.fromHtml renders the colored part of the hint. Later code reads this view's
        // visibility, not its text, to decide whether commit is allowed.
        tv_getCredit.setText(Html.fromHtml(tempStr));
        et_phone.addTextChangedListener(new PhoneTextWatcher(this));
        presenter = new ActivityPresenter(this,this);
        if (!TextUtils.isEmpty(activityId))
        {
            presenter.getActivityPayInfo(activityId);
        }
    }

    /**
     * 获取积分
     */
    @OnClick(R.id.tv_getCredit)
    public void getCredit(View view)
    {
        // Opens the credit page. When the user returns, onResume reloads pay info while this hint
        // is visible, so the balance is checked again.
        DeepLinkRouter.openLink(this, "daydaybb://integral", new Bundle(), 7);
    }

    /**
     * 确定参加或者支付
     */
    @OnClick(R.id.buttonCommit)
    public void commit(View view)
    {
        // The checks run in order: with no network only a toast is shown, missing pay info is
        // requested again, and only loaded pay info leads to joining or paying.
        if (!NetworkUtils.isNetworkAvailable(this))
        {
            ToastUtils.showToast(this, getResources().getString(R.string.app_exception_network_no), Toast.LENGTH_SHORT);
        }
        else if (payInfo == null)
        {
            // The pay info has not loaded (or failed): ask for it again instead of submitting.
            if (!TextUtils.isEmpty(activityId))
            {
                presenter.getActivityPayInfo(activityId);
            }
        }
        else
        {
            /**
             * 纯积分支付直接参加，否则进入支付页面
             */
            if (PayType.PAY_TYPE_CREDIT.getPayType() == payInfo.getPayType())
            {
                // Submits the raw phone text. The button was enabled only for an 11-character
                // value, and no other format check is made here.
                presenter.joinActivity(activityId,et_phone.getText().toString());
            }
            else
            {
                Bundle bundle = new Bundle();
                PayTransferData data = new PayTransferData();
                data.setOrderType(OrderType.ORDER_TYPE_ACTIVITY.getOrderType());
                // productId takes payInfo's own numeric activity id converted to text, not the
                // activityId extra, and the credit amount travels with the order.
                data.setProductId(String.valueOf(payInfo.getActivityId()));
                data.setCredit(payInfo.getCredit());
                data.setPhoneNum(et_phone.getText().toString());
                bundle.putParcelable("transferData", data);
                DeepLinkRouter.openLink(this, "daydaybb://pay", bundle, 7);
            }
        }
    }

    @Override
    public void showPayLoading()
    {
        // Needs payInfo loaded. If the activity costs credit, an integration-change event carries
        // the negated amount. For example, credit 50 posts creditChanged -50 with shouldRequest
        // false. The success result page and the join-success toast follow.
        if (payInfo.getCredit() > 0)
        {
            EventBusIntegrationInfo eventBusIntegrationInfo = new EventBusIntegrationInfo();
            eventBusIntegrationInfo.setCreditChanged(0 - payInfo.getCredit());
            eventBusIntegrationInfo.setShouldRequest(false);
            EventBus.getDefault().post(new EventBusUserInfo(eventBusIntegrationInfo, EventBusUserInfo.UserInfoEnum.INTEGRATION_CHANGE));
        }
        showPayResult(true);
        ToastUtils.showToast(this, getResources().getString(R.string.join_success), Toast.LENGTH_SHORT);
    }

    @Override
    public void hidePayLoading()
    {
        // Opens the result page with a failed outcome.
        showPayResult(false);
    }

    /**
     * @param paySuccess 支付结果
     */
    private void showPayResult(boolean paySuccess)
    {
        // Finishes the activities tracked by ActivityStack before opening the result page. payInfo
        // must be non-null because its title names the item.
        ActivityStack.getInstance().finishActivities();
        PayResultTransferData payResultData = new PayResultTransferData();
        payResultData.setOrderType(OrderType.ORDER_TYPE_ACTIVITY.getOrderType());
        payResultData.setPaySuccess(paySuccess);
        payResultData.setPayItemName(payInfo.getTitle());
        Bundle bundle = new Bundle();
        bundle.putParcelable("transferData", payResultData);
        DeepLinkRouter.openLink(this, "daydaybb://payResult?fragmentID=11", bundle, 7);
    }

    @Override
    public void showPayInfo(ActivityPayInfo payInfos)
    {
        // The field is set before any view update because updatePriceViews and updateCreditHint
        // read payInfo, not the parameter. A pay type that matches none of the three branches
        // leaves both containers as they were.
        this.payInfo = payInfos;
        rootView.setVisibility(View.VISIBLE);
        if (PayType.PAY_TYPE_CASH.getPayType() == payInfos.getPayType())
        {
            linearLayoutPay.setVisibility(View.VISIBLE);
            linearLayoutCredit.setVisibility(View.GONE);
            updatePriceViews();
        }
        else
        {
            if (PayType.PAY_TYPE_CREDIT.getPayType() == payInfos.getPayType())
            {
                linearLayoutPay.setVisibility(View.GONE);
                linearLayoutCredit.setVisibility(View.VISIBLE);
                updateCreditHint();
            }
            else
            {
                if (PayType.PAY_TYPE_CREDIT_AND_CASH.getPayType() == payInfos.getPayType())
                {
                    linearLayoutPay.setVisibility(View.VISIBLE);
                    linearLayoutCredit.setVisibility(View.VISIBLE);
                    updateCreditHint();
                    updatePriceViews();
                }
            }
        }
        // The button is re-evaluated after the credit hint is updated, because its state depends
        // on that hint's visibility.
        updateCommitButton();
        tv_activityName.setText(payInfos.getTitle());
    }

    /**
     * 更新积分提示
     */
    private void updateCreditHint()
    {
        tv_activityCredit.setText(payInfo.getCredit() + getResources().getString(R.string.credit));
        // Example: credit 100 against user credit 80 shows the get-credit hint, which keeps commit
        // disabled. Equal amounts hide the hint.
        if (payInfo.getUserCredit() < payInfo.getCredit())
        {
            tv_getCredit.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_getCredit.setVisibility(View.GONE);
        }
    }

    /**
     * 更新现金支付数据
     */
    private void updatePriceViews()
    {
        tv_activityFee.setText(formatPrice(payInfo.getPrice()));
        // Only vipUser equal to 1 shows the discount row and line, with vipPrice as the amount
        // due. Any other value hides them, sets the hidden discount to zero and shows the full
        // price as due.
        if (1 == payInfo.getVipUser())
        {
            vip_preise_layout.setVisibility(View.VISIBLE);
            tv_activityVipDiscount.setVisibility(View.VISIBLE);
            vipline.setVisibility(View.VISIBLE);
            tv_activityVipDiscount.setText(formatPrice(payInfo.getDiscount()));
            tv_activityNeedPay.setText(formatPrice(payInfo.getVipPrice()));
        }
        else
        {
            vip_preise_layout.setVisibility(View.GONE);
            tv_activityVipDiscount.setVisibility(View.GONE);
            vipline.setVisibility(View.GONE);
            tv_activityVipDiscount.setText(formatPrice(0));
            tv_activityNeedPay.setText(formatPrice(payInfo.getPrice()));
        }
    }

    /**
     * @param price 格式化价格
     */
    private String formatPrice(double price)
    {
        // Appends the currency string to Java's text form of the double, so 99 prints as "99.0"
        // and 0 as "0.0" before the unit.
        return price + getResources().getString(R.string.yuan);
    }

    /**
     * 更新提交按钮
     */
    final void updateCommitButton()
    {
        // Enabled only when the phone text is exactly 11 characters and the get-credit hint is
        // GONE. For example, 10 digits, or 11 digits with too little credit, keeps the button
        // disabled.
        if (11 == et_phone.getText().toString().length()
                && View.GONE == tv_getCredit.getVisibility())
        {
            /**
             * 提交按钮的设置
             */
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
            {
                // setAlpha exists only from API 11, so dimming is skipped on older versions while
                // the enabled state still changes.
                buttonCommit.setAlpha(1.0F);
            }
            buttonCommit.setEnabled(true);
        }
        else
        {
            /**
             * 提交按钮的设置
             */
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
            {
                buttonCommit.setAlpha(0.6F);
            }
            buttonCommit.setEnabled(false);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads pay info only while the get-credit hint shows, that is, while credit was short.
        // Credit gained on the credit page can then enable commit.
        if (null != tv_getCredit && View.VISIBLE == tv_getCredit.getVisibility())
        {
            if (!TextUtils.isEmpty(activityId) && presenter != null)
            {
                presenter.getActivityPayInfo(activityId);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

}
