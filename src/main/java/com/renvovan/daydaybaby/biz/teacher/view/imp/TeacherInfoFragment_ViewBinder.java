/*
 * Butter Knife uses this binder for TeacherInfoFragment. bind wraps the target, finder and source
 * in a new TeacherInfoFragment_ViewBinding and returns it as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.teacher.view.imp;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TeacherInfoFragment_ViewBinder implements ViewBinder<TeacherInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, TeacherInfoFragment target, Object source) {
    return new TeacherInfoFragment_ViewBinding<>(target, finder, source);
  }
}
