/*
 * Confirm-button handler for deleting one message: it sends the message's id and time-machine type
 * to the presenter, along with the id of the child that is current when the button is pressed.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.content.DialogInterface;

import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage;

class MessageDeleteListener implements DialogInterface.OnClickListener {
  final MyBabyDripActivity activity;

  final BabyDripMessage.MessageInfo.Message message;

  MessageDeleteListener(MyBabyDripActivity activity, BabyDripMessage.MessageInfo.Message message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.presenter
        .deleteMessage(activity.currentChild.getChildId(), message.getMessageId(),
            message.getTimeMachineMsgType());
  }
}
