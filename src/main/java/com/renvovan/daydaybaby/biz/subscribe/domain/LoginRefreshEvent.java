package com.renvovan.daydaybaby.biz.subscribe.domain;

/**
 * 登录刷新事件
 */
public class LoginRefreshEvent {

}
