package com.renvovan.daydaybaby.biz.main.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife wire MyChooseTopicFragment's bound views; MyChooseTopicUnbinder does the work.
 */
public final class MyChooseTopicFragment_ViewBinder implements ViewBinder<MyChooseTopicFragment> {
  @Override
  public Unbinder bind(Finder finder, MyChooseTopicFragment target, Object source) {
    return new MyChooseTopicUnbinder<>(target, finder, source);
  }
}
