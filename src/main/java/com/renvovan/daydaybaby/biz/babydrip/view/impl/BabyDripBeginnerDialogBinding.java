/*
 * Binds BabyDripBeginnerDialog's viewPager, pointGroup and closeIV fields to views found in
 * source, and routes clicks on the close view to the dialog's onCloseEvent through
 * CloseClickListener. The constructor does all of the binding. unbind clears the same fields and
 * the click listener, and it may run only once per instance.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class BabyDripBeginnerDialogBinding<T extends BabyDripBeginnerDialog> implements Unbinder {

    protected T target;

    private View closeView;

    public BabyDripBeginnerDialogBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.pointGroup = finder.findRequiredViewAsType(source, R.id.ll_point_group, "field 'pointGroup'", RadioGroup.class);

        // A single lookup serves both the field and the click handler, so the same View is kept in
        // closeView for unbind to detach.
        View view = finder.findRequiredView(source, R.id.iv_close, "field 'closeIV' and method 'onCloseEvent'");
        target.closeIV = finder.castView(view, R.id.iv_close, "field 'closeIV'", ImageView.class);
        closeView = view;

        view.setOnClickListener(new CloseClickListener(this, target));
    }

    @Override
    public void unbind() {

        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.pointGroup = null;

        target.closeIV = null;

        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
