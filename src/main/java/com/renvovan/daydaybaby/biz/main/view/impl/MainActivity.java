package com.renvovan.daydaybaby.biz.main.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hyphenate.chat.EMMessage;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.discover.view.impl.DiscoverFragment;
import com.renvovan.daydaybaby.biz.main.presenter.VersionBannerPresenter;
import com.renvovan.daydaybaby.biz.main.view.MainView;
import com.renvovan.daydaybaby.biz.message.MessageManager;
import com.renvovan.daydaybaby.biz.message.conversation.ConversationPresenter;
import com.renvovan.daydaybaby.biz.message.view.impl.MessageFragment;
import com.renvovan.daydaybaby.biz.subscribe.view.impl.SubscribeFragment;
import com.renvovan.daydaybaby.biz.userCenter.view.impl.UserTabFragment;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.domain.Banner;
import com.renvovan.daydaybaby.common.domain.VersionUpdate;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.dialog.BannerDialog;
import com.renvovan.daydaybaby.common.update.UpdateManager;
import com.renvovan.daydaybaby.common.utils.Logger;
import com.renvovan.daydaybaby.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 主界面: four bottom tabs (精选, 发现, 消息, 我). On start it checks for a new version and, when
 * there is none, for a pop-up banner.
 */
public class MainActivity extends BaseActivity implements MainView {

    /**
     * Tab ids; MainTabChangeListener logs them as "底部栏-" + id. 精选 is tab 0.
     */
    static final String TAB_CHOICE = "精选";
    static final String TAB_DISCOVER = "发现";
    static final String TAB_MESSAGE = "消息";
    static final String TAB_ME = "我";

    /**
     * Two back presses within this time leave the app.
     */
    private static final long EXIT_INTERVAL = 2000;

    FragmentTabHost mainTab;

    /**
     * True for EXIT_INTERVAL after the first back press; MainHandler clears it.
     */
    boolean exitPressed;
    long lastBackPressTime;

    /**
     * Id of the tab shown now.
     */
    String tag = TAB_CHOICE;

    UpdateManager updateManager;

    /**
     * The conflict/account-removed dialog while it is shown; LogoutDialogListener clears it.
     */
    AlertDialog conflictDialog;

    private Handler handler;
    private TextView messageBadge;
    private View meTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Each tab page draws its own title bar.
        setToolbarVisible(false);

        initTabs();

        updateManager = new UpdateManager(this);
        handler = new MainHandler(this);
        EventBus.getDefault().register(this);

        setMeTabTipVisible(AppPreferences.getInstance().getNewVersionUpdate());
        new VersionBannerPresenter(this, this).checkVersionAndPopBanner();

        handleIntent(getIntent());
    }

    private void initTabs() {
        mainTab.setup(this, getSupportFragmentManager(), R.id.main_tab_content);
        addTab(TAB_CHOICE, R.string.main_tab_choice, SubscribeFragment.class, null);

        Bundle discoverArgs = new Bundle();
        discoverArgs.putString("load_url", HttpUrls.getWebUrl() + "discover");
        discoverArgs.putBoolean("is_auto_loading", true);
        discoverArgs.putBoolean("has_refresh", true);
        addTab(TAB_DISCOVER, R.string.main_tab_discover, DiscoverFragment.class, discoverArgs);

        View messageIndicator = addTab(TAB_MESSAGE, R.string.main_tab_message, MessageFragment.class, null);
        messageBadge = (TextView) messageIndicator.findViewById(R.id.tv_tab_badge);

        View meIndicator = addTab(TAB_ME, R.string.main_tab_me, UserTabFragment.class, null);
        meTip = meIndicator.findViewById(R.id.tv_tab_badge);

        mainTab.setOnTabChangedListener(new MainTabChangeListener(this));
    }

    /**
     * Adds one tab with a label and a (hidden) badge under it; returns the indicator view.
     */
    private View addTab(String tabId, int labelRes, Class<? extends Fragment> fragment, Bundle args) {
        View indicator = LayoutInflater.from(this).inflate(R.layout.item_main_tab, mainTab.getTabWidget(), false);
        ((TextView) indicator.findViewById(R.id.tv_tab_label)).setText(labelRes);
        indicator.findViewById(R.id.tv_tab_badge).setVisibility(View.GONE);
        TabHost.TabSpec spec = mainTab.newTabSpec(tabId).setIndicator(indicator);
        mainTab.addTab(spec, fragment, args);
        return indicator;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * conflict / account_removed: the chat account was taken over or removed, so the user is
     * logged out. tab_subscribe: show 精选 at the topic with this id ("0" or unknown: the 精选 page).
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        boolean conflict = intent.getBooleanExtra("conflict", false);
        boolean accountRemoved = intent.getBooleanExtra("account_removed", false);
        if (conflict || accountRemoved) {
            showLogoutDialog(accountRemoved);
            return;
        }
        final String topicId = intent.getStringExtra("tab_subscribe");
        if (!TextUtils.isEmpty(topicId)) {
            mainTab.setCurrentTabByTag(TAB_CHOICE);
            // Runs after the tab's fragment and its pager exist.
            mainTab.post(new Runnable() {
                @Override
                public void run() {
                    showSubscribeTopic(topicId);
                }
            });
        }
    }

    final void showSubscribeTopic(String topicId) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAB_CHOICE);
        if (fragment instanceof SubscribeFragment && fragment.getView() != null) {
            int id = 0;
            try {
                id = Integer.parseInt(topicId);
            } catch (NumberFormatException e) {
                Logger.error(MainActivity.class.getSimpleName(), "bad topic id " + topicId);
            }
            ((SubscribeFragment) fragment).setCurrentPage(id);
        }
    }

    private void showLogoutDialog(boolean accountRemoved) {
        MessageManager.getInstance().logout(false, null);
        if (isFinishing()) {
            return;
        }
        if (conflictDialog == null) {
            conflictDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.main_logout_title)
                    .setMessage(accountRemoved ? R.string.main_account_removed : R.string.main_conflict)
                    .setCancelable(false)
                    .setPositiveButton(R.string.main_ok, new LogoutDialogListener(this))
                    .create();
        }
        if (!conflictDialog.isShowing()) {
            conflictDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadCount();
    }

    /**
     * New chat messages arrive on the chat thread (ChatMessageListener posts the list).
     */
    @Subscribe
    public void onMessagesReceived(List<EMMessage> messages) {
        runOnUiThread(new MainDeferredTask(this));
    }

    /**
     * Shows the number of unread chat messages on the 消息 tab, "99+" above 99, nothing at 0.
     */
    void updateUnreadCount() {
        if (messageBadge == null) {
            return;
        }
        int count = new ConversationPresenter(this).getUnreadMsgCountTotal();
        if (count > 0) {
            messageBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            messageBadge.setVisibility(View.VISIBLE);
        } else {
            messageBadge.setVisibility(View.GONE);
        }
    }

    /**
     * The dot on the 我 tab, shown while a new version is available.
     */
    void setMeTabTipVisible(boolean visible) {
        if (meTip != null) {
            meTip.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called on the io thread by VersionUpdateFunc, so the dialog is shown on the UI thread.
     */
    @Override
    public void showVersionUpdate(VersionUpdate versionUpdate) {
        runOnUiThread(new VersionUpdateTask(this, versionUpdate));
    }

    @Override
    public void showBanner(Banner banner) {
        if (isFinishing()) {
            return;
        }
        new BannerDialog.BannerDialogBuilder(this)
                .setBannerImage(banner.getImage())
                .setClickListener(new BannerClickListener(this, banner))
                .create()
                .show();
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if (exitPressed && now - lastBackPressTime < EXIT_INTERVAL) {
            handler.removeMessages(0);
            finish();
            return;
        }
        exitPressed = true;
        lastBackPressTime = now;
        ToastUtils.show(this, getString(R.string.main_press_again_to_exit), Toast.LENGTH_SHORT);
        handler.sendEmptyMessageDelayed(0, EXIT_INTERVAL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (conflictDialog != null && conflictDialog.isShowing()) {
            conflictDialog.dismiss();
        }
        if (updateManager != null) {
            updateManager.unbindDownloadService();
        }
    }
}
