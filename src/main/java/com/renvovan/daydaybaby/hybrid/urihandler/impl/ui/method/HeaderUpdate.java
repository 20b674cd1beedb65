/*
 * Handles ui.header.update for a header drawn by a HeaderView. The request's config value is
 * itself a JSON string and is parsed a second time into a Header, whose theme, title and
 * right-side actions are applied to the view. Each right action becomes an image or text button,
 * and tapping it sends that action's req_fun back to the page through a javascript: URL. Icon
 * names found in iconMap load bundled drawables; any other image value is handed to Glide as is.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.renvovan.daydaybaby.hybrid.ui.header.Action;
import com.renvovan.daydaybaby.hybrid.ui.header.Header;
import com.renvovan.daydaybaby.hybrid.ui.header.HeaderView;
import com.renvovan.daydaybaby.hybrid.ui.header.Style;
import com.renvovan.daydaybaby.hybrid.urihandler.IHybridView;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.JsCallBack;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：设置标题栏右侧
 *
 */
public class HeaderUpdate implements IUriMethod {

    private HeaderView headerView;

    private WebView webView;

    private IHybridView hybridView;

    public HeaderUpdate(WebView webView, HeaderView headerView, IHybridView hybridView) {
        this.webView = webView;
        this.headerView = headerView;
        this.hybridView = hybridView;
    }

    /**
     * Maps icon names sent by the page to bundled drawable ids. It is filled once in the static
     * block and only read afterwards.
     */
    private static Map<String, Integer> iconMap = new HashMap<>();

    static {
        iconMap.put("icon-share", R.drawable.icon_shared);
        iconMap.put("icon-fav", R.drawable.icon_fav);
        iconMap.put("icon-fav-active", R.drawable.icon_fav_active);
    }

    @Override
    public String getName() {
        return "ui.header.update";
    }

    @Override
    public boolean doMethod(String object) {
        // There are two parses: the outer JSON carries config as a string, and that string holds
        // the Header JSON. If either parse fails, false is returned and the header is left
        // untouched.
        UpdateParam updateParam = JsonUtils.jsonToObject(object, UpdateParam.class);
        if (updateParam != null) {
            Header params = JsonUtils.jsonToObject(updateParam.getConfig(), Header.class);
            if (params != null) {
                updateHeader(params);
                return true;
            }
        }
        return false;
    }

    private void updateHeader(Header header) {
        // An empty theme or title keeps the current value, so a request can change only the fields
        // it sets.
        String theme = header.getTheme();
        if (!TextUtils.isEmpty(theme)) {
            // 设置主题
            hybridView.setHeaderTheme(theme);
        }
        String title = header.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // 设置标题
            headerView.titleTv.setText(title);
        }
        List<Action> right = header.getRight();
        // One action shows only the first button, two actions show both, and a null or empty list
        // hides both. Any other size matches neither check and leaves the buttons as they were.
        if (CollectionUtils.isNotEmpty(right)) {
            if (right.size() == 1) {
                // 显示一个按钮
                headerView.rightView1.setVisible(true);
                headerView.rightView2.setVisible(false);
                // The second button is hidden before the first is filled, so a button left over
                // from an earlier two-action update disappears.
                setActionView(right.get(0), headerView.rightView1);
            }
            if (right.size() == 2) {
                // 显示两个按钮
                headerView.rightView1.setVisible(true);
                headerView.rightView2.setVisible(true);
                setActionView(right.get(0), headerView.rightView1);
                setActionView(right.get(1), headerView.rightView2);
            }
        } else {
            // 没有按钮显示
            headerView.rightView1.setVisible(false);
            headerView.rightView2.setVisible(false);
        }
    }

    private void setActionView(final Action action, HeaderView.ActionView rightView) {
        // Type 1 is an image and type 2 is text; other types set no content but still get the
        // click listener. An empty value skips both the content and the listener.
        int type = action.getType();
        String value = action.getValue();
        if (!TextUtils.isEmpty(value)) {
            if (type == 1) {
                // 图片
                if (iconMap.containsKey(value)) {
                    // A known name such as icon-share loads its drawable resource id; any other
                    // value, for example a URL, is passed to Glide directly.
                    Glide.with(webView.getContext()).load(iconMap.get(value)).into(rightView.imageView);
                } else {
                    Glide.with(webView.getContext()).load(value).into(rightView.imageView);
                }
            } else if (type == 2) {
                // 文字
                Style style = action.getStyle();
                if (style != null) {
                    String color = style.getColor();
                    if (!TextUtils.isEmpty(color)) {
                        // Color.parseColor needs a leading #, which getColor adds, so "ff0000"
                        // becomes "#ff0000". A string parseColor cannot read throws
                        // IllegalArgumentException.
                        rightView.textView.setTextColor(Color.parseColor(getColor(color)));
                    }
                }
                rightView.textView.setText(value);
            }
            // The listener goes on the parent view so the whole button area responds to taps.
            // action is final so the anonymous listener can capture it.
            rightView.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCallBack(action);
                }
            });
        }
    }

    /**
     * Prefixes # unless one is already present: "333333" becomes "#333333", and "#333333" is
     * returned unchanged.
     */
    private String getColor(String color) {
        if (color.startsWith("#")) {
            return color;
        }
        return "#" + color;
    }

    /**
     * The reply is sent under this method's name, ui.header.update, and carries only res_fun and
     * code 200 with no result data; the page tells buttons apart by their req_fun.
     */
    final void onCallBack(Action action) {
        String res_fun = action.getReq_fun();
        JsCallBack jsCallBack = new JsCallBack();
        jsCallBack.setRes_fun(res_fun);
        jsCallBack.setRtnCode("200");
        // Escaping keeps quotes or backslashes in the JSON from ending the single-quoted argument
        // early.
        String url = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", getName(), escapeJsString(jsCallBack.toString()));
        System.out.println(url);
        webView.loadUrl(url);
    }

    /**
     * Replaces backslashes, quotes, percent signs, angle brackets, control characters and
     * U+2028/U+2029 with backslash-u escapes; %04x gives four lowercase hex digits.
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
     * Outer request shape: config holds the Header as a JSON string, not as a nested object.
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
