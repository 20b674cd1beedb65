package com.renvovan.daydaybaby.base.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One page of a ViewPagerFragmentAdapter: its tab title, a tag naming it (unique in the adapter),
 * the fragment class shown and the fragment's arguments.
 */
public class TabInfo {

    public final String title;
    public final String tag;
    public final Class<? extends Fragment> clss;
    /**
     * Whether the tab is marked as new.
     */
    public final boolean hasNew;
    public final Bundle args;

    public TabInfo(String title, String tag, Class<? extends Fragment> clss, boolean hasNew, Bundle args) {
        this.title = title;
        this.tag = tag;
        this.clss = clss;
        this.hasNew = hasNew;
        this.args = args;
    }
}
