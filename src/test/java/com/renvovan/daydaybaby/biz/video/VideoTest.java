package com.renvovan.daydaybaby.biz.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.video.view.VideoActivity;
import com.renvovan.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A live/video detail: its details and comments show, and praise counts. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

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
    public void liveDetailShowsDetailsAndCommentsAndPraiseCounts() throws Exception {
        TestUser.signUp(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://live_detail?id=6", null, 0);
        Activity video = AppRunner.next(10000);
        assertTrue(String.valueOf(video), video instanceof VideoActivity);
        AppRunner.settle(2000);
        assertTrue(AppRunner.texts(video).toString(), AppRunner.texts(video).contains("辅食添加答疑"));
        assertTrue(AppRunner.texts(video).toString(), AppRunner.texts(video).contains("请问七个月能吃蛋黄吗？"));
        TextView praise = (TextView) video.findViewById(R.id.tv_praise);
        assertEquals("236", praise.getText().toString()); // 36 praises and 200 virtual

        video.findViewById(R.id.ly_praise).performClick();
        AppRunner.settle(1500);
        assertEquals("237", ((TextView) video.findViewById(R.id.tv_praise)).getText().toString());
        assertTrue(server.requestedPaths().contains("/topic/live/praise"));
    }
}
