/*
 * ButterKnife binding for ChatActivity. The constructor looks up the input menu, voice recorder,
 * message list and refresh layout by id and stores them in the target's fields, and unbind sets
 * them back to null. Construct it only after the layout is inflated, because every lookup is
 * required.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.view.widget.ChatInputMenu;
import com.renvovan.daydaybaby.biz.message.view.widget.ChatVoiceRecorderView;

public class ChatActivityUnbinder<T extends ChatActivity> implements Unbinder {
  protected T target;

  public ChatActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is of another type, and the
    // description string names the field in that error.
    target.inputMenu = finder.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", ChatInputMenu.class);
    target.voiceRecorderView = finder.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'", ChatVoiceRecorderView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputMenu = null;
    target.voiceRecorderView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
