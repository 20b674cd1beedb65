package com.renvovan.daydaybaby.hybrid.urihandler;

import com.renvovan.daydaybaby.hybrid.urihandler.impl.MethodInfo;

/**
 * 路由处理接口
 *
 */
public interface IUriHandler {

    /**
     * 页面Handler的命名空间，例如：/api/pay
     *
     * @return HandlerName
     */
    String getHandlerName();

    /**
     * 动态注册路由方法
     */
    void registerMethod();

    /**
     * 动态注销路由方法
     */
    void unregisterMethod();

    /**
     * 处理路由
     *
     * @param methodInfo 路由方法信息
     * @return 方法处理成功返回true，失败或非注册方法返回false
     */
    boolean handleUri(MethodInfo methodInfo);
}
