/*
 * Robolectric tests that open the app's activity screens against a stub server, with one fresh
 * server and one newly registered user per test. Each test opens a screen through
 * DeepLinkRouter.openLink, takes the started activity with AppRunner.next or
 * TestUser.nextParcelled, and runs the main looper with AppRunner.settle so that network replies
 * and posted work land. Assertions then check visible texts, the paths the server was asked for,
 * and data read back through the app's own Retrofit APIs. Seeded server data is relied on
 * throughout, such as the "30票" message, the praise count 12 and the priced and credit activities
 * 2 and 3.
 */
package com.renvovan.daydaybaby.biz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.VideoView;
import com.renvovan.daydaybaby.biz.activity.domain.MediaObject;
import com.renvovan.daydaybaby.biz.activity.video.RecordVideoActivity;
import com.renvovan.daydaybaby.biz.activity.video.VideoPlayerActivity;
import com.renvovan.daydaybaby.biz.activity.api.MessageApi;
import com.renvovan.daydaybaby.biz.userCenter.api.UserCenterApi;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;
import android.view.View;
import com.renvovan.daydaybaby.biz.activity.view.impl.AttendActivityWithPayActivity;
import com.renvovan.daydaybaby.biz.message.view.widget.ChatVoiceRecorderView;
import com.renvovan.daydaybaby.pay.wechat.view.impl.PayActivity;
import com.renvovan.image.choose.ImageChooseActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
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
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.biz.subscribe.domain.LoginRefreshEvent;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.stubserver.StubServer;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Activities: the detail page, its message list with votes, posting text, photos, a voice clip or a video, and joining a paid or a credit one. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    /**
     * Stub server for the running test; started in startServer and stopped in stopServer, so each
     * test begins from its seeded data.
     */
    private StubServer server;
    /**
     * Bare Activity used only as the context that deep links are opened from; it has no layout of
     * its own.
     */
    private Activity host;
    /**
     * The account signed up for this test. Only creditOnlyActivityIsJoinedAndItsCreditTaken uses
     * it, to add a child.
     */
    private TestUser user;

    /**
     * The order matters: signUp talks to the server through ServiceFactory APIs, so the app must
     * be pointed at the server first. signUp also stores a logged-in, non-tourist session, which
     * every test then runs under.
     */
    @Before
    public void startServer() {
        server = StubServer.start(0);
        AppRunner.pointAt(server);
        user = TestUser.signUp(server);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Only the server is stopped. App singletons such as AppPreferences keep the stored session,
     * and the next test's signUp replaces it.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void detailLoadsItsPageAndMessageListVotes() throws Exception {
        // Opens the detail page of activity 1 from the bare host, as a tapped link would.
        DeepLinkRouter.openLink(host, "daydaybb://activity_detail?id=1", null, 0);
        Activity detail = AppRunner.next(10000);
        assertTrue(String.valueOf(detail), detail instanceof ActivityDetailActivity);
        WebView web = TestUser.findType(detail.getWindow().getDecorView(), WebView.class);
        // The detail page is a WebView, so the check is on the URL it loaded, built by HttpUrls
        // for id 1.
        assertEquals(HttpUrls.getActivityDetailUrl(1), shadowOf(web).getLastLoadedUrl());

        // Opened from the detail activity so the list is started the way the page's own link
        // starts it.
        DeepLinkRouter.openLink(detail, "daydaybb://message_list?activityId=1", null, 0);
        Activity list = AppRunner.next(10000);
        assertTrue(String.valueOf(list), list instanceof ComponentActivity);
        // Lets the list's request to the stub server return and the rows bind before their texts
        // are read.
        AppRunner.settle(1500);
        List<String> texts = AppRunner.texts(list);
        assertTrue(texts.toString(), TestUser.shows(list, "今天宝宝自己翻身啦！"));
        // "30票" is the seeded vote count of the newest message, the one whose button is pressed
        // below.
        assertTrue(texts.toString(), texts.contains("30票"));

        list.findViewById(R.id.btn_vote).performClick(); // the newest message, "第一次翻身"
        AppRunner.settle(1500);
        // The count goes from 30 to 31 only if the vote request succeeded and the row was rebound
        // with the server's new count.
        assertTrue(AppRunner.texts(list).toString(), AppRunner.texts(list).contains("31票"));
    }

    @Test
    public void messageListRecreatedAsOnARotationHoldsOneList() throws Exception {
        DeepLinkRouter.openLink(host, "daydaybb://message_list?activityId=1", null, 0);
        // The intent is taken straight from the application's queue instead of through
        // AppRunner.next, so the test holds the ActivityController and can call recreate on it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class, started).setup();
        AppRunner.settle(1500);
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // does.
        screen.recreate();
        AppRunner.settle(1500);
        int lists = 0;
        // Counts fragments placed in base_container. If the screen added its list fragment again
        // on top of the one restored from state, this would find two.
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.base_container) {
                lists++;
            }
        }
        assertEquals(1, lists);
    }

    @Test
    public void loginAfterPagingReloadsTheMessageListFromItsFirstPage() throws Exception {
        for (int i = 1; i <= 20; i++) { // with the seeded ones, more than a page of 20
            // Posts 20 messages as the signed-up user through the app's own API, each as "第i条", so
            // "第20条" is the newest.
            ServiceFactory.create(MessageApi.class).sendActivityMessage(new Request.Builder().withParam("activityId", 1)
                    .withParam("messageTopic", "第一次").withParam("messageContent", "第" + i + "条").build()).toBlocking().first();
            Thread.sleep(2);
        }
        DeepLinkRouter.openLink(host, "daydaybb://message_list?activityId=1", null, 0);
        Activity list = AppRunner.next(10000);
        AppRunner.settle(1500);
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recyclerview);
        // Scrolling to the last adapter item brings the footer into view, which loads the next
        // page.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1); // the footer asks for the next page
        AppRunner.settle(1500);
        int rows = recycler.getAdapter().getItemCount();
        // A first page alone gives 20 rows plus the footer, 21 items, so more than 21 shows that a
        // second page was appended.
        assertTrue(String.valueOf(rows), rows > 21);

        // Posted on the default EventBus, which the list screen listens on to reload.
        EventBus.getDefault().post(new LoginRefreshEvent()); // as a login does
        AppRunner.settle(1500);
        recycler.scrollToPosition(0);
        AppRunner.settle(300);
        // After the reload the top of the list must again hold the newest message, "第20条", so the
        // reload started from the first page and not from the paging position.
        assertTrue(AppRunner.texts(list).toString(), TestUser.shows(list, "第20条"));
        // The same item count as before the event shows that the reload did not append copies of
        // messages already shown.
        assertEquals(rows, recycler.getAdapter().getItemCount()); // each message once
    }

    @Test
    public void touristVoteGoesToLoginCheckInsteadOfVoting() throws Exception {
        // With the tourist flag set, the list screen treats the user as not logged in even though
        // a session is stored.
        AppPreferences.getInstance().setIsTouristLogin(true);
        DeepLinkRouter.openLink(host, "daydaybb://message_list?activityId=1", null, 0);
        Activity list = AppRunner.next(10000);
        AppRunner.settle(1500);
        list.findViewById(R.id.btn_vote).performClick();
        // The vote tap has to send the user to login instead.
        Activity next = AppRunner.next(5000);
        assertTrue(String.valueOf(next), next instanceof LoginCheckActivity);
        // requestedPaths records every request the server got, so this proves no vote was sent at
        // all.
        assertFalse(server.requestedPaths().contains("/topic/activity/voteActivityMessage"));
    }

    @Test
    public void messageOpenedFromTheListTakesAPraise() throws Exception {
        DeepLinkRouter.openLink(host, "daydaybb://message_list?activityId=1", null, 0);
        Activity list = AppRunner.next(10000);
        AppRunner.settle(1500);
        // "小米妈妈" is the author name of a seeded message; tapText climbs to the nearest clickable
        // parent, the row, and clicks it.
        TestUser.tapText(list, "小米妈妈");
        // nextParcelled hands the message screen its own copies of Serializable extras, as on a
        // device, so the praise below changes only that screen's copy and must still show on it.
        Activity message = TestUser.nextParcelled(10000);
        assertTrue(String.valueOf(message), message instanceof ComponentActivity);
        AppRunner.settle(1500);
        // 12 is the seeded praise count of that message.
        assertEquals("12", ((TextView) message.findViewById(R.id.tv_praise_num)).getText().toString());

        message.findViewById(R.id.ll_praise).performClick();
        AppRunner.settle(1500);
        // One praise takes the shown count from 12 to 13, and the next line checks the request
        // really reached the server.
        assertEquals("13", ((TextView) message.findViewById(R.id.tv_praise_num)).getText().toString());
        assertTrue(server.requestedPaths().contains("/topic/activity/praiseActivityMessage"));
    }

    @Test
    public void textMessageIsPostedFromTheDetailPageWhichStays() throws Exception {
        // A MainActivity sits under the detail page, as in the real app, so the check below that
        // the detail page stays means something.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeepLinkRouter.openLink(main, "daydaybb://activity_detail?id=1", null, 0);
        Activity detail = AppRunner.next(10000);
        // Request code 16 is the one the join link passes; the send screen is started for a result
        // from the detail page.
        DeepLinkRouter.openLink(detail, // as the page's join link does (ForwardNativePage)
                "daydaybb://participating_activity?type=11&activityId=1&messageTopic=第一次&joinType=txt", null, 16);
        Activity send = AppRunner.next(10000);
        assertTrue(String.valueOf(send), send instanceof MessageSendActivity);
        // The send button in the title bar stays disabled while the content field is empty.
        assertFalse("nothing to send yet", ((MessageSendActivity) send).getRightTitleView().isEnabled());
        ((EditText) send.findViewById(R.id.et_content)).setText("宝宝今天会爬了");
        ((MessageSendActivity) send).getRightTitleView().performClick();
        AppRunner.settle(2000);

        // The toast text the send screen shows once the server accepts the message.
        assertEquals("提交成功", TestUser.lastToast());
        assertTrue(send.isFinishing());
        assertFalse("the detail page stays", detail.isFinishing());
        WebView web = TestUser.findType(detail.getWindow().getDecorView(), WebView.class);
        // The detail page is not reopened; instead its WebView is told, through a loaded URL
        // containing "sdk.notify", to refresh its comments.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("sdk.notify")); // it reloads its comment list
        List<ActivityMessage> stored = ServiceFactory.create(ActivityApi.class).queryActivityMessages(
                new Request.Builder().withParam("activityId", 1).withParam("queryTime", 0).build())
                .toBlocking().first();
        // queryActivityMessages with queryTime 0 returns the newest message first, so index 0 is
        // the one just posted.
        assertEquals("宝宝今天会爬了", stored.get(0).getMessageContent());
    }

    @Test
    public void pickedPhotosAreCompressedUploadedAndStoredWithTheMessage() throws Exception {
        DeepLinkRouter.openLink(host,
                "daydaybb://participating_activity?type=11&activityId=1&messageTopic=第一次&joinType=img", null, 16);
        Activity send = AppRunner.next(10000);
        // The add-picture button starts ImageChooseActivity for a result; Robolectric only records
        // that start, so the test plays the chooser itself.
        send.findViewById(R.id.iv_add_pic).performClick();
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(ImageChooseActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[] {"a.png", "b.png"}) {
            File f = new File(send.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Two real 40x30 PNG files in the cache directory give the app images it can
                // decode and compress.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(f.getAbsolutePath());
        }
        // Delivers the chooser's result by hand with the paths under "selected_image_set", the
        // extra the send screen reads.
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("selected_image_set", picked));
        ((MessageSendActivity) send).getRightTitleView().performClick();
        AppRunner.settle(3000);

        assertEquals("提交成功", TestUser.lastToast());
        // Shows the pictures went through the server's upload endpoint and were not sent inline
        // with the message.
        assertTrue(server.requestedPaths().contains("/upload"));
        List<String> pics = latestMessage().getMessagePics();
        assertEquals(2, pics.size());
        for (String url : pics) {
            // The picked files were .png but the stored URLs end in .jpg under the server's files/
            // path, so the app uploaded re-encoded copies and not the originals.
            assertTrue(url, url.startsWith(server.getBaseUrl() + "files/") && url.endsWith(".jpg")); // compressed copies
        }
    }

    @Test
    public void recordedVoiceClipIsUploadedAndStoredWithTheMessage() throws Exception {
        DeepLinkRouter.openLink(host,
                "daydaybb://participating_activity?type=11&activityId=1&messageTopic=第一次&joinType=voice", null, 16);
        Activity send = AppRunner.next(10000);
        // Switches the send screen to its voice input, which shows the hold-to-record button.
        send.findViewById(R.id.iv_add_radio).performClick();
        View button = send.findViewById(R.id.btn_record_radio);
        // Pressing down starts the recorder, which is what creates the file path read on the next
        // lines.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ChatVoiceRecorderView recorder = (ChatVoiceRecorderView) send.findViewById(R.id.voice_recorder);
        try (FileOutputStream out = new FileOutputStream(recorder.getVoiceFilePath())) {
            out.write("#!AMR\n0123456789".getBytes("ISO-8859-1")); // what the recorder leaves in its file
        }
        // Runs 2.2 s of looper time while the button is held; the ACTION_UP below carries the
        // matching event time of 2200 ms.
        AppRunner.settle(2200);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 2200, MotionEvent.ACTION_UP, 10, 10, 0));
        // The send button becomes enabled only once a clip has been recorded.
        assertTrue(((MessageSendActivity) send).getRightTitleView().isEnabled());
        ((MessageSendActivity) send).getRightTitleView().performClick();
        AppRunner.settle(3000);

        assertEquals("提交成功", TestUser.lastToast());
        ActivityMessage stored = latestMessage();
        assertEquals(1, stored.getMessageVoices().size());
        // The stored voice URL keeps the .amr extension of the recorder's file.
        assertTrue(stored.getMessageVoices().get(0), stored.getMessageVoices().get(0).endsWith(".amr"));
    }

    @Test
    public void cashActivityShowsItsPayInfoAndCommitOpensThePayScreen() throws Exception {
        // Type 12 opens the join screen; activity 2 is the seeded one with a cash price.
        DeepLinkRouter.openLink(host, "daydaybb://participating_activity?type=12&activityId=2", null, 16);
        Activity attend = AppRunner.next(10000);
        assertTrue(String.valueOf(attend), attend instanceof AttendActivityWithPayActivity);
        AppRunner.settle(1500);
        assertEquals("亲子烘焙体验课", ((TextView) attend.findViewById(R.id.tv_activityName)).getText().toString());
        // A priced activity shows the pay section and hides the credit one; activity 3 below is
        // the opposite case.
        assertEquals(View.VISIBLE, attend.findViewById(R.id.linearLayoutPay).getVisibility());
        assertEquals(View.GONE, attend.findViewById(R.id.linearLayoutCredit).getVisibility());
        assertTrue(AppRunner.texts(attend).toString(), TestUser.shows(attend, "59.9"));
        // Commit stays disabled until a phone number is entered.
        assertFalse(attend.findViewById(R.id.buttonCommit).isEnabled());

        ((EditText) attend.findViewById(R.id.et_phone)).setText("13800001111");
        assertTrue(attend.findViewById(R.id.buttonCommit).isEnabled());
        attend.findViewById(R.id.buttonCommit).performClick();
        Activity pay = AppRunner.next(10000);
        assertTrue(String.valueOf(pay), pay instanceof PayActivity);
        AppRunner.settle(1500);
        // Commit places an order on the server first, and the pay screen then shows that order's
        // activity name.
        assertTrue(server.requestedPaths().contains("/vip/order/placeOrder"));
        assertTrue(AppRunner.texts(pay).toString(), TestUser.shows(pay, "亲子烘焙体验课"));
    }

    @Test
    public void heldRecordButtonRecordsAVideoThatComesBackToTheMessageAndPlays() throws Exception {
        DeepLinkRouter.openLink(host,
                "daydaybb://participating_activity?type=11&activityId=1&messageTopic=第一次&joinType=shortVod", null, 16);
        Activity send = AppRunner.next(10000);
        send.findViewById(R.id.iv_add_video).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(send).getNextStartedActivityForResult();
        // 1005 is the request code the send screen uses to start video recording.
        assertEquals(1005, asked.requestCode);
        // The recorder is built by the test from the recorded intent, since a start-for-result in
        // Robolectric only queues the intent.
        RecordVideoActivity record = Robolectric.buildActivity(RecordVideoActivity.class, asked.intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder surface =
                shadowOf((SurfaceView) record.findViewById(R.id.sv_record_preview)).getFakeSurfaceHolder();
        // The callback list is copied before iterating, so a callback that changes the holder's
        // callbacks cannot break the loop. Calling surfaceCreated stands in for the preview
        // surface appearing.
        for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks())) {
            callback.surfaceCreated(surface); // the preview comes up and the camera opens on it
        }

        View button = record.findViewById(R.id.btn_start_record);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // mediaRecorder is a private field of RecordVideoActivity, read by reflection to check the
        // shadow's state and output path.
        MediaRecorder recorder = ReflectionHelpers.getField(record, "mediaRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        String file = shadowOf(recorder).getOutputPath();
        // What the clip holds on a device: 3.2 s of 320x240 frames, the middle one its thumbnail.
        String clip = new File(file).getAbsolutePath(); // as ThumbnailUtils opens it
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "3200");
        // Frame times are in microseconds: 1600000 µs is 1.6 s, the middle of the 3200 ms clip.
        ShadowMediaMetadataRetriever.addFrame(clip, 1600000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        // 3200 ms of looper time passes between ACTION_DOWN at 0 and ACTION_UP at 3200.
        AppRunner.settle(3200); // held for over 3 s (shorter clips are dropped)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 3200, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(record.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        // The recorder returns a MediaObject under "mediaObj", whose output path must be the file
        // the MediaRecorder wrote to.
        MediaObject video = (MediaObject) shadowOf(record).getResultIntent().getSerializableExtra("mediaObj");
        assertEquals(file, video.getOutputVideoPath());

        // Passes the recorder's own result intent back to the send screen, as the system would on
        // finish.
        shadowOf(send).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(record).getResultIntent());
        assertEquals(View.VISIBLE, send.findViewById(R.id.rl_video_thumb).getVisibility());
        // Tapping the thumbnail opens the player on the recorded file.
        send.findViewById(R.id.rl_video_thumb).performClick();
        Activity player = AppRunner.next(10000);
        assertTrue(String.valueOf(player), player instanceof VideoPlayerActivity);
        AppRunner.settle(3500); // the player's loading progress, about 2.6 s
        ShadowVideoView view = shadowOf((VideoView) player.findViewById(R.id.video_view));
        // START means the player called start on its VideoView after loading.
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
        assertEquals(file, view.getVideoURIString());
    }

    @Test
    public void cameraOpensAgainWhenTheRecordPreviewComesBack() throws Exception {
        // Built with no intent, since only the camera and preview behaviour is checked here.
        RecordVideoActivity record = Robolectric.buildActivity(RecordVideoActivity.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder surface =
                shadowOf((SurfaceView) record.findViewById(R.id.sv_record_preview)).getFakeSurfaceHolder();
        // One copy of the callbacks is reused for all three passes, so the same objects see
        // created, destroyed and created again.
        List<SurfaceHolder.Callback> callbacks = new ArrayList<>(surface.getCallbacks());
        for (SurfaceHolder.Callback callback : callbacks) {
            callback.surfaceCreated(surface);
        }
        for (SurfaceHolder.Callback callback : callbacks) { // the user leaves the screen and comes back
            callback.surfaceDestroyed(surface);
        }
        for (SurfaceHolder.Callback callback : callbacks) {
            callback.surfaceCreated(surface);
        }

        // Recording can only start if the camera was opened again on the second surfaceCreated.
        record.findViewById(R.id.btn_start_record)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        MediaRecorder recorder = ReflectionHelpers.getField(record, "mediaRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        // The recorder's camera must be set and still previewing, so the camera released on
        // surfaceDestroyed was opened and its preview restarted.
        Camera camera = shadowOf(recorder).getCamera();
        assertNotNull(camera);
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void creditOnlyActivityIsJoinedAndItsCreditTaken() throws Exception {
        // Worked credit: 10 for the child plus 20 and 30 for the first message makes 60; activity
        // 3 costs 20, which leaves the 40 checked at the end.
        user.addChild("小米"); // 10 credit, and 20 + 30 for the first message (the newbie tasks)
        // Posting this first message is what earns the 20 + 30 newbie credit.
        ServiceFactory.create(MessageApi.class).sendActivityMessage(new Request.Builder().withParam("activityId", 1)
                .withParam("messageTopic", "第一次").withParam("messageContent", "会翻身了").build()).toBlocking().first();
        // Activity 3 is the seeded credit-only activity.
        DeepLinkRouter.openLink(host, "daydaybb://participating_activity?type=12&activityId=3", null, 16);
        Activity attend = AppRunner.next(10000);
        AppRunner.settle(1500);
        assertEquals(View.VISIBLE, attend.findViewById(R.id.linearLayoutCredit).getVisibility());
        assertEquals(View.GONE, attend.findViewById(R.id.linearLayoutPay).getVisibility());
        // The credit price shows as the number followed by the credit string resource.
        assertEquals("20" + attend.getString(R.string.credit),
                ((TextView) attend.findViewById(R.id.tv_activityCredit)).getText().toString());

        ((EditText) attend.findViewById(R.id.et_phone)).setText("13800002222");
        // A credit join needs no pay screen, so commit goes straight to a result screen.
        attend.findViewById(R.id.buttonCommit).performClick();
        Activity result = AppRunner.next(10000);
        assertTrue(String.valueOf(result), result instanceof ComponentActivity);
        // The toast is the join_success string, read from resources so the check follows the app's
        // text.
        assertEquals(attend.getString(R.string.join_success), TestUser.lastToast());
        // 60 earned minus the 20 taken leaves 40.
        assertEquals(40, ServiceFactory.create(UserCenterApi.class).getUserCreditAndSignInfo(new Request.Builder().build())
                .toBlocking().first().getTotalCredit());
    }

    /**
     * The newest message of activity 1, as index 0 of a query with queryTime 0; used to check what
     * a send just stored.
     */
    private ActivityMessage latestMessage() {
        return ServiceFactory.create(ActivityApi.class).queryActivityMessages(
                new Request.Builder().withParam("activityId", 1).withParam("queryTime", 0).build())
                .toBlocking().first().get(0);
    }
}
