package com.renvovan.daydaybaby.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.hybrid.ui.HybridActivity;
import com.renvovan.stubserver.StubServer;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web container: a web link opens HybridActivity, and the page's JS bridge stores and reads back a value. */
@RunWith(RobolectricTestRunner.class)
public class HybridTest {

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
    public void webLinkOpensPageAndBridgeStorageSetThenGet() throws Exception {
        TestUser.signUp(server);
        String url = server.getBaseUrl() + "h5/vip.html";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, url, null, 0);
        Activity hybrid = AppRunner.next(10000);
        assertTrue(String.valueOf(hybrid), hybrid instanceof HybridActivity);
        WebView web = TestUser.findType(hybrid.getWindow().getDecorView(), WebView.class);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // What the page's prompt(...) hands to the WebChromeClient.
        WebChromeClient bridge = shadowOf(web).getWebChromeClient();
        assertTrue(bridge.onJsPrompt(web, url,
                "daydaybb://h/storage/mapStorage/setItem?key=babyName&value=xiaodou&req_fun=onSet", "", prompt()));
        assertTrue(bridge.onJsPrompt(web, url,
                "daydaybb://h/storage/mapStorage/getItem?key=babyName&req_fun=onGet", "", prompt()));
        AppRunner.settle(300);
        String reply = shadowOf(web).getLastLoadedUrl();
        assertTrue(reply, reply.startsWith("javascript:HybridJS.core.invokeWeb('storage.mapStorage.getItem'"));
        assertTrue(reply, reply.contains("onGet") && reply.contains("xiaodou"));
        // A call for a handler the page container doesn't register is left to the default prompt.
        assertFalse(bridge.onJsPrompt(web, url, "daydaybb://h/storage/noSuchStore/getItem?key=babyName", "", prompt()));
    }

    private static JsPromptResult prompt() throws Exception {
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object r = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[] {receiver}, (p, m, a) -> null);
        return JsPromptResult.class.getConstructor(receiver).newInstance(r);
    }
}
