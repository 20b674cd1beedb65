/*
 * Butter Knife uses this binder for SwiperCardTeacherActivity. bind wraps the target, finder and
 * source in a new SwiperCardTeacherActivity_ViewBinding and returns it as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.teacher.view.imp;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SwiperCardTeacherActivity_ViewBinder implements ViewBinder<SwiperCardTeacherActivity> {
  @Override
  public Unbinder bind(Finder finder, SwiperCardTeacherActivity target, Object source) {
    return new SwiperCardTeacherActivity_ViewBinding<>(target, finder, source);
  }
}
