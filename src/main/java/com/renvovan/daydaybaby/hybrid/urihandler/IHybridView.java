/*
 * Page-side operations a handler can invoke: refresh state, title and header changes, and share
 * and pay requests whose outcomes come back through the callback object passed in.
 */
package com.renvovan.daydaybaby.hybrid.urihandler;

import com.renvovan.daydaybaby.common.domain.UrlParams;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.api.ShareMsg;

/**
 * Hybrid页面接口
 *
 */
public interface IHybridView {
    boolean isRefreshing();

    void setRefreshing(boolean isRefreshing);

    void setTitle(String title);

    void setHeaderVisible(boolean isVisible);

    void setHeaderTheme(String theme);

    /**
     * 分享
     */
    void onShare(ShareMsg shareMessage, IShareCallBack iShareCallBack);

    /**
     * 支付
     */
    void onPay(UrlParams urlParams, IPayResultCallBack uriHandlerCallBack);

}
