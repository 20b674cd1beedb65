/*
 * Shows the topics of one section as a list with a subscribe button on each row. Its contents
 * arrive as sticky EventBus messages. A TopicMessage fills the list with its first topics, and a
 * TopicItemMessage, which TopicSelectionListFragment posts when a section is tapped, replaces the
 * list with that section's topics. Subscribe taps go to TopicFollowPresenter. onTopicSelected
 * flips an item's flag and posts a RefreshTopicEvent, which both this fragment and the section
 * list receive so their copies of that topic agree. Each row's shown subscription state is settled
 * against TopicCache when the row is bound.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseRecyclerFragment;
import com.renvovan.daydaybaby.biz.main.cache.TopicCache;
import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.biz.main.domain.TopicItemMessage;
import com.renvovan.daydaybaby.biz.main.domain.TopicMessage;
import com.renvovan.daydaybaby.biz.main.presenter.TopicFollowPresenter;
import com.renvovan.daydaybaby.biz.main.view.TopicSelectView;
import com.renvovan.daydaybaby.biz.subscribe.domain.RefreshTopicEvent;
import com.renvovan.daydaybaby.biz.subscribe.domain.Topic;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.RecyclerAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.image.transform.RoundedCornersTransformation;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题列表界面
 *
 */
public class TopicItemListFragment extends BaseRecyclerFragment implements TopicSelectView {

    /**
     * Package-visible because SubscribeClickListener calls it directly; it is created in initData.
     */
    TopicFollowPresenter presenter;
    /**
     * Backing list for the adapter. The event handlers clear and refill it in place instead of
     * reassigning it.
     */
    private List<TopicData.TopicInfoUserable> topicUserables = new ArrayList<>();
    private RecyclerAdapter<TopicData.TopicInfoUserable> topicAdapter;

    @Override
    protected void initData() {
        // This must be set before any subscribe button is tapped, because SubscribeClickListener
        // uses it without a check.
        presenter = new TopicFollowPresenter(context, this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Sticky subscribers get the last posted message during register(), so the handlers below
        // can run right here. initView runs once per instance, so this pairs with onDestroy.
        EventBus.getDefault().register(this);
        view.setBackgroundColor(getResources().getColor(R.color.background_color_white));
        // Pull-to-refresh is off, and onRefreshData and onLoadMoreData are empty, so the list
        // changes only through EventBus handlers.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onRefreshData() {

    }


    @Override
    protected void onLoadMoreData() {

    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        topicAdapter = new TopicItemAdapter(this, context, R.layout.list_item_topic, topicUserables);
        return topicAdapter;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loadTopicSection(TopicMessage topicMessage) {
        // Replaces the whole list with the message's first topics. If both a TopicMessage and a
        // TopicItemMessage are sticky, whichever handler runs last decides what is shown.
        topicUserables.clear();
        topicUserables.addAll(topicMessage.getFirstTopics());
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loadTopicItemList(TopicItemMessage topicItemMessage) {
        // Replaces the list with the topics of the section the message carries, such as the one
        // just tapped in TopicSelectionListFragment.
        topicUserables.clear();
        topicUserables.addAll(topicItemMessage.getTopicData().getTopicInfoUserables());
        loadMoreAdapter.notifyDataSetChanged();
    }

    /**
     * Binds one row. It fills the text and icon from the item's TopicInfo, settles the subscribed
     * state and styles the button to match, then sets the click listeners.
     * TopicItemAdapter.convert calls it on every bind.
     */
    final void setHolderData(RecyclerViewHolder holder, final TopicData.TopicInfoUserable topicInfoUserable) {
        View view = holder.getConvertView();
        TextView tvTopicName = (TextView) view.findViewById(R.id.tv_topic_name);
        TextView tvSubscribeNum = (TextView) view.findViewById(R.id.tv_subscribe_num);
        TextView tvContentNum = (TextView) view.findViewById(R.id.tv_content_num);
        TextView tvTopicDes = (TextView) view.findViewById(R.id.tv_topic_des);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        Button btnSubscribe = (Button) view.findViewById(R.id.btn_subscribe);

        // The article count comes from the item itself, not its TopicInfo, so it is set even when
        // topicInfo is null.
        tvContentNum.setText(topicInfoUserable.getArticleNum() + getResources().getString(R.string.content));
        final TopicData.TopicInfoUserable.TopicInfo topicInfo = topicInfoUserable.getTopicInfo();
        if (topicInfo != null) {
            tvTopicName.setText(topicInfo.getName());
            tvSubscribeNum.setText(topicInfo.getSubscribeNum() + getResources().getString(R.string.subscribe));
            tvTopicDes.setText(topicInfo.getDescription());
            GlideImageDisplayer.display(getContext(), ivIcon, topicInfo.getIcon(), new RoundedCornersTransformation(context, 5));
        }
        //确定是否选中
        int isSubscribeNet = topicInfoUserable.getIsSubscribe();
        // TopicCache decides the final state from the topic id and the item's current flag, and a
        // row with no topicInfo counts as not subscribed. The result is written back to the item,
        // so onTopicSelected and refreshTopic later start from the state the row shows.
        boolean isSubscribe = topicInfo != null && TopicCache.isSubscribe(topicInfo.getId(), isSubscribeNet);
        topicInfoUserable.setIsSubscribe(isSubscribe ? 1 : 0);
        // A value of 0 gives the filled red "+subscribe" button. A value of 1 gives the outlined
        // red already-subscribed style.
        if (topicInfoUserable.getIsSubscribe() == 0) {
            btnSubscribe.setBackgroundResource(R.drawable.button_red);
            btnSubscribe.setTextColor(getResources().getColor(R.color.text_color_white));
            btnSubscribe.setText("+" + getString(R.string.subscribe));
        } else {
            btnSubscribe.setBackgroundResource(R.drawable.roundcorner_red_frame_white_bg);
            btnSubscribe.setTextColor(getResources().getColor(R.color.toolbar_title_color_red));
            btnSubscribe.setText(R.string.already_subscribe);
        }
        // Listeners are set again on every bind because a recycled view may now hold a different
        // item. A row without topicInfo has no topic to subscribe to or open.
        btnSubscribe.setOnClickListener(topicInfo == null ? null : new SubscribeClickListener(this, topicInfoUserable));
        view.setOnClickListener(topicInfo == null ? null : new TopicDetailClickListener(this, topicInfo));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Flips the item's subscription flag: 0 becomes 1, and any other value becomes 0. It then
     * broadcasts the new state as a RefreshTopicEvent and logs a subscribe or cancel event for the
     * launch page.
     */
    @Override
    public void onTopicSelected(TopicData.TopicInfoUserable topicInfoUserable) {
        int isSubscribeNet = topicInfoUserable.getIsSubscribe();
        if (isSubscribeNet == 0) {
            topicInfoUserable.setIsSubscribe(1);
        } else {
            topicInfoUserable.setIsSubscribe(0);
        }
        Topic refreshTopic = new Topic();
        // topicInfo is expected to be non-null here, because setHolderData gives rows without it
        // no subscribe listener.
        TopicData.TopicInfoUserable.TopicInfo topicInfo = topicInfoUserable.getTopicInfo();
        refreshTopic.setTopicId(topicInfo.getId());
        refreshTopic.setTopicName(topicInfo.getName());
        refreshTopic.setIsSubscribe(topicInfoUserable.getIsSubscribe());
        // This fragment is registered for RefreshTopicEvent, so the post also reaches its own
        // refreshTopic, which dismisses the wait dialog and re-renders the list.
        EventBus.getDefault().post(new RefreshTopicEvent(refreshTopic));
        int intent = getActivity().getIntent().getIntExtra("fromWhere", 0); // 1 精选 16 发现
        String page = "";
        switch (intent) {
            case 1:
                page = "话题列表from精选";
                break;
            case 16:
                page = "话题列表from发现";
                break;
        }
        if (!TextUtils.isEmpty(page)) {
            // isSubscribeNet holds the flag from before the flip, so 0 here means the user has
            // just subscribed.
            TCAgent.onEvent(getContext(), isSubscribeNet == 0 ? "订阅" : "取消订阅", page);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTopic(RefreshTopicEvent event) {
        // The dialog is dismissed for every event, even one whose topic is null or matches no row.
        dismissWaitDialog();
        Topic topic = event.getTopic();
        if (topic != null) {
            int topicId = topic.getTopicId();
            // With an empty list the method returns early, and the adapter is not notified.
            if (!CollectionUtils.isNotEmpty(topicUserables)) {
                return;
            }
            for (int i = 0; i < topicUserables.size(); i++) {
                TopicData.TopicInfoUserable topicInfoUserable = topicUserables.get(i);
                TopicData.TopicInfoUserable.TopicInfo topicInfo = topicInfoUserable.getTopicInfo();
                // Only the first row whose id matches is updated; the break skips any later
                // duplicates.
                if (topicInfo != null && topicInfo.getId() == topicId) {
                    topicInfoUserable.setIsSubscribe(topic.getIsSubscribe());
                    break;
                }
            }
            // The adapter is notified even when no row matched, as long as the list is not empty.
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

}
