/*
 * Binds three views of ChooseInterestActivity by id when constructed, and clears the same fields
 * in unbind.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.taglayout.TagFlowLayout;

public class ChooseInterestActivity_ViewBinding<T extends ChooseInterestActivity> implements Unbinder {
  protected T target;

  public ChooseInterestActivity_ViewBinding(T target, Finder finder, Object source) {
    // The target is kept so unbind can null the same fields later.
    this.target = target;

    // All three are required: a missing view or a wrong type throws here.
    target.tagLayout = finder.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    target.addTagLayout = finder.findRequiredViewAsType(source, R.id.add_tag_layout, "field 'addTagLayout'", TagFlowLayout.class);
    target.textView = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: a second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagLayout = null;
    target.addTagLayout = null;
    target.textView = null;

    // Dropping the reference releases the activity from this binder.
    this.target = null;
  }
}
