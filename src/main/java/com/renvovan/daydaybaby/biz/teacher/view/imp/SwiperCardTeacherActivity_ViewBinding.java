/*
 * Links SwiperCardTeacherActivity's fields to views found in source and routes taps on the close
 * image to closeView. unbind sets the fields back to null and detaches the listener; calling it a
 * second time throws IllegalStateException.
 */
package com.renvovan.daydaybaby.biz.teacher.view.imp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.ui.view.swipeFling.SwipeFlingAdapterView;

/**
 * Binds SwiperCardTeacherActivity's views and click handlers (ButterKnife 8.2.1 binder). unbind reverses it.
 */
public class SwiperCardTeacherActivity_ViewBinding<T extends SwiperCardTeacherActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can take the click listener off the same view.
   */
  private View view_close;

  public SwiperCardTeacherActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if its id is absent, and the quoted text names the
    // field in that error.
    target.swipeRefreshView = finder.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeFlingAdapterView.class);
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'", ImageView.class);
    view_close = view;
    target.moreTeacher = finder.findRequiredViewAsType(source, R.id.moreTeacher, "field 'moreTeacher'", TextView.class);
    // DebouncingOnClickListener ignores a tap that comes right after another, so a double tap does
    // not run closeView twice.
    view_close.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshView = null;
    target.close = null;
    target.moreTeacher = null;
    view_close.setOnClickListener(null);
    view_close = null;

    this.target = null;
  }
}
