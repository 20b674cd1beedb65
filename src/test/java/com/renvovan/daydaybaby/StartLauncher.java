package com.renvovan.daydaybaby;

import android.app.Activity;
import com.renvovan.stubserver.StubServer;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the stub server and the app's launcher activity, runs
 * the main looper until the splash has moved on, prints the texts of the screen it ends on and
 * saves a picture of it as target/start.png. Not one of the tests (its name ends in Launcher).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            AppRunner.pointAt(server);
            Activity splash = AppRunner.launch();
            System.out.println("started " + splash.getClass().getSimpleName() + " against " + server.getBaseUrl());
            Activity screen = AppRunner.next(15000);
            if (screen == null) {
                screen = splash;
            }
            AppRunner.settle(1000);
            System.out.println("screen: " + screen.getClass().getSimpleName());
            for (String text : AppRunner.texts(screen)) {
                System.out.println("  " + text);
            }
            System.out.println("saved " + AppRunner.savePng(screen, new File("target/start.png")).getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
