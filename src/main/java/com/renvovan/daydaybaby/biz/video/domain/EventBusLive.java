/*
 * Generic event that bundles a payload of any type with an SDK call state. LiveVideoFragment's
 * sticky EventBus subscriber switches on getType() to choose which UI change to make, and reads
 * only the type, not the payload.
 */
package com.renvovan.daydaybaby.biz.video.domain;

import com.hyphenate.chat.EMCallStateChangeListener;

public class EventBusLive<T> {

  //obj 是你要传入界面的对象，type是你要更新的状态
  public EventBusLive(T obj, EMCallStateChangeListener.CallState type) {
    this.obj = obj;
    this.type = type;
  }

  private T obj;

  public T getObj() {
    return obj;
  }

  public void setObj(T obj) {
    this.obj = obj;
  }

  public EMCallStateChangeListener.CallState getType() {
    return type;
  }

  public void setType(EMCallStateChangeListener.CallState type) {
    this.type = type;
  }

  private EMCallStateChangeListener.CallState type;

  /**
   * eventbus事件状态枚举类
   */
  public enum LiveEnum {
    CONNECTED,
    ANWSER,
    DISCONNECT,
  }
}
