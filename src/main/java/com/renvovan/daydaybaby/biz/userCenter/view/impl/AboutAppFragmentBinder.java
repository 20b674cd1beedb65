/*
 * Binds five views of the about-app layout from a view source into the fragment's fields, and
 * clears them again on unbind. The constructor does every lookup at once, so the fragment's fields
 * hold views only between construction and unbind.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class AboutAppFragmentBinder<T extends AboutAppFragment> implements Unbinder {
    /**
     * Held until unbind; once it is null, the bindings count as cleared and a second unbind
     * throws.
     */
    protected T target;

    public AboutAppFragmentBinder(T target, Finder finder, Object source) {
        super();
        this.target = target;
        // Each lookup throws if the id is missing from the source or the view has a different
        // type; the quoted field name only labels that error.
        target.textviewVersion = finder.findRequiredViewAsType(source, R.id.version, "field 'textviewVersion'", TextView.class);
        target.textviewUpdateApp = finder.findRequiredViewAsType(source, R.id.update_app, "field 'textviewUpdateApp'", TextView.class);
        target.textviewProtocal = finder.findRequiredViewAsType(source, R.id.app_protocal, "field 'textviewProtocal'", TextView.class);
        target.linearLayoutEvaluate = finder.findRequiredViewAsType(source, R.id.evaluate, "field 'linearLayoutEvaluate'", LinearLayout.class);
        target.linearLayoutOnline = finder.findRequiredViewAsType(source, R.id.online, "field 'linearLayoutOnline'", LinearLayout.class);
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.textviewVersion = null;
        target.textviewUpdateApp = null;
        target.textviewProtocal = null;
        target.linearLayoutEvaluate = null;
        target.linearLayoutOnline = null;
        this.target = null;
    }
}
