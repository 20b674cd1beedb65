/*
 * Binds PayActivity's four views by id and routes pay-button clicks to PayActivity.pay; unbind
 * undoes both.
 */
package com.renvovan.daydaybaby.pay.wechat.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class PayActivityUnbinder<T extends PayActivity> implements Unbinder {
  protected T target;

  private View payButtonView;

  public PayActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or of another type, so the layout ids
    // and field types must match.
    target.iv_production = finder.findRequiredViewAsType(source, R.id.iv_production, "field 'iv_production'", ImageView.class);
    target.tv_production = finder.findRequiredViewAsType(source, R.id.tv_production, "field 'tv_production'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'pay'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    // The button view is kept so that unbind can remove its listener later.
    payButtonView = view;
    payButtonView.setOnClickListener(new PayClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_production = null;
    target.tv_production = null;
    target.tv_price = null;
    target.btn_pay = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;

    // Clearing target marks the bindings as released.
    this.target = null;
  }
}
