/*
 * These tests drive the app's start under Robolectric against a fresh StubServer: AppRunner.launch
 * opens the splash, and AppRunner.next follows to the guide, the login check or the main tabs. The
 * splash asks the server for the welcome page. One test taps the welcome photo to follow its link,
 * then returns a cancelled result so the countdown goes on. The last test seeds old preferences
 * with a numeric user id and launches twice, raising the package versionCode in between, to check
 * that the id is kept as text.
 */
package com.renvovan.daydaybaby.biz.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import com.renvovan.daydaybaby.biz.activity.view.impl.ActivityDetailActivity;
import com.renvovan.daydaybaby.biz.login.view.impl.LoginCheckActivity;
import org.robolectric.shadows.ShadowActivity;
import java.util.List;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.biz.start.view.impl.GuideActivity;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The way in: the launcher's splash and its photo link, the guide on a fresh install or an upgrade, its login and the tourist login to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        AppRunner.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void freshInstallGoesFromSplashToGuideThenTouristReachesMain() throws Exception {
        AppRunner.launch();
        Activity guide = AppRunner.next(15000);
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);
        // Reaching the guide must have gone through the welcome page request.
        assertTrue(server.requestedPaths().contains("/boss/config/getWelcomePage"));

        // The tourist button must skip login and open MainActivity.
        guide.findViewById(R.id.tv_rourist).performClick();
        Activity main = AppRunner.next(15000);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        List<String> texts = AppRunner.texts(main);
        // The labels of all four tabs must be visible on the main screen.
        for (int tab : new int[] {R.string.main_tab_choice, R.string.main_tab_discover, R.string.main_tab_message, R.string.main_tab_me}) {
            assertTrue(texts.toString(), texts.contains(main.getString(tab)));
        }
    }

    @Test
    public void guideLoginButtonLeadsToThePhoneCheck() throws Exception {
        AppRunner.launch();
        Activity guide = AppRunner.next(15000);
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);
        ((ViewPager) guide.findViewById(R.id.viewpagerGuide)).setCurrentItem(2); // swiped to the last page
        AppRunner.settle(300);
        // isShown also needs every parent to be visible, so the button must really show on that
        // page.
        assertTrue("the login row shows on the last page", guide.findViewById(R.id.buttonLogin).isShown());
        guide.findViewById(R.id.buttonLogin).performClick();
        Activity check = AppRunner.next(5000);
        assertTrue(String.valueOf(check), check instanceof LoginCheckActivity);
    }

    @Test
    public void splashPhotoOpensTheWelcomeLinkAndTheFlowGoesOnWhenItReturns() throws Exception {
        Activity splash = AppRunner.launch();
        ShadowActivity shadow = shadowOf(splash);
        // The looper's clock stands still (the countdown waits) while the welcome page answer arrives;
        // until it has, a tap finds no link and opens nothing.
        ShadowActivity.IntentForResult opened = null;
        // Up to 100 rounds of a 50 ms sleep, about 5 seconds in all. Each round runs the looper's
        // pending tasks, taps the photo and checks for a started-for-result intent, stopping at
        // the first one.
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            splash.findViewById(R.id.welcome_photo_view).performClick();
            opened = shadow.getNextStartedActivityForResult();
        }
        assertTrue("the photo opened no link", opened != null);
        // The link must be started for a result with request code 1000, which lets the splash wait
        // for it to return.
        assertEquals(1000, opened.requestCode);
        Activity page = AppRunner.next(5000); // the seed's link, daydaybb://activity_detail?id=1
        assertTrue(String.valueOf(page), page instanceof ActivityDetailActivity);
        // A null within 2000 shows the countdown did not move on to the guide while the linked
        // page was open.
        assertNull("the countdown must not move on while the page is open", AppRunner.next(2000));

        // Handing back a cancelled result for the same intent returns control to the splash, and
        // the flow must then reach the guide.
        shadow.receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        Activity guide = AppRunner.next(5000);
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);
    }

    @Test
    public void upgradesFromAVersionWithANumericUserIdReachTheGuideKeepingTheId() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The "app" preferences file is opened in mode 0 (private) and seeded with version_code 7
        // and user_id as a long. commit() writes it synchronously, so the launch below reads it.
        app.getSharedPreferences("app", 0).edit().putInt("version_code", 7).putLong("user_id", 4242L).commit();
        for (int upgrade = 0; upgrade < 2; upgrade++) { // to this version, then to the next one
            AppRunner.launch();
            Activity guide = AppRunner.next(15000);
            assertTrue(String.valueOf(guide), guide instanceof GuideActivity);
            // The id stored as the long 4242 must read back as the text "4242".
            assertEquals("4242", AppPreferences.getInstance().getUserId());
            // Raising the shadow package's versionCode makes the second launch see one more
            // upgrade.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode++;
        }
    }
}
