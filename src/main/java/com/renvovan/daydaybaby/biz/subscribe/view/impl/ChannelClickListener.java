/*
 * Opens the page for a tapped channel according to its topic type: type 0 opens the live list in a
 * hybrid activity, type 1 opens the topic detail page through a deep link, and any other type does
 * nothing. Both paths use the adapter's stored context.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.subscribe.domain.Channel;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.hybrid.utils.HybridUtils;

class ChannelClickListener implements android.view.View.OnClickListener {
  final ChannelListAdapter adapter;
  final Channel channel;

  ChannelClickListener(ChannelListAdapter channelListAdapter, Channel channel) {
    adapter = channelListAdapter;
    this.channel = channel;
  }

  @Override
  public void onClick(View view) {
    switch (channel.getTopicType()) {
      case 0:
        HybridUtils.openHybridActivity(adapter.appContext, HttpUrls.getLiveList(), true, true);
        break;
      case 1:
        String str = "daydaybb://topic_detail?topicId=" + channel.getId();
        DeepLinkRouter.openLink(adapter.appContext, str, null, 18);
        break;
    }
  }
}
