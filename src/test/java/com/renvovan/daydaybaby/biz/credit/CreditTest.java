package com.renvovan.daydaybaby.biz.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.credit.view.impl.CreditActivity;
import com.renvovan.daydaybaby.biz.credit.view.impl.YouzanActivity;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.stubserver.StubServer;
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
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void creditMallLoadsTheStoreWithTheUsersToken() throws Exception {
        TestUser user = TestUser.signUp(server);
        DeepLinkRouter.openLink(host, "daydaybb://store?type=duiba", null, 0);
        Activity mall = AppRunner.next(10000);
        assertTrue(String.valueOf(mall), mall instanceof CreditActivity);
        WebView web = TestUser.findType(mall.getWindow().getDecorView(), WebView.class);
        assertEquals(HttpUrls.getCreditStoreUrl() + "?token=" + user.login.getToken(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void youzanShopLoadsTheShopPage() throws Exception {
        TestUser.signUp(server);
        DeepLinkRouter.openLink(host, "daydaybb://store?type=youzan", null, 0);
        Activity shop = AppRunner.next(10000);
        assertTrue(String.valueOf(shop), shop instanceof YouzanActivity);
        WebView web = TestUser.findType(shop.getWindow().getDecorView(), WebView.class);
        assertEquals(HttpUrls.getYouZanUrl(), shadowOf(web).getLastLoadedUrl());
    }
}
