/*
 * Drives one side of a video call. initView reads the arguments, creates the presenter, registers
 * for sticky EventBus call-state events, lays out the incoming or outgoing controls, attaches both
 * surfaces to VideoCallManager and starts the call. Call-state events then switch the UI, schedule
 * timers on uiHandler and, on hang-up, submit the call record. Presenter results come back through
 * onDataReceived, which handles three cases: the counterpart's profile, a free-time update and a
 * call record. A call record for a connected call is billed and broadcast to open the rating
 * screen. onDestroy cancels the messages, disposes the renderers and unregisters from EventBus.
 */
package com.renvovan.daydaybaby.biz.video.view.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.app.AppReceiverManager;
import com.renvovan.daydaybaby.app.AppReceiverManager.ReceiverAction;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.biz.teacher.domain.AcceptingStatus;
import com.renvovan.daydaybaby.biz.userCenter.cache.UserCenterManager;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserCenterPresenter;
import com.renvovan.daydaybaby.biz.userCenter.view.UserCenterView;
import com.renvovan.daydaybaby.biz.video.CallMode;
import com.renvovan.daydaybaby.biz.video.VideoCallManager;
import com.renvovan.daydaybaby.biz.video.presenter.LiveRecordInfo;
import com.renvovan.daydaybaby.biz.video.presenter.LiveVideoPresenter;
import com.renvovan.daydaybaby.biz.video.domain.EventBusLive;
import com.renvovan.daydaybaby.biz.video.domain.LiveTargetUser;
import com.renvovan.daydaybaby.common.manager.AppManager;
import com.renvovan.daydaybaby.common.utils.Logger;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.image.option.ImageOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;
import com.superrtc.sdk.VideoView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频界面
 */
public class LiveVideoFragment extends BaseFragment implements UserCenterView {

  @BindView(R.id.iv_cover) ImageView coverImg;//封面
  @BindView(R.id.ll_info) LinearLayout userInfo;//用户头像昵称线性布局
  @BindView(R.id.iv_user_icon) ImageView userIcon;//对方头像
  @BindView(R.id.tv_user_name) TextView userName;//对方昵称
  @BindView(R.id.tv_conncetion_des) TextView conncetionDes;//描述信息
  @BindView(R.id.tv_call_state) TextView callState;//通话状态
  @BindView(R.id.tv_time) TextView time;//通话时间
  @BindView(R.id.iv_other_side) ImageView otherSide;//对方视频界面
  @BindView(R.id.rl_other_side) RelativeLayout oppositeLayout;//对方部分布局
  @BindView(R.id.surface_opposite_side) EMOppositeSurfaceView oppositeSufac;//对方surface view
  @BindView(R.id.ll_center) LinearLayout centerLayout;//挂断线性布局
  @BindView(R.id.iv_center_icon) ImageView centerIcon;//中间图标
  @BindView(R.id.tv_center_text) TextView centerText;//中间描述
  @BindView(R.id.ll_left) LinearLayout leftLayout;//左边摄像头线性布局
  @BindView(R.id.iv_left_icon) ImageView leftIcon;//左边icon
  @BindView(R.id.tv_left_text) TextView leftText;//左边描述
  @BindView(R.id.ll_right) LinearLayout rightLayout;//右边线性布局
  @BindView(R.id.iv_right_icon) ImageView rightIcon;//右边icon
  @BindView(R.id.tv_right_text) TextView rightText;//右边描述
  @BindView(R.id.rl_local_view) RelativeLayout localLayout;//本方部分布局
  @BindView(R.id.surface_local_view) EMLocalSurfaceView localSurface;//本方surface view
  @BindView(R.id.iv_me_side) ImageView meSide;//我方视频界面
  @BindView(R.id.ll_operation) LinearLayout operationLayout;//operation view
  /**
   * Chooses the incoming or outgoing layout, and decides whether onResume resumes video transfer.
   */
  boolean isComingCall = false;// 是否来电
  private String remoteUserName;// 接听者名字
  private long userId;//对方的id
  /**
   * Price per started minute, used by the billing in onDataReceived.
   */
  private double teacherPrice;//老师单价，用于计算金额


  /**
   * Stays null until the presenter delivers a LiveTargetUser to onDataReceived.
   */
  LiveTargetUser targetUser;//对方用户信息
  private LiveVideoPresenter presenter;


  /**
   * Set when ANSWERING arrives. It decides whether a hang-up is reported as connected and whether
   * a call record leads to billing.
   */
  private boolean callConnected = false;// 是否已接通
  /**
   * Starts true, so the own avatar is shown instead of the camera surface and onResume does not
   * resume video transfer.
   */
  boolean localCameraOff = true;// 本地摄像头不允许
  /**
   * Speaker state that the pause and resume handling restore; it is forced to false when the call
   * is answered.
   */
  boolean speakerOn = true;// 是否打开扬声器

  /**
   * Holds minutes until the call is answered and seconds afterwards, e.g. 1 becomes 60.
   */
  int freeTime = 1;// 用户免费提示时间
  long toastTime;//提示时间
  int breakTime;//中断倒数计时
  private double balance = 0;// 当前用户余额
  /**
   * When this is already true, a hang-up before connection shows no busy toast.
   */
  boolean toastShown = false;// 是否已经提示过
  /**
   * Message codes that onDestroy removes from uiHandler.
   */
  ArrayList<Integer> pendingMessageIds = new ArrayList<>();// 保存的消息ID，退出界面时移除
  boolean paused = false;
  /**
   * Seconds of talk time, submitted with the call record and used for billing.
   */
  int elapsedTime;//通话时长
  private String userCover;//用户封面
  private int liveType;//聊天类型
  

  /**
   * All call timers go through this one handler, so removing a code here cancels that timer
   * wherever it was scheduled.
   */
  private Handler uiHandler = new LiveVideoHandler(this);

  /**
   * 初始化数据
   */
  @Override
  protected void initData() {
    // Relies on presenter and userId having been set in initView.
    presenter.getTargetUserInfo(userId);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Only an incoming call with the camera on resumes video transfer when the fragment returns to
    // the foreground.
    if (isComingCall && !localCameraOff) {
      try {
        EMClient.getInstance().callManager().resumeVideoTransfer();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 加载数据
   */
  private void loadArguments() {
    // Missing numeric arguments read as 0 and missing strings read as null.
    isComingCall = getArguments().getBoolean("isComingCall", false);
    remoteUserName = getArguments().getString("userName");//接听者名字
    freeTime = getArguments().getInt("freeTime");
    toastTime = getArguments().getLong("toastTime");
    balance = getArguments().getDouble("balance");
    breakTime = getArguments().getInt("breakTime");
    userId = getArguments().getLong("userId");
    liveType = getArguments().getInt("liveType");
    userCover = getArguments().getString("userCover");//user cover
    teacherPrice = getArguments().getDouble("teacherPrice");
    Logger.log("LiveVideo", "免费时间=="+ freeTime + "   中断倒数时间时间=="+breakTime + "   提示时间 "+ toastTime+ "  对方id="+ userId);
  }

  /**
   * 视图初始化
   */
  @Override
  protected void initView(View view) {
    loadArguments();
    // The presenter must exist before initData runs and before the DISCONNECTED branch, which
    // null-checks it.
    presenter = new LiveVideoPresenter(getActivity(), this);
    // Shows the default background as the remote placeholder until a real picture is set.
    GlideImageDisplayer.display(getActivity(), otherSide, "", R.drawable.bg_live_default , R.drawable.bg_live_default);//对方视频界面
    // A sticky subscriber receives the last posted call state as soon as it registers; onDestroy
    // unregisters.
    EventBus.getDefault().register(this);
    isComingCall(isComingCall);
    setSurfaceOperation();
    // This listener is set for both layouts, but in the outgoing layout its icon is hidden.
    rightLayout.setOnClickListener(new RightLayoutClickListener(this));

  }

  /**
   * 根据是否来电设置界面
   */
  private void isComingCall(boolean isComingCall){
    // Incoming calls get hang-up on the left, answer on the right and a hidden center; outgoing
    // calls get only the center hang-up, with the side icons hidden.
    if (isComingCall){
      callState.setText(getResources().getString(R.string.call_come_in_video));
      centerLayout.setVisibility(View.INVISIBLE);
      leftIcon.setImageResource(R.drawable.phone_hangup);
      leftText.setText("挂断");
      rightIcon.setImageResource(R.drawable.call_phone);
      rightText.setText("接听");
      leftText.setTextColor(getResources().getColor(R.color.white));
      rightText.setTextColor(getResources().getColor(R.color.white));
      leftLayout.setOnClickListener(new LeftLayoutClickListener(this));
    } else {
      callState.setText(getResources().getString(R.string.call_start));
      centerIcon.setImageResource(R.drawable.phone_hangup);
      leftIcon.setVisibility(View.INVISIBLE);
      rightIcon.setVisibility(View.INVISIBLE);
      centerText.setText("挂断");
      centerLayout.setOnClickListener(new CenterLayoutClickListener(this));
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_video;
  }

  /**
   * 本地和对方视频设置
   */
  private void setSurfaceOperation() {
    VideoCallManager.getInstance(getActivity()).setSurfaceViews(localSurface, oppositeSufac);
    // The peer is identified by the string form of userId.
    VideoCallManager.getInstance(getActivity())
        .startCall(String.valueOf(userId), isComingCall, CallMode.VIDEO);
  }

  /**
   * 状态改变回调
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void eventLive(EventBusLive eventBus) {
    // A null event is ignored; only the type is read, never the payload.
    if (eventBus != null)
      switch (eventBus.getType()) {
        case ANSWERING:// 已接通
          callConnected = true;
          callState.setText("");
          showOngoingCallUi();
          // The delay uses freeTime in minutes before the next line converts it, e.g. freeTime 1
          // schedules message 2 at 60,000 ms and then becomes 60.
          uiHandler.sendEmptyMessageDelayed(2, freeTime * 60 * 1000);
          freeTime = freeTime * 60;
          uiHandler.sendEmptyMessageDelayed(5, 1000L);
          break;
        case DISCONNECTED:// 挂断
          // Only the caller submits the record. It refreshes the user centre info and sends
          // userId, elapsedTime and a flag of 1 if the call connected or 0 if it did not.
          if (!isComingCall) {//主动拨出
            if (presenter != null){
              UserCenterPresenter.getInstance().getUserCenterInfo();
              presenter.submitCallRecord(userId, elapsedTime, callConnected ? 1:0);
            }
            // An outgoing call that ends without connecting shows a busy toast, unless toastShown
            // is already set.
            if (!callConnected && !toastShown){
              ToastUtils.show(getActivity(), "对方正忙，请稍后再呼", Toast.LENGTH_SHORT);
            }
          }
          // Drops pending messages 1, 3, 2 and the 1 s call timer 5 so that no timer fires after hang-up.
          uiHandler.removeMessages(1);
          uiHandler.removeMessages(3);
          uiHandler.removeMessages(2);
          uiHandler.removeMessages(5);
          break;
        case VIDEO_PAUSE:// 暂停视频
          onVideoPaused();
          break;
        case VIDEO_RESUME:// 恢复视频
          onVideoResumed();
          break;
        default:
          break;
      }
  }

  /**
   * Shows the cover and placeholder images over the paused video. When the camera is off, the own
   * avatar replaces the local surface. The speaker is then set back to the speakerOn state.
   */
  private void onVideoPaused(){
    VideoCallManager.getInstance(getActivity()).openSpeaker();
    coverImg.setVisibility(View.VISIBLE);
    otherSide.setVisibility(View.VISIBLE);
    localLayout.setVisibility(View.VISIBLE);
    if (localCameraOff) {
      meSide.setVisibility(View.VISIBLE);
      localSurface.setVisibility(View.GONE);
      GlideImageDisplayer.display(getActivity(), meSide, UserCenterManager.getInstance().getUserInfo().getUserIcon());
    } else {
      meSide.setVisibility(View.GONE);
      localSurface.setVisibility(View.VISIBLE);
    }
    if (speakerOn) {
      VideoCallManager.getInstance(getActivity()).openSpeaker();
    } else
      VideoCallManager.getInstance(getActivity()).closeSpeaker();
  }

  /**
   * Hides the covers and brings back the remote surface. With the camera off, the right button
   * becomes the speaker toggle, showing the pressed icon and "听筒" when speakerOn is true. With the
   * camera on, it becomes camera switching.
   */
  private void onVideoResumed(){
    if (speakerOn) {
      VideoCallManager.getInstance(getActivity()).openSpeaker();
    } else
      VideoCallManager.getInstance(getActivity()).closeSpeaker();
    coverImg.setVisibility(View.GONE);
    otherSide.setVisibility(View.GONE);
    if (localCameraOff) {
      meSide.setVisibility(View.VISIBLE);
      localSurface.setVisibility(View.GONE);
      GlideImageDisplayer.display(getActivity(), meSide, UserCenterManager.getInstance().getUserInfo().getUserIcon());
      if (speakerOn) {
        rightIcon.setImageResource(R.drawable.call_speaker_pressed);   // 免提
        rightText.setText("听筒");
      } else {
        rightIcon.setImageResource(R.drawable.call_speaker);   // 免提
        rightText.setText("免提");// Speaker on
      }
    } else {
      meSide.setVisibility(View.GONE);
      localSurface.setVisibility(View.VISIBLE);
      rightIcon.setImageResource(R.drawable.call_switch);   // 摄像头切换
      rightText.setText("切换摄像头");
    }
    oppositeSufac.setVisibility(View.VISIBLE);
    operationLayout.setBackgroundResource(R.drawable.layer_gradient_black);
  }

  /**
   * 显示正常通话界面
   */
  private void showOngoingCallUi() {
    // Aspect fill crops the remote video so it fills its view without distortion.
    oppositeSufac.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
    localLayout.setVisibility(View.VISIBLE);
    meSide.setVisibility(View.VISIBLE);
    GlideImageDisplayer.display(getActivity(), meSide, UserCenterManager.getInstance().getUserInfo().getUserIcon());
    centerIcon.setImageResource(R.drawable.phone_hangup);
    centerText.setText("挂断");
    centerLayout.setVisibility(View.VISIBLE);
    leftLayout.setVisibility(View.VISIBLE);
    rightLayout.setVisibility(View.VISIBLE);
    leftText.setTextColor(getResources().getColor(R.color.white_ffffff));
    rightText.setTextColor(getResources().getColor(R.color.white_ffffff));
    userInfo.setVisibility(View.GONE);

    VideoCallManager.getInstance(getActivity()).handleCallAnswered();
    // The answered call starts in earpiece mode, and speakerOn is set to match so that later pause
    // and resume restore that mode.
    VideoCallManager.getInstance(getActivity()).closeSpeaker();
    speakerOn = false;
    // The incoming side sees the no-earnings hint and the counterpart's icon; the caller side sees
    // the no-charge hint and the userCover argument.
    if (isComingCall) {//被接听状态
      leftIcon.setImageResource(R.drawable.call_camera);
      leftText.setText("打开摄像头");
      rightIcon.setImageResource(R.drawable.call_speaker);
      rightText.setText("免提");
      coverImg.setVisibility(View.VISIBLE);
      conncetionDes.setText("用户描述问题时间暂不产生收益");
      // targetUser is set only in onDataReceived; if the user info has not arrived yet, no icon
      // is shown.
      GlideImageDisplayer.display(getActivity(), otherSide, targetUser != null ? targetUser.getIcon() : "");
    } else {
      leftIcon.setVisibility(View.VISIBLE);//主动呼叫
      leftIcon.setImageResource(R.drawable.call_camera);
      leftText.setText("打开摄像头");
      rightIcon.setVisibility(View.VISIBLE);
      rightIcon.setImageResource(R.drawable.call_speaker);   // 免提
      rightText.setText("免提");// Speaker on
      coverImg.setVisibility(View.VISIBLE);
      conncetionDes.setText("当前为描述问题时间,不扣费");
      GlideImageDisplayer.display(getActivity(), otherSide, userCover);
    }
    // These listeners replace the pre-answer hang-up and left-button listeners set in
    // isComingCall.
    centerLayout.setOnClickListener(new CenterHangupClickListener(this));

    leftLayout.setOnClickListener(new LeftCameraClickListener(this));
  }

  /**
   * 移除所有保存的消息
   */
  private void cancelPendingMessages() {
    if (uiHandler != null) {
      // Removes every code stored in the list; a repeated code is harmless because removing an
      // absent message does nothing.
      for (int i = 0; i < pendingMessageIds.size(); i++) {
        uiHandler.removeMessages(pendingMessageIds.get(i));
      }
    }
  }

  /**
   * 销毁操作
   */
  @Override
  public void onDestroy() {

    cancelPendingMessages();

    // Each renderer is disposed once and its field cleared, so a later pass skips it.
    if (localSurface != null) {
      localSurface.getRenderer().dispose();
      localSurface = null;
    }
    if (oppositeSufac != null) {
      oppositeSufac.getRenderer().dispose();
      oppositeSufac = null;
    }

    // Balances the register call in initView.
    EventBus.getDefault().unregister(this);

    super.onDestroy();
  }

  @Override
  public void onDataReceived(Object data) {
    if (data instanceof LiveTargetUser) {//对方用户信息
      targetUser = (LiveTargetUser) data;
      userName.setText(targetUser.getName());
      GlideImageDisplayer.display(getActivity(), userIcon, targetUser.getIcon(), new ImageOptions(getActivity()), R.drawable.default_head_circle);
    } else if (data instanceof AcceptingStatus) {
      // Converts minutes to milliseconds, e.g. 3 gives 180,000 ms.
      uiHandler.sendEmptyMessageDelayed(2, ((AcceptingStatus) data).getFreeTime() * 60 * 1000);
    }
    else if (data instanceof LiveRecordInfo){
      if (callConnected) {
        long hbRecordId = ((LiveRecordInfo) data).getHuhuRecordId();
        // 按分钟计费，不满一分钟按一分钟计算
        double money ;
        // Billing rounds up to whole minutes. At price 2.0, 120 s gives 4.0, 45 s gives 2.0, 125 s
        // gives 2*2.0+2.0=6.0, and 0 s gives 0.
        if ( elapsedTime % 60 ==0) {
          // elapsedTime / 60 is integer division and is done before the multiply.
          money = elapsedTime / 60 * teacherPrice ;
        } else if (elapsedTime / 60 == 0){
          money = teacherPrice;
        } else {
          money = elapsedTime / 60 * teacherPrice + teacherPrice ;
        }
        // Reads targetUser, so the profile must have arrived first; the extras use the keys that
        // LiveEvaluateActivity reads.
        Intent intent = new Intent(getActivity(), AppReceiverManager.class);
        intent.setAction(ReceiverAction.EVALUATE.getName());
        Bundle bundle = new Bundle();
        bundle.putString("name", targetUser.getName());
        bundle.putString("icon", targetUser.getIcon());
        bundle.putLong("huhuRecordId",hbRecordId);
        bundle.putLong("infantcareUserId", userId);
        bundle.putInt("time", elapsedTime);
        bundle.putDouble("money", money);
        intent.putExtras(bundle);
        getActivity().getApplication().sendBroadcast(intent);
        // The hosting activity is finished right after the broadcast.
        AppManager.getInstance().finishActivity(getActivity());
      }
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Stops any vibration once the fragment is no longer visible.
    if (vibrator != null){
      vibrator.cancel();
    }
  }

  Vibrator vibrator;

  /**
   * 格式化时间 秒转 时分秒
   */
  public static String formatDuration(int time) {
    // Under one hour only minutes and seconds are shown, e.g. 125 gives "02:05". From one hour on,
    // hours are added, e.g. 3725 gives "01:02:05". Above 99 hours the result is capped at
    // "99:59:59", and zero or negative gives "00:00:00".
    String timeStr;
    if (time <= 0) {
      timeStr = "00:00:00";
    } else {
      int minute = time / 60;
      if (minute < 60) {
        int second = time % 60;
        timeStr = padTwoDigits(minute) + ":" + padTwoDigits(second);
      } else {
        int hour = minute / 60;
        if (hour > 99) {
          return "99:59:59";
        }
        minute = minute % 60;
        // Seconds left after removing hours and minutes, e.g. 3725-3600-120=5.
        int second = time - hour * 3600 - minute * 60;
        timeStr = padTwoDigits(hour) + ":" + padTwoDigits(minute) +
            ":" + padTwoDigits(second);
      }
    }
    return timeStr;
  }

  public static String padTwoDigits(int x) {
    // Pads only 0 to 9, e.g. 7 becomes "07"; negatives and values of 10 or more are returned
    // unchanged.
    if (x >= 0 && x < 10) {
      return "0" + Integer.toString(x);
    }
    return "" + x;
  }

  /**
   * 通话计时
   */
  public String formatElapsed(long elapSeconds) {
    // The hour field is always "00" and minutes are not folded into hours: 125 gives "00:02:05",
    // 754 gives "00:12:34", and 3725 gives "00:62:05".
    String tempFormat = "00:00:00";
    if (elapSeconds <= 0) {
      return tempFormat;
    }
    if (elapSeconds / 60 >= 0) {
      if (elapSeconds / 60 > 9) {
        return "00:" + elapSeconds / 60 + ":" + (elapSeconds % 60 > 9 ? elapSeconds % 60 :
            ("0" + elapSeconds % 60));
      } else {
        return "00:0" + (elapSeconds / 60) + ":" + (elapSeconds % 60 > 9 ? elapSeconds % 60 :
            ("0" + elapSeconds % 60));
      }
    }

    return tempFormat;
  }

}
