/*
 * Hosts the activity detail page in a HybridFragment. The id extra from the launching Intent is
 * parsed into activityId and turned into a detail URL; a fragment created with that URL and
 * auto-loading on is then placed into R.id.container. A weak reference to the fragment serves the
 * EventBus subscriber, which on a SendMessageEvent of type ACTIVITY tells the web page to refresh
 * its comment list. Registration happens in onCreate after the fragment is set up and is undone in
 * onDestroy.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.activity.domain.Message;
import com.renvovan.daydaybaby.biz.activity.domain.MessageType;
import com.renvovan.daydaybaby.biz.activity.domain.SendMessageEvent;
import com.renvovan.daydaybaby.common.utils.Logger;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.hybrid.ui.HybridFragment;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityDetailActivity extends BaseActivity {
  public static final String FRAGMENT_TAG = HybridFragment.class.getSimpleName();

  private WeakReference<HybridFragment> detailFragmentRef;

  private int activityId;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_activity_detail);

    Intent intent = getIntent();
    this.handleIntent(intent);

    // Registering after handleIntent matters: a sticky event can be delivered during registration,
    // and the subscriber dereferences detailFragmentRef.
    EventBus.getDefault().register(this);
  }


  protected void handleIntent(Intent intent) {
    setToolbarVisible(false);
    if (intent == null) {
      throw new RuntimeException("you must provide a page info to display");
    }
    // A missing or empty id leaves activityId at 0, which still builds a URL; a non-numeric id
    // makes parseInt throw outside the try below, so the exception leaves onCreate.
    String id = intent.getStringExtra("id");
    if (!TextUtils.isEmpty(id)) {
      activityId = Integer.parseInt(id);
    }
    try {
      HybridFragment fragment = HybridFragment.class.newInstance();
      Bundle bundle = new Bundle();
      bundle.putString("load_url", HttpUrls.getActivityDetailUrl(activityId));
      bundle.putBoolean("is_auto_loading", true);
      if (bundle != null) {
        fragment.setArguments(bundle);
      }
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      // Using replace with a fixed tag swaps out any fragment already in the container;
      // commitAllowingStateLoss lets the commit go through even after state has been saved.
      transaction.replace(R.id.container, fragment, FRAGMENT_TAG);
      transaction.commitAllowingStateLoss();

      detailFragmentRef = new WeakReference<>(fragment);
    } catch (Exception e) {
      Logger.error(FRAGMENT_TAG, e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Being sticky with MAIN thread mode, this receives the last posted SendMessageEvent on
   * registration and each later one on the main thread.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void notify(SendMessageEvent sendMessageEvent) {
    // Events without a message (e.g. "device.onPause" of an article page) are not for this page.
    Message message = sendMessageEvent == null ? null : sendMessageEvent.getMessage();
    if (message != null && message.getType() == MessageType.ACTIVITY) {
      // The fragment is held only weakly, so get() returns it only while something else, such as
      // the fragment manager, still holds it.
      detailFragmentRef.get().notifyWebClient("activity.detail","commentList");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
