/*
 * Wires the six view fields of a UserIntegrationFragment to views found in source by resource id,
 * and clears them again on unbind. The constructor must run while a layout holding all six ids is
 * present. Unbind works once: it drops the target reference, so a second call finds it null and
 * throws.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class UserIntegrationFragmentBinding<T extends UserIntegrationFragment> implements Unbinder {
    protected T target;

    /**
     * Each Butter Knife lookup takes the id, a field description for the error text when the view
     * is absent, and the expected view class.
     */
    public UserIntegrationFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.layoutMession = finder.findRequiredViewAsType(source, R.id.mession_layout, "field 'layoutMession'", LinearLayout.class);
        target.textviewGoIntrgRecord = finder.findRequiredViewAsType(source, R.id.go_integration_record, "field 'textviewGoIntrgRecord'", TextView.class);
        target.textviewTotalCredit = finder.findRequiredViewAsType(source, R.id.total_credit, "field 'textviewTotalCredit'", TextView.class);
        target.textviewTodayCredit = finder.findRequiredViewAsType(source, R.id.today_credit, "field 'textviewTodayCredit'", TextView.class);
        target.textviewCreditRank = finder.findRequiredViewAsType(source, R.id.credit_rank, "field 'textviewCreditRank'", TextView.class);
        target.imgageviewBack = finder.findRequiredViewAsType(source, R.id.back, "field 'imgageviewBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutMession = null;
        target.textviewGoIntrgRecord = null;
        target.textviewTotalCredit = null;
        target.textviewTodayCredit = null;
        target.textviewCreditRank = null;
        target.imgageviewBack = null;

        // Nulling target last is what turns a repeated unbind into an IllegalStateException
        // instead of a second pass over fields that are already null.
        this.target = null;
    }
}
