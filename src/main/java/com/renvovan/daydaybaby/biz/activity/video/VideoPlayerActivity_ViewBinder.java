/*
 * Binds the player activity's views for ButterKnife. bind delegates to createBinding, which wraps
 * target, finder and source in a VideoPlayerActivityBinding, and the returned Unbinder undoes
 * those bindings.
 */
package com.renvovan.daydaybaby.biz.activity.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoPlayerActivity_ViewBinder implements ViewBinder<VideoPlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoPlayerActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, VideoPlayerActivity target, Object source) {
    return new VideoPlayerActivityBinding<>(target, finder, source);
  }
}
