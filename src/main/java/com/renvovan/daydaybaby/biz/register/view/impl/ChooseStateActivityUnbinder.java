/*
 * Wires a ChooseStateActivity to its layout: the constructor looks up required views by id, stores
 * the ones the activity keeps in its fields, and attaches a click listener to each of the six
 * clickable views, while unbind() reverses all of this. The constructor runs once against the
 * inflated layout, and unbind may run only once, since it clears the target and a second call
 * throws. The private view fields exist so unbind can detach the listeners, because several
 * clickable views have no matching field on the activity.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class ChooseStateActivityUnbinder<T extends ChooseStateActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  private View viewDone;

  private View viewHasChild;

  private View viewHasPregnancy;

  private View viewPreparePregnancy;

  private View viewMale;

  private View viewFemale;

  public ChooseStateActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.linearLayoutChildInfo = finder.findRequiredViewAsType(source, R.id.linearLayoutChildInfo, "field 'linearLayoutChildInfo'", LinearLayout.class);
    target.linearLayoutHasPregnancy = finder.findRequiredViewAsType(source, R.id.linearLayoutHasPregnancy, "field 'linearLayoutHasPregnancy'", LinearLayout.class);
    target.linearLayoutPreparePregnancy = finder.findRequiredViewAsType(source, R.id.linearLayoutPreparePregnancy, "field 'linearLayoutPreparePregnancy'", LinearLayout.class);
    target.iv_male_check = finder.findRequiredViewAsType(source, R.id.iv_male_check, "field 'iv_male_check'", ImageView.class);
    target.iv_female_check = finder.findRequiredViewAsType(source, R.id.iv_female_check, "field 'iv_female_check'", ImageView.class);
    // The done button is both stored on the activity and clickable, so it is looked up once as a
    // plain View, cast for the field, and kept in viewDone for later detaching.
    View view = finder.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'done'");
    target.buttonDone = finder.castView(view, R.id.buttonDone, "field 'buttonDone'", Button.class);
    viewDone = view;
    view.setOnClickListener(new ChooseStateDoneClickListener(this, target));
    // The remaining clickable views reuse the same local variable and are kept only in this
    // binder, never on the activity.
    view = finder.findRequiredView(source, R.id.textViewHasChild, "method 'hasChild'");
    viewHasChild = view;
    view.setOnClickListener(new ChooseStateHasChildClickListener(this, target));
    view = finder.findRequiredView(source, R.id.textViewHasPregnancy, "method 'hasPregnancy'");
    viewHasPregnancy = view;
    view.setOnClickListener(new ChooseStateHasPregnancyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.textViewPreparePregnancy, "method 'prerarePregnancy'");
    viewPreparePregnancy = view;
    view.setOnClickListener(new ChooseStatePrepareClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_male, "method 'male'");
    viewMale = view;
    view.setOnClickListener(new ChooseStateMaleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_female, "method 'female'");
    viewFemale = view;
    view.setOnClickListener(new ChooseStateFemaleClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind stops here; otherwise it would reach the view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayoutChildInfo = null;
    target.linearLayoutHasPregnancy = null;
    target.linearLayoutPreparePregnancy = null;
    target.iv_male_check = null;
    target.iv_female_check = null;
    target.buttonDone = null;

    // Removing the listeners drops their references to the target, so the views cannot keep the
    // activity alive.
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewHasChild.setOnClickListener(null);
    viewHasChild = null;
    viewHasPregnancy.setOnClickListener(null);
    viewHasPregnancy = null;
    viewPreparePregnancy.setOnClickListener(null);
    viewPreparePregnancy = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;

    this.target = null;
  }
}
