package com.renvovan.daydaybaby;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.renvovan.daydaybaby.biz.login.api.LoginApi;
import com.renvovan.daydaybaby.biz.login.domain.LoginResponse;
import com.renvovan.daydaybaby.biz.login.domain.PasswordEncryption;
import com.renvovan.daydaybaby.biz.register.api.RegisterApi;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.stubserver.StubServer;
import java.util.concurrent.atomic.AtomicLong;

/** Test accounts made through the app's own Retrofit APIs against the stub server, and small view look-ups. */
public final class Accounts {

    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 900000000L);

    private Accounts() {
    }

    /** A phone number no earlier test in this JVM has used. */
    public static String newPhone() {
        return "13" + String.format("%09d", NEXT.incrementAndGet() % 1000000000L);
    }

    /** Registers the phone with the SMS code the server made for it (no session is stored). */
    public static LoginResponse register(StubServer server, String phone, String password) {
        AppPreferences.getInstance().clearLoginInfo();
        RegisterApi api = ServiceFactory.create(RegisterApi.class);
        api.getSMSCode(new Request.Builder().withParam("phone", phone).withParam("num", 0)
                .withParam("business", 1000).withParam("type", 0).withParam("channel", 0).withParam("uid", "")
                .build()).toBlocking().single();
        return api.register(new Request.Builder().withParam("phone", phone)
                .withParam("pwd", PasswordEncryption.getEncryptionPassword(password)).withParam("type", 0)
                .withParam("channel", 0).withParam("uid", "").withParam("smsCode", server.lastSmsCode(phone))
                .build()).toBlocking().single();
    }

    /** Logs in through LoginApi as the app would send it; a refused login throws. */
    public static LoginResponse login(String phone, String password) {
        return ServiceFactory.create(LoginApi.class).login(new Request.Builder().withParam("account", phone)
                .withParam("pwd", PasswordEncryption.getEncryptionPassword(password)).withParam("type", 0)
                .withParam("channel", 0).withParam("uid", "").build()).toBlocking().single();
    }

    /**
     * A registered user with profile and state filled in, whose session is stored as the app
     * stores it after a login (not a tourist).
     */
    public static String signedInUser(StubServer server) {
        String phone = newPhone();
        LoginResponse r = register(server, phone, "secret12");
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setIsTouristLogin(false);
        prefs.setLoginStatus(true);
        prefs.setUserId(String.valueOf(r.getUserId()));
        prefs.setLoginToken(r.getToken());
        prefs.setUserAccount(r.getLoginNumber());
        RegisterApi api = ServiceFactory.create(RegisterApi.class);
        api.fillUserInfo(new Request.Builder().withParam("userName", "妈妈" + phone.substring(7))
                .withParam("userIcon", "").withParam("userSex", 1).build()).toBlocking().single();
        api.fillUserStateAndChildInfo(new Request.Builder().withParam("userState", 2).withParam("childSex", -1)
                .build()).toBlocking().single();
        return phone;
    }

    /** Drops the stored session (app singletons outlive a test in this JVM). */
    public static void forget() {
        AppPreferences.getInstance().clearLoginInfo();
        AppPreferences.getInstance().setIsTouristLogin(false);
    }

    /** The first visible TextView under root showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (direct child of a RecyclerView) that holds this view. */
    public static View rowOf(View view) {
        View row = view;
        while (row.getParent() instanceof View
                && !(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
