/*
 * Contract for one named method that runs from a single string parameter.
 */
package com.renvovan.daydaybaby.hybrid.urihandler;

public interface IUriMethod {
    String JS_CALL_BACK_FORMAT = "javascript:HybridJS.core.invokeWeb('%s','%s')";

    String getName();

    boolean doMethod(String param);

}
