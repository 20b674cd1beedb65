/*
 * Connects the views of a CommitInfoActivity layout to that activity's fields and click handlers,
 * then later detaches them. The constructor looks up each view through the Butter Knife Finder
 * from the given source, assigns it to a field on the target, and for clickable views keeps a
 * private reference and installs a debouncing listener that calls back into the target. unbind
 * undoes all of this once: it nulls the target's fields, removes every installed listener, and
 * clears the target so that a second call throws.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class CommitInfoBinder<T extends CommitInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeat call.
   */
  protected T target;

  /**
   * Each of the seven private View fields holds a view that received a click listener, kept only
   * so unbind can remove that listener; views without listeners are not stored here.
   */
  private View femaleView;

  private View maleView;

  private View iconView;

  private View doneView;

  private View childBrithView;

  private View releationView;

  private View backView;

  /**
   * Every lookup is required: if an id is missing from source or the view has the wrong type, the
   * Finder fails with the description string, so the layout must contain all twelve ids.
   */
  public CommitInfoBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.editTextUserName = finder.findRequiredViewAsType(source, R.id.editTextUserName, "field 'editTextUserName'", EditText.class);
    // A clickable view is fetched once as a plain View, cast for the field, remembered, and given
    // a listener; the local view variable is reused for each of these.
    view = finder.findRequiredView(source, R.id.textViewFemale, "field 'textViewFemale' and method 'female'");
    target.textViewFemale = finder.castView(view, R.id.textViewFemale, "field 'textViewFemale'", TextView.class);
    femaleView = view;
    view.setOnClickListener(new CommitInfoFemaleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.textViewMale, "field 'textViewMale' and method 'male'");
    target.textViewMale = finder.castView(view, R.id.textViewMale, "field 'textViewMale'", TextView.class);
    maleView = view;
    view.setOnClickListener(new CommitInfoMaleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.imageViewIcon, "field 'imageViewIcon' and method 'chooseImage'");
    target.imageViewIcon = finder.castView(view, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    iconView = view;
    view.setOnClickListener(new CommitInfoChooseImageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'done'");
    target.buttonDone = finder.castView(view, R.id.buttonDone, "field 'buttonDone'", Button.class);
    doneView = view;
    view.setOnClickListener(new CommitInfoDoneClickListener(this, target));
    // child_info is only assigned to a field and gets no listener, unlike child_brith below.
    target.linearLayoutChildInfo = finder.findRequiredViewAsType(source, R.id.child_info, "field 'linearLayoutChildInfo'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.child_brith, "field 'linearLayoutChildBrith' and method 'childBrith'");
    target.linearLayoutChildBrith = finder.castView(view, R.id.child_brith, "field 'linearLayoutChildBrith'", LinearLayout.class);
    childBrithView = view;
    view.setOnClickListener(new CommitInfoChildBrithClickListener(this, target));
    view = finder.findRequiredView(source, R.id.releation, "field 'linearLayoutreleation' and method 'releation'");
    target.linearLayoutreleation = finder.castView(view, R.id.releation, "field 'linearLayoutreleation'", LinearLayout.class);
    releationView = view;
    view.setOnClickListener(new CommitInfoReleationClickListener(this, target));
    target.textViewReleationName = finder.findRequiredViewAsType(source, R.id.releation_name, "field 'textViewReleationName'", TextView.class);
    target.textViewBrithDate = finder.findRequiredViewAsType(source, R.id.brith_date, "field 'textViewBrithDate'", TextView.class);
    view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'backClick'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    backView = view;
    view.setOnClickListener(new CommitInfoBackClickListener(this, target));
    target.textViewTitle = finder.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
  }

  /**
   * Reverses the constructor in three steps: clear the target's fields, detach the listeners, then
   * drop the target reference.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextUserName = null;
    target.textViewFemale = null;
    target.textViewMale = null;
    target.imageViewIcon = null;
    target.buttonDone = null;
    target.linearLayoutChildInfo = null;
    target.linearLayoutChildBrith = null;
    target.linearLayoutreleation = null;
    target.textViewReleationName = null;
    target.textViewBrithDate = null;
    target.fl_back = null;
    target.textViewTitle = null;

    // Each listener holds a reference to the target, so clearing it keeps clicks after unbinding
    // from reaching the activity.
    femaleView.setOnClickListener(null);
    femaleView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    childBrithView.setOnClickListener(null);
    childBrithView = null;
    releationView.setOnClickListener(null);
    releationView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so the null check above trips only after everything else has been released.
    this.target = null;
  }
}
