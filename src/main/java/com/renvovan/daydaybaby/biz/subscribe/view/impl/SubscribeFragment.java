/*
 * Shows the subscribe tab as a pager that begins with the 精选 page, followed by one TopicFragment
 * tab per subscribed topic. topicList mirrors the tabs from index 1 onward, so topic i is tab i +
 * 1, and that list is cached per user under "my_topic_list". Tabs come first from that cache and,
 * for users who are not tourists, are then replaced through showTopics after presenter.loadTopics.
 * Sticky EventBus events add, remove or reorder tabs, and each change rewrites the cache. The
 * fragment registers for events in onCreate and unregisters in onDestroy.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.adapter.TabInfo;
import com.renvovan.daydaybaby.base.adapter.ViewPagerFragmentAdapter;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.biz.discover.api.LiveApiStub;
import com.renvovan.daydaybaby.biz.subscribe.domain.MoveTopicEvent;
import com.renvovan.daydaybaby.biz.subscribe.domain.RefreshTopicEvent;
import com.renvovan.daydaybaby.biz.subscribe.domain.Topic;
import com.renvovan.daydaybaby.biz.subscribe.domain.TopicInfo;
import com.renvovan.daydaybaby.biz.subscribe.presenter.TopicSortPresenter;
import com.renvovan.daydaybaby.biz.subscribe.view.TopicView;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.view.indicator.ViewPagerIndicator;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅Fragment，主要就是ViewPager切换Fragment
 */

public class SubscribeFragment extends BaseFragment implements TopicView {

    @BindView(R.id.tab_indicator_view)
    ViewPagerIndicator tabIndicator;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ViewPagerFragmentAdapter pagerAdapter;

    private TopicSortPresenter presenter;

    /**
     * Holds only the tabs built from the cached list in initView.
     */
    private List<TabInfo> tabList = new ArrayList<>();

    /**
     * Topics in tab order without 精选; stays null until a cache hit, showTopics or a tab rebuild.
     */
    private List<TopicInfo> topicList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        if (!AppPreferences.getInstance().isTouristLogin()) {
            // Tourists keep the cached tabs; other users post message 1000, which onHandleMessage
            // turns into presenter.loadTopics.
            uiHandler.sendEmptyMessage(1000);
        }
    }

    /**
     * Builds one TopicFragment tab per topic, tagged with the topic id as a string and given a
     * bundle holding that id, e.g. topic 5 named Sleep becomes a tab titled Sleep and tagged "5".
     */
    private List<TabInfo> getTabList(List<TopicInfo> topicInfos) {
        List<TabInfo> tabInfoList = new ArrayList<>();
        for (int i = 0; i < topicInfos.size(); i++) {
            TopicInfo info = topicInfos.get(i);
            TabInfo item = new TabInfo(info.getName(), String.valueOf(info.getId()), TopicFragment.class, false, getBundle(info.getId()));
            tabInfoList.add(item);
        }
        return tabInfoList;
    }

    /**
     * Reverse of getTabList: starts at index 1 to skip 精选, parses each tag back to an id and skips
     * null entries; a non-numeric tag throws NumberFormatException.
     */
    private List<TopicInfo> getTopicList(List<TabInfo> tabList) {
        List<TopicInfo> topicInfos = new ArrayList<>();
        for (int i = 1; i < tabList.size(); i++) {
            TabInfo item = tabList.get(i);
            if (item != null) {
                topicInfos.add(new TopicInfo(Integer.parseInt(item.tag), item.title));
            }
        }
        return topicInfos;
    }

    @Override
    protected void initView(View view) {
        presenter = new TopicSortPresenter(this, context);

        pagerAdapter = new ViewPagerFragmentAdapter(
                getChildFragmentManager(), tabIndicator, viewPager, R.layout.item_view_pager_tab);

        TabInfo item = new TabInfo("精选", "-1", ChoiceFragment.class, false, getBundle(-1));
        pagerAdapter.addTab(item);

        // The cache is keyed per user, so each account gets its own tab list; on a miss topicList
        // stays null and only 精选 is shown.
        topicList = (List<TopicInfo>) cacheManager.getAsSerializable(getUserCacheKey("my_topic_list"));
        if (CollectionUtils.isNotEmpty(topicList)) {
            tabList.addAll(getTabList(topicList));
        }
        pagerAdapter.addTabs(tabList);
    }

    /**
     * Selects the tab of the topic with this id, or 精选 when topicList is null or empty or has no
     * match, e.g. id 7 found at index 2 selects tab 3.
     */
    public void setCurrentPage(int topicId) {
        if (CollectionUtils.isNotEmpty(topicList)) {
            for (int i = 0; i < topicList.size(); i++) {
                if (topicList.get(i).getId() == topicId) {
                    // Topic i sits at tab i + 1, after 精选.
                    pagerAdapter.setCurrentPage(i + 1);
                    return;
                }
            }
        }
        pagerAdapter.setCurrentPage(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cicada;
    }

    private Bundle getBundle(int topicId) {
        Bundle args = new Bundle();
        args.putInt("topicId", topicId);
        return args;
    }

    @Override
    public void showTopics(List<TopicInfo> topicInfos) {
        // A null list is ignored; an empty list removes every topic tab and leaves only 精选.
        if (topicInfos != null) {
            if (CollectionUtils.isNotEmpty(topicInfos)) {
                topicList = topicInfos;
            } else {
                topicList = new ArrayList<>();
            }
            // The shown topic (a link may have opened it) is shown again once the tabs are rebuilt.
            String shownTag = pagerAdapter.getAllTabs().get(viewPager.getCurrentItem()).tag;
            pagerAdapter.removeTabsExceptFirst();
            pagerAdapter.addTabs(getTabList(topicList));
            // If 精选 was showing, its tag "-1" matches no topic unless one has id -1, so tab 0 is
            // selected again; a topic that has been dropped also falls back to tab 0.
            setCurrentPage(Integer.parseInt(shownTag));
            cacheManager.put(getUserCacheKey("my_topic_list"), (ArrayList<TopicInfo>) topicList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles subscription changes on the main thread: unsubscribing removes the tab tagged with
     * the topic id, subscribing appends a tab at the end, and any other isSubscribe value leaves
     * the tabs alone but still rebuilds the cache.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTopic(RefreshTopicEvent event) {
        Topic topic = event.getTopic();
        if (topic != null) {
            switch (topic.getIsSubscribe()) {
                //取消订阅
                case 0:
                    pagerAdapter.removeTabByTag("" + topic.getTopicId());
                    break;
                //添加订阅
                case 1:
                    TabInfo item = new TabInfo(topic.getTopicName(), String.valueOf(topic.getTopicId()), TopicFragment.class, false, getBundle(topic.getTopicId()));
                    pagerAdapter.addTab(item);
                    break;
            }

            // The cached list is rebuilt from the tabs instead of being edited, so it follows
            // whatever order the adapter now holds.
            setCacheTopic(topic);
        } else {
            // 话题为空时重新加载列表
            uiHandler.sendEmptyMessage(1000);
        }

        // Posted whether or not the event carried a topic.
        EventBus.getDefault().post(new LiveApiStub());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void moveTopic(MoveTopicEvent event) {
        // Event positions index topicList and the tabs are offset by one for 精選's slot, e.g. from
        // 0 to 2 swaps topics 0 and 2 and tabs 1 and 3; a position out of range throws
        // IndexOutOfBoundsException.
        Collections.swap(topicList, event.getFromPosition(), event.getToPosition());
        pagerAdapter.swapTabs(event.getFromPosition() + 1, event.getToPosition() + 1);
        cacheManager.put(getUserCacheKey("my_topic_list"), (ArrayList<TopicInfo>) topicList);

        //登录用户需要保存排序
        if (!AppPreferences.getInstance().isTouristLogin()) {
            // Only logged-in users hand the new order to the presenter as a comma-joined id list;
            // tourists keep it in the cache only.
            presenter.setUserTopicSort(getTopicIds(topicList));
        }
    }

    /**
     * Rebuilds topicList from all tabs and caches it; when the adapter has no tabs, topicList and
     * the cache stay as they were.
     */
    private void setCacheTopic(Topic topic) {
        List<TabInfo> allTabs = pagerAdapter.getAllTabs();
        if (CollectionUtils.isNotEmpty(allTabs)) {

            topicList = getTopicList(allTabs);
            cacheManager.put(getUserCacheKey("my_topic_list"), (ArrayList<TopicInfo>) topicList);
        }
    }

    /**
     * Joins ids with commas and no trailing comma, e.g. ids 3, 7 and 9 give "3,7,9".
     */
    private String getTopicIds(List<TopicInfo> topicInfos) {

        StringBuffer builder = new StringBuffer();

        int index = 0;
        int size = topicInfos.size();
        for (TopicInfo info : topicInfos) {
            builder.append(info.getId());
            if (index < size - 1) {
                builder.append(",");
            }
            index++;
        }
        return builder.toString();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Only what 1000 does anything; every other message is ignored.
        switch (msg.what) {
            case 1000:
                presenter.loadTopics();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_add_chanel)
    public void onAddChanel(View v) {
        // Logs the tap through TCAgent, then opens the topic list through DeepLinkRouter.
        TCAgent.onEvent(getContext(), "精选-精选加号btn");
        DeepLinkRouter.openLink(getActivity(), "daydaybb://topic_list", null, 1);
    }

}
