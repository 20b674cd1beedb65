/*
 * Binds EvaluateActivity's button, feedback field and rating bar to views found in the layout, and
 * routes button clicks to commit through CommitClickListener. unbind reverses this by clearing the
 * activity's fields and the click listener. It may be called only once, since a second call finds
 * target null and throws.
 */
package com.renvovan.daydaybaby.biz.evaluate.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class EvaluateActivityUnbinder<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the commit button so unbind can still remove its click listener after the activity's
   * field is cleared.
   */
  private View sourceView;

  public EvaluateActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The button view is looked up untyped because it is used twice: cast into the activity's
    // field and given the click listener.
    view = finder.findRequiredView(source, R.id.buttonCommit, "field 'buttonCommit' and method 'commit'");
    target.buttonCommit = finder.castView(view, R.id.buttonCommit, "field 'buttonCommit'", Button.class);
    sourceView = view;
    view.setOnClickListener(new CommitClickListener(this, target));
    target.editTextFeedback = finder.findRequiredViewAsType(source, R.id.editTextFeedback, "field 'editTextFeedback'", EditText.class);
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonCommit = null;
    target.editTextFeedback = null;
    target.ratingBar = null;

    sourceView.setOnClickListener(null);
    sourceView = null;

    this.target = null;
  }
}
