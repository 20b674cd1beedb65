/*
 * Holds two lookup tables from enum ordinals to small case numbers. The first maps the
 * CommentEventListener.CommentEventType constants COMMENTS, SEND_COMMENT_SUCCESS and USER_MESSAGE
 * to 1, 2 and 3. The second maps the EventBusUserInfo.UserInfoEnum constants COMMENT_PRAISE,
 * COMMENT_VOTE and SEND_COMMENT to 1, 2 and 3. Any other constant maps to 0. Both tables are sized
 * from values() and filled once, when the class is initialized.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import com.renvovan.daydaybaby.biz.subscribe.view.CommentEventListener;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;

class EventSwitchMap {
  static final int[] $SwitchMap$com$cicada$daydaybaby$biz$subscribe$view$CommentView$ResultType = new int[CommentEventListener.CommentEventType.values().length];
  static final int[] $SwitchMap$com$cicada$daydaybaby$biz$userCenter$domain$EventBusUserInfo$UserInfoEnum;

  static {
    // Each entry sits in its own try, so a constant missing at run time only leaves its slot at 0
    // instead of failing class initialization.
    try {
      $SwitchMap$com$cicada$daydaybaby$biz$subscribe$view$CommentView$ResultType[CommentEventListener.CommentEventType.COMMENTS.ordinal()] = 1;
    } catch (NoSuchFieldError ex) {
    }

    try {
      $SwitchMap$com$cicada$daydaybaby$biz$subscribe$view$CommentView$ResultType[CommentEventListener.CommentEventType.SEND_COMMENT_SUCCESS.ordinal()] = 2;
    } catch (NoSuchFieldError ex) {
    }

    try {
      $SwitchMap$com$cicada$daydaybaby$biz$subscribe$view$CommentView$ResultType[CommentEventListener.CommentEventType.USER_MESSAGE.ordinal()] = 3;
    } catch (NoSuchFieldError ex) {
    }

    $SwitchMap$com$cicada$daydaybaby$biz$userCenter$domain$EventBusUserInfo$UserInfoEnum = new int[EventBusUserInfo.UserInfoEnum.values().length];

    try {
      $SwitchMap$com$cicada$daydaybaby$biz$userCenter$domain$EventBusUserInfo$UserInfoEnum[EventBusUserInfo.UserInfoEnum.COMMENT_PRAISE.ordinal()] = 1;
    } catch (NoSuchFieldError ex) {
    }

    try {
      $SwitchMap$com$cicada$daydaybaby$biz$userCenter$domain$EventBusUserInfo$UserInfoEnum[EventBusUserInfo.UserInfoEnum.COMMENT_VOTE.ordinal()] = 2;
    } catch (NoSuchFieldError ex) {
    }

    try {
      $SwitchMap$com$cicada$daydaybaby$biz$userCenter$domain$EventBusUserInfo$UserInfoEnum[EventBusUserInfo.UserInfoEnum.SEND_COMMENT.ordinal()] = 3;
    } catch (NoSuchFieldError ex) {
    }
  }
}
