/*
 * Drives the baby-drip timeline screen under Robolectric against a local stub server. Each test
 * signs up a user with a child and seeds or creates data through the app's own HTTP service
 * interfaces. It then opens the timeline through the deep-link router and checks both the rendered
 * texts and what the server stores. A fresh server is started before every test and stopped after
 * it, and AppRunner is pointed at it so the app's requests reach it. The tests call
 * AppRunner.settle between an action and the assertions that depend on its effect.
 */
package com.renvovan.daydaybaby.biz.babydrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.EditText;
import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.api.MessageApi;
import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripTransferData;
import com.renvovan.daydaybaby.biz.babydrip.view.impl.MyBabyDripActivity;
import com.renvovan.daydaybaby.biz.userCenter.domain.ChildInfo;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.stubserver.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Baby drip: a child's timeline shows its messages, pulling up shows the next page, a long press deletes one, and health info is entered. */
@RunWith(RobolectricTestRunner.class)
public class BabyDripTest {

    private StubServer server;

    @Before
    public void startServer() {
        // Each test gets its own server, so accounts and messages from one test cannot show up in
        // the next.
        server = StubServer.start(0);
        // Must come after start, so the app's HTTP layer talks to this test's server instance.
        AppRunner.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void childTimelineShowsItsMessageAndLongPressDeletesIt() throws Exception {
        TestUser user = TestUser.signUp(server);
        ChildInfo child = user.addChild("小豆");
        // Seeds the message through the activity module's MessageApi. Blocking on the first
        // emission ensures the message exists on the server before the timeline is opened and
        // queries it.
        ServiceFactory.create(MessageApi.class).publishMachineMessage(new Request.Builder()
                .withParam("childId", child.getChildId()).withParam("messageType", 1)
                .withParam("content", "今天第一次叫妈妈").build()).toBlocking().first();

        Activity drip = openTimeline(child);
        // The assertion message is the activity's string form, so a failure names the screen that
        // opened instead.
        assertTrue(String.valueOf(drip), drip instanceof MyBabyDripActivity);
        // Gives the timeline's first query time to return and render before its texts are read.
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(drip).toString(), AppRunner.texts(drip).contains("今天第一次叫妈妈"));

        // Deleting takes three steps, each followed by a settle: a long press on the message text
        // opens a dialog, its delete entry asks for confirmation, and the confirm button finishes
        // it.
        TestUser.longPressText(drip, "今天第一次叫妈妈");
        AppRunner.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewDelete).performClick();
        AppRunner.settle(300);
        TestUser.tapInDialog("确定");
        AppRunner.settle(1500);

        assertEquals("已删除", TestUser.lastToast());
        assertFalse(AppRunner.texts(drip).toString(), AppRunner.texts(drip).contains("今天第一次叫妈妈"));
        // Queries the server through the baby-drip MessageApi, not the one used to publish, with
        // queryTime 0. A total count of zero proves the message is gone on the server, not only
        // from the list.
        assertEquals(0, ServiceFactory.create(com.renvovan.daydaybaby.biz.babydrip.api.MessageApi.class)
                .queryMessages(new Request.Builder().withParam("childId", child.getChildId())
                        .withParam("queryTime", 0).build()).toBlocking().first().getAllMessageCount());
    }

    @Test
    public void pullingUpTheTimelineShowsTheNextPageOfTheMonth() throws Exception {
        ChildInfo child = TestUser.signUp(server).addChild("小豆"); // no health record this month
        for (int i = 1; i <= 22; i++) { // a page holds 20
            ServiceFactory.create(MessageApi.class).publishMachineMessage(new Request.Builder()
                    .withParam("childId", child.getChildId()).withParam("messageType", 1)
                    .withParam("content", "第" + i + "条").build()).toBlocking().first();
            // The 2 ms pause gives the 22 messages distinct creation times. The assertions below
            // expect newest first: the first page of 20 runs from i = 22 down to i = 3, and the
            // next page holds i = 2 and i = 1.
            Thread.sleep(2);
        }
        Activity drip = openTimeline(child);
        AppRunner.settle(1500);
        // The pull-to-refresh wrapper holds the real ExpandableListView. Selecting its last row
        // scrolls to the bottom of the first page, the only place a pull-up can start.
        ExpandableListView list = ((PullToRefreshExpandableListView) drip.findViewById(R.id.lv_data)).getRefreshableView();
        list.setSelection(list.getCount() - 1);
        AppRunner.settle(300);
        assertTrue(AppRunner.texts(drip).toString(), TestUser.shows(drip, "第3条"));

        View pull = drip.findViewById(R.id.lv_data);
        // Simulated drag at x = 100: press at y = 400, move up through 300 to 100, then release.
        // An upward finger movement at the end of the list is the gesture expected to load the
        // next page.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(drip).toString(), TestUser.shows(drip, "第1条")); // the list moved to the end
    }

    @Test
    public void healthInfoEnteredInTheDialogIsSavedAndShown() throws Exception {
        TestUser user = TestUser.signUp(server);
        ChildInfo child = user.addChild("小米");
        Activity drip = openTimeline(child);
        AppRunner.settle(1500);

        // The latest shown dialog is taken to be the health dialog, so no other dialog may open
        // between this click and the lookup.
        drip.findViewById(R.id.rl_add_heath).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_height)).setText("75");
        ((EditText) dialog.findViewById(R.id.et_weight)).setText("9");
        // The longer settle covers both the save request and the redraw, which must finish before
        // the texts are read.
        dialog.findViewById(R.id.btn_done).performClick();
        AppRunner.settle(2000);

        // The request path, the shown texts and the stored record are checked in that order, so a
        // failure shows which stage lost the values.
        assertTrue(server.requestedPaths().contains("/message/machine/setChildHealthInfo"));
        assertTrue(AppRunner.texts(drip).toString(), AppRunner.texts(drip).contains("身高75cm"));
        assertTrue(AppRunner.texts(drip).toString(), AppRunner.texts(drip).contains("体重9kg"));
        // The health entry is expected as element 0 of the list returned for queryTime 0, carrying
        // the typed height 75 and weight 9.
        BabyDripMessage stored = ServiceFactory.create(com.renvovan.daydaybaby.biz.babydrip.api.MessageApi.class)
                .queryMessages(new Request.Builder().withParam("childId", child.getChildId())
                        .withParam("queryTime", 0).build()).toBlocking().first();
        assertEquals(75, stored.getMessageList().get(0).getHealthInfo().getHeight());
        assertEquals(9, stored.getMessageList().get(0).getHealthInfo().getWeight());
    }

    /**
     * Builds the parcelable transfer data the timeline reads: the current child plus a one-element
     * child list. It opens the baby_drip deep link from a bare set-up host activity and passes
     * request code 9 to the router. It returns whatever AppRunner.next reports as the next started
     * activity within 10000.
     */
    private static Activity openTimeline(ChildInfo child) throws Exception {
        BabyDripTransferData data = new BabyDripTransferData();
        data.setCurChild(child);
        data.setChildInfoList(Collections.singletonList(child));
        Bundle extras = new Bundle();
        extras.putParcelable("transferData", data);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://baby_drip", extras, 9);
        return AppRunner.next(10000);
    }
}
