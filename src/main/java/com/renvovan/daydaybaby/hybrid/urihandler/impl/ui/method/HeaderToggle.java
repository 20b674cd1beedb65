/*
 * Shows or hides the host view's header when a web page asks. doMethod parses {show}, passes the
 * flag to IHybridView.setHeaderVisible, and returns false only when args do not parse.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method;

import com.renvovan.daydaybaby.hybrid.urihandler.IHybridView;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

public class HeaderToggle implements IUriMethod {

    private IHybridView hybridView;

    public HeaderToggle(IHybridView hybridView) {
        this.hybridView = hybridView;
    }

    @Override
    public String getName() {
        return "ui.header.toggle";
    }

    @Override
    public boolean doMethod(String args) {
        Param param = JsonUtils.jsonToObject(args, Param.class);
        if (param != null) {
            // Boolean.parseBoolean accepts "true" in any letter case. Null or any other text, such
            // as "1" or "yes", gives false and hides the header.
            hybridView.setHeaderVisible(Boolean.parseBoolean(param.getShow()));
            return true;
        }
        return false;
    }

    private class Param {
        private String show;

        public Param(String show) {
            this.show = show;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }
    }
}
