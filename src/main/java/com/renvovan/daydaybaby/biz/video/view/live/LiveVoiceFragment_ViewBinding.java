/*
 * Looks up the voice call views of LiveVoiceFragment into its fields and wires three of them,
 * anwser, handsfree and hangup, to the fragment's methods; unbind undoes both.
 */
package com.renvovan.daydaybaby.biz.video.view.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

/**
 * Binds the voice call views of LiveVoiceFragment; handsfree, hangup and anwser call its handsfree(), hangUp() and anwser().
 */
public class LiveVoiceFragment_ViewBinding<T extends LiveVoiceFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept apart from the fragment's fields so that unbind can remove their
   * listeners after those fields are nulled.
   */
  private View handsfreeView;

  private View hangupView;

  private View anwserView;

  public LiveVoiceFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each of the three clickable views.
    View view;
    target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.userInfo = finder.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", LinearLayout.class);
    target.userIcon = finder.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.callState = finder.findRequiredViewAsType(source, R.id.call_state, "field 'callState'", TextView.class);
    // findRequiredView keeps the plain View for the listener, and castView then checks that it is
    // a TextView before it is stored; a missing id or a wrong type throws.
    view = finder.findRequiredView(source, R.id.anwser, "field 'anwser' and method 'anwser'");
    target.anwser = finder.castView(view, R.id.anwser, "field 'anwser'", TextView.class);
    anwserView = view;
    // The listener calls the target captured here, not this.target, so it still reaches the
    // fragment after unbind nulls the field; that is why unbind also removes it.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.anwser();
      }
    });
    target.bottom = finder.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.handsfree, "field 'handsfree' and method 'handsfree'");
    target.handsfree = finder.castView(view, R.id.handsfree, "field 'handsfree'", LinearLayout.class);
    handsfreeView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.handsfree();
      }
    });
    view = finder.findRequiredView(source, R.id.hangup, "field 'hangup' and method 'hangUp'");
    target.hangup = finder.castView(view, R.id.hangup, "field 'hangup'", TextView.class);
    hangupView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.hangUp();
      }
    });
    // slient is looked up but gets no listener here.
    target.slient = finder.findRequiredViewAsType(source, R.id.slient, "field 'slient'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.userInfo = null;
    target.userIcon = null;
    target.userName = null;
    target.callState = null;
    target.anwser = null;
    target.bottom = null;
    target.handsfree = null;
    target.hangup = null;
    target.slient = null;

    // Removing the listeners drops the views' references to the fragment, whose methods they would
    // otherwise still call.
    handsfreeView.setOnClickListener(null);
    handsfreeView = null;

    hangupView.setOnClickListener(null);
    hangupView = null;

    anwserView.setOnClickListener(null);
    anwserView = null;

    this.target = null;
  }
}
