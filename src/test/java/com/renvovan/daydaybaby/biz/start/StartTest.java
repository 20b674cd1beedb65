package com.renvovan.daydaybaby.biz.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.List;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.biz.start.view.impl.GuideActivity;
import com.renvovan.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The way in: the launcher's splash, the guide on a fresh install, and the tourist login to the main tabs. */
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
        assertTrue(server.requestedPaths().contains("/boss/config/getWelcomePage"));

        guide.findViewById(R.id.tv_rourist).performClick();
        Activity main = AppRunner.next(15000);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        List<String> texts = AppRunner.texts(main);
        for (int tab : new int[] {R.string.main_tab_choice, R.string.main_tab_discover, R.string.main_tab_message, R.string.main_tab_me}) {
            assertTrue(texts.toString(), texts.contains(main.getString(tab)));
        }
    }
}
