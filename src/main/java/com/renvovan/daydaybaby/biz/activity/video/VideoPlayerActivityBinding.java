/*
 * Binds the video player screen's root view, VideoView, thumbnail image and circular progress view
 * from the Finder source into VideoPlayerActivity fields; each lookup is required. unbind sets
 * those fields back to null and throws IllegalStateException if the bindings were already cleared.
 */
package com.renvovan.daydaybaby.biz.activity.video;

import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.ui.view.CircleProgressView;

public class VideoPlayerActivityBinding<T extends VideoPlayerActivity> implements Unbinder {

  protected T target;

  public VideoPlayerActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // rootView is bound as a plain View with no cast, while the other three are cast to their
    // widget types.
    target.rootView = finder.findRequiredView(source, R.id.video_root, "field 'rootView'");
    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.videoThumbView = finder.findRequiredViewAsType(source, R.id.video_thumb_view, "field 'videoThumbView'", ImageView.class);
    target.progressView = finder.findRequiredViewAsType(source, R.id.circle_progress, "field 'progressView'", CircleProgressView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.videoView = null;
    target.videoThumbView = null;
    target.progressView = null;

    this.target = null;
  }
}
