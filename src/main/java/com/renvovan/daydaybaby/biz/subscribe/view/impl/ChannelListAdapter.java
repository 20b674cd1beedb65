/*
 * Binds channels to recycler rows that show the name and a hot marker, and sends taps on a row to
 * ChannelClickListener. The context passed to the base class and the context kept for navigation
 * come from separate constructor arguments.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.content.Context;
import android.view.View;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.subscribe.domain.Channel;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.RecyclerAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;

import java.util.List;

class ChannelListAdapter extends RecyclerAdapter<Channel> {

  final Context appContext;
  final ChannelListView listView;

  ChannelListAdapter(ChannelListView channelListView, Context applicationContext, int i, List list, Context context) {
    super(applicationContext, i, list);
    listView = channelListView;
    appContext = context;
  }

  @Override
  protected void convert(RecyclerViewHolder holder, Channel s, int position) {
    holder.setText(R.id.tv_topic_name, s.getName());
    // isHot 1 shows the marker; any other value hides it with GONE, so it takes no space.
    holder.getView(R.id.tv_topic_hot).setVisibility(s.getIsHot() == 1 ? View.VISIBLE : View.GONE);
    // A new listener is set on each bind, so a recycled row opens the channel it now shows.
    holder.getConvertView().setOnClickListener(new ChannelClickListener(this, s));
  }
}
