/*
 * Registers the header-bar methods under /ui/header for one of two header kinds: a HeaderView or
 * an options Menu. The toggle and set-title methods are registered in both cases. The update
 * method is HeaderUpdate when a HeaderView was given and HeaderUpdateNew otherwise. setMenu lets a
 * Menu supplied after construction reach the HeaderUpdateNew instance kept here.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.handler;

import android.content.Context;
import android.view.Menu;
import android.webkit.WebView;

import com.renvovan.daydaybaby.hybrid.ui.header.HeaderView;
import com.renvovan.daydaybaby.hybrid.urihandler.IHybridView;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.BaseUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method.HeaderTitleSetting;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method.HeaderToggle;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method.HeaderUpdate;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method.HeaderUpdateNew;

/**
 * 类描述：头部操作
 *
 */
public class HeaderHandler extends BaseUriHandler {

    private IHybridView hybridView;

    private WebView webView;

    private HeaderView headerView;

    private Menu menu;

    /**
     * Assigned only in the menu case so that setMenu can forward a new Menu; it stays null when a
     * HeaderView is used.
     */
    private HeaderUpdateNew headerUpdateNew;

    public HeaderHandler(Context context, HeaderView headerView, WebView webView, IHybridView hybridView) {
        super(context);
        this.headerView = headerView;
        this.webView = webView;
        this.hybridView = hybridView;
    }

    /**
     * Used when the header is an options Menu. With this constructor, headerView stays null and
     * ui.header.update goes to HeaderUpdateNew, which fills the menu items.
     */
    public HeaderHandler(Context context, WebView webView,IHybridView hybridView, Menu menu) {
        super(context);
        this.webView = webView;
        this.hybridView = hybridView;
        this.menu = menu;
    }

    @Override
    public void registerMethod() {
        registerMethod(new HeaderToggle(hybridView));
        registerMethod(new HeaderTitleSetting(hybridView));
        // Which branch runs depends on the constructor used: the first constructor sets
        // headerView, the second leaves it null. Both update classes report the same name,
        // ui.header.update, so only one of them is registered.
        if (headerView != null) {
            registerMethod(new HeaderUpdate(webView, headerView, hybridView));
        } else {
            headerUpdateNew = new HeaderUpdateNew(webView, menu, hybridView);
            registerMethod(headerUpdateNew);
        }
    }

    @Override
    public String getHandlerName() {
        return "/ui/header";
    }

    /**
     * Works whether it is called before or after registerMethod. The field is always updated, so a
     * later registerMethod builds HeaderUpdateNew with this menu; the existing instance is told
     * only once it exists.
     */
    public void setMenu(Menu menu) {
        this.menu = menu;
        if (headerUpdateNew != null) {
            headerUpdateNew.setMenu(this.menu);
        }
    }
}
