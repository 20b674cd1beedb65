/*
 * Shows a swipeable onboarding guide with one dot indicator per page, and on the last page either
 * an enter button or login and tourist options. GuidePagerAdapter supplies the pages from
 * guideImages. GuidePageChangeListener keeps the indicator in step and reveals the end controls,
 * which ShowViewTask animates in after a short delay. A preference flag records that the guide was
 * seen, so later visits open on the last page. Tourist login goes through TouristLoginPresenter,
 * and the LoginStateView callback updateButtonState then opens MainActivity.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.login.presenter.LoginHelper;
import com.renvovan.daydaybaby.biz.login.presenter.TouristLoginPresenter;
import com.renvovan.daydaybaby.biz.login.view.LoginStateView;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.tendcloud.tenddata.TCAgent;

public class GuideActivity extends BaseActivity implements LoginStateView{

    @BindView(R.id.viewpagerGuide)
    ViewPager mGuidePager;
    @BindView(R.id.buttonEnter)
    Button buttonEnter;
    @BindView(R.id.linearLayoutUnLogin)
    LinearLayout linearLayoutUnLogin;
    @BindView(R.id.radioGroupBanner)
    RadioGroup radioGroupBanner = null;
    @BindView(R.id.tv_rourist)
    TextView tv_rourist;

    LayoutInflater inflater;
    /**
     * Page images in display order. Their count sets the adapter's page count, the number of
     * indicators and which page counts as last.
     */
    int[] guideImages = {R.drawable.background_guide1, R.drawable.background_guide2, R.drawable.background_guide3};
    /**
     * Id of the checked indicator, which GuidePageChangeListener rewrites on each page change.
     */
    int checkedButtonId = R.id.radioButton0;
    private Context context;
    /**
     * The adapter reads inflater, which initViews sets before setAdapter attaches it, so pages are
     * never built with a null inflater.
     */
    private PagerAdapter pagerAdapter = new GuidePagerAdapter(this);
    private TouristLoginPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);
        context = this;
        this.presenter = new TouristLoginPresenter(this,this);
        ButterKnife.bind(this);
        initViews();

    }

    @Override
    protected void setStatusBar() {

    }

    private void initViews() {

        /**
         * 设置tv_rourist文字下划线
         */
        TextPaint paint = tv_rourist.getPaint();

        int bit = Paint.UNDERLINE_TEXT_FLAG;
        paint.setFlags(bit);

        setToolbarVisible(false);
        inflater = LayoutInflater.from(this);
        mGuidePager = (ViewPager) findViewById(R.id.viewpagerGuide);
        mGuidePager.setAdapter(pagerAdapter);
        mGuidePager.setOnPageChangeListener(new GuidePageChangeListener(this));
        // Must run before the initial check below and before any page change, because both look
        // indicators up by index.
        createIndicators(guideImages.length);
        // setCurrentItem away from page 0 fires onPageSelected, which checks the last dot and
        // reveals the end controls. On a first visit page 0 is selected without that callback, so
        // its dot is checked by hand.
        if (AppPreferences.getInstance().getHasShowGuaidView()) {
            mGuidePager.setCurrentItem(guideImages.length - 1);
        }else {
            radioGroupBanner.check(radioGroupBanner.getChildAt(0).getId());
        }

        // Set after the check above, so only the first visit, or the first one after
        // SplashActivity clears the flag on an app upgrade, starts at page one.
        AppPreferences.getInstance().setHasShowGuaidView(true);
    }

    /**
     * Posts ShowViewTask 150 ms later on a Handler bound to the calling thread's looper.
     */
    void showViewDelayed(View view) {
        Handler handler = new Handler();
        handler.postDelayed(new ShowViewTask(this, view), 150);
    }

    /**
     * Keeps the first indicator from the layout as a template and rebuilds the rest, so for any
     * count of 1 or more the group ends with exactly count children. For example, a count of 3
     * gives the template plus two new buttons.
     */
    private void createIndicators(int count) {
        radioGroupBanner.clearCheck();
        // Removes from the end down to index 1, so the remaining indices stay valid during removal
        // and the template at index 0 survives.
        for (int i = radioGroupBanner.getChildCount() - 1; i > 0; i--) {
            radioGroupBanner.removeViewAt(i);
        }
        for (int i = 1; i < count; i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setBackgroundResource(R.drawable.selector_point_white2gray);
            // Copies the template's layout params so the new dots match its size.
            radioButton.setLayoutParams(radioGroupBanner.getChildAt(0).getLayoutParams());
            radioButton.setPadding(10, 10, 10, 10);
            radioButton.setTag(i);
            // Dots and the group are not clickable, so they only reflect the pager's position as
            // checked in onPageSelected.
            radioButton.setClickable(false);
            radioButton.setGravity(Gravity.CENTER);
            radioGroupBanner.addView(radioButton);
        }
        radioGroupBanner.setClickable(false);
    }

    @OnClick(R.id.buttonLogin)
    public void Login(View view) {
        TCAgent.onEvent(this, "立即登入btn-引导页");
        DeepLinkRouter.openLink(this, "daydaybb://login_check", null, 24);
    }

    /**
     * 第一次不需要点击按钮登录的用户触发的游客登录事件
     */
    @OnClick(R.id.tv_rourist)
    public void buttonRourist(View view) {
        TCAgent.onEvent(this, "随便看看btn-引导页");
        presenter.login();

    }

    @OnClick(R.id.buttonEnter)
    public void enter(View view) {

        // Packs the stored icon and the user id, converted to a String, and hands them to
        // LoginHelper.jumpAfterLogin, the same call SplashActivity makes for logged-in users.
        UserInfoTransferData userInfoTransferData = new UserInfoTransferData();
        userInfoTransferData.setUserIcon(AppPreferences.getInstance().getUserIcon());
        userInfoTransferData.setUid(String.valueOf(AppPreferences.getInstance().getUserId()));
        LoginHelper.jumpAfterLogin(this,userInfoTransferData);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 如果游客登录成功之后就跳转到MainActivity
     */
    @Override
    public void updateButtonState() {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
