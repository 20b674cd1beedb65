/*
 * ButterKnife binder for ChatActivity: bind wraps the target, finder and source in a
 * ChatActivityUnbinder and returns it as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatActivity_ViewBinder implements ViewBinder<ChatActivity> {
  @Override public Unbinder bind(Finder finder, ChatActivity target, Object source) {
    return new ChatActivityUnbinder<>(target, finder, source);
  }
}
