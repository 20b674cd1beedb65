/*
 * ButterKnife binder for MessageFragment: bind wraps the target, finder and source in a
 * MessageFragmentUnbinder and returns it as the Unbinder.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageFragment_ViewBinder implements ViewBinder<MessageFragment> {
  @Override public Unbinder bind(Finder finder, MessageFragment target, Object source) {
    return new MessageFragmentUnbinder<>(target, finder, source);
  }
}
