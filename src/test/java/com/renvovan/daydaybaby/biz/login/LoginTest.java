/*
 * Covers the ways out of the phone-check login screen. A registered phone leads to the password
 * screen, a third-party account either goes on to phone binding or is cancelled, and the WeChat
 * entry activity handles show and get requests. openLoginCheck clears saved login info before
 * building LoginCheckActivity. checkPhone enters a phone, taps next and returns whichever activity
 * starts. Tests that expect to stay put assert that AppRunner.next returns null within a wait
 * shorter than the usual 10000, and tear-down also calls TestUser.forget after stopping the
 * server.
 */
package com.renvovan.daydaybaby.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.login.view.impl.LoginActivity;
import com.renvovan.daydaybaby.biz.login.view.impl.LoginCheckActivity;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.biz.register.view.impl.ChooseStateActivity;
import com.renvovan.daydaybaby.biz.register.view.impl.CommitPhoneNumActivity;
import com.renvovan.daydaybaby.biz.start.view.impl.SplashActivity;
import com.renvovan.daydaybaby.wxapi.WXEntryActivity;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the phone check: by password, and through a third-party account (ShareSDK stand-in); WeChat's requests to the app. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        AppRunner.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
        TestUser.forget();
    }

    /** The screen LogoutDialogListener and the login_check route open. */
    private LoginCheckActivity openLoginCheck() {
        // Clearing saved login info first means the screen starts logged out, whatever an earlier
        // test stored.
        AppPreferences.getInstance().clearLoginInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCheckActivity.class);
        // Robolectric's setup() returns the activity already created, started and resumed, so its
        // views can be used at once.
        return Robolectric.buildActivity(LoginCheckActivity.class, intent).setup().get();
    }

    private Activity checkPhone(String phone) throws Exception {
        LoginCheckActivity check = openLoginCheck();
        ((EditText) check.findViewById(R.id.editTextAccount)).setText(phone);
        check.findViewById(R.id.buttonNext).performClick();
        // Callers check the type of the returned activity to learn where the phone check led.
        return AppRunner.next(10000);
    }

    @Test
    public void registeredPhoneLogsInWithPasswordAndReachesMain() throws Exception {
        // The phone belongs to an account that already exists on the server, which is what sends
        // the check to the password screen.
        String phone = TestUser.signUp(server).phone;
        Activity login = checkPhone(phone);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);

        ((EditText) login.findViewById(R.id.editTextPwd)).setText(TestUser.PASSWORD);
        login.findViewById(R.id.imageViewShowPwd).performClick(); // the password starts hidden
        assertFalse(((EditText) login.findViewById(R.id.editTextPwd)).getTransformationMethod() instanceof PasswordTransformationMethod);
        AppRunner.settle(300);
        login.findViewById(R.id.buttonLogin).performClick();
        Activity main = AppRunner.next(10000);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        // Both the login flag and the stored account must be set, so reaching the main screen
        // without saving preferences still fails.
        assertTrue(AppPreferences.getInstance().getLoginStatus());
        assertEquals(phone, AppPreferences.getInstance().getUserAccount());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        String phone = TestUser.signUp(server).phone;
        Activity login = checkPhone(phone);
        ((EditText) login.findViewById(R.id.editTextPwd)).setText("wrong123");
        login.findViewById(R.id.buttonLogin).performClick();
        // No activity within 3000 means the user stays on the login screen, and the toast must
        // carry the server's own error text.
        assertNull(AppRunner.next(3000));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTooShortPasswordIsRefusedOnTheDeviceWithoutARequest() throws Exception {
        String phone = TestUser.signUp(server).phone;
        Activity login = checkPhone(phone);
        ((EditText) login.findViewById(R.id.editTextPwd)).setText("12345");
        login.findViewById(R.id.buttonLogin).performClick();
        assertNull(AppRunner.next(1000));
        assertEquals(login.getString(R.string.password_size_error), ShadowToast.getTextOfLatestToast());
        // The refusal must happen before any request, so the login path may not appear among the
        // server's requests.
        assertFalse(server.requestedPaths().contains("/uc/user/login"));
    }

    @Test
    public void thirdPartyAccountNotYetBoundGoesOnToBindAPhone() throws Exception {
        // Building the uid from a fresh phone number gives an account the server has never bound,
        // which leads to the bind path.
        String uid = "qq-" + TestUser.newPhone();
        ShareSDK.setAccount(QQ.NAME, uid, "QQ妈妈", "", "f");
        try {
            LoginCheckActivity check = openLoginCheck();
            check.findViewById(R.id.btn_qq_login).performClick();
            Activity bind = AppRunner.next(10000);
            assertTrue(String.valueOf(bind), bind instanceof CommitPhoneNumActivity);

            String phone = TestUser.newPhone();
            ((EditText) bind.findViewById(R.id.editTextPhone)).setText(phone);
            bind.findViewById(R.id.textViewGetVerifyCode).performClick();
            AppRunner.settle(1500);
            ((EditText) bind.findViewById(R.id.editTextVerifyCode)).setText(server.lastSmsCode(phone));
            bind.findViewById(R.id.buttonDone).performClick();
            Activity state = AppRunner.next(10000);
            assertTrue(String.valueOf(state), state instanceof ChooseStateActivity);
            // The server must have received checkOpenLogin during the QQ login before the bind
            // screen appeared.
            assertTrue(server.requestedPaths().contains("/uc/user/checkOpenLogin"));
        } finally {
            // Resetting the QQ account to nulls in finally keeps later tests from starting with
            // this account set.
            ShareSDK.setAccount(QQ.NAME, null, null, null);
        }
    }

    @Test
    public void thirdPartyLoginWithoutAnAccountIsCancelled() throws Exception {
        // With a null account on this platform, no screen may open and no checkOpenLogin request
        // may be sent.
        ShareSDK.setAccount(SinaWeibo.NAME, null, null, null);
        LoginCheckActivity check = openLoginCheck();
        check.findViewById(R.id.btn_weibo_login).performClick();
        assertNull(AppRunner.next(2000));
        assertFalse(server.requestedPaths().contains("/uc/user/checkOpenLogin"));
    }

    @Test
    public void wechatShowRequestToastsItsContentAndGetRequestOpensTheApp() throws Exception {
        // The show request carries its text in EXTRA_EXT_INFO; the entry activity must toast
        // exactly that text and finish.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WechatHandlerActivity.EXTRA_REQUEST, "show")
                .putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "宝宝第一次翻身");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, show).setup().get();
        assertEquals("宝宝第一次翻身", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        // The get request carries no extra info and must start the splash screen, opening the app
        // from its start.
        Intent get = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WechatHandlerActivity.EXTRA_REQUEST, "get");
        Robolectric.buildActivity(WXEntryActivity.class, get).setup();
        Activity app = AppRunner.next(5000);
        assertTrue(String.valueOf(app), app instanceof SplashActivity);
    }
}
