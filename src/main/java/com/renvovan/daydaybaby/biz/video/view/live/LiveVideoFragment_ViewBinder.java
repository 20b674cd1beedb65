/*
 * ButterKnife view binder for LiveVideoFragment. bind forwards to createBinding, which returns a
 * VideoFragmentBinder built from the target, finder and source; that Unbinder later releases the
 * bindings.
 */
package com.renvovan.daydaybaby.biz.video.view.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveVideoFragment_ViewBinder implements ViewBinder<LiveVideoFragment> {
  @Override public Unbinder bind(Finder finder, LiveVideoFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, LiveVideoFragment target, Object source) {
    return new VideoFragmentBinder<>(target, finder, source);
  }
}
