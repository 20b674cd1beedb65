/*
 * Opens an app page named by web content: doMethod parses a JSON parameter for a page URI, and
 * goPage decodes it and hands it to the deep-link router.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.navigation.method;

import android.content.Context;
import android.net.Uri;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.common.utils.UrlUtils;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

import java.util.Map;
import java.util.Set;

/**
 * Hybrid页面中适配APP页面的跳转
 *
 */
public class ForwardNativePage implements IUriMethod {
    private Context context;

    public ForwardNativePage(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "navigation.page.forwardNativePage";
    }

    @Override
    public boolean doMethod(String param) {
        ForwardParam forwardParam = JsonUtils.jsonToObject(param, ForwardParam.class);
        if (forwardParam != null) {
            goPage(forwardParam.getPageUri());
        }
        // Returns true even when parsing yields null and nothing opens.
        return true;
    }

    private void goPage(String pageUri) {
        // Decoded form is the default; the loop below may switch back to the raw string.
        String decode = Uri.decode(pageUri);
        Map<String, String> queryParams = UrlUtils.getQueryParams(pageUri);
        Set<Map.Entry<String, String>> entries = queryParams.entrySet();
        // 参数名含url时保留未解码的原始链接
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            if (key.contains("url")) {
                decode = pageUri;
            }
        }
        DeepLinkRouter.openLink(context, decode, null, 16);
    }

    private class ForwardParam {
        private String pageUri;

        public String getPageUri() {
            return pageUri;
        }

        public void setPageUri(String pageUri) {
            this.pageUri = pageUri;
        }
    }

}
