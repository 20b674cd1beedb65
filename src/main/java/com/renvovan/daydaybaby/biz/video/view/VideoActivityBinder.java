/*
 * Binds VideoActivity's views in the ButterKnife pattern. The constructor finds each view by id
 * through Finder, stores it in the activity's fields and attaches click listeners that forward to
 * activity methods; unbind later reverses all of this. Private View fields keep the six views that
 * received listeners, so unbind can detach them even after the target's fields are nulled. Each
 * binder is built for one target and may be unbound only once.
 */
package com.renvovan.daydaybaby.biz.video.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.renvovan.daydaybaby.R;

public class VideoActivityBinder<T extends VideoActivity> implements Unbinder {
  protected T target;

  private View favoriteView;

  private View shareView;

  private View playView;

  private View backView;

  private View vipView;

  private View commentView;

  /**
   * Required lookups throw if an id is missing from source, and the description string goes into
   * that error. iv_thumb, video_player and ly_vip get fields only, while btn_vip and et_input get
   * listeners only.
   */
  public VideoActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_favorite, "field 'iv_favorite' and method 'favorite'");
    target.iv_favorite = finder.castView(view, R.id.iv_favorite, "field 'iv_favorite'", ImageView.class);
    favoriteView = view;
    view.setOnClickListener(new FavoriteClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new ShareClickListener(this,target));
    view = finder.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'play'");
    target.btn_play = finder.castView(view, R.id.btn_play, "field 'btn_play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new PlayClickListener(this,target));
    target.iv_thumb = finder.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", ImageView.class);
    target.video_player = finder.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", SuperVideoPlayer.class);
    target.ly_vip = finder.findRequiredViewAsType(source, R.id.ly_vip, "field 'ly_vip'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new BackClickListener(this,target));
    view = finder.findRequiredView(source, R.id.btn_vip, "method 'openvip'");
    vipView = view;
    view.setOnClickListener(new VipClickListener(this,target));
    view = finder.findRequiredView(source, R.id.et_input, "method 'onPostComment'");
    commentView = view;
    view.setOnClickListener(new CommentClickListener(this,target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_favorite = null;
    target.iv_share = null;
    target.btn_play = null;
    target.iv_thumb = null;
    target.video_player = null;
    target.ly_vip = null;
    target.ll_back = null;

    // Removing the listeners drops their references to the activity, so the views no longer reach
    // it after unbinding.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    playView.setOnClickListener(null);
    playView = null;
    backView.setOnClickListener(null);
    backView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    // Clearing target last is what makes the guard above reject a repeated call.
    this.target = null;
  }
}
