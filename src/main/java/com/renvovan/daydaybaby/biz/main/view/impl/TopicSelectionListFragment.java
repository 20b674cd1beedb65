/*
 * Lists topic sections and tells the topic list which one was chosen. It fills its list from a
 * sticky TopicMessage. A tap checks the tapped section, unchecks the rest, and posts a
 * TopicItemMessage carrying it, which TopicItemListFragment receives to show that section's
 * topics. It also handles RefreshTopicEvent to keep the subscription flags of topics inside its
 * sections in step with changes made in the topic list.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.biz.main.domain.TopicItemMessage;
import com.renvovan.daydaybaby.biz.main.domain.TopicMessage;
import com.renvovan.daydaybaby.biz.subscribe.domain.RefreshTopicEvent;
import com.renvovan.daydaybaby.biz.subscribe.domain.Topic;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.RecyclerAdapter;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：话题选择界面
 */
public class TopicSelectionListFragment extends BaseFragment implements MessageAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Backing list for TopicSectionAdapter; the handlers below change it in place and then notify.
     */
    private List<TopicData> topicDatas = new ArrayList<>();

    private RecyclerAdapter<TopicData> sectionAdapter;


    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        sectionAdapter = new TopicSectionAdapter(this, context, R.layout.list_item_topic_section, topicDatas);
        recyclerView.setAdapter(sectionAdapter);
        // Item taps and long presses come back to onItemClick and onItemLongClick on this
        // fragment.
        sectionAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_recyclerview;
    }

    /**
     * Clears first. It refills only when the message has topics, and notifies either way.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loadTopicSection(TopicMessage topicMessage) {
        topicDatas.clear();
        List<TopicData> topicData = topicMessage.getTopicDatas();
        if (CollectionUtils.isNotEmpty(topicData)) {
            topicDatas.addAll(topicData);
        }
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        TopicData topicData = (TopicData) item;
        for (TopicData curData : topicDatas) {
            // Each entry equal to the tapped item is checked and every other entry is unchecked,
            // so the highlight moves on each tap.
            if (curData.equals(topicData)) {
                curData.setChecked(true);
            } else {
                curData.setChecked(false);
            }
        }
        sectionAdapter.notifyDataSetChanged();
        TopicItemMessage itemMessage = new TopicItemMessage(topicData);
        // Sent with post, not postSticky, so only subscribers already registered receive it;
        // TopicItemListFragment handles it through its sticky-marked method.
        EventBus.getDefault().post(itemMessage);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    /**
     * Updates the subscription flag of the topic with the event's id in each section that holds
     * it, stopping at the first match within a section. The section rows do not display these
     * flags, so no notify follows, but the next TopicItemMessage for that section carries the
     * updated state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTopic(RefreshTopicEvent event) {
        Topic refreshTopic = event.getTopic();
        for (TopicData topicData : topicDatas) {
            List<TopicData.TopicInfoUserable> topicInfoUserables = topicData.getTopicInfoUserables();
            if (CollectionUtils.isNotEmpty(topicInfoUserables)) {
                for (TopicData.TopicInfoUserable topicInfoUserable : topicInfoUserables) {
                    TopicData.TopicInfoUserable.TopicInfo topicInfo = topicInfoUserable.getTopicInfo();
                    if (topicInfo != null && topicInfo.getId() == refreshTopic.getTopicId()) {
                        topicInfoUserable.setIsSubscribe(refreshTopic.getIsSubscribe());
                        break;
                    }
                }
            }

        }

    }
}
