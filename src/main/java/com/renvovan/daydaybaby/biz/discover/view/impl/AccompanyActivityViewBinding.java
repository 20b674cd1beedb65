/*
 * Binds the accompany screen's views to an AccompanyActivity with ButterKnife. The constructor
 * looks up each view by id through the Finder, writes it into the activity's fields and attaches
 * debounced click listeners that call the activity's handler methods. The clickable views are kept
 * in private fields so unbind can detach those listeners later. unbind clears everything and may
 * succeed only once per binding.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.renvovan.daydaybaby.R;

public class AccompanyActivityViewBinding<T extends AccompanyActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove their listeners; btn_vip, view_leavemessage,
   * view_videoinfo, ly_praise, ly_favorite and et_input get a handler but no activity field.
   */
  private View playView;

  private View backView;

  private View vipView;

  private View leaveMessageView;

  private View videoInfoView;

  private View praiseView;

  private View favoriteView;

  private View inputView;

  /**
   * The lookups run in a fixed order, and a missing id makes the Finder throw with the quoted
   * description, so the layout must contain every id used here.
   */
  public AccompanyActivityViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its class in one call, failing with the
    // field name in the message.
    target.tv_videoInfo = finder.findRequiredViewAsType(source, R.id.tv_videoInfo, "field 'tv_videoInfo'", TextView.class);
    target.tv_videoInfoLine = finder.findRequiredViewAsType(source, R.id.tv_videoInfoLine, "field 'tv_videoInfoLine'", TextView.class);
    target.tv_leaveInfo = finder.findRequiredViewAsType(source, R.id.tv_leaveInfo, "field 'tv_leaveInfo'", TextView.class);
    target.tv_leaveInfoLine = finder.findRequiredViewAsType(source, R.id.tv_leaveInfoLine, "field 'tv_leaveInfoLine'", TextView.class);
    target.linearLayoutVideoInfo = finder.findRequiredViewAsType(source, R.id.linearLayoutVideoInfo, "field 'linearLayoutVideoInfo'", LinearLayout.class);
    target.linearLayoutLeavermessage = finder.findRequiredViewAsType(source, R.id.linearLayoutLeavermessage, "field 'linearLayoutLeavermessage'", LinearLayout.class);
    // The tv_title field is filled from the view whose id is tv_name.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_title'", TextView.class);
    target.tv_description = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_watch = finder.findRequiredViewAsType(source, R.id.tv_watch, "field 'tv_watch'", TextView.class);
    target.tv_praise = finder.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    target.tv_favorite = finder.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tv_favorite'", TextView.class);
    target.iv_praise = finder.findRequiredViewAsType(source, R.id.iv_praise, "field 'iv_praise'", ImageView.class);
    target.iv_favorite = finder.findRequiredViewAsType(source, R.id.iv_favorite, "field 'iv_favorite'", ImageView.class);
    // For a view that has both a field and a handler, the view is found first and cast afterwards,
    // so the same reference can be stored for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'play'");
    target.btn_play = finder.castView(view, R.id.btn_play, "field 'btn_play'", ImageView.class);
    playView = view;
    // Passing target lets the listener call play on the activity when the button is tapped.
    view.setOnClickListener(new PlayClickListener(this, target));
    target.iv_thumb = finder.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", ImageView.class);
    target.video_player = finder.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", SuperVideoPlayer.class);
    target.ly_vip = finder.findRequiredViewAsType(source, R.id.ly_vip, "field 'ly_vip'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_vip, "method 'openvip'");
    vipView = view;
    view.setOnClickListener(new VipClickListener(this, target));
    view = finder.findRequiredView(source, R.id.view_leavemessage, "method 'leaveMessageOnClick'");
    leaveMessageView = view;
    view.setOnClickListener(new LeaveMessageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.view_videoinfo, "method 'videoInfoOnClick'");
    videoInfoView = view;
    view.setOnClickListener(new VideoInfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ly_praise, "method 'praise'");
    praiseView = view;
    view.setOnClickListener(new PraiseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ly_favorite, "method 'favorite'");
    favoriteView = view;
    view.setOnClickListener(new FavoriteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.et_input, "method 'onPostComment'");
    inputView = view;
    view.setOnClickListener(new PostCommentClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Copying to a local and checking for null makes a second unbind fail at once instead of
    // touching an already cleared binding.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to the view tree, so any later use of
    // them in the activity sees null.
    target.tv_videoInfo = null;
    target.tv_videoInfoLine = null;
    target.tv_leaveInfo = null;
    target.tv_leaveInfoLine = null;
    target.linearLayoutVideoInfo = null;
    target.linearLayoutLeavermessage = null;
    target.tv_title = null;
    target.tv_description = null;
    target.tv_watch = null;
    target.tv_praise = null;
    target.tv_favorite = null;
    target.iv_praise = null;
    target.iv_favorite = null;
    target.btn_play = null;
    target.iv_thumb = null;
    target.video_player = null;
    target.ly_vip = null;
    target.ll_back = null;

    // Each listener is removed before its view reference is dropped, which breaks the chain from
    // view to listener to activity.
    playView.setOnClickListener(null);
    playView = null;
    backView.setOnClickListener(null);
    backView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    leaveMessageView.setOnClickListener(null);
    leaveMessageView = null;
    videoInfoView.setOnClickListener(null);
    videoInfoView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    inputView.setOnClickListener(null);
    inputView = null;

    // Set last, as the marker that this binding is cleared.
    this.target = null;
  }
}
