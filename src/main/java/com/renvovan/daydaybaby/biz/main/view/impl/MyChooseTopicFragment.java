/*
 * Shows the user's subscribed topics, read once from the per-user cache entry "my_topic_list", and
 * keeps them current through EventBus. initView creates the presenter, the adapter over the shared
 * topics list and the drag helper, then loads the cache. After that the list changes only in
 * refreshTopic (subscribe or unsubscribe events from either page) and in TopicMoveCallback (drag).
 * Registration runs from onCreate to onDestroy, so the fragment also receives the
 * RefreshTopicEvent it posts itself when a topic is unsubscribed, and that event is what removes
 * the row.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.biz.main.presenter.TopicSubscribePresenter;
import com.renvovan.daydaybaby.biz.main.view.TopicInfoView;
import com.renvovan.daydaybaby.biz.subscribe.domain.MoveTopicEvent;
import com.renvovan.daydaybaby.biz.subscribe.domain.RefreshTopicEvent;
import com.renvovan.daydaybaby.biz.subscribe.domain.Topic;
import com.renvovan.daydaybaby.biz.subscribe.domain.TopicInfo;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.RecyclerAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的话题: the subscribed topics in tab order (the cached "my_topic_list"). A row's button cancels
 * the subscription; dragging a row moves its tab in 精选 (MoveTopicEvent).
 */
public class MyChooseTopicFragment extends BaseFragment implements TopicInfoView {

    /**
     * Not assigned in this class; it must already hold the bound view when initView runs, which
     * dereferences it.
     */
    RecyclerView topicRecyclerView;

    /**
     * Used by CancelSubscribeClickListener.
     */
    TopicSubscribePresenter presenter;

    /**
     * The adapter is given this same list object, so it is only ever mutated, never replaced; each
     * change needs a notify call to reach the screen.
     */
    private final List<TopicInfo> topics = new ArrayList<>();
    /**
     * Null until initView runs; refreshTopic uses that to drop events that arrive before the view
     * exists.
     */
    private TopicAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the view is built means events can arrive before initView; the
        // adapter null check in refreshTopic covers that window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_choose_topic;
    }

    @Override
    protected void initView(View view) {
        presenter = new TopicSubscribePresenter(context, this);
        topicRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TopicAdapter(this, context, topics);
        topicRecyclerView.setAdapter(adapter);
        // The callback allows no swipe directions, so rows can only be dragged vertically.
        new ItemTouchHelper(new TopicMoveCallback()).attachToRecyclerView(topicRecyclerView);

        // The cache may be absent or hold no entry; either way the list stays empty. The key goes
        // through getUserCacheKey, so each user has a separate entry.
        List<TopicInfo> cached = cacheManager == null ? null
                : (List<TopicInfo>) cacheManager.getAsSerializable(getUserCacheKey("my_topic_list"));
        if (cached != null) {
            topics.addAll(cached);
        }
        // Runs even when nothing was loaded, so the empty list is drawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // The list comes from the cache SubscribeFragment keeps; changes arrive as events.
    }

    /**
     * The row goes away through refreshTopic, which also hears this event; SubscribeFragment
     * removes the tab and rewrites the cache.
     */
    @Override
    public void onTopicUnsubscribed(TopicInfo topicInfo) {
        // Only id, name and the unsubscribed state are filled in for the event.
        Topic topic = new Topic();
        topic.setTopicId(topicInfo.getId());
        topic.setTopicName(topicInfo.getName());
        topic.setIsSubscribe(0);
        EventBus.getDefault().post(new RefreshTopicEvent(topic));
    }

    /**
     * Keeps the rows in step with subscribe changes made on either page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTopic(RefreshTopicEvent event) {
        Topic topic = event.getTopic();
        if (topic == null || adapter == null) {
            return;
        }
        // Removes only when present and adds only when absent, so a repeated event does nothing.
        // Example: an event for topic 7 with isSubscribe 1 while 7 is already listed changes
        // nothing. isSubscribe values other than 0 and 1 are ignored. A newly added topic goes to
        // the end.
        int index = indexOf(topic.getTopicId());
        if (topic.getIsSubscribe() == 0 && index >= 0) {
            topics.remove(index);
            adapter.notifyDataSetChanged();
        } else if (topic.getIsSubscribe() == 1 && index < 0) {
            topics.add(new TopicInfo(topic.getTopicId(), topic.getTopicName()));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear search by id; returns -1 when no row has that id.
     */
    private int indexOf(int topicId) {
        for (int i = 0; i < topics.size(); i++) {
            if (topics.get(i).getId() == topicId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Long-press drag; each step swaps two neighbouring rows and is posted as one move.
     */
    private class TopicMoveCallback extends ItemTouchHelper.SimpleCallback {

        TopicMoveCallback() {
            // First argument is the drag directions (up or down), second the swipe directions
            // (none).
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            int fromPosition = from.getAdapterPosition();
            int toPosition = to.getAdapterPosition();
            // Adapter positions can be -1 while the layout is changing, and can fall outside the
            // list; such a move is refused.
            if (fromPosition < 0 || toPosition < 0 || fromPosition >= topics.size() || toPosition >= topics.size()) {
                return false;
            }
            Collections.swap(topics, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            // The event carries list positions, not topic ids, and is posted after the local swap.
            EventBus.getDefault().post(new MoveTopicEvent(fromPosition, toPosition));
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Swiping is not enabled (no swipe directions).
        }
    }

    /**
     * One row per subscribed topic: its name and a cancel button.
     */
    static class TopicAdapter extends RecyclerAdapter<TopicInfo> {

        final MyChooseTopicFragment fragment;

        TopicAdapter(MyChooseTopicFragment fragment, Context context, List<TopicInfo> topics) {
            super(context, R.layout.list_item_my_topic, topics);
            this.fragment = fragment;
        }

        @Override
        protected void convert(RecyclerViewHolder holder, TopicInfo topicInfo, int position) {
            holder.setText(R.id.tv_topic_name, topicInfo.getName());
            // A new listener is set on every bind, so a recycled row's button always refers to the
            // topic it currently shows.
            holder.getView(R.id.btn_cancel).setOnClickListener(new CancelSubscribeClickListener(this, topicInfo));
        }
    }
}
