/*
 * Activity that hosts one BaseFragment, chosen by the fragmentID intent extra. onCreate asks
 * getFragment to build the fragment from that string id and, if one was made, sets the
 * base_container layout; the overridden setContentView then adds the fragment into that container.
 * The window also gets hardware acceleration and the ActivityAnim animation style. Exceptions
 * during this setup are printed and not rethrown.
 */
package com.renvovan.daydaybaby.base.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.activity.view.impl.ActivityMessageFragment;
import com.renvovan.daydaybaby.biz.setting.view.impl.AboutFragment;
import com.renvovan.daydaybaby.biz.setting.view.impl.AccountFragment;
import com.renvovan.daydaybaby.biz.setting.view.impl.NotificationSettingFragment;
import com.renvovan.daydaybaby.biz.setting.view.impl.PrivateFragment;
import com.renvovan.daydaybaby.biz.subscribe.view.impl.CommentFragment;
import com.renvovan.daydaybaby.biz.subscribe.view.impl.TopicFragment;
import com.renvovan.daydaybaby.biz.userCenter.view.impl.AboutAppFragment;
import com.renvovan.daydaybaby.biz.userCenter.view.impl.UserIntegrationFragment;
import com.renvovan.daydaybaby.biz.userCenter.view.impl.UserIntegrationRecordFragment;
import com.renvovan.daydaybaby.biz.userCenter.view.impl.UserMessionFragment;
import com.renvovan.daydaybaby.biz.userCenter.view.impl.UserSaveFragment;
import com.renvovan.daydaybaby.biz.userCenter.view.impl.UserSendFragment;
import com.renvovan.daydaybaby.common.utils.ColorUtil;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.pay.wechat.view.impl.PayResultFragment;

/**
 * 页面简单的 Activity
 */
public class ComponentActivity extends BaseActivity {
    private BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //requestFeature() 必须在 super.onCreate(savedInstanceState); 之前
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        super.onCreate(savedInstanceState);
        try {
            getFragment(getIntent());
            // An unknown or missing id leaves currentFragment null, so no layout is set and the
            // screen stays empty.
            if (currentFragment != null) {
                setContentView(R.layout.base_container);
            }
            setTranslucentStatus();
            getWindow().setWindowAnimations(R.style.ActivityAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // After a recreation the fragment manager has already restored a fragment into
        // base_container, so this check keeps a second copy from being added.
        if (currentFragment != null
                && getSupportFragmentManager().findFragmentById(R.id.base_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.base_container, currentFragment)
                    .commit();
        }
    }

    @Override
    public void setContentView(View view) {
        // This overload only sets the view and never attaches currentFragment.
        super.setContentView(view);
    }

    protected void setTranslucentStatus() {
        // Only turns on hardware acceleration for the window, on API 14 and above.
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    /**
     * 根据ID 获取需要初始化的 fragment
     */
    private BaseFragment getFragment(Intent intent) {
        // A null intent returns null without touching currentFragment.
        if (intent == null) return null;
        try {
            if (intent.getStringExtra("fragmentID") == null) return this.currentFragment;
            // The id arrives as a string extra and is parsed, so "3" gives 3; a non-number throws,
            // is caught below, and leaves currentFragment as it was.
            int fragmentId = Integer.parseInt(intent.getStringExtra("fragmentID"));
            Bundle bundle = new Bundle();
            switch (fragmentId) {
                case 1:
                    this.currentFragment = new UserSendFragment();
                    break;
                case 2:
                    this.currentFragment = new UserSaveFragment();
                    break;
                case 3:
                    this.currentFragment = new UserIntegrationFragment();
                    // Case 3 also passes the lightred color to ColorUtil.setColor for this
                    // activity.
                    ColorUtil.setColor(this, this.getResources().getColor(R.color.lightred));
                    break;
                case 4:
                    this.currentFragment = new AccountFragment();
                    break;
                case 5: //隐私
                    this.currentFragment = new PrivateFragment();
                    break;
                case 6: //关于
                    this.currentFragment = new AboutFragment();
                    break;
                case 7: //应用通知
                    this.currentFragment = new NotificationSettingFragment();
                    break;
                case 8:
                    this.currentFragment = new UserMessionFragment();
                    break;
                case 9:
                    this.currentFragment = new UserIntegrationRecordFragment();
                    break;
                case 10:
                    this.currentFragment = new AboutAppFragment();
                    break;
                case 11:
                    this.currentFragment = new PayResultFragment();
                    break;
                case 12:
                    this.currentFragment = new ActivityMessageFragment();
                    // Only cases 12, 13 and 14 give their fragment arguments; the others start
                    // without any.
                    bundle.putString("activityId",
                            intent.getStringExtra("activityId"));
                    this.currentFragment.setArguments(bundle);
                    break;
                case 13:
                    this.currentFragment = new TopicFragment();
                    // If topicId is missing or not a number, parseInt throws after currentFragment
                    // is already set, so the TopicFragment is still shown, but without arguments.
                    bundle.putInt("topicId", Integer.parseInt(intent.getStringExtra("topicId")));
                    bundle.putBoolean("is_need_auto_load", true);
                    this.currentFragment.setArguments(bundle);
                    break;
                case 14:
                    this.currentFragment = new CommentFragment();
                    // Passes every intent extra, fragmentID included, as the fragment's arguments.
                    this.currentFragment.setArguments(getIntent().getExtras());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onCreate ignores this return value and reads currentFragment directly.
        return this.currentFragment;
    }
}
