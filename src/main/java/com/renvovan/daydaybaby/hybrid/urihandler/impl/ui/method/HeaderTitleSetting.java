/*
 * Handles ui.header.setTitle by parsing a JSON object with a title field and passing that title to
 * the IHybridView. It returns false only when the JSON cannot be parsed.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method;

import com.renvovan.daydaybaby.hybrid.urihandler.IHybridView;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

/**
 * 类描述：设置标题
 *
 */
public class HeaderTitleSetting implements IUriMethod {

    private IHybridView hybridView;

    public HeaderTitleSetting(IHybridView hybridView) {
        this.hybridView = hybridView;
    }

    @Override
    public String getName() {
        return "ui.header.setTitle";
    }

    @Override
    public boolean doMethod(String object) {
        Param params = JsonUtils.jsonToObject(object, Param.class);
        if (params != null) {
            // The title is passed on with no emptiness check, unlike ui.header.update, which skips
            // an empty title.
            hybridView.setTitle(params.getTitle());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Target type for the request JSON; only title is read.
     */
    private class Param {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
