/*
 * Shows the page from the product_url extra in a configured WebView and turns special URLs and
 * JavaScript bridge calls into native actions such as dialing, sharing, login and closing pages.
 * Every instance pushes itself onto a static activityStack, so a page can finish itself, return a
 * refresh URL to its opener, or collapse back to the root page. Navigation goes through handleUrl,
 * and onResume, onActivityResult and the sticky LoginRefreshEvent decide when to reload.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.subscribe.domain.LoginRefreshEvent;
import com.renvovan.daydaybaby.common.utils.Logger;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分商城
 */
public class CreditActivity extends BaseActivity {

  private FrameLayout backButton;
  protected TextView titleView;
  protected TextView shareButton;
  protected ProgressBar progressBar;
  WebView webView;
  /**
   * Set on the root page by a dbbackrootrefresh link so that its next onResume reloads the
   * original URL.
   */
  protected Boolean needsReload = false;
  protected Boolean loadFlag = false;
  protected String productUrl;
  protected String shareTitle;
  protected String shareDesc;
  protected String shareIcon;
  protected String shareLink;
  protected String navColor;
  protected String titleColor;
  /**
   * Serves as the request code for a page opened via dbnewopen and as the result code that
   * dbbackrefresh sends back, which is why onActivityResult checks for 100.
   */
  private int resultCode = 100;
  public String redirectUrl;
  /**
   * Shared by all instances, so the suffix is appended to the default user agent only once.
   */
  private static String userAgent;
  /**
   * Open credit pages in creation order: index 0 is the root and the top is the newest; it is
   * created lazily by the first page.
   */
  private static Stack<CreditActivity> activityStack;

  /**
   * Static flag that, when set, makes the next onResume of a page whose URL contains homePath
   * reload that page once.
   */
  public static boolean reloadOnResume = false;
  public static String homePath = "/chome/index";
  /**
   * Receives load progress: what 0 carries a boxed progress value as obj, and what 1 means loading
   * reached 100.
   */
  Handler handler = new CreditProgressHandler(this);

  public static interface WebViewEventListener {

    void onLoginRequested(WebView webView, String originalUrl);

    void onCopyCode(WebView webView, String code);

    void onLocalRefresh(WebView webView, String redirectUrl);
  }

  /**
   * Callbacks for login, copy and local refresh; the bridge and handleUrl skip those actions while
   * this is null.
   */
  public WebViewEventListener eventListener = new CreditWebCallbacksImpl(this);

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_creat_layout);
    setupViews();
    EventBus.getDefault().register(this);
  }

  /**
   * Throws a RuntimeException when product_url is missing, since every later step loads or
   * compares against that URL.
   */
  private void setupViews() {
    productUrl = getIntent().getStringExtra("product_url");
    if (productUrl == null) {
      throw new RuntimeException("url can't be blank");
    }
    if (getIntent().getIntExtra("type", 0) == 1) {
      // For type 1 the login token is appended with the right separator: "/mall" becomes
      // "/mall?token=T" and "/mall?a=1" becomes "/mall?a=1&token=T".
      productUrl += (productUrl.contains("?") ? "&" : "?") + "token=" + AppPreferences.getInstance().getLoginToken();
    }
    Logger.log("credit", "====createmall url==" + getIntent().getStringExtra("product_url"));
    setToolbarVisible(false);
    titleView = (TextView) findViewById(R.id.title);
    shareButton = (TextView) findViewById(R.id.share);
    backButton = (FrameLayout) findViewById(R.id.back);
    progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    setupWebView();
    if (activityStack == null) {
      activityStack = new Stack<CreditActivity>();
    }
    activityStack.push(this);
    backButton.setOnClickListener(new BackClickListener(this));
    shareButton.setOnClickListener(new CreditShareClickListener(this));
  }

  private void setupWebView() {
    webView = (WebView) findViewById(R.id.webview);

    // Remote debugging of page contents is turned on only for debuggable builds on KitKat and
    // later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      ApplicationInfo appInfo = this.getApplicationInfo();
      if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
        WebView.setWebContentsDebuggingEnabled(true);
      }
    }

    WebSettings websettings = webView.getSettings();
    websettings.setJavaScriptEnabled(true);
    websettings.setLoadsImagesAutomatically(true);
    websettings.setUseWideViewPort(true);
    websettings.setLoadWithOverviewMode(true);

    websettings.setSaveFormData(true);
    websettings.setSavePassword(true);

    websettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    websettings.setSupportZoom(true);
    CookieManager.getInstance().setAcceptCookie(true);
    if (Build.VERSION.SDK_INT > 8) {
      websettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }
    websettings.setSupportMultipleWindows(true);
    webView.setLongClickable(true);
    webView.setScrollbarFadingEnabled(true);
    webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    webView.setDrawingCacheEnabled(true);
    websettings.setAppCacheEnabled(true);
    websettings.setDatabaseEnabled(true);
    websettings.setDomStorageEnabled(true);

    // 添加js调用接口
    webView.addJavascriptInterface(new DuibaJsBridge(this), "duiba_app");

    if (userAgent == null) {
      userAgent = webView.getSettings().getUserAgentString() + " Duiba/1.0.8";
    }

    webView.getSettings().setUserAgentString(userAgent);

    webView.setWebChromeClient(new CreditChromeClient(this));
    webView.setWebViewClient(new CreditWebViewClient(this));
    webView.loadUrl(productUrl);
    handler.sendMessage(Message.obtain(handler, 0, 0));
    showWaitDialog();
  }

  /**
   * Routes a URL the page navigates to; the first matching branch wins, and handled is never
   * changed, so every URL is reported as handled.
   */
  protected boolean handleUrl(WebView view, String url) {

    boolean handled = true;

    Uri uri = Uri.parse(url);

    if (productUrl.equals(url)) {
      view.loadUrl(url);
    } else if (url.startsWith("tel:")) {
      Intent phoneIntent = new Intent(Intent.ACTION_DIAL, uri);
      startActivity(phoneIntent);
    } else if ("/client/dbshare".equals(uri.getPath())) {
      String shareStr = uri.getQueryParameter("content");
      if (eventListener != null && shareStr != null) {

        String[] shareParams = shareStr.split("\\|");
        if (shareParams.length == 4) {
          setShareInfo(shareParams[0], shareParams[1], shareParams[2], shareParams[3]);
          shareButton.setVisibility(View.VISIBLE);
          shareButton.setClickable(true);
          shareButton.setText("分享");
        }
      }
    } else if ("/client/dblogin".equals(uri.getPath())) {
      if (eventListener != null) {
        webView.post(new CreditPageLoader(this));
      }
    } else if (url.contains("dbnewopen")) {
      Intent intent = new Intent();
      intent.setClass(this, this.getClass());
      intent.putExtra("navColor", navColor);
      intent.putExtra("titleColor", titleColor);
      intent.putExtra("product_url", url.replace("dbnewopen", "none"));
      startActivityForResult(intent, resultCode);
    } else if (url.contains("dbbackrefresh")) {
      url = url.replace("dbbackrefresh", "none");
      Intent it = new Intent();
      it.putExtra("product_url", url);
      it.putExtra("navColor", navColor);
      it.putExtra("titleColor", titleColor);
      setResult(resultCode, it);
      finishActivity(CreditActivity.this);
    } else if (url.contains("dbbackrootrefresh")) {
      url = url.replace("dbbackrootrefresh", "none");
      // A lone page just closes; otherwise the root is flagged to reload on resume and every page
      // above it is finished.
      if (activityStack.size() == 1) {
        finishActivity(CreditActivity.this);
      } else {
        CreditActivity creditActivity = activityStack.get(0);
        creditActivity.needsReload = true;
        finishOtherPages();
      }
    } else if (url.contains("dbbackroot")) {
      url = url.replace("dbbackroot", "none");
      if (activityStack.size() == 1) {
        finishActivity(CreditActivity.this);
      } else {
        finishOtherPages();
      }
    } else if (url.contains("dbback")) {
      url = url.replace("dbback", "none");
      finishActivity(CreditActivity.this);
    } else if (url.endsWith(".apk") || url.contains(".apk?")) {
      startActivity(new Intent(Intent.ACTION_VIEW, uri));
    } else {
      view.loadUrl(url);
    }

    return handled;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // On resume exactly one of three things happens: a flagged root reloads its start URL
    // (re-adding the token for type 1), a home page reloads when reloadOnResume is set, or the
    // page's onDBNewOpenBack JavaScript hook is called if the page defines it.
    if (needsReload) {
      productUrl = getIntent().getStringExtra("product_url");
      if (getIntent().getIntExtra("type", 0) == 1) {
        productUrl += (productUrl.contains("?") ? "&" : "?") + "token=" + AppPreferences.getInstance().getLoginToken();
      }
      webView.loadUrl(productUrl);
      needsReload = false;
    } else if (reloadOnResume && productUrl.indexOf(homePath) > 0) {
      webView.reload();
      reloadOnResume = false;
    } else {
      // evaluateJavascript exists from KitKat on; older versions run the same script through a
      // javascript: URL.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}",
            new CreditValueCallback(this));
      } else {
        webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    activityStack.remove(this);
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only result 100 from a dbbackrefresh child carries a URL to load; the 99 sent by
    // closeWithResult is ignored.
    if (resultCode == 100) {
      String refreshProductUrl = data.getStringExtra("product_url");
      if (refreshProductUrl != null) {
        productUrl = data.getStringExtra("product_url");
        webView.loadUrl(productUrl);
        needsReload = false;
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean pressed = false;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      closeWithResult();
      pressed = true;
    } else {
      pressed = super.onKeyDown(keyCode, event);
    }
    return pressed;
  }

  protected void closeWithResult() {
    Intent i = new Intent();
    int resultCode = 99;
    setResult(resultCode, i);
    finishActivity(this);
  }

  protected void setShareInfo(String shareTitle, String shareDesc, String shareImg,
      String shareUrl) {
    this.shareTitle = shareTitle;
    this.shareDesc = shareDesc;
    this.shareLink = shareUrl;
    this.shareIcon = shareImg;
  }

  public void finishOtherPages() {
    // Pops size minus one pages off the top and finishes each, so only the root at index 0 stays;
    // with 3 pages, 2 are popped.
    for (int i = 0, n = activityStack.size(); i < n - 1; i++) {
      Activity creditActivity = activityStack.pop();
      creditActivity.finish();
    }
  }

  /**
   * Removes the activity from the stack before finishing it; a null argument does nothing.
   */
  public void finishActivity(Activity cActivity) {
    if (cActivity != null) {
      activityStack.remove(cActivity);
      cActivity.finish();
    }
  }

  /**
   * Sticky EventBus delivery can call this right after register in onCreate if a LoginRefreshEvent
   * was posted earlier, which is why registering comes after setupViews has created the WebView.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onRefresh(LoginRefreshEvent eventBean) {
    String loadUrl = getIntent().getStringExtra("product_url");
    // The token is added only when the original extra lacks one, and a pending redirectUrl goes
    // after it, e.g. "/mall?token=T&redirect=R".
    if (!getIntent().getStringExtra("product_url").contains("token")) {
      loadUrl += (loadUrl.contains("?") ? "&" : "?") + "token=" + AppPreferences.getInstance().getLoginToken();
    }
    if (redirectUrl != null) {
      loadUrl += (loadUrl.contains("?") ? "&" : "?") + "redirect=" + redirectUrl;
    }
    webView.loadUrl(loadUrl);
  }

}
