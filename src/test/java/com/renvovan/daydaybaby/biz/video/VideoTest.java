/*
 * Exercises the live/video detail page and the video-call screen under Robolectric against a stub
 * server started fresh for each test. The detail tests open VideoActivity through a deep link or
 * an intent carrying "id", wait for the server, and then check texts, counts, drawables,
 * visibility and the server paths requested. The call tests load user-centre info, log into IM as
 * user 501 so the outgoing call rings on this same client, build LiveActivity through
 * callTeacher501 and answer it with the IM call manager. The lifecycle test takes the request
 * counts after one return as a baseline and checks that a second return adds no detail or play
 * request.
 */
package com.renvovan.daydaybaby.biz.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import com.renvovan.daydaybaby.biz.discover.api.LiveApi;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.hybrid.ui.HybridActivity;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import com.hyphenate.chat.EMClient;
import com.renvovan.daydaybaby.biz.userCenter.presenter.UserCenterPresenter;
import com.renvovan.daydaybaby.biz.video.view.live.LiveActivity;
import com.renvovan.daydaybaby.biz.video.view.live.LiveEvaluateActivity;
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
import org.robolectric.android.controller.ActivityController;
import java.util.Collections;

/** A live/video detail with comments, praise and collect, and its VIP prompt; a video call with its evaluation. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * The stub server for the running test, replaced in startServer and stopped in stopServer.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        // Must follow start, so the app's requests reach this test's server.
        AppRunner.pointAt(server);
    }

    @After
    public void stopServer() {
        // Runs after every test, even a failed one.
        server.stop();
    }

    @Test
    public void liveDetailShowsDetailsAndCommentsAndPraiseCounts() throws Exception {
        TestUser.signUp(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Live 6 is the same live the collect test later uses.
        DeepLinkRouter.openLink(host, "daydaybb://live_detail?id=6", null, 0);
        Activity video = AppRunner.next(10000);
        assertTrue(String.valueOf(video), video instanceof VideoActivity);
        AppRunner.settle(2000);
        assertTrue(AppRunner.texts(video).toString(), AppRunner.texts(video).contains("辅食添加答疑"));
        assertTrue(AppRunner.texts(video).toString(), AppRunner.texts(video).contains("请问七个月能吃蛋黄吗？"));
        TextView praise = (TextView) video.findViewById(R.id.tv_praise);
        assertEquals("236", praise.getText().toString()); // 36 praises and 200 virtual

        // One tap must both raise the count by one (236 to 237) and request the praise path.
        video.findViewById(R.id.ly_praise).performClick();
        AppRunner.settle(1500);
        assertEquals("237", ((TextView) video.findViewById(R.id.tv_praise)).getText().toString());
        assertTrue(server.requestedPaths().contains("/topic/live/praise"));
    }

    @Test
    public void videoCallRingsIsAnsweredHangsUpAndIsEvaluated() throws Exception {
        TestUser.signUp(server);
        UserCenterPresenter.getInstance().getUserCenterInfo(); // loaded by the app's start before any call
        TestUser.imLogin("501"); // the IM user here is the called teacher 王芳: the call rings here
        // Built as an outgoing call, so the label shows the call-start text until the callee
        // answers.
        Activity live = callTeacher501();
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(live).toString(), AppRunner.texts(live).contains("王芳"));
        assertEquals(live.getString(R.string.call_start),
                ((TextView) live.findViewById(R.id.tv_call_state)).getText().toString());

        // Answered through the IM client, which is logged in as the callee.
        EMClient.getInstance().callManager().answerCall();
        // Three seconds lets the call connect before the connection note is read.
        AppRunner.settle(3000);
        assertEquals("当前为描述问题时间,不扣费",
                ((TextView) live.findViewById(R.id.tv_conncetion_des)).getText().toString());
        live.findViewById(R.id.ll_center).performClick(); // hang up
        Activity evaluate = AppRunner.next(10000);
        assertTrue(String.valueOf(evaluate), evaluate instanceof LiveEvaluateActivity);
        // By the time the evaluation screen is up, the call record has been sent.
        assertTrue(server.requestedPaths().contains("/huhu/call/record"));
        assertTrue(AppRunner.texts(evaluate).toString(), AppRunner.texts(evaluate).contains("王芳"));

        ((RatingBar) evaluate.findViewById(R.id.rb_star)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("讲得很耐心");
        // The rating of 4 and the text go out on submit, which the toast and the evaluate path
        // confirm.
        evaluate.findViewById(R.id.btn_submit).performClick();
        AppRunner.settle(1500);
        assertEquals("评价成功", TestUser.lastToast());
        assertTrue(server.requestedPaths().contains("/huhu/call/evaluate"));
    }

    @Test
    public void collectingALiveCountsOnTheServerAndOnTheMeTab() throws Exception {
        TestUser.signUp(server);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.main_tab_view)).setCurrentTabByTag("我");
        AppRunner.settle(1500);
        TextView saved = (TextView) main.findViewById(R.id.user_save_count);
        // A new user starts with nothing saved.
        assertEquals("0", saved.getText().toString().trim());

        DeepLinkRouter.openLink(main, "daydaybb://live_detail?id=6", null, 0);
        Activity video = AppRunner.next(10000);
        AppRunner.settle(1500);
        ImageView star = (ImageView) video.findViewById(R.id.iv_favorite);
        star.performClick();
        AppRunner.settle(1500);
        // The star's drawable must now come from the selected resource.
        assertEquals(R.drawable.icon_star_select, shadowOf(star.getDrawable()).getCreatedFromResId());
        // Reads live 6 back from the server: 12 seeded plus this collect makes 13.
        assertEquals(13, ServiceFactory.create(LiveApi.class).fetchLiveDetail(new Request.Builder()
                .withParam("liveId", 6).build()).toBlocking().first().getLiveInfo().getCollectNum()); // 12 in the seed
        // The TextView taken from the tab earlier now reads 1, without the tab being reopened.
        assertEquals("1", saved.getText().toString().trim());
    }

    @Test
    public void vipOnlyLiveShowsANonVipUserTheVipPromptThatOpensTheVipPage() throws Exception {
        TestUser.signUp(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://live_detail?id=12", null, 0);
        Activity video = AppRunner.next(10000);
        AppRunner.settle(1500);
        // The VIP layer must be visible, and isShown also requires its ancestors to be visible.
        assertEquals(View.VISIBLE, video.findViewById(R.id.ly_vip).getVisibility());
        assertTrue(video.findViewById(R.id.btn_vip).isShown());

        video.findViewById(R.id.btn_vip).performClick();
        Activity vip = AppRunner.next(10000);
        assertTrue(String.valueOf(vip), vip instanceof HybridActivity);
        // The WebView found in the VIP page must have last loaded the app's VIP URL.
        WebView web = TestUser.findType(vip.getWindow().getDecorView(), WebView.class);
        assertEquals(HttpUrls.getVipUrl(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void favoriteAndShareOnALiveThatFailedToLoadKeepThePageOpen() throws Exception {
        TestUser.signUp(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://live_detail?id=99", null, 0); // no such live
        Activity video = AppRunner.next(10000);
        AppRunner.settle(1500);

        video.findViewById(R.id.iv_favorite).performClick();
        AppRunner.settle(500);
        video.findViewById(R.id.iv_share).performClick();
        AppRunner.settle(500);
        // Neither tap closes the page.
        assertFalse(video.isFinishing());
        // Tapping favourite on a live that failed to load sends no collect request.
        assertFalse(server.requestedPaths().contains("/topic/live/collect"));
    }

    @Test
    public void comingBackAgainAfterTheVipPageNeitherReloadsNorReplaysTheLive() throws Exception {
        TestUser.signUp(server);
        Intent intent = new Intent(TestUser.app(), VideoActivity.class);
        intent.putExtra("id", "12");
        // The controller is kept so the test can drive the lifecycle by hand.
        ActivityController<VideoActivity> page = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        AppRunner.settle(1500);
        page.get().findViewById(R.id.btn_vip).performClick();
        // Pausing and stopping stands in for leaving to the VIP page that the tap above opened.
        page.pause().stop();
        page.restart().start().resume(); // back from the VIP page, still no VIP: the detail is loaded again
        AppRunner.settle(1500);
        // The counts after the first return are the baseline for the second.
        int details = Collections.frequency(server.requestedPaths(), "/topic/live/liveDetail");
        int plays = Collections.frequency(server.requestedPaths(), "/topic/live/play");

        page.pause().stop();
        page.restart().start().resume(); // the user leaves the app and comes back
        AppRunner.settle(1500);
        // The second return must add no detail request and no play request, and the VIP layer
        // stays visible.
        assertEquals(details, Collections.frequency(server.requestedPaths(), "/topic/live/liveDetail"));
        assertEquals(plays, Collections.frequency(server.requestedPaths(), "/topic/live/play"));
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.ly_vip).getVisibility());
    }

    @Test
    public void speakerButtonOfAnAnsweredVideoCallTurnsTheSpeakerOnAtTheFirstTap() throws Exception {
        TestUser.signUp(server);
        UserCenterPresenter.getInstance().getUserCenterInfo();
        TestUser.imLogin("501");
        Activity live = callTeacher501();
        AppRunner.settle(1000);
        EMClient.getInstance().callManager().answerCall();
        AppRunner.settle(2000);
        TextView right = (TextView) live.findViewById(R.id.tv_right_text);
        // Before any tap, the right button reads "免提".
        assertEquals("免提", right.getText().toString());

        live.findViewById(R.id.ll_right).performClick();
        assertEquals("听筒", right.getText().toString());
        // A single tap must switch the label to "听筒" and turn the speaker on in AudioManager.
        assertTrue(((AudioManager) live.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
    }

    /** A video call to the teacher 501. */
    private static Activity callTeacher501() {
        Intent intent = new Intent(TestUser.app(), LiveActivity.class);
        intent.putExtra("userId", 501L);
        intent.putExtra("isComingCall", false);
        intent.putExtra("liveType", 0);
        intent.putExtra("freeTime", 1);
        intent.putExtra("teacherPrice", 2.0);
        // setup() drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
    }
}
