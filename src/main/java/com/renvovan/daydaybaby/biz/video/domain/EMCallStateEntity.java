/*
 * Pairs an SDK call state with its error so LiveActivity can send both as one Handler message
 * payload.
 */
package com.renvovan.daydaybaby.biz.video.domain;

import com.hyphenate.chat.EMCallStateChangeListener;

import java.io.Serializable;

public class EMCallStateEntity implements Serializable {

    public EMCallStateChangeListener.CallState callState;
    public EMCallStateChangeListener.CallError error;
}
