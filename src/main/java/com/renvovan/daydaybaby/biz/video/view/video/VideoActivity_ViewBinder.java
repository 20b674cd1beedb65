/*
 * Lets ButterKnife bind a VideoActivity by returning a new VideoActivity_ViewBinding built from
 * the target, finder and source.
 */
package com.renvovan.daydaybaby.biz.video.view.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoActivity_ViewBinder implements ViewBinder<VideoActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoActivity target, Object source) {
    return new VideoActivity_ViewBinding<>(target, finder, source);
  }
}
