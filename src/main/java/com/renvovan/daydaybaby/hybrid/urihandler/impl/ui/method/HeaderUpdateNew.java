/*
 * Handles ui.header.update when the header is an options Menu rather than a HeaderView. Like
 * HeaderUpdate, it parses the request twice, first for the config string and then for the Header
 * inside it. It applies theme and title through the IHybridView and maps up to two right actions
 * onto the menu items action_1 and action_2. The Menu must be non-null, set by the constructor or
 * setMenu, before an update arrives, because updateHeader looks the items up on it each time.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.hybrid.ui.header.Action;
import com.renvovan.daydaybaby.hybrid.ui.header.Header;
import com.renvovan.daydaybaby.hybrid.urihandler.IHybridView;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.JsCallBack;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc:设置标题栏右侧
 *
 */
public class HeaderUpdateNew implements IUriMethod {

    private WebView webView;

    private Menu menu;

    private IHybridView hybridView;

    /**
     * Lets the owner supply a Menu created after this object; the next update uses it.
     */
    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public HeaderUpdateNew(WebView webView, Menu menu, IHybridView hybridView) {
        this.webView = webView;
        this.hybridView = hybridView;
        this.menu = menu;
    }

    /**
     * Only icon-share has an entry here; setActionView falls back to the app icon for every other
     * name.
     */
    private static Map<String, Integer> iconMap = new HashMap<>();

    static {
        iconMap.put("icon-share", R.mipmap.app_icon);
    }

    @Override
    public String getName() {
        return "ui.header.update";
    }

    @Override
    public boolean doMethod(String object) {
        UpdateParam updateParam = JsonUtils.jsonToObject(object, UpdateParam.class);
        if (updateParam != null) {
            // Parses the config string as a second JSON document; a failure at either step returns
            // false with the menu untouched.
            Header params = JsonUtils.jsonToObject(updateParam.getConfig(), Header.class);
            if (params != null) {
                updateHeader(params);
                return true;
            }
        }
        return false;
    }

    private void updateHeader(Header header) {
        String theme = header.getTheme();
        if (!TextUtils.isEmpty(theme)) {
            // 设置主题
            hybridView.setHeaderTheme(theme);
        }
        String title = header.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // 设置标题
            hybridView.setTitle(title);
        }
        // The items are looked up on every update, so a Menu replaced through setMenu takes
        // effect. Both ids must exist in the menu, or findItem returns null and setVisible then
        // throws.
        MenuItem action1 = menu.findItem(R.id.action_1);
        MenuItem action2 = menu.findItem(R.id.action_2);
        List<Action> right = header.getRight();
        if (CollectionUtils.isNotEmpty(right)) {
            // The else-if means exactly one branch runs for a size of 1 or 2; larger lists leave
            // both items unchanged.
            if (right.size() == 1) {
                // 显示一个按钮
                action1.setVisible(true);
                action2.setVisible(false);
                setActionView(right.get(0), action1);
            } else if (right.size() == 2) {
                // 显示两个按钮
                action1.setVisible(true);
                action2.setVisible(true);
                setActionView(right.get(0), action1);
                setActionView(right.get(1), action2);
            }
        } else {
            action1.setVisible(false);
            action2.setVisible(false);
            // 没有按钮显示
        }
    }

    private void setActionView(final Action action, MenuItem item) {
        int type = action.getType();
        String value = action.getValue();
        if (!TextUtils.isEmpty(value)) {
            if (type == 1) {
                // 图片
                final Integer drawableId = iconMap.get(value);
                item.setIcon(drawableId == null ? R.mipmap.app_icon : drawableId);
            } else if (type == 2) {
                // 文字
                item.setTitle(value);
            }
            // Returning true marks the click as consumed, so Android does not pass it on for
            // further menu handling.
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    onCallBack(action);
                    return true;
                }
            });
        }
    }

    private String getColor(String color) {
        if (color.startsWith("#")) {
            return color;
        }
        return "#" + color;
    }

    /**
     * Like HeaderUpdate, the reply carries only the action's req_fun as res_fun and code 200,
     * under the name ui.header.update.
     */
    final void onCallBack(Action action) {
        String res_fun = action.getReq_fun();
        JsCallBack jsCallBack = new JsCallBack();
        jsCallBack.setRes_fun(res_fun);
        jsCallBack.setRtnCode("200");
        String url = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", getName(), escapeJsString(jsCallBack.toString()));
        System.out.println(url);
        webView.loadUrl(url);
    }

    /**
     * Escapes the same character set as the other hybrid methods, so the JSON can sit inside
     * single quotes in the javascript: URL.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Outer request shape: config is a JSON string that holds the Header.
     */
    private class UpdateParam {

        private String config;

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }
    }
}
