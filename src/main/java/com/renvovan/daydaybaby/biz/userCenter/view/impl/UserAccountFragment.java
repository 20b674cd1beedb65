/*
 * Shows the account balance screen and hosts an AccountFragment child that loads and lists the
 * payments. initView fills the balance from the user_account argument and embeds the child in the
 * user_account_recyclerview container. For teachers, it swaps the recharge action for a withdraw
 * button. The child shares this fragment's views, presenter, adapter and payments list.
 * onPlatformAuth starts a ShareSDK user-info request for a platform, and PlatformAuthListener
 * handles the outcome.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerAdapter;
import com.renvovan.daydaybaby.biz.login.view.LoginView;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserAccountPresenter;
import com.renvovan.daydaybaby.biz.userCenter.domain.PaymentInfo;
import com.renvovan.daydaybaby.common.session.UserSession;
import com.renvovan.daydaybaby.common.manager.AppManager;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

import java.util.ArrayList;

/**
 * @desc：用户账户界面
 */

public class UserAccountFragment extends BaseFragment implements LoginView{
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
    @BindView(R.id.fragment_user_account_atm)
    LinearLayout atm;
    @BindView(R.id.fragment_user_account_atm_des)
    TextView atmDes;
    @BindView(R.id.user_account_recyclerview)
    FrameLayout recyclerView;
    /**
     * The child AccountFragment assigns recyclerAdapter and presenter and
     * fills payments. It also writes into the views above.
     */
    BaseRecyclerAdapter recyclerAdapter;
    UserAccountPresenter presenter;
    /**
     * Accumulates payments across pages; the child clears it before a full reload.
     */
    ArrayList<PaymentInfo> payments = new ArrayList<>();
    private AccountFragment accountFragment;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_account;
    }

    @Override
    protected void initView(View contentView) {
        // A missing argument gives 0, which shows as 0.0元 because the double is concatenated.
        accountNum.setText(getArguments().getDouble("user_account", 0) + "元");
        ((BaseActivity) getActivity()).setToolbarVisible(false);
        title.setText("账户余额");
        accountFragment = new AccountFragment(this);
        // presenter stays null until the committed child runs its initView, which assigns it.
        getFragmentManager().beginTransaction().replace(R.id.user_account_recyclerview, accountFragment).commit();
        accountFragment.setRetainInstance(true);
        actionDes.setText("充值");
        // Recharge is the default action; the teacher branch below hides it.
        actionDes.setOnClickListener(new RechargeClickListener(this));
        if (UserSession.getInstance().getIsTeacher()) {
            actionDes.setVisibility(View.GONE);
            atm.setVisibility(View.VISIBLE);
            // Withdrawal is wired only for teachers.
            atm.setOnClickListener(new WithdrawClickListener(this));

        }


    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.toolbar_back)
    public void back() {
        AppManager.getInstance().finishCurrent(getActivity());
    }

    public void onUserInfoTransferred(UserInfoTransferData data, boolean success) {
    }

    public void onPlatformAuth(Platform platform) {
        if (platform != null) {
            // An existing valid authorization is removed so a fresh one is requested.
            if (platform.isAuthValid()) {
                platform.removeAccount();
            }

            // The three WeChat platforms need the WeChat client; without a valid client the user
            // gets a toast and nothing is requested.
            boolean authByClient = "WechatFavorite".equals(platform.getName())
                    || "Wechat".equals(platform.getName())
                    || "WechatMoments".equals(platform.getName());
            if (authByClient && !platform.isClientValid()) {
                ToastUtils.show(getActivity(), "微信授权失败，请检查微信", 0);
                return;
            }

            platform.SSOSetting(false);
            // The listener is attached before showUser so that the request's outcome reaches
            // PlatformAuthListener.
            platform.setPlatformActionListener(new PlatformAuthListener(this));
            platform.showUser(null);
        }
    }



}
