/*
 * RecyclerView adapter over TopicInfoUserable items that hands every row bind to
 * TopicItemListFragment.setHolderData, so row text, button style and click wiring are all decided
 * in the fragment. The fragment creates it over its own topicUserables list.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.content.Context;

import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.RecyclerAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;

import java.util.List;

class TopicItemAdapter extends RecyclerAdapter<TopicData.TopicInfoUserable> {

    final TopicItemListFragment fragment;

    TopicItemAdapter(TopicItemListFragment topicItemListFragment, Context context, int layoutId, List<TopicData.TopicInfoUserable> items) {
        super(context, layoutId, items);
        this.fragment = topicItemListFragment;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, TopicData.TopicInfoUserable userable, int position) {
        // position is unused, because a row's content depends only on its item.
        fragment.setHolderData(holder, userable);
    }
}
