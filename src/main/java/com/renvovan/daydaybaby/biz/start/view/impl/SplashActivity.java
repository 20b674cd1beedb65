/*
 * Shows the launch screen: a welcome photo supplied through SplashPresenter and a skip label
 * counting down from three seconds, after which jumpToNextPage routes the user once. SplashHandler
 * and SplashCountdownTask drive the countdown, sharing countdownSeconds, tv_skip and jumpEnabled
 * with this activity. Tapping a photo that has a link opens it and holds back the jump until that
 * screen returns for request 1000. On an app upgrade it migrates the stored user id and clears the
 * guide flag.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.login.presenter.LoginHelper;
import com.renvovan.daydaybaby.biz.message.MessageManager;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.biz.start.domain.SplashData;
import com.renvovan.daydaybaby.biz.start.presenter.SplashPresenter;
import com.renvovan.daydaybaby.biz.start.view.SplashView;
import com.renvovan.daydaybaby.common.utils.AppUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.update.ActivityStack;

public class SplashActivity extends BaseActivity implements SplashView {

    @BindView(R.id.welcome_photo_view)
    ImageView photoView;
    @BindView(R.id.tv_skip)
    TextView tv_skip;

    /**
     * Guards jumpToNextPage so routing happens at most once. The first jump or opening the splash
     * link clears it, and the link's result sets it again.
     */
    boolean jumpEnabled = true;
    /**
     * These codes also appear as the literals 1 and 2 in SplashHandler and SplashCountdownTask, so
     * changing them here alone breaks the countdown.
     */
    private final int countdownMessage = 1;
    private final int skipMessage = 2;
    /**
     * Seconds left on the skip label. The handler and the countdown task rewrite it on each tick.
     */
    int countdownSeconds = 3;
    private SplashPresenter presenter;
    private SplashData splashData;

    private Handler handler = new SplashHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        setToolbarVisible(false);

        ButterKnife.bind(this);
        presenter = new SplashPresenter(this, this);
        tv_skip.setText(String.format(getString(R.string.splash_skip), countdownSeconds));
        // Starts the countdown. With 3, the label reads 3, then 2 after one second, then 1 after
        // two, and the jump message goes out at about three seconds.
        handler.obtainMessage(countdownMessage, countdownSeconds).sendToTarget();
        //版本更新
        if (AppUtils.getVersionCode(this) > AppPreferences.getInstance().getAppVersionCode()) {
            //旧版本的用户ID以long存储，这里改为字符串存储
            if (AppPreferences.getInstance().getAppVersionCode() <= 20) {
                // Reads the old long stored under user_id, defaulting to 0, and writes it back
                // through setUserId as a String.
                AppPreferences.getInstance().setUserId(String.valueOf(AppPreferences.getInstance().getLong("user_id", 0)));
            }

            AppPreferences.getInstance().setAppVersionCode(AppUtils.getVersionCode(this));
            // Clearing the flag sends the next jump to the guide, because jumpToNextPage requires
            // the flag before it skips the guide.
            AppPreferences.getInstance().setHasShowGuaidView(false);
        }
        // After the conversion above: the request reads user_id as a String.
        presenter.getWelcomePhoto();
        loadUserInfoAsync();
    }

    @Override
    protected void setStatusBar() {

    }

    public void jumpToNextPage() {
        if (jumpEnabled) {
            jumpEnabled = false;
            // The guide is skipped only when it has been shown and a non-empty login token exists.
            // Otherwise GuideActivity opens.
            if (AppPreferences.getInstance().getHasShowGuaidView() && !TextUtils.isEmpty(AppPreferences.getInstance().getLoginToken())) {
                if (AppPreferences.getInstance().getLoginStatus()) {
                    String userInfo = AppPreferences.getInstance().getThirdUserInfo();
                    // An empty stored third-party profile becomes null instead of being parsed.
                    UserInfoTransferData thirdPartyLoginData = TextUtils.isEmpty(userInfo) ? null : JSON.parseObject(userInfo, UserInfoTransferData.class);
                    LoginHelper.jumpAfterLogin(this, thirdPartyLoginData);
                } else {
                    DeepLinkRouter.openLink(this, "daydaybb://main", null, 0);
                }

            } else {
                startActivity(new Intent(this, GuideActivity.class));

            }

            ActivityStack.getInstance().finishAll();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(countdownMessage);
        handler.removeMessages(skipMessage);
        // removeCallbacksAndMessages(null) also drops a pending SplashCountdownTask posted with
        // postDelayed, which the two removeMessages calls do not reach, so no tick runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showSplash(SplashData data) {
        // Kept so that a later tap on the photo can open its link.
        splashData = data;
        GlideImageDisplayer.display(this, photoView, data.getPhotoUrl(), R.drawable.icon_splash);
    }


    @OnClick(R.id.fl_skip)
    public void onSkipClick(View view) {
        jumpToNextPage();
    }

    @OnClick(R.id.welcome_photo_view)
    public void onSplashClick() {
        // Without data or a link the tap does nothing and the countdown carries on.
        if (splashData != null && splashData.getUrl() != null) {
            // Stops the countdown's end from routing away while the link is open. onActivityResult
            // resumes it.
            jumpEnabled = false;
            Bundle bundle = new Bundle();
            bundle.putBoolean("startActity_for_result", true);
            bundle.putInt("requestCode", 1000);
            DeepLinkRouter.openLink(this, splashData.getUrl(), bundle, 0);
        }
    }

    private void loadUserInfoAsync() {
        if (MessageManager.getInstance().isLoggedIn()){
            // Runs only when MessageManager reports a login. UserInfoLoadTask runs on its own
            // thread, separate from the one running onCreate.
            new Thread(new UserInfoLoadTask(this)).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the requestCode 1000 put into the link bundle. jumpEnabled must be set first
        // because onSplashClick cleared it.
        if (requestCode == 1000) {
            jumpEnabled = true;
            jumpToNextPage();//启动首页
        }
    }

}
