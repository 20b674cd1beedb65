package com.renvovan.daydaybaby;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.renvovan.daydaybaby.biz.login.api.LoginApi;
import com.renvovan.daydaybaby.biz.login.domain.LoginResponse;
import com.renvovan.daydaybaby.biz.login.domain.PasswordEncryption;
import com.renvovan.daydaybaby.biz.register.api.RegisterApi;
import com.renvovan.daydaybaby.biz.userCenter.domain.ChildInfo;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.stubserver.StubServer;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test accounts made through the app's own Retrofit APIs against the stub server (the SMS code read
 * from the server), the session saved as LoginHelper saves it, and small view look-ups.
 */
public final class TestUser {
    /** The password every test account is registered with. */
    public static final String PASSWORD = "secret12";
    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 900000000L);

    public final LoginResponse login;
    public final String phone;
    public final String name;

    private TestUser(LoginResponse login, String phone, String name) {
        this.login = login;
        this.phone = phone;
        this.name = name;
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
     * Registers a fresh phone number with PASSWORD, stores its session as the app does after a login
     * (not a tourist) and fills in the profile and state as the registration screens do.
     */
    public static TestUser signUp(StubServer server) {
        String phone = newPhone();
        LoginResponse login = register(server, phone, PASSWORD);
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setIsTouristLogin(false);
        prefs.setLoginStatus(true);
        prefs.setUserId(String.valueOf(login.getUserId()));
        prefs.setLoginToken(login.getToken());
        prefs.setUserAccount(login.getLoginNumber());
        String name = "妈妈" + phone.substring(7);
        RegisterApi api = ServiceFactory.create(RegisterApi.class);
        api.fillUserInfo(new Request.Builder().withParam("userName", name)
                .withParam("userIcon", "").withParam("userSex", 1).build()).toBlocking().single();
        api.fillUserStateAndChildInfo(new Request.Builder().withParam("userState", 2).withParam("childSex", -1)
                .build()).toBlocking().single();
        return new TestUser(login, phone, name);
    }

    /** Drops the stored session (app singletons outlive a test in this JVM). */
    public static void forget() {
        AppPreferences.getInstance().clearLoginInfo();
        AppPreferences.getInstance().setIsTouristLogin(false);
    }

    /** Adds a child to this user through the app's API. */
    public ChildInfo addChild(String name) {
        return ServiceFactory.create(RegisterApi.class).addChild(new Request.Builder().withParam("childName", name)
                .withParam("childIcon", "").withParam("childSex", 1).withParam("relation", "妈妈")
                .withParam("childBirth", System.currentTimeMillis() - 200L * 24 * 3600 * 1000).build())
                .toBlocking().first();
    }

    /** The first visible view under root whose text is exactly this one, or null. */
    public static TextView findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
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

    /** Finds the first view of this type under root. */
    public static <T extends View> T findType(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findType(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text in the activity's window (or the nearest clickable parent). */
    public static void tapText(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view showing this text in the latest dialog. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        tap(dialog.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Long-presses the view showing this text (or the nearest parent that takes long presses). */
    public static void longPressText(Activity activity, String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        while (!v.isLongClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performLongClick();
    }

    /** Whether any visible text of the activity's window contains this text. */
    public static boolean shows(Activity activity, String text) {
        for (String t : com.renvovan.daydaybaby.AppRunner.texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like AppRunner.next, but the intent crosses a Parcel first, as it does between activities on a
     * device: the new screen gets its own copies of Serializable extras, not the caller's objects.
     */
    @SuppressWarnings("unchecked")
    public static Activity nextParcelled(long timeoutMillis) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            android.content.Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
            if (started != null) {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                started.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                android.content.Intent copy = android.content.Intent.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                        copy.getComponent().getClassName());
                return org.robolectric.Robolectric.buildActivity(type, copy).setup().get();
            }
            com.renvovan.daydaybaby.AppRunner.settle(100);
        }
        return null;
    }

    /** The text of the last toast shown, or null. */
    public static String lastToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The app's context. */
    public static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs the IM in as this name through the app's MessageManager (logging out whoever was in). */
    public static void imLogin(String name) throws InterruptedException {
        com.renvovan.daydaybaby.biz.message.MessageManager im =
                com.renvovan.daydaybaby.biz.message.MessageManager.getInstance();
        if (im.isLoggedIn()) {
            im.logout(true, null);
        }
        final java.util.concurrent.CountDownLatch in = new java.util.concurrent.CountDownLatch(1);
        im.login(name, new com.hyphenate.EMCallBack() {
            @Override
            public void onSuccess() {
                in.countDown();
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        }, 1);
        org.junit.Assert.assertTrue("IM login " + name, in.await(10, java.util.concurrent.TimeUnit.SECONDS));
    }
}
