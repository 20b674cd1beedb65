/*
 * These tests walk the sign-up and password screens under Robolectric against a StubServer,
 * reading SMS codes back from the server instead of from a phone. Each test starts with a fresh
 * server and cleared login info, and teardown stops the server and calls TestUser.forget. Screens
 * are driven through their view ids and followed with AppRunner.next. Results are checked both on
 * screen and by asking the server again, either by logging in afresh or by fetching user-centre
 * info through the app's own ServiceFactory API. Several clicks have an AppRunner.settle between
 * them, for the ButterKnife reason noted at the first of them.
 */
package com.renvovan.daydaybaby.biz.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.login.domain.LoginResponse;
import com.renvovan.daydaybaby.biz.login.view.impl.LoginActivity;
import com.renvovan.daydaybaby.biz.login.view.impl.LoginCheckActivity;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.biz.register.view.impl.ChooseStateActivity;
import com.renvovan.daydaybaby.biz.register.view.impl.CommitInfoActivity;
import com.renvovan.daydaybaby.biz.register.view.impl.FindPwdActivity;
import com.renvovan.daydaybaby.biz.register.view.impl.RegisterActivity;
import com.renvovan.daydaybaby.common.exception.BusinessException;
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
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.biz.userCenter.api.UserCenterApi;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCenterInfo;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.image.choose.ImageChooseActivity;
import java.io.File;
import java.util.ArrayList;
import static org.robolectric.Shadows.shadowOf;

/** Registration with the SMS code and the profile/state screens after it; finding a lost password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        AppRunner.pointAt(server);
        // Login info is cleared before every test so no login left from an earlier test carries
        // over into this one.
        AppPreferences.getInstance().clearLoginInfo();
    }

    @After
    public void stopServer() {
        server.stop();
        // Besides stopping the server, teardown drops whatever TestUser kept for this test.
        TestUser.forget();
    }

    /** LoginCheckActivity with an unknown phone leads to RegisterActivity, which asks for the SMS code on open. */
    private Activity openRegister(String phone) throws Exception {
        // The check screen is built from an explicit intent on the test application rather than
        // reached through the launcher.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCheckActivity.class);
        LoginCheckActivity check = Robolectric.buildActivity(LoginCheckActivity.class, intent).setup().get();
        ((EditText) check.findViewById(R.id.editTextAccount)).setText(phone);
        // Submitting an unknown phone must lead to RegisterActivity; if it does not, the assertion
        // prints whatever started instead.
        check.findViewById(R.id.buttonNext).performClick();
        Activity register = AppRunner.next(10000);
        assertTrue(String.valueOf(register), register instanceof RegisterActivity);
        // The pause gives the SMS request, sent when the register screen opens, time to reach the
        // server, so lastSmsCode can return a code.
        AppRunner.settle(1500);
        return register;
    }

    @Test
    public void newPhoneRegistersWithSmsCodeThenFillsProfileAndStateAndReachesMain() throws Exception {
        String phone = TestUser.newPhone();
        Activity register = openRegister(phone);
        // The code comes back from the stub server; a null here means the register screen never
        // asked for a code for this phone.
        String code = server.lastSmsCode(phone);
        assertNotNull(code);
        ((EditText) register.findViewById(R.id.editTextVerifyCode)).setText(code);
        ((EditText) register.findViewById(R.id.editTextPwd)).setText("secret12");
        register.findViewById(R.id.imageViewShowPwd).performClick(); // the password starts hidden
        // Once toggled, the field no longer uses PasswordTransformationMethod, so the typed
        // password is shown as plain text.
        assertFalse(((EditText) register.findViewById(R.id.editTextPwd)).getTransformationMethod() instanceof PasswordTransformationMethod);
        // Same reason as the ButterKnife note below: a second click right away would be dropped.
        AppRunner.settle(300);
        register.findViewById(R.id.buttonRegister).performClick();

        Activity info = AppRunner.next(10000);
        assertTrue(String.valueOf(info), info instanceof CommitInfoActivity);
        ((EditText) info.findViewById(R.id.editTextUserName)).setText("小雨妈妈");
        info.findViewById(R.id.textViewFemale).performClick();
        AppRunner.settle(300); // ButterKnife drops a second click until the looper re-enables clicks
        info.findViewById(R.id.buttonDone).performClick();

        Activity state = AppRunner.next(10000);
        // If the state screen does not open, the message lists the server paths requested so far.
        assertTrue(state + " " + server.requestedPaths(), state instanceof ChooseStateActivity);
        // Choosing the prepare-pregnancy state finishes the flow, and MainActivity must open next.
        state.findViewById(R.id.textViewPreparePregnancy).performClick();
        Activity main = AppRunner.next(10000);
        assertTrue(String.valueOf(main), main instanceof MainActivity);

        // A fresh login with the new password must report both flags false, which proves the
        // profile and the state were stored on the server.
        LoginResponse again = TestUser.login(phone, "secret12");
        assertFalse(again.isNeedConfirmUserInfo());
        assertFalse(again.isNeedConfirmUserState());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        String phone = TestUser.newPhone();
        Activity register = openRegister(phone);
        // This picks a code that is sure to differ from the real one: "000000", unless the server
        // sent exactly that, in which case "111111".
        String wrong = "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000";
        ((EditText) register.findViewById(R.id.editTextVerifyCode)).setText(wrong);
        ((EditText) register.findViewById(R.id.editTextPwd)).setText("secret12");
        register.findViewById(R.id.buttonRegister).performClick();
        // No screen may start within 3000, and the latest toast must carry the server's refusal
        // text.
        assertNull(AppRunner.next(3000));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lostPasswordIsResetWithTheSmsCode() throws Exception {
        String phone = TestUser.newPhone();
        // The account is registered with the old password through TestUser, so only the reset
        // screens are driven here.
        TestUser.register(server, phone, "oldpass1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("login_account", phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The forgot-password link on the login screen must open FindPwdActivity, which asks for
        // an SMS code as it opens; the settle gives that request time to land.
        login.findViewById(R.id.textViewForgetPwd).performClick();
        Activity find = AppRunner.next(10000);
        assertTrue(String.valueOf(find), find instanceof FindPwdActivity);
        AppRunner.settle(1500);

        ((EditText) find.findViewById(R.id.editTextVerifyCode)).setText(server.lastSmsCode(phone));
        ((EditText) find.findViewById(R.id.editTextPwd)).setText("newpass2");
        find.findViewById(R.id.imageViewShowPwd).performClick(); // the new password starts hidden
        assertFalse(((EditText) find.findViewById(R.id.editTextPwd)).getTransformationMethod() instanceof PasswordTransformationMethod);
        AppRunner.settle(300);
        find.findViewById(R.id.buttonDone).performClick();
        // Some activity must start after done, and the server must have received the
        // forgetPassword call.
        assertNotNull(AppRunner.next(10000));
        assertTrue(server.requestedPaths().contains("/uc/user/forgetPassword"));

        // The new password must log in and return the same phone as the login number.
        assertEquals(phone, TestUser.login(phone, "newpass2").getLoginNumber());
        try {
            // The old password must make login throw BusinessException. The AssertionError thrown
            // on the next line is an Error, not a BusinessException, so the catch below does not
            // swallow it.
            TestUser.login(phone, "oldpass1");
            throw new AssertionError("the old password still logs in");
        } catch (BusinessException refused) {
            // 密码错误
        }
    }

    @Test
    public void profileWithAPickedAvatarUploadsItAndSendsItsUrl() throws Exception {
        TestUser.signUp(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitInfoActivity.class)
                .putExtra("fromWhere", 3);
        CommitInfoActivity info = Robolectric.buildActivity(CommitInfoActivity.class, intent).setup().get();
        info.findViewById(R.id.imageViewIcon).performClick();
        // The avatar click must start ImageChooseActivity; the shadow records the intent instead
        // of launching it.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(ImageChooseActivity.class.getName(), pick.getComponent().getClassName());

        // What the picker hands back: the cropped picture's path.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        // A real 120 by 120 RGB JPEG is written with ImageIO, so the upload sends a readable
        // picture file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "jpg", picture);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getAbsolutePath());
        // The picker's answer is replayed as RESULT_OK with the path list under
        // selected_image_set, matched to the recorded intent.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selected_image_set", chosen));
        AppRunner.settle(1500);
        // Taking the picture must trigger an /upload request before the profile is submitted.
        assertTrue(server.requestedPaths().toString(), server.requestedPaths().contains("/upload"));

        ((EditText) info.findViewById(R.id.editTextUserName)).setText("小芽妈妈");
        info.findViewById(R.id.buttonDone).performClick();
        assertTrue(AppRunner.next(10000) instanceof ChooseStateActivity);
        // User info is fetched with an empty request through the app's API; toBlocking().single()
        // waits for the one response.
        UserCenterInfo stored = ServiceFactory.create(UserCenterApi.class)
                .getUserInfo(new Request.Builder().build()).toBlocking().single();
        assertEquals("小芽妈妈", stored.getUserInfo().getUserName());
        String icon = stored.getUserInfo().getUserIcon();
        // The stored icon must be a URL under the server's files/ folder ending in .jpg, which
        // shows the uploaded file's URL went out with the profile.
        assertTrue(icon, icon.startsWith(server.getBaseUrl() + "files/") && icon.endsWith(".jpg"));
    }

    @Test
    public void theChildSexCheckedBeforeFoldingThePickerIsTheOneSaved() throws Exception {
        TestUser.signUp(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseStateActivity.class);
        ChooseStateActivity state = Robolectric.buildActivity(ChooseStateActivity.class, intent).setup().get();
        // ButterKnife drops a second click until the looper re-enables clicks.
        state.findViewById(R.id.textViewHasChild).performClick();
        AppRunner.settle(300);
        state.findViewById(R.id.iv_female).performClick();
        AppRunner.settle(300);
        state.findViewById(R.id.textViewHasChild).performClick();
        AppRunner.settle(300);
        state.findViewById(R.id.textViewHasChild).performClick();
        AppRunner.settle(300);
        assertEquals(View.VISIBLE, state.findViewById(R.id.iv_female_check).getVisibility());
        state.findViewById(R.id.buttonDone).performClick();
        assertNotNull(AppRunner.next(10000));

        UserCenterInfo stored = ServiceFactory.create(UserCenterApi.class)
                .getUserInfo(new Request.Builder().build()).toBlocking().single();
        assertNotNull(stored.getChildInfos());
        // Exactly one child must be stored, and its sex must be 1, the value this test expects
        // from the female pick.
        assertEquals(1, stored.getChildInfos().size());
        assertEquals(1, stored.getChildInfos().get(0).getChildSex());
    }
}
