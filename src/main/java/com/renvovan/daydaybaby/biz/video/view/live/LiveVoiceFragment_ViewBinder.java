/*
 * Lets ButterKnife bind a LiveVoiceFragment by returning a new LiveVoiceFragment_ViewBinding built
 * from the target, finder and source.
 */
package com.renvovan.daydaybaby.biz.video.view.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveVoiceFragment_ViewBinder implements ViewBinder<LiveVoiceFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveVoiceFragment target, Object source) {
    return new LiveVoiceFragment_ViewBinding<>(target, finder, source);
  }
}
