/*
 * Hosts a web page in a fragment and bridges it to native code. initView reads the refresh flag,
 * URL and auto-loading flag from the arguments, builds the header, then sets up the WebView. The
 * chrome client gets URI handlers for the page's calls, and both web clients report load progress,
 * failure and title to webViewHandler, which updates the views. Native events reach the page
 * through notifyWebClient, fed by sticky EventBus subscriptions for messages, payment results and
 * login changes. Teardown in onDestroyView and onDetach clears the handlers, destroys the WebView
 * and drops pending messages.
 */
package com.renvovan.daydaybaby.hybrid.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.base.ui.BaseFragment;
import com.renvovan.daydaybaby.biz.activity.domain.MessageType;
import com.renvovan.daydaybaby.biz.activity.domain.SendMessageEvent;
import com.renvovan.daydaybaby.biz.model.StringBean;
import com.renvovan.daydaybaby.biz.subscribe.domain.LoginRefreshEvent;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.common.domain.UrlParams;
import com.renvovan.daydaybaby.common.utils.UrlUtils;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.view.AppWebView;
import com.renvovan.daydaybaby.common.ui.view.CustomSwipeToRefresh;
import com.renvovan.daydaybaby.hybrid.ui.header.HeaderView;
import com.renvovan.daydaybaby.hybrid.urihandler.IHybridView;
import com.renvovan.daydaybaby.hybrid.urihandler.IPayResultCallBack;
import com.renvovan.daydaybaby.hybrid.urihandler.IShareCallBack;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.JsCallBack;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.api.ShareMsg;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.api.handler.MediaHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.api.handler.MessageHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.api.handler.PayHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.api.handler.ShareHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.navigation.handler.NavigationHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.statistic.handler.RBIHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.storage.handler.MapStorageHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.handler.DialogHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.handler.HeaderHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.handler.LoadingHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.handler.PullToRefreshHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.handler.ToastHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.handler.WebViewHandler;
import com.renvovan.daydaybaby.pay.wechat.domain.PayResultTransferData;
import com.renvovan.daydaybaby.pay.wechat.domain.PayTransferData;
import com.renvovan.daydaybaby.share.ShareUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IHybridView so that URI handlers given this fragment can change its header, title and
 * refresh state, and start sharing or payment.
 */
public class HybridFragment  extends BaseFragment implements IHybridView {

    /**The Webview hosting the HybridWeb.*/
    @BindView(R.id.webview)
    AppWebView webView;

    @BindView(R.id.swipe_refresh_view)
    CustomSwipeToRefresh refreshLayout;

    @BindView(R.id.progress_bar)
    ProgressBar ProgressBar;

    @BindView(R.id.header_view)
    View header;

    @BindView(R.id.ll_load_fail_view)
    LinearLayout loadFailView;

    @BindView(R.id.btn_reload)
    Button reloadBtn;

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;


    /**
     * Created in initHeaderFooter and must exist before registerHandler, which passes it to
     * HeaderHandler.
     */
    protected HeaderView headerView;

    /**
     * Message codes for webViewHandler: WEB_VIEW_LOADING carries an Integer progress in obj, and
     * WEB_VIEW_SET_TITLE carries a String title.
     */
    public static final int WEB_VIEW_LOADING = 0;
    public static final int WEB_VIEW_LOAD_SUCCESS = 1;
    public static final int WEB_VIEW_LOAD_FAILURE = 2;
    public static final int WEB_VIEW_SET_TITLE = 3;

    private HybridWebChromeClient hybridClient;

    public static final String BUNDLE_KEY_ARGS = "bundle_key_args";
    /**
     * Argument keys read in initView; a missing boolean key reads as false.
     */
    public static final String HAS_REFRESH = "has_refresh";
    public static final String LOAD_URL = "load_url";
    public static final String IS_AUTO_LOADING = "is_auto_loading";

    /**
     * Enables both the swipe gesture and its listener; it is set only from the arguments.
     */
    private boolean hasRefresh;

    /**
     * When true, loadUrl also shows the wait dialog, which the failure message dismisses.
     */
    private boolean isAutoLoading;

    private String url;
    private String test_url = " http://dev.example/fe-solution/hybrid/demo/protocol.html";

    /**
     * Stored by onPay and used by onPayResult when the payment screen posts its result.
     */
    private IPayResultCallBack payCallBack;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid;
    }

    @Override
    protected void initData() {
    }

    /**
     * 设置主题
     */
    private static final String THEME_BLUE = "blue";

    //通过Handler处理WebView自定义调用时域原生交互
    private Handler webViewHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Ignores messages once the fragment reports itself destroyed, so late reports from
            // the web clients do not touch released views.
            if (!isDestroy()) {
                switch (msg.what) {
                    case WEB_VIEW_LOADING:
                        // obj must be an Integer; loadUrl sends 0, so every load or retry starts
                        // the bar at zero.
                        int currentProgress = (Integer) msg.obj;
                        ProgressBar.setVisibility(View.VISIBLE);
                        ProgressBar.setProgress(currentProgress);
                        break;
                    case WEB_VIEW_LOAD_SUCCESS:
                        ProgressBar.setVisibility(View.GONE);
                        break;
                    case WEB_VIEW_LOAD_FAILURE:
                        // Replaces the page with the fail view, whose reload button calls loadUrl
                        // again.
                        webView.setVisibility(View.GONE);
                        ProgressBar.setVisibility(View.GONE);
                        loadFailView.setVisibility(View.VISIBLE);
                        //此处还有隐藏等待框逻辑
                        dismissWaitDialog();
                        break;
                    case WEB_VIEW_SET_TITLE:
                        String urlTitle = (String) msg.obj;
                        setViewTitle(urlTitle);
                        break;
                    default:
                        break;
                }
            }
        }

        ;
    };

    @Override
    protected void initView(View rootView) {
        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3, R.color.swipe_refresh_color4);

        // Without arguments, hasRefresh and isAutoLoading stay false.
        final Bundle args = getArguments();
        if (args != null) {
            hasRefresh = args.getBoolean(HAS_REFRESH, false);
            url = args.getString(LOAD_URL);
            isAutoLoading = args.getBoolean(IS_AUTO_LOADING, false);

        }
        //更新刷新状态
        refreshLayout.setEnabled(hasRefresh);

        // The header comes first because initWebView registers HeaderHandler with headerView,
        // which would still be null if the order were swapped.
        initHeaderFooter();
        initWebView();
        refreshLayout.setWebView(webView);
    }

    /**
     * 设置标题栏
     */
    private void initHeaderFooter() {
        headerView = new HeaderView();
        headerView.initHeader(header);
        // The back arrow walks web history before closing the activity; see goBack.
        headerView.leftIv.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            }
        );
        //通过rightView2设置分享按钮
        if(getArguments() !=null && getArguments().getSerializable("MOCHAUNG") != null){
            // Shown only when the arguments carry a MOCHAUNG entry; the StringBean fields are read
            // again at click time.
            headerView.rightView2.imageView.setImageResource(R.drawable.icon_shared);
            headerView.rightView2.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBean sb = (StringBean)getArguments().getSerializable("MOCHAUNG");
                    ShareUtils.share(getActivity(),sb.key,sb.value,sb.tag,sb.extra);
                }
            });
        }
    }

    private void initWebView() {
        // Both clients get webViewHandler, whose message codes drive the progress bar, fail view
        // and title; the chrome client also carries the URI handlers.
        hybridClient = new HybridWebChromeClient(context, webViewHandler);
        // The handlers are registered before the client is attached to the WebView.
        registerHandler(hybridClient);
        webView.setWebChromeClient(hybridClient);
        webView.setWebViewClient(new HybridWebViewClient(context, webViewHandler));

        loadUrl();

        //设置下拉刷新
        if (hasRefresh) {
            // A pull does not reload natively; it sends pullToRefresh.onRefresh to the page and
            // leaves the rest to the page.
            refreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            notifyWebClient("pullToRefresh.onRefresh", "");
                        }
                    }
            );
        }
        // Pairs with unregister in onDestroy; EventBus delivers earlier sticky events of the
        // subscribed types at this point.
        EventBus.getDefault().register(HybridFragment.this);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the fail view reruns the full load sequence.
                loadUrl();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds a JsCallBack with return code 0000000 and an empty res_fun, wraps the event and data
     * in its Result, and runs HybridJS.core.invokeWeb with sdk.notify and the callback's string
     * form.
     */
    public void notifyWebClient(String event, String data) {
        // webView is null after destroyWebView, so events arriving after teardown are dropped.
        if (webView == null) {
            return;
        }
        JsCallBack jsBack = new JsCallBack();
        jsBack.setRes_fun("");
        jsBack.setRtnCode("0000000");
        JsCallBack.Result result = new JsCallBack.Result();
        result.setEvent(event);
        // Only non-empty data is Base64-encoded; an empty string or null goes through as it is.
        result.setData(!TextUtils.isEmpty(data)?UrlUtils.getBASE64(data):data);
        jsBack.setResult(result);
        String js = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", "sdk.notify", jsBack.toString());
        webView.loadUrl(js);
    }

    /**
     * Shows the WebView, hides the fail view and resets the bar before loading, so the same method
     * serves the first load and the retry.
     */
    final void loadUrl() {
        webView.setVisibility(View.VISIBLE);
        loadFailView.setVisibility(View.GONE);
        // obj is the constant 0, which the handler reads as the progress value.
        webViewHandler.sendMessage(Message.obtain(webViewHandler, WEB_VIEW_LOADING, HybridFragment.WEB_VIEW_LOADING));
        webView.loadUrl(url);
        if (isAutoLoading)
            showWaitDialog();

    }

    /**
     * Each handler serves one group of page calls; those given this fragment call back through its
     * IHybridView methods.
     */
    private void registerHandler(HybridWebChromeClient client) {
        //通用
        client.registerUriHandler(new ToastHandler(context));
        client.registerUriHandler(new LoadingHandler(context,this));
        client.registerUriHandler(new WebViewHandler(context, webView));
        //ui
        client.registerUriHandler(new HeaderHandler(context, headerView, webView,this));
        client.registerUriHandler(new ShareHandler(context, this, webView));
        //跳转
        client.registerUriHandler(new NavigationHandler(context));
        client.registerUriHandler(new PayHandler(context,webView,this));
        //本地存储
        client.registerUriHandler(new MapStorageHandler(context,webView));
        //rbi
        client.registerUriHandler(new RBIHandler(context));
        //PullToRefresh
        client.registerUriHandler(new PullToRefreshHandler(context,this,webView));
        //Dialog
        client.registerUriHandler(new DialogHandler(context,webView));
        //媒体管理器
        client.registerUriHandler(new MediaHandler(context));
        client.registerUriHandler(new MessageHandler(context));
    }

    /**
     * Web history takes priority; the activity is finished only when there is no page to go back
     * to.
     */
    protected void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            ActivityStack.getInstance().finishCurrentActivity();
        }
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        header.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void onShare(ShareMsg msg,IShareCallBack back) {
        ShareUtils.shareMsg(getActivity(), msg, back);
    }

    /**
     * Keeps the callback and copies the order type, package type and item id (as a string) into
     * PayTransferData. It then opens the pay deep link; the outcome returns as a
     * PayResultTransferData event in onPayResult.
     */
    @Override
    public void onPay(UrlParams params,IPayResultCallBack callBack) {
        //微信支付逻辑
        payCallBack = callBack;
        Bundle bundle = new Bundle();
        PayTransferData data = new PayTransferData();
        data.setOrderType(params.getOrderType());
        data.setPackageType(params.getPackageType());
        data.setProductId(String.valueOf(params.getItemId()));
        bundle.putParcelable("transferData", data);
        DeepLinkRouter.openLink(getActivity(), "daydaybb://pay", bundle, 10);
    }

    @Override
    public void setHeaderTheme(String theme) {
        if(THEME_BLUE.equalsIgnoreCase(theme)){
        }
    }

    @Override
    public void setTitle(String title) {
        setViewTitle(title);
    }

    /**
     * 设置Title
     */
    protected void setViewTitle(String title) {
        // headerView must already exist; initHeaderFooter creates it during initView.
        headerView.titleTv.setText(title);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        freeResources();
    }

    /**
     * Free resources on destroyed normally
     */
    protected void freeResources() {
        destroyWebView();
    }

    /**
     * Destroy webView
     */
    protected synchronized void destroyWebView() {
        if (hybridClient != null) {
            hybridClient.clearUriHandler();
        }

        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            //remove webview from mainLayout
            mainLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        if (webViewHandler != null) {
            // A null token removes every pending message and callback, so no progress or title
            // update lands after teardown.
            webViewHandler.removeCallbacksAndMessages(null);
            webViewHandler = null;
        }

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Matches the register call in initWebView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notify(SendMessageEvent sendMessageEvent) {
        //web交互的数据类型,有些消息是只需要发送event的，有些消息除event外还需要传递数据信息
        com.renvovan.daydaybaby.biz.activity.domain.Message message = sendMessageEvent.getMessage();
        if ((sendMessageEvent != null) && !TextUtils.isEmpty(sendMessageEvent.getEvent())) {
            notifyWebClient(sendMessageEvent.getEvent(), message != null ? message.getContent() : "");
        } else if( sendMessageEvent != null && message.getType() == MessageType.ACTIVITY) {
            //针对新媒体类型的HybridWeb
            notifyWebClient("activity.detail", "commentList");
        }else if(sendMessageEvent != null && message.getType() == MessageType.COMMENT_PRAISE){
            //针对新媒体的评论和点赞消息
            notifyWebClient("activity.detail", message.getContent());
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultTransferData data) {
        if(payCallBack !=null && data !=null){
            if(data.isPaySuccess()){
                payCallBack.onSuccess();
            }else{
                payCallBack.onFailure();
            }
        }
    }

    /**
     * On a login change, the current token goes to the page as login.onRefresh, Base64-encoded by
     * notifyWebClient when non-empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefresh(LoginRefreshEvent loginRefreshEvent) {
        //登录态变化 通知web端
       notifyWebClient("login.onRefresh", AppPreferences.getInstance().getLoginToken());
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // Second teardown path; the null checks in destroyWebView keep it from repeating the
        // WebView and handler cleanup done in onDestroyView.
        destroyWebView();
    }
}
