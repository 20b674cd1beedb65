package com.renvovan.daydaybaby.common.http.domain;

/**
 * 当返回的data为空对象时，可以使用继承java.lang.Object或此类型
 * 但一定要保证返回的json dataBean中未携带任何数据
 */
public class ResponseEmpty {
}
