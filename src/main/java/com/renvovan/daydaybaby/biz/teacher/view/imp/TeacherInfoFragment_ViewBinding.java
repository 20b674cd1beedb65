/*
 * Fills TeacherInfoFragment's view fields from source and connects two taps: the head image calls
 * head() and the huhu layout calls onHuhu with the tapped view. The fields hold views only between
 * this constructor and unbind. unbind sets each field back to null, detaches both listeners, then
 * clears target, so a repeated unbind throws.
 */
package com.renvovan.daydaybaby.biz.teacher.view.imp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.teacher.view.MyGridView;

/**
 * Binds TeacherInfoFragment's views and click handlers (ButterKnife 8.2.1 binder). unbind reverses it.
 */
public class TeacherInfoFragment_ViewBinding<T extends TeacherInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Raw views of the two clickable targets, kept so unbind can take their listeners off.
   */
  private View view_head;
  private View view_huhu;

  public TeacherInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // head and huhu are found as plain Views and cast afterwards, because the uncast view is also
    // needed for the listener; the other fields are found and cast in one call.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'", ImageView.class);
    view_head = view;
    // An id missing from the layout makes its lookup throw at bind time, naming the field by the
    // quoted description.
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.des = finder.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.onlineState = finder.findRequiredViewAsType(source, R.id.onlineState, "field 'onlineState'", TextView.class);
    target.info = finder.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.serviceNum = finder.findRequiredViewAsType(source, R.id.serviceNum, "field 'serviceNum'", TextView.class);
    target.score = finder.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    // The view under this id must be a MyGridView, or the cast fails.
    target.specGridview = finder.findRequiredViewAsType(source, R.id.specGridview, "field 'specGridview'", MyGridView.class);
    target.cover = finder.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = finder.findRequiredView(source, R.id.huhu, "field 'huhu'");
    target.huhu = finder.castView(view, R.id.huhu, "field 'huhu'", LinearLayout.class);
    view_huhu = view;
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view_head.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head();
      }
    });
    // The debounced listener drops a tap that follows another too closely, so a double tap does
    // not start onHuhu twice.
    view_huhu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHuhu(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;
    target.des = null;
    target.onlineState = null;
    target.info = null;
    target.serviceNum = null;
    target.score = null;
    target.specGridview = null;
    target.cover = null;
    target.price = null;
    target.huhu = null;
    target.container = null;
    // The listeners are removed before target is cleared, and afterwards this binder holds no
    // views.
    view_head.setOnClickListener(null);
    view_head = null;
    view_huhu.setOnClickListener(null);
    view_huhu = null;

    this.target = null;
  }
}
