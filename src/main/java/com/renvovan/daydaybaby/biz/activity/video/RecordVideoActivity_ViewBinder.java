/*
 * Binds the recording activity's views for ButterKnife. bind delegates to createBinding, which
 * wraps target, finder and source in a RecordVideoActivityBinding, and the returned Unbinder
 * undoes those bindings.
 */
package com.renvovan.daydaybaby.biz.activity.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordVideoActivity_ViewBinder implements ViewBinder<RecordVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, RecordVideoActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, RecordVideoActivity target, Object source) {
    return new RecordVideoActivityBinding<>(target, finder, source);
  }
}
