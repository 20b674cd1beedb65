package com.renvovan.daydaybaby.biz.userCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.base.ui.ComponentActivity;
import com.renvovan.daydaybaby.biz.discover.api.LiveApi;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "me" tab: the user's info, signing in for credit with the credit page, and collections with delete. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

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
    public void meTabShowsTheUserAndSignInAddsCredit() throws Exception {
        TestUser user = TestUser.signUp(server);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.main_tab_view)).setCurrentTabByTag("我");
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(main).toString(),
                AppRunner.texts(main).contains("用户" + user.phone.substring(7)));

        main.findViewById(R.id.user_signin).performClick();
        AppRunner.settle(1500);
        assertEquals("已签到", ((TextView) main.findViewById(R.id.user_signin)).getText().toString());
        assertEquals("5", ((TextView) main.findViewById(R.id.integration_count)).getText().toString().trim());

        main.findViewById(R.id.user_signin).performClick(); // a second time the same day
        assertEquals("今天已签到", TestUser.lastToast());

        main.findViewById(R.id.user_integration).performClick();
        Activity credit = AppRunner.next(10000);
        assertTrue(String.valueOf(credit), credit instanceof ComponentActivity);
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(credit).toString(), TestUser.shows(credit, "每日签到"));
    }

    @Test
    public void collectionIsListedAndLongPressDeletesIt() throws Exception {
        TestUser.signUp(server);
        ServiceFactory.create(LiveApi.class).collectLive(new Request.Builder().withParam("liveId", 6).build())
                .toBlocking().first();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://user_collect", null, 0);
        Activity list = AppRunner.next(10000);
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(list).toString(), AppRunner.texts(list).contains("辅食添加答疑"));

        TestUser.longPressText(list, "辅食添加答疑");
        AppRunner.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewDelete).performClick();
        AppRunner.settle(300);
        TestUser.tapInDialog("确定");
        AppRunner.settle(1500);

        assertFalse(AppRunner.texts(list).toString(), AppRunner.texts(list).contains("辅食添加答疑"));
        assertTrue(server.requestedPaths().contains("/message/personCollection/delete"));
    }
}
