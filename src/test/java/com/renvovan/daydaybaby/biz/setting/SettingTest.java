/*
 * These tests check the settings screen under Robolectric, with a signed-up user and a fresh
 * StubServer for each test. One test puts a file in the app's image cache folder, reads the size
 * label, clears the cache and logs out through the confirm dialog to the guide screen. The other
 * opens each settings page through the page helper, which performs the open, takes the next
 * activity and returns that page's visible texts as a single string for substring checks.
 */
package com.renvovan.daydaybaby.biz.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.setting.view.impl.SettingCenterActivity;
import com.renvovan.daydaybaby.biz.start.view.impl.GuideActivity;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.utils.FileUtils;
import com.renvovan.stubserver.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.base.ui.ComponentActivity;

/** The settings screen: the image cache's size, clearing it, and logging out to the guide. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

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

    @Test
    public void showsAndClearsTheImageCacheThenLogsOut() throws Exception {
        TestUser.signUp(server);
        // The cache file lives in the folder FileUtils.getCacheImgPath reports, which is the
        // folder the size label measures.
        File picture = new File(FileUtils.getCacheImgPath(RuntimeEnvironment.getApplication()), "cached.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // 3 * 1024 = 3072 zero bytes, so the label is expected to read "3KB".
            out.write(new byte[3 * 1024]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingCenterActivity.class);
        Activity setting = Robolectric.buildActivity(SettingCenterActivity.class, intent).setup().get();
        // The pause lets the size computation reach the label before it is read.
        AppRunner.settle(300);
        TextView size = (TextView) setting.findViewById(R.id.cache_size);
        assertEquals("3KB", size.getText().toString());

        // Right after the click, with no settle, the label must read "0B" and the file must be
        // gone, so the clearing happens within the click.
        setting.findViewById(R.id.cleacache).performClick();
        assertEquals("0B", size.getText().toString());
        assertFalse(picture.exists());

        View logout = setting.findViewById(R.id.btn_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // The latest dialog is the logout confirmation; its positive button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_positive).performClick();
        Activity guide = AppRunner.next(10000);
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);
        // Besides landing on the guide, the stored login status must be cleared.
        assertFalse(AppPreferences.getInstance().getLoginStatus());
    }

    /** Opens a settings page from the setting screen as its row does; returns what it shows. */
    private static String page(Activity setting, Runnable open) throws Exception {
        // open is expected to start exactly one new activity, which next picks up.
        open.run();
        Activity page = AppRunner.next(10000);
        assertTrue(String.valueOf(page), page instanceof ComponentActivity);
        AppRunner.settle(500);
        // The list is turned into one string, so contains matches text inside any single view's
        // text, for example a phone inside a longer label.
        return AppRunner.texts(page).toString();
    }

    @Test
    public void settingRowsOpenAccountAboutPrivacyAndNotificationPages() throws Exception {
        String phone = TestUser.signUp(server).phone;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingCenterActivity.class);
        Activity setting = Robolectric.buildActivity(SettingCenterActivity.class, intent).setup().get();

        String account = page(setting, () -> setting.findViewById(R.id.account).performClick());
        // The account page must show the phone the user signed up with.
        assertTrue(account, account.contains(phone));
        String about = page(setting, () -> setting.findViewById(R.id.about).performClick());
        // The about page must show the setting_about_version text formatted with "1.0.0".
        assertTrue(about, about.contains(setting.getString(R.string.setting_about_version, "1.0.0")));
        // The screen's own routes for the privacy and notification rows.
        String privacy = page(setting, () -> DeepLinkRouter.openLink(setting, "daydaybb://sPrivate?fragmentID=5", null, 2));
        assertTrue(privacy, privacy.contains(setting.getString(R.string.setting_private_content)));
        String notification = page(setting,
                () -> DeepLinkRouter.openLink(setting, "daydaybb://sNotification?fragmentID=7", null, 2));
        assertTrue(notification, notification.contains(setting.getString(R.string.setting_notification_on)));
    }
}
