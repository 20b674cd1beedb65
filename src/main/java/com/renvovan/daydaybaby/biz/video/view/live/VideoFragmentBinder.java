/*
 * Looks up the twenty-three views of LiveVideoFragment into its fields and nulls them on unbind.
 * The handlers and click listeners of the call screen then read and change these fields:
 * LiveVideoHandler writes time and conncetionDes, and the camera and speaker listeners switch the
 * left and right buttons and the local views.
 */
package com.renvovan.daydaybaby.biz.video.view.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;
import com.renvovan.daydaybaby.R;

/**
 * Binds the video call views of LiveVideoFragment (its clicks are set by the fragment).
 */
public class VideoFragmentBinder<T extends LiveVideoFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so the layout must hold every id below with the matching type, or
   * construction throws.
   */
  public VideoFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.coverImg = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverImg'", ImageView.class);
    target.userInfo = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'userInfo'", LinearLayout.class);
    target.userIcon = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'userIcon'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    // Shows the notice that LiveVideoHandler writes when the free time ends.
    target.conncetionDes = finder.findRequiredViewAsType(source, R.id.tv_conncetion_des, "field 'conncetionDes'", TextView.class);
    target.callState = finder.findRequiredViewAsType(source, R.id.tv_call_state, "field 'callState'", TextView.class);
    // Rewritten each second by LiveVideoHandler with the elapsed time unless the call is paused.
    target.time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.otherSide = finder.findRequiredViewAsType(source, R.id.iv_other_side, "field 'otherSide'", ImageView.class);
    target.oppositeLayout = finder.findRequiredViewAsType(source, R.id.rl_other_side, "field 'oppositeLayout'", RelativeLayout.class);
    // Surface that shows the other side's picture.
    target.oppositeSufac = finder.findRequiredViewAsType(source, R.id.surface_opposite_side, "field 'oppositeSufac'", EMOppositeSurfaceView.class);
    // The three buttons are each a layout with an icon and a text, and the listeners change the
    // icon and text per state: with the camera turned off, for example, the right one reads 免提 or
    // 听筒 instead of 切换摄像头.
    target.centerLayout = finder.findRequiredViewAsType(source, R.id.ll_center, "field 'centerLayout'", LinearLayout.class);
    target.centerIcon = finder.findRequiredViewAsType(source, R.id.iv_center_icon, "field 'centerIcon'", ImageView.class);
    target.centerText = finder.findRequiredViewAsType(source, R.id.tv_center_text, "field 'centerText'", TextView.class);
    target.leftLayout = finder.findRequiredViewAsType(source, R.id.ll_left, "field 'leftLayout'", LinearLayout.class);
    target.leftIcon = finder.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'leftIcon'", ImageView.class);
    target.leftText = finder.findRequiredViewAsType(source, R.id.tv_left_text, "field 'leftText'", TextView.class);
    target.rightLayout = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'rightLayout'", LinearLayout.class);
    target.rightIcon = finder.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'rightText'", TextView.class);
    target.localLayout = finder.findRequiredViewAsType(source, R.id.rl_local_view, "field 'localLayout'", RelativeLayout.class);
    // localSurface and meSide take turns: LeftCameraClickListener shows the own picture on the
    // surface while the camera is on, and the own avatar in meSide while it is off.
    target.localSurface = finder.findRequiredViewAsType(source, R.id.surface_local_view, "field 'localSurface'", EMLocalSurfaceView.class);
    target.meSide = finder.findRequiredViewAsType(source, R.id.iv_me_side, "field 'meSide'", ImageView.class);
    target.operationLayout = finder.findRequiredViewAsType(source, R.id.ll_operation, "field 'operationLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Timer messages can still arrive after this; LiveVideoHandler checks time and conncetionDes
    // for null, so those updates are skipped instead of throwing.
    target.coverImg = null;
    target.userInfo = null;
    target.userIcon = null;
    target.userName = null;
    target.conncetionDes = null;
    target.callState = null;
    target.time = null;
    target.otherSide = null;
    target.oppositeLayout = null;
    target.oppositeSufac = null;
    target.centerLayout = null;
    target.centerIcon = null;
    target.centerText = null;
    target.leftLayout = null;
    target.leftIcon = null;
    target.leftText = null;
    target.rightLayout = null;
    target.rightIcon = null;
    target.rightText = null;
    target.localLayout = null;
    target.localSurface = null;
    target.meSide = null;
    target.operationLayout = null;

    this.target = null;
  }
}
