/*
 * Handles ui.loading.toggle. The show field arrives as a string and decides whether the BaseView's
 * wait dialog is shown or dismissed.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

/**
 * 类描述：开启和关闭loading
 *
 */
public class LoadingToggle implements IUriMethod {

    private BaseView baseView;

    public LoadingToggle(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public String getName() {
        return "ui.loading.toggle";
    }

    @Override
    public boolean doMethod(String object) {
        Param params = JsonUtils.jsonToObject(object, Param.class);
        // Unparseable JSON returns false without touching the dialog.
        if (params == null) {
            return false;
        }
        // Boolean.parseBoolean is true only for "true" in any letter case. null, "1" or "yes" all
        // dismiss the dialog, so a request without show hides the indicator rather than failing.
        boolean show = Boolean.parseBoolean(params.getShow());
        if (show) {
            baseView.showWaitDialog();
        } else {
            baseView.dismissWaitDialog();
        }
        return true;
    }

    private class Param {
        private String show;

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }
    }
}
