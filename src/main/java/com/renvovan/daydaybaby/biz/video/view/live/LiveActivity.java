/*
 * Hosts a live call screen. It reads the launch extras, adds either a video or a voice fragment
 * that receives the same extras, and arms a 30 second message 1 on timeoutHandler. SDK call-state
 * callbacks arrive through onCallStateChanged and are posted to that same handler, so state
 * handling and the timeout share one queue. The activity also ends the call on back, pauses video
 * transfer when the user leaves, and releases VideoCallManager when it is destroyed.
 */
package com.renvovan.daydaybaby.biz.video.view.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.video.VideoCallCallback;
import com.renvovan.daydaybaby.biz.video.VideoCallManager;
import com.renvovan.daydaybaby.biz.video.domain.EMCallStateEntity;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

public class LiveActivity extends BaseActivity implements VideoCallCallback {

  private LiveVideoFragment videoFragment;
  private LiveVoiceFragment voiceFragment;
  boolean isComingCall = false;
  private String userName;
  private int liveType;

  /**
   * One handler receives both the delayed message 1 and every call-state message; what it does
   * with them lives in LiveActivityHandler.
   */
  private Handler timeoutHandler = new LiveActivityHandler(this);
  
  /**
   * Gates the video-transfer pause in onUserLeaveHint; it starts false.
   */
  boolean videoActive = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live_video);
    // These flags let the call screen appear over the lock screen, turn the display on and keep it
    // on during the call.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    loadArguments();
    setupFragment();


  }

  private void loadArguments(){
    // The launching intent must carry extras, because getExtras() is dereferenced without a null
    // check.
    isComingCall = getIntent().getExtras().getBoolean("isComingCall", false);
    userName = getIntent().getExtras().getString("userName");
    liveType = getIntent().getExtras().getInt("liveType");
  }

  private void setupFragment() {
    setToolbarVisible(false);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Any liveType other than 0 selects the voice fragment; a missing liveType extra reads as 0
    // and so selects video.
    if (liveType == 0){
      videoFragment = new LiveVideoFragment();
      videoFragment.setArguments(getIntent().getExtras());
      transaction.add(R.id.fragment_container, videoFragment);
    } else {
      voiceFragment = new LiveVoiceFragment();
      voiceFragment.setArguments(getIntent().getExtras());
      transaction.add(R.id.fragment_container, voiceFragment);
    }
    transaction.commit();
    // Clearing message 1 before rescheduling keeps exactly one 30 s timeout pending.
    timeoutHandler.removeMessages(1);
    timeoutHandler.sendEmptyMessageDelayed(1, 30 * 1000);
  }

  @Override
  public void onBackPressed() {
    // Ends the call first, so that leaving by back also hangs up before the default handling
    // finishes the activity.
    VideoCallManager.getInstance(this).endCall();
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {

    // Release errors are caught and printed so that super.onDestroy() still runs.
    try {
      VideoCallManager.getInstance(this).release();
    } catch (Exception e) {
      e.printStackTrace();
    }
   
    super.onDestroy();
  }

  /**
   * home被按下时也暂停video
   */
  @Override
  protected void onUserLeaveHint() {
    super.onUserLeaveHint();

    if (videoActive) {
      try {
        EMClient.getInstance().callManager().pauseVideoTransfer();
      } catch (HyphenateException e) {
        e.printStackTrace();
      }
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    if (videoActive) {

    }
  }

  @Override
  public void onCallStateChanged(EMCallStateChangeListener.CallState callState,
      EMCallStateChangeListener.CallError error) {
    // Message.what stays 0, which separates these state messages from the timeout code 1; the
    // handler reads the state from msg.obj.
    Message msg = new Message();
    EMCallStateEntity entity = new EMCallStateEntity();
    entity.callState = callState;
    entity.error = error;
    msg.obj = entity;
    timeoutHandler.sendMessage(msg);
  }
}
