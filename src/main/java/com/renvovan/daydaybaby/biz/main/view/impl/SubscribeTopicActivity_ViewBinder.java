/*
 * Each bind call hands target, finder and source to a new SubscribeTopicActivityUnbinder, so every
 * binding of the activity gets its own unbinder.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife wire SubscribeTopicActivity's bound views; SubscribeTopicActivityUnbinder does
 * the work.
 */
public final class SubscribeTopicActivity_ViewBinder implements ViewBinder<SubscribeTopicActivity> {
  @Override
  public Unbinder bind(Finder finder, SubscribeTopicActivity target, Object source) {
    return new SubscribeTopicActivityUnbinder<>(target, finder, source);
  }
}
