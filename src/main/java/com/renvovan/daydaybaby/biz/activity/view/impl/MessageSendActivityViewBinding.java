/*
 * Butter Knife-style view binding for MessageSendActivity. The constructor looks up every required
 * view by id, writes each one into the activity's fields, and attaches a click or touch listener
 * that forwards events to the activity's handler methods. unbind reverses this by clearing those
 * fields, detaching every listener and dropping the target. After unbind has run, a second call
 * throws.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.view.widget.ChatVoiceRecorderView;
import com.renvovan.daydaybaby.common.ui.view.CustomGridView;

/**
 * target is non-null from construction until unbind, and unbind uses that null to detect a
 * repeated call.
 */
public class MessageSendActivityViewBinding<T extends MessageSendActivity> implements Unbinder {
  protected T target;

  /**
   * The views that get listeners are also kept privately, because unbind must detach those
   * listeners even after the activity's fields have been cleared.
   */
  private View contentEditView;

  private View choosePicView;

  private View chooseVideoView;

  private View chooseRadioView;

  private View previewVideoView;

  private View recordRadioTouchView;

  public MessageSendActivityViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes the description text if the id is missing
    // from the layout, so every listed view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_content, "field 'contextEditText' and method 'onContentClickEvent'");
    target.contextEditText = finder.castView(view, R.id.et_content, "field 'contextEditText'", EditText.class);
    contentEditView = view;
    // Each listener gets both this binding and the target, and it forwards the event to one method
    // of the activity.
    view.setOnClickListener(new ContentClickListener(this, target));
    target.toolsBarView = finder.findRequiredViewAsType(source, R.id.ll_input_tool_bar, "field 'toolsBarView'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_add_pic, "field 'choosePicBtn' and method 'onChoosePicEvent'");
    target.choosePicBtn = finder.castView(view, R.id.iv_add_pic, "field 'choosePicBtn'", ImageView.class);
    choosePicView = view;
    view.setOnClickListener(new ChoosePicClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_add_video, "field 'chooseVideoBtn' and method 'onRecordVideo'");
    target.chooseVideoBtn = finder.castView(view, R.id.iv_add_video, "field 'chooseVideoBtn'", ImageView.class);
    chooseVideoView = view;
    view.setOnClickListener(new RecordVideoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_add_radio, "field 'chooseRadioBtn' and method 'onRecordRadio'");
    target.chooseRadioBtn = finder.castView(view, R.id.iv_add_radio, "field 'chooseRadioBtn'", ImageView.class);
    chooseRadioView = view;
    view.setOnClickListener(new RecordRadioClickListener(this, target));
    // Views without handlers are only assigned to fields and are not kept in this class, because
    // there is nothing to detach from them on unbind.
    target.photosView = finder.findRequiredViewAsType(source, R.id.gv_photos, "field 'photosView'", CustomGridView.class);
    target.videoView = finder.findRequiredViewAsType(source, R.id.iv_video, "field 'videoView'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_video_thumb, "field 'videoThumbView' and method 'onPreviewVideo'");
    target.videoThumbView = view;
    previewVideoView = view;
    view.setOnClickListener(new PreviewVideoClickListener(this, target));
    target.recordRadioView = finder.findRequiredView(source, R.id.ll_radio_view, "field 'recordRadioView'");
    target.voiceDisplayView = finder.findRequiredViewAsType(source, R.id.voice_display_view, "field 'voiceDisplayView'", VoiceDisplayView.class);
    target.voiceRecorderView = finder.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'", ChatVoiceRecorderView.class);
    // The record button gets no field on the activity; it is kept only so that its touch listener
    // can be removed again.
    view = finder.findRequiredView(source, R.id.btn_record_radio, "method 'startRecordRadio'");
    recordRadioTouchView = view;
    // A touch listener rather than a click listener is used here, so the activity receives every
    // MotionEvent of the press, not just a finished click.
    view.setOnTouchListener(new RecordRadioTouchListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is an error, not something that is silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contextEditText = null;
    target.toolsBarView = null;
    target.choosePicBtn = null;
    target.chooseVideoBtn = null;
    target.chooseRadioBtn = null;
    target.photosView = null;
    target.videoView = null;
    target.videoThumbView = null;
    target.recordRadioView = null;
    target.voiceDisplayView = null;
    target.voiceRecorderView = null;

    // Clearing the listeners matters because each listener holds the activity, so a view that
    // outlives the binding would otherwise keep the activity in memory.
    contentEditView.setOnClickListener(null);
    contentEditView = null;
    choosePicView.setOnClickListener(null);
    choosePicView = null;
    chooseVideoView.setOnClickListener(null);
    chooseVideoView = null;
    chooseRadioView.setOnClickListener(null);
    chooseRadioView = null;
    previewVideoView.setOnClickListener(null);
    previewVideoView = null;
    recordRadioTouchView.setOnTouchListener(null);
    recordRadioTouchView = null;

    this.target = null;
  }
}
