/*
 * Butter Knife style view binding for the recording screen. The constructor looks up the preview
 * surface, progress view, start button and tip text through the Finder, writes them into the
 * activity's fields, and wires the button's click to RecordStartClickListener. unbind clears those
 * fields and the click listener; it works once and throws IllegalStateException on a second call.
 */
package com.renvovan.daydaybaby.biz.activity.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.ui.view.ProgressView;

public class RecordVideoActivityBinding<T extends RecordVideoActivity> implements Unbinder {

  protected T target;

  private View sourceView;

  public RecordVideoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.videoPreView = finder.findRequiredViewAsType(source, R.id.sv_record_preview, "field 'videoPreView'", SurfaceView.class);
    target.progressView = finder.findRequiredViewAsType(source, R.id.time_view, "field 'progressView'", ProgressView.class);
    // The button is fetched as a plain View first so the same reference can be kept as sourceView
    // and used to remove the click listener in unbind.
    View view = finder.findRequiredView(source, R.id.btn_start_record, "field 'startRecordBtn' and method 'onStartRecord'");
    target.startRecordBtn = finder.castView(view, R.id.btn_start_record, "field 'startRecordBtn'", Button.class);
    sourceView = view;
    view.setOnClickListener(new RecordStartClickListener(this, target));
    target.tipView = finder.findRequiredViewAsType(source, R.id.record_tip, "field 'tipView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPreView = null;
    target.progressView = null;
    target.startRecordBtn = null;
    target.tipView = null;

      // sourceView is needed here because target.startRecordBtn was already set to null just
      // above.
      sourceView.setOnClickListener(null);
      sourceView = null;

    this.target = null;
  }
}
