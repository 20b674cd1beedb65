/*
 * Opens the app-rating screen through the comment_app deep link, sets a rating of 3 and a feedback
 * text, then submits. It checks both the success toast and what the stub server recorded. The
 * server entry is expected as the rating and the text joined by one space, giving a single entry
 * that starts with "3 ".
 */
package com.renvovan.daydaybaby.biz.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.evaluate.view.impl.EvaluateActivity;
import com.renvovan.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Evaluating the app with no market app installed: the score and text reach the server. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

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
    public void scoreAndTextAreSentToTheServer() throws Exception {
        TestUser.signUp(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://comment_app", null, 0);
        Activity evaluate = AppRunner.next(10000);
        assertTrue(String.valueOf(evaluate), evaluate instanceof EvaluateActivity);
        ((RatingBar) evaluate.findViewById(R.id.ratingBar)).setRating(3);
        ((EditText) evaluate.findViewById(R.id.editTextFeedback)).setText("希望多些早教内容");
        // The settle after the click gives the request time to reach the server before feedback()
        // is read.
        evaluate.findViewById(R.id.buttonCommit).performClick();
        AppRunner.settle(1500);

        assertEquals(evaluate.getString(R.string.evaluate_success), TestUser.lastToast());
        // Exactly one entry is expected, so a repeated submission would also fail this check.
        assertEquals(java.util.Arrays.asList("3 希望多些早教内容"), server.feedback());
    }
}
