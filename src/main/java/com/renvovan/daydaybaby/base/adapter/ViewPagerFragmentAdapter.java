/*
 * Shows one fragment page per TabInfo in a ViewPager and lets the tab list change while it is on
 * screen. Every mutator edits the tabs list and then calls onTabsChanged, which refreshes both the
 * pager and the indicator. Pages keep a stable identity through two maps. itemIds gives each tag a
 * lasting id, so FragmentPagerAdapter finds the fragment it already made for that tag.
 * fragmentTags records which tag each created fragment belongs to, so getItemPosition can report
 * where the fragment moved or that it is gone.
 */
package com.renvovan.daydaybaby.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.renvovan.daydaybaby.common.ui.view.indicator.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages of fragments, one per TabInfo, that can be added, removed and reordered while shown.
 * It sets itself on the ViewPager and keeps the tab strip (ViewPagerIndicator, tabs inflated from
 * tabLayout) in step. A tab keeps its fragment when it moves: the item id follows the tag.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private final ViewPagerIndicator indicator;
    private final ViewPager viewPager;
    private final List<TabInfo> tabs = new ArrayList<>();
    /**
     * Tag to item id. Entries are never removed, so a tag that is removed and later added again
     * gets its old id back.
     */
    private final Map<String, Long> itemIds = new HashMap<>();
    /**
     * Filled by getItem and emptied entry by entry in getItemPosition once a fragment's tag no
     * longer appears in tabs.
     */
    private final Map<Fragment, String> fragmentTags = new HashMap<>();
    /**
     * Next id to hand out. It starts at 0 and grows by one for each tag seen for the first time.
     */
    private long nextItemId;

    public ViewPagerFragmentAdapter(FragmentManager fm, ViewPagerIndicator indicator, ViewPager viewPager,
                                    int tabLayout) {
        super(fm);
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setTabLayout(tabLayout);
        viewPager.setAdapter(this);
        indicator.setViewPager(viewPager);
    }

    public void addTab(TabInfo tab) {
        tabs.add(tab);
        onTabsChanged();
    }

    public void addTabs(List<TabInfo> tabInfos) {
        // A null list adds nothing, but the pager and strip are still refreshed.
        if (tabInfos != null) {
            tabs.addAll(tabInfos);
        }
        onTabsChanged();
    }

    /**
     * The tabs in page order (a copy).
     */
    public List<TabInfo> getAllTabs() {
        return new ArrayList<>(tabs);
    }

    public void removeTabByTag(String tag) {
        // Walks backwards so removing index i does not shift tabs not yet checked. Every tab with
        // the tag goes, and a null tag matches none.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            if (tabs.get(i).tag != null && tabs.get(i).tag.equals(tag)) {
                tabs.remove(i);
            }
        }
        onTabsChanged();
    }

    public void removeTabsExceptFirst() {
        // Trims from the end until one tab is left. An empty list stays empty.
        while (tabs.size() > 1) {
            tabs.remove(tabs.size() - 1);
        }
        onTabsChanged();
    }

    public void swapTabs(int from, int to) {
        // Any out-of-range index makes the call a no-op, with no refresh.
        if (from < 0 || to < 0 || from >= tabs.size() || to >= tabs.size()) {
            return;
        }
        Collections.swap(tabs, from, to);
        onTabsChanged();
    }

    public void setCurrentPage(int position) {
        // Out-of-range positions are ignored; a valid one is shown without animation.
        if (position >= 0 && position < tabs.size()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    private void onTabsChanged() {
        notifyDataSetChanged();
        indicator.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo tab = tabs.get(position);
        // A new instance each call, built from the tab's class and args; its tag is recorded so
        // getItemPosition can find it later.
        Fragment fragment = Fragment.instantiate(viewPager.getContext(), tab.clss.getName(), tab.args);
        fragmentTags.put(fragment, tab.tag);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // Example: tags A and B get ids 0 and 1. After swapTabs(0, 1), position 0 returns 1, so
        // the pager reuses B's fragment there. Tabs sharing a tag share one id.
        String tag = tabs.get(position).tag;
        Long id = itemIds.get(tag);
        if (id == null) {
            id = nextItemId++;
            itemIds.put(tag, id);
        }
        return id;
    }

    /**
     * The page's new place after a change, or POSITION_NONE when its tab is gone.
     */
    @Override
    public int getItemPosition(Object object) {
        // A fragment not made by getItem has no tag and gets POSITION_NONE. Otherwise the first
        // tab with its tag gives the new position; if none is found, the entry is dropped so the
        // map does not keep the dead fragment.
        String tag = fragmentTags.get(object);
        if (tag != null) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tag.equals(tabs.get(i).tag)) {
                    return i;
                }
            }
            fragmentTags.remove(object);
        }
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
