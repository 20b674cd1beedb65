/*
 * Binds the views of the attend-and-pay screen into the target's fields and wires two debounced
 * clicks. The constructor looks up each view by id through the Finder, with a description naming
 * the field for the error raised when a required view is missing. The credit and commit views
 * forward their clicks to the target's getCredit and commit. unbind must run at most once: it
 * clears every field and listener, and a second call throws.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class AttendActivityViewBinding<T extends AttendActivityWithPayActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View creditView;
    private View commitView;

    public AttendActivityViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.tv_activityName = finder.findRequiredViewAsType(source, R.id.tv_activityName, "field 'tv_activityName'",
                TextView.class);
        target.tv_activityCredit = finder.findRequiredViewAsType(source, R.id.tv_activityCredit, "field 'tv_activityCredit'",
                TextView.class);
        target.tv_activityFee = finder.findRequiredViewAsType(source, R.id.tv_activityFee, "field 'tv_activityFee'",
                TextView.class);
        target.tv_activityVipDiscount = finder.findRequiredViewAsType(source, R.id.tv_activityVipDiscount,
                "field 'tv_activityVipDiscount'", TextView.class);
        target.tv_activityNeedPay = finder.findRequiredViewAsType(source, R.id.tv_activityNeedPay, "field 'tv_activityNeedPay'",
                TextView.class);
        View view;
        // The raw view is fetched first because it is both cast into the field and given a
        // listener; the description also names the click method for the error message.
        view = finder.findRequiredView(source, R.id.tv_getCredit, "field 'tv_getCredit' and method 'getCredit'");
        target.tv_getCredit = finder.castView(view, R.id.tv_getCredit, "field 'tv_getCredit'", TextView.class);
        creditView = view;
        view.setOnClickListener(new GetCreditClickListener(this, target));
        target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        view = finder.findRequiredView(source, R.id.buttonCommit, "field 'buttonCommit' and method 'commit'");
        target.buttonCommit = finder.castView(view, R.id.buttonCommit, "field 'buttonCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new CommitClickListener(this, target));
        target.linearLayoutCredit = finder.findRequiredViewAsType(source, R.id.linearLayoutCredit, "field 'linearLayoutCredit'",
                LinearLayout.class);
        target.linearLayoutPay = finder.findRequiredViewAsType(source, R.id.linearLayoutPay, "field 'linearLayoutPay'",
                LinearLayout.class);
        target.vipline = finder.findRequiredView(source, R.id.vipline, "field 'vipline'");
        target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        // The field name differs from the layout id it is bound to.
        target.vip_preise_layout = finder.findRequiredViewAsType(source, R.id.vip_layout, "field 'vip_preise_layout'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a repeated call fails with
        // IllegalStateException instead of touching cleared state.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.tv_activityName = null;
        target.tv_activityCredit = null;
        target.tv_activityFee = null;
        target.tv_activityVipDiscount = null;
        target.tv_activityNeedPay = null;
        target.tv_getCredit = null;
        target.et_phone = null;
        target.buttonCommit = null;
        target.linearLayoutCredit = null;
        target.linearLayoutPay = null;
        target.vipline = null;
        target.rootView = null;
        target.vip_preise_layout = null;

        // Detaching the listeners means the views no longer reach the target through them.
        creditView.setOnClickListener(null);
        creditView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        // Cleared last; this is the marker the null check above relies on.
        this.target = null;
    }
}
