// Stand-in for ShareSDK's WeChat utils (cn.sharesdk.wechat.utils.WechatHandlerActivity): not the real SDK; the activity WeChat starts.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Extra EXTRA_REQUEST ("get"/"show") picks the handler, EXTRA_EXT_INFO gives the app-extend content; then it finishes. */
public class WechatHandlerActivity extends Activity {
    public static final String EXTRA_REQUEST = "wechat_request";
    public static final String EXTRA_EXT_INFO = "wechat_ext_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String request = intent.getStringExtra(EXTRA_REQUEST);
        String extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
        WXMediaMessage msg = new WXMediaMessage(extInfo == null ? null : new WXAppExtendObject(extInfo));
        if ("get".equals(request)) {
            onGetMessageFromWXReq(msg);
        } else if ("show".equals(request)) {
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    /** WeChat asks this app for content; the app decides what to do. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch);
        }
    }

    /** WeChat shows a message this app sent earlier. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        onGetMessageFromWXReq(msg);
    }
}
