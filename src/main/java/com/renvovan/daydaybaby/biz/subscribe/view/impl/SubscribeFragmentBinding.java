/*
 * Binds the subscribe fragment's views: the constructor finds the tab indicator and view pager and
 * stores them in the fragment's fields, then attaches AddChannelClickListener to the add-channel
 * button. unbind undoes all three steps. It may run only once, because the second call finds
 * target null and throws.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.ui.view.indicator.ViewPagerIndicator;

public class SubscribeFragmentBinding<T extends SubscribeFragment> implements Unbinder {
    protected T target;

    private View addChanelButton;

    public SubscribeFragmentBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tabIndicator = finder.findRequiredViewAsType(source, R.id.tab_indicator_view, "field 'tabIndicator'", ViewPagerIndicator.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = finder.findRequiredView(source, R.id.btn_add_chanel, "method 'onAddChanel'");
        addChanelButton = view;
        // The button is kept in addChanelButton so that unbind can detach this listener later.
        view.setOnClickListener(new AddChannelClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabIndicator = null;
        target.viewPager = null;

        // Removing the listener stops a late click from reaching a fragment whose views were
        // released.
        addChanelButton.setOnClickListener(null);
        addChanelButton = null;

        this.target = null;
    }
}
