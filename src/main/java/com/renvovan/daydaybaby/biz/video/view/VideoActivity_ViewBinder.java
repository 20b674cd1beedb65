/*
 * Butter Knife entry point for VideoActivity: bind delegates to createUnbinder, which returns a
 * new VideoActivityBinder built from the activity, finder and source.
 */
package com.renvovan.daydaybaby.biz.video.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoActivity_ViewBinder implements ViewBinder<VideoActivity> {
  @Override public Unbinder bind(Finder finder, VideoActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, VideoActivity target, Object source) {
    return new VideoActivityBinder<>(target, finder, source);
  }
}
