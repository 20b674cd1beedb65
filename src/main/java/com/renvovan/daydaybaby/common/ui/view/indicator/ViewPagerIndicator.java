/*
 * Keeps a LinearLayout of tab views inside a horizontal scroll view and rebuilds it from the
 * pager's adapter whenever the pager, the tab layout or the data change. currentPosition mirrors
 * the pager's selected page. Each change marks that tab selected, clears the others, and schedules
 * a smooth scroll that centres the tab. Clicks go the other way: a tab sets the pager's item, and
 * the pager's selection callback then updates the tabs.
 */
package com.renvovan.daydaybaby.common.ui.view.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of tabs above a ViewPager: one tab per page, titled with the adapter's
 * getPageTitle. Each tab is inflated from the tab layout (setTabLayout; its first TextView gets the
 * title); without one a plain TextView is used. Tapping a tab shows its page; the tab of the
 * current page is selected and scrolled into view.
 */
public class ViewPagerIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int tabLayoutId;
    private int currentPosition;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the tab row to the scroll view's width when the tabs together
        // are narrower than it.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Layout of one tab (e.g. R.layout.item_view_pager_tab). Set it before setViewPager.
     */
    public void setTabLayout(int tabLayoutId) {
        this.tabLayoutId = tabLayoutId;
        // Triggers a rebuild at once; with no pager yet it only empties the row.
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager) {
        // The old pager is unhooked before the new one is registered, so only one pager drives the
        // selection.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager adapter; call after pages were added, removed or moved.
     */
    public void notifyDataSetChanged() {
        // Old tabs are dropped first, so a missing pager or adapter leaves an empty row.
        tabsContainer.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Selection is applied again because the rebuilt tab views all start unselected.
        currentPosition = viewPager.getCurrentItem();
        updateSelection();
    }

    private void addTab(final int position, CharSequence title) {
        View tab;
        // Zero means no tab layout was set.
        if (tabLayoutId != 0) {
            // Inflated with the container as parent but not attached; it is added at the end of
            // this method with explicit params.
            tab = LayoutInflater.from(getContext()).inflate(tabLayoutId, tabsContainer, false);
        } else {
            TextView textView = new TextView(getContext());
            // Fallback tabs get 12dp of horizontal padding, which is 24 px at density 2.
            int padding = Math.round(12 * getResources().getDisplayMetrics().density);
            textView.setPadding(padding, 0, padding, 0);
            textView.setGravity(android.view.Gravity.CENTER);
            tab = textView;
        }
        // If the tab layout contains no TextView, the title is simply not shown.
        TextView titleView = findTextView(tab);
        if (titleView != null) {
            titleView.setText(title);
        }
        // The click handler keeps the index it was built with, so the tabs must be rebuilt when
        // pages are moved.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, params);
    }

    /**
     * Searches depth-first and returns the first TextView in child order, or null if there is
     * none.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setCurrentItem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    private void updateSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == currentPosition);
        }
        // getChildAt returns null for an index outside the tabs, so an out-of-range position only
        // updates the selected flags.
        final View selected = tabsContainer.getChildAt(currentPosition);
        if (selected != null) {
            // Posted so that it runs after layout, when the tab's left edge and width are known.
            post(new Runnable() {
                @Override
                public void run() {
                    // Puts the tab's centre at the view's centre. Example: tab left 500, tab width
                    // 100 and scroll width 400 give 500 - 150 = 350.
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        updateSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
