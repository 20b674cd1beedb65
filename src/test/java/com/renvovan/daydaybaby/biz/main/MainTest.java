/*
 * Runs MainActivity's start-up flows against a stub server whose version check reports 30 with a
 * minimum of 10. Each test signs up a user in setup and sets the installed versionCode through the
 * package manager shadow. openMain then builds the activity and settles, so the version sent
 * decides what appears: 5 gets a forced update, 20 an update prompt whose update-now button is
 * tapped, and 30 the pop-up banner. Dialogs are found by scanning every dialog shown so far for a
 * visible marker view, because the update card and the banner image both appear within shown
 * dialogs and the tests tell the two apart by visibility.
 */
package com.renvovan.daydaybaby.biz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.login.view.impl.LoginCheckActivity;
import com.renvovan.daydaybaby.biz.main.view.impl.ChooseInterestActivity;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.biz.subscribe.api.TopicSortApi;
import com.renvovan.daydaybaby.biz.subscribe.domain.TopicInfo;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's start: the version-update prompt and download, the pop-up banner, the IM conflict logout, and the interest choice. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        AppRunner.pointAt(server);
        TestUser.signUp(server);
    }

    @After
    public void stopServer() {
        server.stop();
        TestUser.forget();
    }

    /** The installed app's versionCode, which MainActivity sends to checkVersion (the server's is 30, its minimum 10). */
    private static void installedVersion(int code) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Writing versionCode into Robolectric's mutable PackageInfo for this package makes the
        // app's own package lookups report the chosen version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
    }

    private static Activity openMain(Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A null extras argument gives a plain launch; the conflict test passes its flag this way.
        if (extras != null) {
            intent.putExtras(extras);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The 2000 settle lets the version check and banner requests finish, so their dialogs
        // exist when the caller looks for them.
        AppRunner.settle(2000);
        return main;
    }

    @Test
    public void aVersionBelowTheMinimumGetsAForcedUpdateWithoutCancel() throws Exception {
        installedVersion(5);
        openMain(null);
        Dialog prompt = null;
        // Keeps the last shown dialog whose update card is visible and ignores dialogs without it,
        // such as a banner.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View card = d.findViewById(R.id.ll_update_content);
            prompt = card != null && card.getVisibility() == View.VISIBLE ? d : prompt;
        }
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        TextView intro = (TextView) prompt.findViewById(R.id.tv_update_intro);
        assertTrue(intro.getText().toString(), intro.getText().toString().startsWith("1. 新增宝贝点滴成长记录"));
        // For a forced update both dismiss controls are hidden, and a back press must leave the
        // prompt showing.
        assertEquals(View.GONE, prompt.findViewById(R.id.btn_later).getVisibility());
        assertEquals(View.GONE, prompt.findViewById(R.id.iv_close).getVisibility());
        prompt.onBackPressed();
        assertTrue(prompt.isShowing());
        // While the forced update is pending, the banner must never be requested from the server.
        assertFalse(server.requestedPaths().contains("/boss/config/getPopBanner"));
    }

    /** The pop-up banner cards shown so far. */
    private static int bannersShown() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View image = d.findViewById(R.id.iv_banner);
            // getShownDialogs gathers every dialog of the test, so dialogs from both openMain
            // calls in one test are counted together.
            n += image != null && image.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    @Test
    public void anUpToDateUserSeesThePopBannerOnlyOnce() throws Exception {
        installedVersion(30);
        openMain(null);
        assertEquals(1, bannersShown());
        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        assertEquals(View.GONE, banner.findViewById(R.id.ll_update_content).getVisibility());
        banner.findViewById(R.id.iv_close).performClick();

        // The second start must still ask the server for the banner, making two requests in all,
        // yet show no new one, so the count stays at 1.
        openMain(null);
        assertEquals(1, bannersShown());
        int asked = 0;
        for (String p : server.requestedPaths()) {
            asked += p.equals("/boss/config/getPopBanner") ? 1 : 0;
        }
        assertEquals(2, asked);
    }

    @Test
    public void aChatLoginElsewhereShowsTheConflictDialogThenLogin() throws Exception {
        installedVersion(30);
        // As MessageManager.notifyConflict starts it.
        Intent conflict = new Intent().putExtra("conflict", true);
        Activity main = openMain(conflict);
        AlertDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps the last AlertDialog still showing. Its positive button must end up at a new
            // LoginCheckActivity rather than the main screen.
            if (d instanceof AlertDialog && d.isShowing()) {
                dialog = (AlertDialog) d;
            }
        }
        assertNotNull(dialog);
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.main_conflict), message.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = AppRunner.next(10000);
        assertTrue(String.valueOf(login), login instanceof LoginCheckActivity);
        assertNotSame(main, login);
    }

    @Test
    public void confirmingTheUpdateDownloadsTheApkAndOpensItsInstall() throws Exception {
        installedVersion(20);
        openMain(null);
        System.setProperty("robolectric.bindRealServices", "true"); // bindService creates and binds the service, as Android does
        try {
            TestUser.tapInDialog(RuntimeEnvironment.getApplication().getString(R.string.coreviews_update_now));
            Intent install = null;
            // Polls up to 100 times, settling 100 each time, and stops at the first started
            // activity, because the download finishes in the background.
            for (int i = 0; i < 100 && install == null; i++) {
                AppRunner.settle(100);
                install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertNotNull("no install was opened", install);
            // The install intent must carry the APK MIME type and point at a non-empty file on
            // disk.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
        } finally {
            // Clearing the property in finally keeps real service binding from carrying over into
            // later tests.
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    @Test
    public void theChooseInterestRouteOpensItsScreenWhereTwoPicksAreSubscribed() throws Exception {
        DeepLinkRouter.openLink(RuntimeEnvironment.getApplication(), "daydaybb://choose_interest", null, 0);
        Activity choose = AppRunner.next(10000);
        assertTrue(String.valueOf(choose), choose instanceof ChooseInterestActivity);
        AppRunner.settle(1500);
        // Two topics are tapped and then done is pressed. Afterwards the server's topic list must
        // read ids 1 to 4 in order, each followed by a space as built below.
        TestUser.tapText(choose, "宝宝辅食");
        TestUser.tapText(choose, "早教启蒙");
        TestUser.tapText(choose, choose.getString(R.string.choose_done));
        Activity main = AppRunner.next(10000);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        String mine = "";
        // single() requires exactly one emission, which is the whole topic list.
        for (TopicInfo t : ServiceFactory.create(TopicSortApi.class).listTopics(new Request.Builder().build()).toBlocking().single()) {
            mine += t.getId() + " ";
        }
        assertEquals("1 2 3 4 ", mine);
    }
}
