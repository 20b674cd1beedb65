/*
 * Empty public class with no members or behavior.
 */
package com.renvovan.daydaybaby.biz.discover.api;

public class LiveApiStub {
}
