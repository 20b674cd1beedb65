/*
 * Drives the user-centre screens under Robolectric against a stub server that is started fresh for
 * each test. Each test signs up a user on that server and may add server state through children or
 * direct API calls made with ServiceFactory. It then builds an activity or follows a deep link,
 * waits with AppRunner.settle, and reads the view texts or the activity started next. The meTab
 * helper gives the tests the main screen switched to its "我" tab. The credit totals, tasks and
 * records the assertions expect come from the server state each test sets up.
 */
package com.renvovan.daydaybaby.biz.userCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import android.widget.TextView;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.base.ui.ComponentActivity;
import com.renvovan.daydaybaby.biz.activity.api.MessageApi;
import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripTransferData;
import com.renvovan.daydaybaby.biz.register.view.impl.CommitInfoActivity;
import com.renvovan.daydaybaby.biz.discover.api.LiveApi;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.biz.activity.view.impl.ActivityDetailActivity;
import com.renvovan.stubserver.StubServer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "me" tab: user info, sign-in credit, collections, newbie tasks, credit records and the about page. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * The stub server for the running test, set in startServer and stopped in stopServer, so each
     * test talks to its own server.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        // Points the app's requests at the server just started, so this must come after start.
        AppRunner.pointAt(server);
    }

    @After
    public void stopServer() {
        // Runs after every test, a failed one included, so no server outlives its test.
        server.stop();
    }

    @Test
    public void meTabShowsTheUserAndSignInAddsCredit() throws Exception {
        // Signing up first gives the tab a logged-in user, whose name the next assertion looks for
        // among the screen's texts.
        TestUser user = TestUser.signUp(server);
        Activity main = meTab();
        // The screen's texts are the failure message, so a failing run shows what was on screen.
        assertTrue(AppRunner.texts(main).toString(),
                AppRunner.texts(main).contains(user.name));

        main.findViewById(R.id.user_signin).performClick();
        // Lets the sign-in request answer before the button label and the credit count are read.
        AppRunner.settle(1500);
        assertEquals("已签到", ((TextView) main.findViewById(R.id.user_signin)).getText().toString());
        assertEquals("5", ((TextView) main.findViewById(R.id.integration_count)).getText().toString().trim());

        main.findViewById(R.id.user_signin).performClick(); // a second time the same day
        assertEquals("今天已签到", TestUser.lastToast());

        main.findViewById(R.id.user_integration).performClick();
        // Waits for the next started activity, the credit page the tap opens.
        Activity credit = AppRunner.next(10000);
        assertTrue(String.valueOf(credit), credit instanceof ComponentActivity);
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(credit).toString(), TestUser.shows(credit, "每日签到"));
    }

    /** The main screen on its 我 tab, once the server answered. */
    private Activity meTab() throws Exception {
        // setup() drives the activity through create, start and resume, so the tab host exists
        // before its tab is switched.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.main_tab_view)).setCurrentTabByTag("我");
        // Lets the tab's server requests answer before the caller reads it.
        AppRunner.settle(1500);
        return main;
    }

    @Test
    public void childCardsShowAndOpenTheChildsTimelineOrTheChildForm() throws Exception {
        TestUser user = TestUser.signUp(server);
        // Two children give the card pager content, so it must be laid out with a positive height.
        user.addChild("小米");
        user.addChild("小豆");
        Activity main = meTab();
        assertTrue(main.findViewById(R.id.viewpager).getHeight() > 0);
        TestUser.tapText(main, "小米");
        Activity drip = AppRunner.next(10000);
        // The timeline screen gets the tapped child in its "transferData" parcelable, and its
        // current child must be that one.
        assertEquals("小米", ((BabyDripTransferData) drip.getIntent().getParcelableExtra("transferData"))
                .getCurChild().getChildName());
        // The main screen is still open, so its add entry can be tapped to reach the child form.
        TestUser.tapText(main, "+ 添加");
        assertTrue(AppRunner.next(10000) instanceof CommitInfoActivity);
    }

    @Test
    public void meTabShowsTheCreditLeftAfterJoiningAnActivityWithCredit() throws Exception {
        TestUser.signUp(server).addChild("小米"); // 10 credit, and 20 + 30 for the first message
        // Posts the first message straight through the API and blocks until the server answers, so
        // the credit exists before the tab loads.
        ServiceFactory.create(MessageApi.class).sendActivityMessage(new Request.Builder().withParam("activityId", 1)
                .withParam("messageTopic", "第一次").withParam("messageContent", "会翻身了").build()).toBlocking().first();
        Activity main = meTab();
        TextView total = (TextView) main.findViewById(R.id.integration_count);
        // 10 for the child plus 20 and 30 for the first message gives 60.
        assertEquals("60", total.getText().toString());
        DeepLinkRouter.openLink(main, "daydaybb://participating_activity?type=12&activityId=3", null, 16);
        Activity attend = AppRunner.next(10000); // costs 20 credit
        AppRunner.settle(1500);
        ((EditText) attend.findViewById(R.id.et_phone)).setText("13800002222");
        attend.findViewById(R.id.buttonCommit).performClick();
        // Waits for whatever screen the commit opens, without checking which one it is.
        AppRunner.next(10000);
        AppRunner.settle(500);
        // The same TextView is read again: 60 − 20 = 40 shows the tab refreshed its count without
        // the main screen being rebuilt.
        assertEquals("40", total.getText().toString());
    }

    @Test
    public void collectionIsListedAndLongPressDeletesIt() throws Exception {
        TestUser.signUp(server);
        // Collects live 6 on the server before the list opens, so the list gets it from the
        // server.
        ServiceFactory.create(LiveApi.class).collectLive(new Request.Builder().withParam("liveId", 6).build())
                .toBlocking().first();
        // A bare activity that serves only to launch the deep link from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://user_collect", null, 0);
        Activity list = AppRunner.next(10000);
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(list).toString(), AppRunner.texts(list).contains("辅食添加答疑"));

        // The long press opens a dialog, its delete item asks for confirmation, and each settle
        // lets the next dialog show.
        TestUser.longPressText(list, "辅食添加答疑");
        AppRunner.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewDelete).performClick();
        AppRunner.settle(300);
        TestUser.tapInDialog("确定");
        AppRunner.settle(1500);

        assertFalse(AppRunner.texts(list).toString(), AppRunner.texts(list).contains("辅食添加答疑"));
        // Checks that the delete reached the server and did not only drop the row.
        assertTrue(server.requestedPaths().contains("/message/personCollection/delete"));
    }

    @Test
    public void newbieTasksShowTheirFinishedStateAndAnOpenTaskOpensItsLink() throws Exception {
        TestUser.signUp(server).addChild("小米"); // finishes the "添加宝宝信息" task on the server
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://integral", null, 0);
        Activity credit = AppRunner.next(10000);
        AppRunner.settle(1500);
        TestUser.tapText(credit, "去完成"); // 新手任务, which has sub-tasks
        // The tasks page is taken with nextParcelled, not next.
        Activity tasks = TestUser.nextParcelled(10000);
        assertTrue(String.valueOf(tasks), tasks instanceof ComponentActivity);
        AppRunner.settle(1000);
        List<String> texts = AppRunner.texts(tasks);
        // Texts come in screen order, and each task's state label sits two entries after its
        // title, hence index + 2.
        assertEquals(texts.toString(), "已完成", texts.get(texts.indexOf("添加宝宝信息+10积分") + 2));
        assertEquals(texts.toString(), "去发布", texts.get(texts.indexOf("发布第一条留言+20积分") + 2));

        // The unfinished message task is the one whose button reads "去发布".
        TestUser.tapText(tasks, "去发布");
        Activity next = AppRunner.next(10000);
        assertTrue(String.valueOf(next), next instanceof ActivityDetailActivity);
    }

    @Test
    public void shareTaskWhoseLinkHoldsAQueryIsShared() throws Exception {
        TestUser.signUp(server);
        DeepLinkRouter.openLink(Robolectric.buildActivity(Activity.class).setup().get(), "daydaybb://integral", null, 0);
        Activity credit = AppRunner.next(10000);
        AppRunner.settle(1500);
        TestUser.tapText(credit, "去分享"); // its page's url is {base}h5/activity/1?id=1&x=2
        // The test passes only if sharing a task whose link holds a query gets as far as the
        // cancel toast.
        AppRunner.settle(300);
        assertEquals("分享已取消", TestUser.lastToast()); // shared to WeChat, which has no account here
    }

    @Test
    public void creditRecordsAreGroupedUnderDateHeaders() throws Exception {
        TestUser.signUp(server).addChild("小米");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://integral", null, 0);
        Activity credit = AppRunner.next(10000);
        AppRunner.settle(1500);
        credit.findViewById(R.id.go_integration_record).performClick();
        Activity records = AppRunner.next(10000);
        assertTrue(String.valueOf(records), records instanceof ComponentActivity);
        AppRunner.settle(1500);
        List<String> texts = AppRunner.texts(records);
        // Today's date in the format the record headers use.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int header = texts.indexOf(today);
        assertTrue(texts.toString(), header >= 0);
        // The first record under today's header is the child task, followed by its +10.
        assertEquals(texts.toString(), "完成任务：添加宝宝信息", texts.get(header + 1));
        assertEquals(texts.toString(), "+10积分", texts.get(header + 2));
        // A count of 1 means all of today's records sit under a single header.
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, today));
    }

    @Test
    public void aboutShowsTheVersionAndTheUpdateChecksTheServer() throws Exception {
        TestUser.signUp(server);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // checks the version
        AppRunner.settle(1500);
        DeepLinkRouter.openLink(main, "daydaybb://sAbout?fragmentID=10", null, 0);
        Activity about = AppRunner.next(10000);
        assertTrue(String.valueOf(about), about instanceof ComponentActivity);
        // The version label must begin with "v".
        assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString().startsWith("v"));
        TextView update = (TextView) about.findViewById(R.id.update_app);
        assertEquals("更新", update.getText().toString()); // the server has 2.3.0 (code 30)
        assertTrue(update.getHeight() > 0 && update.getBackground() != null); // white text on a red button

        update.performClick();
        AppRunner.settle(1500);
        // The latest dialog is the update prompt, and its intro shows the server's notes as three
        // numbered lines.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("1. 新增宝贝点滴成长记录\n2. 活动留言支持语音\n3. 修复已知问题",
                ((TextView) dialog.findViewById(R.id.tv_update_intro)).getText().toString());
    }
}
