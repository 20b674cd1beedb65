package com.renvovan.pay.wechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renvovan.daydaybaby.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay on the WeChat open SDK: registers the app, hands a server-signed prepay order to the
 * WeChat client and passes WeChat's answer (WXPayEntryActivity) back to an IWXAPIEventHandler.
 * The app id is the string resource wechat_app_id; the prepay order's own appid is registered when
 * it differs. Without an installed WeChat client nothing is paid.
 */
public class WXPayManager {

    private static WXPayManager instance;

    private final Context context;
    private IWXAPI api;
    private String registeredAppId;

    private WXPayManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized WXPayManager getInstance(Context context) {
        if (instance == null) {
            instance = new WXPayManager(context);
        }
        return instance;
    }

    /**
     * Creates the SDK entry and registers the configured app id with WeChat. Safe to call again.
     */
    public synchronized void init() {
        if (api == null) {
            String appId = context.getString(R.string.wechat_app_id);
            api = WXAPIFactory.createWXAPI(context, TextUtils.isEmpty(appId) ? null : appId, false);
            register(appId);
        }
    }

    private void register(String appId) {
        if (!TextUtils.isEmpty(appId) && !appId.equals(registeredAppId) && api.registerApp(appId)) {
            registeredAppId = appId;
        }
    }

    public boolean isWXAppInstalled() {
        init();
        return api.isWXAppInstalled();
    }

    /**
     * Sends the prepay order to the WeChat client. Returns false when WeChat is missing or refuses
     * the request; the outcome of a sent request comes later through handleIntent.
     */
    public boolean pay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {
        init();
        if (!api.isWXAppInstalled()) {
            return false;
        }
        register(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        return api.sendReq(req);
    }

    /**
     * Lets the SDK read WeChat's answer from the intent and call the handler's onReq/onResp.
     */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        init();
        return api.handleIntent(intent, handler);
    }
}
