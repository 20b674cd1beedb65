package com.renvovan.daydaybaby.biz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.base.ui.ComponentActivity;
import com.renvovan.daydaybaby.biz.activity.api.ActivityApi;
import com.renvovan.daydaybaby.biz.activity.domain.ActivityMessage;
import com.renvovan.daydaybaby.biz.activity.view.impl.ActivityDetailActivity;
import com.renvovan.daydaybaby.biz.activity.view.impl.MessageSendActivity;
import com.renvovan.daydaybaby.biz.login.view.impl.LoginCheckActivity;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.stubserver.StubServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Activities: the detail page, its message list with votes, and posting a text message to an activity. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    private StubServer server;
    private Activity host;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        AppRunner.pointAt(server);
        TestUser.signUp(server);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void detailLoadsItsPageAndMessageListVotes() throws Exception {
        DeepLinkRouter.openLink(host, "daydaybb://activity_detail?id=1", null, 0);
        Activity detail = AppRunner.next(10000);
        assertTrue(String.valueOf(detail), detail instanceof ActivityDetailActivity);
        WebView web = TestUser.findType(detail.getWindow().getDecorView(), WebView.class);
        assertEquals(HttpUrls.getActivityDetailUrl(1), shadowOf(web).getLastLoadedUrl());

        DeepLinkRouter.openLink(detail, "daydaybb://message_list?activityId=1", null, 0);
        Activity list = AppRunner.next(10000);
        assertTrue(String.valueOf(list), list instanceof ComponentActivity);
        AppRunner.settle(1500);
        List<String> texts = AppRunner.texts(list);
        assertTrue(texts.toString(), TestUser.shows(list, "今天宝宝自己翻身啦！"));
        assertTrue(texts.toString(), texts.contains("30票"));

        list.findViewById(R.id.btn_vote).performClick(); // the newest message, "第一次翻身"
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(list).toString(), AppRunner.texts(list).contains("31票"));
    }

    @Test
    public void touristVoteGoesToLoginCheckInsteadOfVoting() throws Exception {
        AppPreferences.getInstance().setIsTouristLogin(true);
        DeepLinkRouter.openLink(host, "daydaybb://message_list?activityId=1", null, 0);
        Activity list = AppRunner.next(10000);
        AppRunner.settle(1500);
        list.findViewById(R.id.btn_vote).performClick();
        Activity next = AppRunner.next(5000);
        assertTrue(String.valueOf(next), next instanceof LoginCheckActivity);
        assertFalse(server.requestedPaths().contains("/topic/activity/voteActivityMessage"));
    }

    @Test
    public void messageOpenedFromTheListTakesAPraise() throws Exception {
        DeepLinkRouter.openLink(host, "daydaybb://message_list?activityId=1", null, 0);
        Activity list = AppRunner.next(10000);
        AppRunner.settle(1500);
        TestUser.tapText(list, "小米妈妈");
        Activity message = TestUser.nextParcelled(10000);
        assertTrue(String.valueOf(message), message instanceof ComponentActivity);
        AppRunner.settle(1500);
        assertEquals("12", ((TextView) message.findViewById(R.id.tv_praise_num)).getText().toString());

        message.findViewById(R.id.ll_praise).performClick();
        AppRunner.settle(1500);
        assertEquals("13", ((TextView) message.findViewById(R.id.tv_praise_num)).getText().toString());
        assertTrue(server.requestedPaths().contains("/topic/activity/praiseActivityMessage"));
    }

    @Test
    public void textMessageIsPostedToTheActivity() throws Exception {
        DeepLinkRouter.openLink(host,
                "daydaybb://participating_activity?type=11&activityId=1&messageTopic=第一次&joinType=txt", null, 16);
        Activity send = AppRunner.next(10000);
        assertTrue(String.valueOf(send), send instanceof MessageSendActivity);
        assertFalse("nothing to send yet", ((MessageSendActivity) send).getRightTitleView().isEnabled());
        ((EditText) send.findViewById(R.id.et_content)).setText("宝宝今天会爬了");
        ((MessageSendActivity) send).getRightTitleView().performClick();
        AppRunner.settle(2000);

        assertEquals("提交成功", TestUser.lastToast());
        List<ActivityMessage> stored = ServiceFactory.create(ActivityApi.class).queryActivityMessages(
                new Request.Builder().withParam("activityId", 1).withParam("queryTime", 0).build())
                .toBlocking().first();
        assertEquals("宝宝今天会爬了", stored.get(0).getMessageContent());
    }
}
