/*
 * Checks that the store deep links open the right web screen and that its WebView loads the
 * expected URL, read from Robolectric's WebView shadow. Before each test a new stub server and a
 * plain host activity are made; the host only serves as the caller for DeepLinkRouter.openLink.
 * The second test walks the mall's in-page navigation by calling its WebViewClient directly with
 * crafted URLs. It checks that query markers open a second screen, close it, and leave the first
 * screen showing the store with the user's token.
 */
package com.renvovan.daydaybaby.biz.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.credit.view.impl.CreditActivity;
import com.renvovan.daydaybaby.biz.credit.view.impl.YouzanActivity;
import com.renvovan.daydaybaby.biz.subscribe.domain.LoginRefreshEvent;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.stubserver.StubServer;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stores: the credit mall and the Youzan shop load their pages. */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {

    private StubServer server;
    private Activity host;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        AppRunner.pointAt(server);
        // A bare set-up Activity is enough as the router's caller, and a new one is made for each
        // test.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void creditMallLoadsTheStoreWithTheUsersToken() throws Exception {
        TestUser user = TestUser.signUp(server);
        // The type query parameter picks which store screen opens; null extras and request code 0
        // pass nothing further.
        DeepLinkRouter.openLink(host, "daydaybb://store?type=duiba", null, 0);
        Activity mall = AppRunner.next(10000);
        assertTrue(String.valueOf(mall), mall instanceof CreditActivity);
        WebView web = TestUser.findType(mall.getWindow().getDecorView(), WebView.class);
        // The expected URL is the store base plus ?token= and the signed-up user's login token, so
        // signUp must run before the mall opens.
        assertEquals(HttpUrls.getCreditStoreUrl() + "?token=" + user.login.getToken(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void creditMallKeepsTheUsersTokenWhenItLoadsTheStoreAgain() throws Exception {
        TestUser user = TestUser.signUp(server);
        String store = HttpUrls.getCreditStoreUrl() + "?token=" + user.login.getToken();
        DeepLinkRouter.openLink(host, "daydaybb://store?type=duiba", null, 0);
        Activity mall = AppRunner.next(10000);
        WebView web = TestUser.findType(mall.getWindow().getDecorView(), WebView.class);

        EventBus.getDefault().post(new LoginRefreshEvent()); // as a login from a tourist session posts it
        // The event must leave the tokened store URL in place rather than load one without the
        // token.
        assertEquals(store, shadowOf(web).getLastLoadedUrl());

        // From a goods page a new page opens, which goes back to the store and asks it to reload.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HttpUrls.getCreditStoreUrl() + "/goods/1");
        // A plain goods URL is expected to load in the same WebView.
        assertEquals(HttpUrls.getCreditStoreUrl() + "/goods/1", shadowOf(web).getLastLoadedUrl());
        // The dbnewopen marker is expected to open a second CreditActivity instead of loading in
        // place.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HttpUrls.getCreditStoreUrl() + "/goods/1/order?dbnewopen");
        Activity item = AppRunner.next(10000);
        assertTrue(String.valueOf(item), item instanceof CreditActivity);
        WebView itemWeb = TestUser.findType(item.getWindow().getDecorView(), WebView.class);
        // On the second screen the dbbackrootrefresh marker must finish it. The test then drives
        // pause and resume on the first screen, after which that screen's WebView must again show
        // the same tokened store URL.
        shadowOf(itemWeb).getWebViewClient().shouldOverrideUrlLoading(itemWeb, HttpUrls.getCreditStoreUrl() + "?dbbackrootrefresh");
        assertTrue(item.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(mall);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(mall);
        assertEquals(store, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void youzanShopLoadsTheShopPage() throws Exception {
        TestUser.signUp(server);
        DeepLinkRouter.openLink(host, "daydaybb://store?type=youzan", null, 0);
        Activity shop = AppRunner.next(10000);
        assertTrue(String.valueOf(shop), shop instanceof YouzanActivity);
        WebView web = TestUser.findType(shop.getWindow().getDecorView(), WebView.class);
        // The shop loads its fixed URL with no token appended, unlike the mall.
        assertEquals(HttpUrls.getYouZanUrl(), shadowOf(web).getLastLoadedUrl());
    }
}
