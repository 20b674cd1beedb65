/*
 * Fragment for the credit screen: it shows total credit, today's gain and rank, holds mission
 * views and updates after a sign-in. The first figures come from an Integration in the activity's
 * Intent extras. The presenter then calls onResult with either a fresh Integration or a mission
 * list, and each result goes to a Runnable posted on the UI thread. A sticky SIGN EventBus event
 * marks sign missions done and adds the sign-in credit to the total. onDestroy hands the latest
 * Integration to UserCenterManager and unregisters from EventBus.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.biz.userCenter.cache.UserCenterManager;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.Integration;
import com.renvovan.daydaybaby.biz.userCenter.domain.Mession;
import com.renvovan.daydaybaby.biz.userCenter.domain.SignInInfo;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserCenterPresenter;
import com.renvovan.daydaybaby.biz.userCenter.view.ResultCallback;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserIntegrationFragment extends BaseFragment implements View.OnClickListener,ResultCallback {
    @BindView(R.id.mession_layout)
    LinearLayout layoutMession;
    @BindView(R.id.back)
    ImageView imgageviewBack;
    @BindView(R.id.go_integration_record)
    TextView textviewGoIntrgRecord;
    @BindView(R.id.credit_rank)
    TextView textviewCreditRank;
    @BindView(R.id.today_credit)
    TextView textviewTodayCredit;
    @BindView(R.id.total_credit)
    TextView textviewTotalCredit;

    /**
     * Full width and content height; created in initView.
     */
    LinearLayout.LayoutParams itemLayoutParams;
    /**
     * The tag of each view must be a Mession, because the SIGN handler casts it.
     */
    ArrayList<View> missionViews = new ArrayList<>();
    LayoutInflater layoutInflater;
    View missionView;
    UserCenterPresenter userCenterPresenter;
    /**
     * Starts as the Intent extra and may be null. Integration results replace it, and SIGN events
     * change its total.
     */
    Integration integration;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_integration;
    }

    @Override
    protected void initView(View view) {
        // Throws if the activity has no extras. A missing key gives null, which the check below
        // handles.
        integration = (Integration) getActivity().getIntent().getExtras().getSerializable("integration_info");
        ((BaseActivity)getActivity()).setToolbarVisible(false);
        // Dismissed in onResult when the presenter delivers a result.
        showWaitDialog();
        layoutInflater = getActivity().getLayoutInflater();
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        textviewGoIntrgRecord.setOnClickListener(this);
        imgageviewBack.setOnClickListener(this);
        userCenterPresenter = new UserCenterPresenter(getActivity(),this);
        if (integration!=null){
            // Prefixing "" turns the long total into text.
            textviewTotalCredit.setText("" + integration.getTotalCredit());
            textviewTodayCredit.setText("今日新增" + integration.getTodayCredit());
            textviewCreditRank.setText("超过"+integration.getTodayRankPercent()+"的用户");
        }
    }

    @Override
    protected void initData() {
        userCenterPresenter.getIntegrationMessionInfo();
        // This is a sticky subscriber, so registering delivers the latest posted EventBusUserInfo
        // at once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.go_integration_record:
                // fragmentID=9 in the link and the trailing 6 are passed to the router as given.
                DeepLinkRouter.openLink(getActivity(), "daydaybb://integral_valuerecord?fragmentID=9",null,6);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches credit and sign-in data on every resume, including the first one.
        userCenterPresenter.getUserCreditAndSignInfo();
    }

    @Override
    public void onResult(Object obj) {
        // Runs for every result, null or not.
        dismissWaitDialog();
        if (obj!=null){
           // Any result that is not an Integration is treated as a mission list; anything other
           // than an ArrayList fails at the cast below.
           if (obj instanceof Integration){
               integration = (Integration)obj;
               // Posting with runOnUiThread keeps view updates on the main thread, whichever
               // thread delivered the result.
               getActivity().runOnUiThread(new IntegrationTextRefresher(this));
           }else {
               ArrayList<Mession> missions = (ArrayList<com.renvovan.daydaybaby.biz.userCenter.domain.Mession>) obj;
               getActivity().runOnUiThread(new MessionListBuilder(this,missions));
           }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void userInfo(EventBusUserInfo eventBusUserInfo){
        if (eventBusUserInfo!=null){
            switch (eventBusUserInfo.getType()){
                case SIGN:
                {
                    // Only missions whose URL contains "sign" get the finished style and text.
                    for (int i=0;i<missionViews.size();i++){
                        Mession mession = (Mession) missionViews.get(i).getTag();
                        if (DeepLinkRouter.isContain(mession.getUrl(), "sign")) {//已经签到过
                           missionViews.get(i).findViewById(R.id.mession_action_layout).setBackgroundResource(R.drawable.roundcorner_red_no_solid);
                            ((TextView) missionViews.get(i).findViewById(R.id.mession_action_text)).setText("已完成");
                            ((TextView) missionViews.get(i).findViewById(R.id.mession_action_text)).setTextColor(getResources().getColor(R.color.red_point_color));
                        }
                    }
                    // The cast fails if a SIGN event carries anything other than SignInInfo.
                    SignInInfo signInInfo = (SignInInfo) eventBusUserInfo.getObj();
                          if (signInInfo!=null && integration!=null){
                              // Skipped while integration is null. Example: total 120 and credit 5
                              // shows 125 and stores 125, so a later SIGN event adds on top.
                              textviewTotalCredit.setText("" +(integration.getTotalCredit()+signInInfo.getCredit()));
                              // Today's label shows only this sign-in's credit, not any gain
                              // reported earlier.
                              textviewTodayCredit.setText("今日新增" + signInInfo.getCredit());
                              integration.setTotalCredit(integration.getTotalCredit()+signInInfo.getCredit());
                          }
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the possibly updated integration, which may be null, to the singleton cache.
        UserCenterManager.getInstance().setUserCenterData(integration);
        EventBus.getDefault().unregister(this);
    }
}
