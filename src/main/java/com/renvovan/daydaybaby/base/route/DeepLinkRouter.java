package com.renvovan.daydaybaby.base.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renvovan.daydaybaby.base.ui.ComponentActivity;
import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;
import com.renvovan.daydaybaby.biz.activity.video.VideoPlayerActivity;
import com.renvovan.daydaybaby.biz.activity.view.impl.ActivityDetailActivity;
import com.renvovan.daydaybaby.biz.activity.view.impl.AttendActivityWithPayActivity;
import com.renvovan.daydaybaby.biz.activity.view.impl.MessageSendActivity;
import com.renvovan.daydaybaby.biz.babydrip.view.impl.MyBabyDripActivity;
import com.renvovan.daydaybaby.biz.credit.view.impl.CreditActivity;
import com.renvovan.daydaybaby.biz.credit.view.impl.YouzanActivity;
import com.renvovan.daydaybaby.biz.evaluate.view.impl.EvaluateActivity;
import com.renvovan.daydaybaby.biz.login.view.impl.LoginActivity;
import com.renvovan.daydaybaby.biz.login.view.impl.LoginCheckActivity;
import com.renvovan.daydaybaby.biz.main.view.impl.ChooseInterestActivity;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.biz.main.view.impl.SubscribeTopicActivity;
import com.renvovan.daydaybaby.biz.message.view.impl.ChatActivity;
import com.renvovan.daydaybaby.biz.register.view.impl.ChooseStateActivity;
import com.renvovan.daydaybaby.biz.register.view.impl.CommitInfoActivity;
import com.renvovan.daydaybaby.biz.register.view.impl.FindPwdActivity;
import com.renvovan.daydaybaby.biz.register.view.impl.RegisterActivity;
import com.renvovan.daydaybaby.biz.setting.view.impl.SettingCenterActivity;
import com.renvovan.daydaybaby.biz.start.view.impl.GuideActivity;
import com.renvovan.daydaybaby.biz.start.view.impl.SplashActivity;
import com.renvovan.daydaybaby.biz.subscribe.view.impl.ArticleDetailActivity;
import com.renvovan.daydaybaby.biz.video.view.VideoActivity;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.domain.PreviewTransferData;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.utils.AppStoreUtils;
import com.renvovan.daydaybaby.common.utils.Logger;
import com.renvovan.daydaybaby.hybrid.ui.HybridActivity;
import com.renvovan.daydaybaby.pay.wechat.view.impl.PayActivity;
import com.renvovan.daydaybaby.share.ShareUtils;
import com.renvovan.image.preview.ImagePreviewActivity;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description: 跳转分发 <br>
 */
public class DeepLinkRouter {


    /**
     * Dispatches one link, and a null or empty link does nothing. The extras bundle may be created
     * or filled here and is merged into the intent last, so on a name clash its keys override
     * fromWhere and linkUrl.
     */
    public static void openLink(Context context, String linkUrl, Bundle extras, int fromWhere) {
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        try {
            // Values arrive already URL-decoded. A link with no "?" gives an empty map, so every
            // parmMap.get below returns null.
            HashMap<String, String> parmMap = parseQuery(linkUrl);
            Intent intent = null;
            Logger.log("hwp", "linkUrl=" + linkUrl);
            // Each test is an exact match on the route name that ignores case, not a substring
            // test. So "login_check" and "login", or "topic" and "topic_list", do not shadow each
            // other, and only the first true branch runs.
            if (isContain(linkUrl, "splash")) {

                intent = new Intent(context, SplashActivity.class);

            } else if (isContain(linkUrl, "login_check")) {

                intent = new Intent(context, LoginCheckActivity.class);

            } else if (isContain(linkUrl, "login")) {

                intent = new Intent(context, LoginActivity.class);

            } else if (isContain(linkUrl, "register")) {

                intent = new Intent(context, RegisterActivity.class);

            } else if (isContain(linkUrl, "fing_pwd")) {

                intent = new Intent(context, FindPwdActivity.class);

            } else if (isContain(linkUrl, "choose_state")) {

                intent = new Intent(context, ChooseStateActivity.class);

            } else if (isContain(linkUrl, "choose_interest")) {

                intent = new Intent(context, ChooseInterestActivity.class);

            } else if (isContain(linkUrl, "main")) {

                intent = new Intent(context, MainActivity.class);

            } else if (isContain(linkUrl, "http") || isContain(linkUrl, "https")) {
                // Links on the duiba domain are rerouted through the creditMall branch with a
                // fresh bundle, so the caller's extras are dropped and fromWhere becomes 22.
                if(linkUrl.contains("duiba.com")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("product_url",linkUrl);
                    bundle.putInt("type", 1);

                    openLink(context,"daydaybb://creditMall",bundle,22);
                    return;
                }
                // The URL is put in product_url and reaches YouzanActivity when extras are merged
                // at the end.
                if(linkUrl.contains("koudaitong.com")) {
                    intent = new Intent(context, YouzanActivity.class);
                    if(extras == null)
                        extras = new Bundle();
                    extras.putString("product_url", linkUrl);
                }else {
                    // Other web pages load in HybridActivity with auto-loading off. The same
                    // bundle is nested under bundle_key_args and is also merged flat at the end.
                    intent = new Intent(context, HybridActivity.class);
                    if(extras == null)
                        extras = new Bundle();
                    extras.putString("load_url", linkUrl);
                    extras.putBoolean("is_auto_loading", false);
                    intent.putExtra("bundle_key_args", extras);
                }

            } else if (isContain(linkUrl, "user_collect")) {

                intent = new Intent(context, ComponentActivity.class);
                intent.putExtra("fragmentID", "2");


            } else if (isContain(linkUrl, "user_send")) {

                intent = new Intent(context, ComponentActivity.class);
                intent.putExtra("fragmentID", "1");


            } else if (isContain(linkUrl, "integral")) {

                intent = new Intent(context, ComponentActivity.class);
                intent.putExtra("fragmentID", "3");


            } else if (isContain(linkUrl, "uMession") || isContain(linkUrl, "integral_valuerecord")) {

                intent = new Intent(context, ComponentActivity.class);
                // The fragment to show comes from the query, and without a fragmentID parameter
                // none is set.
                if (parmMap.containsKey("fragmentID")) {
                    intent.putExtra("fragmentID", parmMap.get("fragmentID"));
                }

            } else if (isContain(linkUrl, "comment")) {

                intent = new Intent(context, ComponentActivity.class);
                // The content parameter is parsed as JSON into an ActivityMessage only when the
                // caller passed no extras; if caller extras are given, content is ignored.
                if(extras == null){

                    extras = new Bundle();
                    if(parmMap.containsKey("content")) {
                        ActivityMessage activityMessage = JSON.parseObject(parmMap.get("content"), ActivityMessage.class);
                        extras.putSerializable("comments",activityMessage);
                    }
                }
                // Fragment 14 is chosen whether or not a comment payload was found.
                intent.putExtra("fragmentID", "14");


            } else if (isContain(linkUrl, "setting")) {

                intent = new Intent(context, SettingCenterActivity.class);

            } else if (isContain(linkUrl, "sAbout")
                    || isContain(linkUrl, "sAccount")
                    || isContain(linkUrl, "sPrivate")
                    || isContain(linkUrl, "sNotification")
                    || isContain(linkUrl, "activityAttendWithPay")) {

                intent = new Intent(context, ComponentActivity.class);
                if (parmMap.containsKey("fragmentID")) {

                    intent.putExtra("fragmentID", parmMap.get("fragmentID"));
                }


            } else if (isContain(linkUrl, "payResult")) {


                intent = new Intent(context, ComponentActivity.class);
                intent.putExtra("fragmentID", "11");


            } else if (isContain(linkUrl, "message_list")) {


                intent = new Intent(context, ComponentActivity.class);
                intent.putExtra("fragmentID", "12");
                intent.putExtra("activityId", parmMap.get("activityId"));


            } else if (isContain(linkUrl, "topic_detail")) {


                intent = new Intent(context, ComponentActivity.class);
                intent.putExtra("fragmentID", "13");
                intent.putExtra("topicId", parmMap.get("topicId"));


            } else if (isContain(linkUrl, "edit_userinfo") || isContain(linkUrl, "edit_childinfo")
                    || isContain(linkUrl, "init_userinfo")) {


                intent = new Intent(context, CommitInfoActivity.class);

            } else if (isContain(linkUrl, "pay")) {

                intent = new Intent(context, PayActivity.class);

            } else if (isContain(linkUrl, "creditMall")) {

                intent = new Intent(context, CreditActivity.class);

            } else if (isContain(linkUrl, "hybrid")) {

                // Unlike the web-link branch, no load_url is added here. member_center puts one
                // into extras before it recurses into this branch.
                intent = new Intent(context, HybridActivity.class);

                if (extras == null) {
                    extras = new Bundle();
                }
                extras.putBoolean("is_auto_loading", true);
                intent.putExtra("bundle_key_args", extras);

            } else if (isContain(linkUrl, "baby_drip")) {

                intent = new Intent(context, MyBabyDripActivity.class);

            } else if (isContain(linkUrl, "comment_app")) {

                // Opens a store app to rate the app when one is available and stops there;
                // otherwise it falls back to the in-app evaluation screen.
                if (AppStoreUtils.isMarketAvailable(context)) {
                    AppStoreUtils.openMarket(context);
                    return;
                }
                intent = new Intent(context, EvaluateActivity.class);

            } else if (isContain(linkUrl, "message_send")) {

                intent = new Intent(context, MessageSendActivity.class);

            } else if (isContain(linkUrl, "chat")) {
                intent = new Intent(context, ChatActivity.class);
            } else if (isContain(linkUrl, "topic")) {


                intent = new Intent(context, MainActivity.class);
                if (isContain(linkUrl, "topic")) {
                    // The id query parameter selects the subscribe tab in MainActivity and is null
                    // when absent.
                    intent.putExtra("tab_subscribe", parmMap.get("id"));
                }


            } else if (isContain(linkUrl, "topic_list")) {
                intent = new Intent(context, SubscribeTopicActivity.class);

            } else if (isContain(linkUrl, "share")) {

                String url = parmMap.get("shareurl");

                // Bundle.getLong returns 0 for a missing key, so 0 means "no user" whether extras
                // is null or lacks the key.
                long userId = extras == null ? 0 : extras.getLong("userId");

                if(userId > 0 && !TextUtils.isEmpty(url)) {
                    url = url + (url.contains("?") ? "&" : "?") + "userId=" + userId;
                }
                ShareUtils.share(context, parmMap.get("title"), parmMap.get("content"),
                        parmMap.get("imgurl"), url);
                // Sharing opens no screen here, so the method returns before the intent handling
                // below.
                return;
            } else if (isContain(linkUrl, "activity_detail")) {
                intent = new Intent(context, ActivityDetailActivity.class);
                intent.putExtra("id", parmMap.get("id"));
            } else if (isContain(linkUrl, "live_detail")) {
                intent = new Intent(context, VideoActivity.class);
                intent.putExtra("id", parmMap.get("id"));
            } else if (isContain(linkUrl, "news_detail")) {
                intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("id", parmMap.get("id"));
            } else if (isContain(linkUrl, "subscribe_topic")) {
                intent = new Intent(context, SubscribeTopicActivity.class);
            } else if (isContain(linkUrl, "video_player")) {
                intent = new Intent(context, VideoPlayerActivity.class);
            } else if (isContain(linkUrl, "participating_activity")) {

                // Picks the screen from the type parameter; intent is still null when passed in.
                intent = getParticipatingActivityIntent(context, parmMap, intent);

            } else if (isContain(linkUrl, "member_center")) {

                if(extras == null)
                    extras = new Bundle();

                // Reuses the hybrid branch with the VIP page as load_url, keeping the caller's
                // extras and fromWhere.
                extras.putString("load_url", com.renvovan.daydaybaby.common.http.HttpUrls.getVipUrl());
                openLink(context,"daydaybb://hybrid",extras,fromWhere);
                return;
            } else if (isContain(linkUrl, "photo_wall")) {

                intent = new Intent(context,ImagePreviewActivity.class);
                // parseQuery has already decoded the value.
                String imgUrls = parmMap.get("picList");
                String position = parmMap.get("index");
                // Without a picture list nothing opens, and a missing index starts at the first
                // image.
                if(TextUtils.isEmpty(imgUrls))
                    return;
                if(TextUtils.isEmpty(position))
                    position = "0";

                Gson json = new Gson();
                // picList must be a JSON array of strings; the type token tells Gson the element
                // type.
                ArrayList<String> list = json.fromJson(imgUrls, new StringListTypeToken().getType());

                PreviewTransferData transferData = new PreviewTransferData();
                transferData.setSave(false);
                transferData.setAppSaveImageDir(AppContext.getAppSaveImageDir());
                // A non-numeric index makes parseInt throw, which ends in the catch below with
                // nothing started.
                transferData.setCurPosition(Integer.parseInt(position));
                transferData.setImageFilePathList(list);
                // The thumbnail list goes through a static setter, so it is held on the class
                // rather than inside transferData.
                PreviewTransferData.setImageThumbFilePathList(list);

                intent.putExtra("transfer_data",transferData);
                // setFlags replaces the intent's flags rather than adding to them.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else if (isContain(linkUrl, "guide_view")) {
                intent = new Intent(context, GuideActivity.class);
            } else if (isContain(linkUrl,"store") && parmMap.containsKey("type")){

                if(extras == null)
                    extras = new Bundle();
                // type is compared ignoring case, and a product_url from the query wins over the
                // default store URL. Types other than duiba and youzan leave intent null.
                if (parmMap.get("type").toLowerCase().equals("duiba")) {
                    intent = new Intent(context, CreditActivity.class);
                    String product_url = parmMap.containsKey("product_url")?parmMap.get("product_url"):HttpUrls.getCreditStoreUrl();
                    extras.putString("product_url", product_url);
                    extras.putInt("type", 1);
                }else if(parmMap.get("type").toLowerCase().equals("youzan")){
                    intent = new Intent(context, YouzanActivity.class);
                    String product_url = parmMap.containsKey("product_url")?parmMap.get("product_url"):HttpUrls.getYouZanUrl();
                    extras.putString("product_url",product_url);

                }



            }

            // Only a built intent receives the source marker, the original link and the extras.
            if (intent != null) {
                intent.putExtra("fromWhere", fromWhere);
                intent.putExtra("linkUrl",linkUrl);
                if (extras != null) {
                    intent.putExtras(extras);
                }
            }
            // With the startActity_for_result flag, context must be an Activity because of the
            // cast; requestCode is 0 when absent.
            if ((extras != null) && extras.getBoolean("startActity_for_result", false)) {
                ((Activity) context).startActivityForResult(intent, extras.getInt("requestCode"));
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Failures in parsing or launching are only printed, so callers never see an
            // exception.
            e.printStackTrace();
        }
    }

    /**
     * Chooses MessageSendActivity for type 11 or 14 and AttendActivityWithPayActivity for 12; for
     * any other type the intent passed in is kept as is. It then copies activityId, messageTopic
     * and joinType from the query, each null when absent.
     */
    private static Intent getParticipatingActivityIntent(Context context, HashMap<String, String> parmMap, Intent intent) {
        String type = parmMap.get("type");

        if ("11".equalsIgnoreCase(type)
                || "14".equalsIgnoreCase(type)) {
            intent = new Intent(context, MessageSendActivity.class);
        } else if ("12".equalsIgnoreCase(type)) {
            intent = new Intent(context, AttendActivityWithPayActivity.class);
        }
        intent.putExtra("activityId", parmMap.get("activityId"));
        intent.putExtra("messageTopic", parmMap.get("messageTopic"));
        intent.putExtra("joinType", parmMap.get("joinType"));
        return intent;
    }

    private static HashMap<String, String> parseQuery(String uri) {
        HashMap<String, String> param = new HashMap<String, String>();
        // A malformed escape stops parsing, and the pairs read so far are still returned.
        try {
            if (uri == null)
                return param;
            // The limit of 2 keeps any further "?" inside the query text.
            String[] array = uri.split("\\?", 2);
            if (array.length < 2) {
                return param;
            }
            StringBuilder query = new StringBuilder();
            query.append(array[1]);
            if (query != null) {
                String[] parArr = null;
                if (query.toString().contains("&")) {
                    String[] arr = query.toString().split("&");
                    for (int i = 0; i < arr.length; i++) {
                        String str = arr[i].toString();
                        parArr = str.split("=", 2);
                        if (parArr.length <= 1)
                            param.put(URLDecoder.decode(parArr[0], "UTF-8"), "");
                        else
                            param.put(URLDecoder.decode(parArr[0], "UTF-8"), URLDecoder.decode(parArr[1], "UTF-8"));
                    }
                } else {
                    String str = query.toString();
                    parArr = str.split("=", 2);
                    if (parArr.length <= 1)
                        param.put(URLDecoder.decode(parArr[0], "UTF-8"), "");
                    else
                        param.put(URLDecoder.decode(parArr[0], "UTF-8"), URLDecoder.decode(parArr[1], "UTF-8"));
                }
            }

        } catch (Exception ex) {
        }

        return param;
    }

    public static boolean isContain(String url, String str) {
        String[] arr = url.split("://", 2);
        String la = "";
        // A URL without "://" has no route part and matches nothing.
        if (arr != null && arr.length > 1) {
            la = arr[1];
            String[] mark = arr[1].split("\\?");
            if (mark != null && mark.length > 0) {
                la = mark[0];
            }
            // web links are matched by their scheme
            if (arr[0].contains("http") || arr[0].contains("https")) {
                la = arr[0];
            }
        }
        // Three passes: exact, then with str lowercased, then with both lowercased, which together
        // amount to an equality test that ignores case.
        if (la.equals(str)) {
            if (la.contains(str)) {
                return true;
            }
        }

        String lowStr = str.toLowerCase();
        str = lowStr;
        if (la.equals(str)) {
            if (la.contains(str)) {
                return true;
            }
        }
        lowStr = la.toLowerCase();
        la = lowStr;
        if (la.equals(str)) {
            if (la.contains(str)) {
                return true;
            }
        }

        return false;
    }



}
