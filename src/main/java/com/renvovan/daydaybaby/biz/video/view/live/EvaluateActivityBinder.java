/*
 * Looks up the seven views of the evaluation screen into the activity's fields and clears them
 * again on unbind.
 */
package com.renvovan.daydaybaby.biz.video.view.live;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

/**
 * Binds the views of LiveEvaluateActivity (its listeners are set by the activity).
 */
public class EvaluateActivityBinder<T extends LiveEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of another type makes the constructor throw,
   * so the layout must hold all seven.
   */
  public EvaluateActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'name'", TextView.class);
    target.headIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'headIcon'", ImageView.class);
    target.money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'money'", TextView.class);
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.rb_star, "field 'ratingBar'", RatingBar.class);
    target.edit = finder.findRequiredViewAsType(source, R.id.et_evaluate, "field 'edit'", EditText.class);
    target.submit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'submit'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so any code that runs later must check them.
    target.time = null;
    target.name = null;
    target.headIcon = null;
    target.money = null;
    target.ratingBar = null;
    target.edit = null;
    target.submit = null;

    this.target = null;
  }
}
