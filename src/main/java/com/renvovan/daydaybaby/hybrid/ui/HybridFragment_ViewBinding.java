/*
 * Binds the views of a HybridFragment layout into the fragment's fields and clears them again. The
 * constructor finds each view by resource id through the Finder and stores it on the target.
 * Unbind nulls the same seven fields and then drops the target.
 */
package com.renvovan.daydaybaby.hybrid.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.ui.view.AppWebView;
import com.renvovan.daydaybaby.common.ui.view.CustomSwipeToRefresh;

public class HybridFragment_ViewBinding<T extends HybridFragment> implements Unbinder {
  protected T target;

  public HybridFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // header is kept as a plain View, so it gets no type check; every other lookup also checks the
    // view against the given class and fails if it is missing or of another type.
    target.header = finder.findRequiredView(source, R.id.header_view, "field 'header'");
    target.mainLayout = finder.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", AppWebView.class);
    target.ProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'ProgressBar'", ProgressBar.class);
    target.loadFailView = finder.findRequiredViewAsType(source, R.id.ll_load_fail_view, "field 'loadFailView'", LinearLayout.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_view, "field 'refreshLayout'", CustomSwipeToRefresh.class);
    target.reloadBtn = finder.findRequiredViewAsType(source, R.id.btn_reload, "field 'reloadBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.mainLayout = null;
    target.webView = null;
    target.ProgressBar = null;
    target.loadFailView = null;
    target.refreshLayout = null;
    target.reloadBtn = null;

    // Clearing target last is what makes the null check above catch a repeated unbind.
    this.target = null;
  }
}
