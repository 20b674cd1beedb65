/*
 * Screen where the user picks a current state and, for the child option, the child's sex, then
 * submits them through RegisterPresenter. A UserInfoTransferData carries uid, state and child sex
 * between the click handlers; it comes from the launching intent or is built from the stored user
 * id. The two sex check icons are the only source of childSex: each toggle calls updateDoneButton,
 * which recomputes it and enables or disables the done button. The two pregnancy options clear
 * childSex and submit at once, while the child option only records the state and swaps the visible
 * panels.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.biz.register.presenter.RegisterPresenter;
import com.renvovan.daydaybaby.biz.register.view.ChooseStateView;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.tendcloud.tenddata.TCAgent;

public class ChooseStateActivity  extends BaseActivity implements ChooseStateView {

    @BindView(R.id.linearLayoutHasPregnancy)
    LinearLayout linearLayoutHasPregnancy;
    @BindView(R.id.linearLayoutPreparePregnancy)
    LinearLayout linearLayoutPreparePregnancy;
    @BindView(R.id.linearLayoutChildInfo)
    LinearLayout linearLayoutChildInfo;
    @BindView(R.id.buttonDone)
    Button buttonDone;
    @BindView(R.id.iv_female_check)
    ImageView iv_female_check;
    @BindView(R.id.iv_male_check)
    ImageView iv_male_check;

    /**
     * Shared by every handler and read by submitRegistration; it exists from onCreate onward.
     */
    private UserInfoTransferData transferData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_state);
        setToolbarVisible(false);
        ButterKnife.bind(this);

        initTransferData();
    }

    private void initTransferData() {
        // Missing extra: a fresh object is built from the stored user id, with childSex -1, the
        // value updateDoneButton uses when no check icon is shown.
        transferData = getIntent().getParcelableExtra("transferData");
        if(transferData == null) {
            transferData = new UserInfoTransferData();
            transferData.setUid(String.valueOf(AppPreferences.getInstance().getUserId()));
            transferData.setChildSex(-1);
        }
        // Runs on both paths, so any childSex carried in by the intent is replaced by what the
        // check icons currently show.
        updateDoneButton();
    }

    /**
     * 我有宝宝
     */
    @OnClick(R.id.textViewHasChild)
    public void hasChild(View view){
        TCAgent.onEvent(this, "我现在的状态页", "我有萌宝");
        // State 3 is only recorded here; nothing is submitted until the done button, which needs a
        // child sex first.
        transferData.setUserState(3);
        updateDoneButton();
        // If the child panel is GONE it is shown and the two pregnancy options hidden; otherwise
        // the reverse, so repeated taps switch back and forth while the state stays 3.
        if (View.GONE == linearLayoutChildInfo.getVisibility()) {
            linearLayoutHasPregnancy.setVisibility(View.GONE);
            linearLayoutPreparePregnancy.setVisibility(View.GONE);
            linearLayoutChildInfo.setVisibility(View.VISIBLE);
        } else {
            linearLayoutHasPregnancy.setVisibility(View.VISIBLE);
            linearLayoutPreparePregnancy.setVisibility(View.VISIBLE);
            linearLayoutChildInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 我怀孕了
     */
    @OnClick(R.id.linearLayoutHasPregnancy)
    public void hasPregnancy(View view){
        TCAgent.onEvent(this, "我现在的状态页", "已怀孕");
        // Any sex picked earlier is discarded: childSex is forced to -1 before submitting with
        // state 2.
        transferData.setChildSex(-1);
        transferData.setUserState(2);
        submitRegistration();
    }

    /**
     * Consumes the back key without calling super, so back does not leave this screen.
     */
    @Override
    public void onBackPressed() {
        //点击返回键什么也不会发生
    }

    /**
     * 备孕中
     */
    @OnClick(R.id.linearLayoutPreparePregnancy)
    public void prerarePregnancy(View view){
        TCAgent.onEvent(this, "我现在的状态页", "备孕中");
        transferData.setChildSex(-1);
        // As with the pregnancy option, childSex goes out as -1, here with state 1.
        transferData.setUserState(1);
        submitRegistration();
    }

    @OnClick(R.id.iv_male)
    public void male(View view){
        // Flips between VISIBLE and INVISIBLE; any other state, such as GONE, also becomes
        // VISIBLE.
        if(iv_male_check.getVisibility() == View.VISIBLE){
            iv_male_check.setVisibility(View.INVISIBLE);
        }else {
            iv_male_check.setVisibility(View.VISIBLE);
        }

        updateDoneButton();
    }

    @OnClick(R.id.iv_female)
    public void female(View view){
        if(iv_female_check.getVisibility() == View.VISIBLE){
            iv_female_check.setVisibility(View.INVISIBLE);
        }else {
            iv_female_check.setVisibility(View.VISIBLE);
        }
        updateDoneButton();
    }

    @OnClick(R.id.buttonDone)
    public void done(View view){
        TCAgent.onEvent(this, "完成btn-选择宝宝性别页");
        submitRegistration();
    }

    private void submitRegistration(){
        // A new presenter is built for each submit. A positive channel sends the full profile
        // (icon, name, sex) plus state and child sex to initUserInfo with an empty final argument;
        // otherwise only uid, state and child sex go to fillUserStateAndChildInfo.
        RegisterPresenter registerPresenter = new RegisterPresenter(this, this);
        if(transferData.getChannel() > 0){
            registerPresenter.initUserInfo(transferData.getUid(), transferData.getUserIcon(), transferData.getUserName(), transferData.getUserSex()
                            , transferData.getUserState(), transferData.getChildSex(), "");
        }else {
            registerPresenter.fillUserStateAndChildInfo(transferData.getUid(), transferData.getUserState(), transferData.getChildSex());
        }
    }



    private void updateDoneButton(){
        // Maps the two check icons to childSex: both shown gives 11, male only 0, female only 1.
        // Any other combination, including an icon that is GONE, gives -1.
        if(iv_female_check.getVisibility() ==View.VISIBLE && iv_male_check.getVisibility() ==View.VISIBLE){
            transferData.setChildSex(11);
        } else if(View.INVISIBLE == iv_female_check.getVisibility() && iv_male_check.getVisibility() ==View.VISIBLE){
            transferData.setChildSex(0);
        }else if(iv_female_check.getVisibility() ==View.VISIBLE && View.INVISIBLE == iv_male_check.getVisibility() ){
            transferData.setChildSex(1);
        } else {
            transferData.setChildSex(-1);
        }

        // Done is usable only for a non-negative childSex; e.g. male only (0) enables it, while
        // neither icon (-1) disables it and greys it to 0.6 alpha.
        if (transferData.getChildSex() >= 0) {
            // View.setAlpha exists from API 11, so older devices get only the enabled flag.
            if (Build.VERSION.SDK_INT > 10) {
                buttonDone.setAlpha(1.0f);
            }
            buttonDone.setEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT > 10) {
                buttonDone.setAlpha(0.6f);
            }
            buttonDone.setEnabled(false);
        }
    }
}
