/*
 * These tests exercise the subscription side of the app under Robolectric, with a user signed up
 * during setup against a fresh StubServer. They open MainActivity, the topic list, article detail,
 * topic and comment screens through intents or DeepLinkRouter. What the screens show is compared
 * with answers fetched from the same server through the app's ServiceFactory APIs, such as the
 * selection page that selection returns. Server-side effects are checked by the paths requested
 * and by fetching again afterwards. One test runs with native graphics so that text measurements
 * are real.
 */
package com.renvovan.daydaybaby.biz.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.login.view.impl.LoginCheckActivity;
import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.biz.main.view.impl.SubscribeTopicActivity;
import com.renvovan.daydaybaby.biz.subscribe.api.SubscribeHomeApi;
import com.renvovan.daydaybaby.biz.subscribe.api.TopicSortApi;
import com.renvovan.daydaybaby.biz.subscribe.api.TopicArticleApi;
import com.renvovan.daydaybaby.biz.subscribe.domain.ArticleList;
import com.renvovan.daydaybaby.biz.subscribe.domain.Topic;
import com.renvovan.daydaybaby.base.ui.ComponentActivity;
import com.renvovan.daydaybaby.common.domain.PageInfo;
import com.renvovan.daydaybaby.biz.subscribe.domain.Article;
import com.renvovan.daydaybaby.biz.subscribe.domain.ArticlePage;
import com.renvovan.daydaybaby.biz.subscribe.domain.TopicInfo;
import com.renvovan.daydaybaby.biz.subscribe.view.impl.ArticleDetailActivity;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.stubserver.StubServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** The subscription home (精选), a topic link, subscribing to a topic, and commenting on an article. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        AppRunner.pointAt(server);
        // Signing up in setup starts every test logged in; the tourist test sets its flag on top
        // of this.
        TestUser.signUp(server);
    }

    @After
    public void stopServer() {
        server.stop();
        TestUser.forget();
    }

    /** MainActivity as LoginHelper starts it after a login. */
    private Activity openMain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The long pause lets the home tab's requests answer before tests read the screen.
        AppRunner.settle(2500);
        return main;
    }

    private static ArticlePage selection() {
        // The request asks for the first page (pageIndex 1) of subscribed selections, with
        // requestTime 0; toBlocking().single() waits for the one response.
        return ServiceFactory.create(SubscribeHomeApi.class).listSelectionArticles(new Request.Builder()
                .withParam("requestTime", 0).withParam("isSubscribe", 1).withParam("pageIndex", 1).build())
                .toBlocking().single();
    }

    @Test
    public void choicePageShowsTheServersSelectedArticles() throws Exception {
        Activity main = openMain();
        String first = selection().getArticleInfoDTOs().get(0).getTitle();
        // The banner and the channel grid come first: scroll to the first article row.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        // Position 2 is the first article row, after the banner and the channel grid.
        list.scrollToPosition(2);
        AppRunner.settle(300);
        // If the title is missing, the message prints the adapter's item count and the visible
        // texts.
        assertTrue(list.getAdapter().getItemCount() + " " + AppRunner.texts(main), AppRunner.texts(main).contains(first));
        assertTrue(server.requestedPaths().contains("/topic/selection/listSelectionArticle"));
    }

    @Test
    public void plusButtonOpensTopicListWhereATopicIsSubscribed() throws Exception {
        Activity main = openMain();
        main.findViewById(R.id.btn_add_chanel).performClick();
        Activity topics = AppRunner.next(10000);
        assertTrue(String.valueOf(topics), topics instanceof SubscribeTopicActivity);
        AppRunner.settle(2000);

        View root = topics.getWindow().getDecorView();
        // Tapping the 育儿 category row shows its topics; the 宝宝辅食 row is then found and its
        // subscribe button pressed.
        TestUser.rowOf(TestUser.findText(root, "育儿")).performClick();
        AppRunner.settle(500);
        View row = TestUser.rowOf(TestUser.findText(root, "宝宝辅食"));
        Button subscribe = (Button) row.findViewById(R.id.btn_subscribe);
        subscribe.performClick();
        AppRunner.settle(1500);

        // After subscribing, the button must show the already_subscribe label.
        assertEquals(topics.getString(R.string.already_subscribe), subscribe.getText().toString());
        List<TopicInfo> mine = ServiceFactory.create(TopicSortApi.class)
                .listTopics(new Request.Builder().build()).toBlocking().single();
        boolean found = false;
        for (TopicInfo t : mine) {
            // found becomes true if any returned topic has id 3, the id this test expects for the
            // topic just subscribed.
            found |= t.getId() == 3;
        }
        assertTrue(String.valueOf(mine), found);

        // A later list with no sections clears the shown ones.
        ((SubscribeTopicActivity) topics).showTopicList(new ArrayList<TopicData>());
        AppRunner.settle(300);
        assertNull(TestUser.findText(root, "育儿"));
    }

    private static Activity openArticle(int id) throws Exception {
        // The article is opened from the application context rather than from an activity.
        DeepLinkRouter.openLink(RuntimeEnvironment.getApplication(), "daydaybb://news_detail?id=" + id, null, 17);
        Activity detail = AppRunner.next(10000);
        assertTrue(String.valueOf(detail), detail instanceof ArticleDetailActivity);
        AppRunner.settle(500);
        return detail;
    }

    @Test
    public void aTouristWhoTapsCommentIsSentToLogin() throws Exception {
        // The tourist flag is set after setup's sign-up, so tapping the comment box must send the
        // user to the login check.
        AppPreferences.getInstance().setIsTouristLogin(true);
        Activity detail = openArticle(1);
        detail.findViewById(R.id.et_input).performClick();
        Activity login = AppRunner.next(5000);
        assertTrue(String.valueOf(login), login instanceof LoginCheckActivity);
    }

    @Test
    public void articleDetailSendsACommentTheServerKeeps() throws Exception {
        Article article = selection().getArticleInfoDTOs().get(0);
        Activity detail = openArticle(article.getId());

        detail.findViewById(R.id.et_input).performClick();
        AppRunner.settle(300);
        // The latest popup recorded by the application shadow is the comment input box.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        View content = popup.getContentView();
        ((EditText) content.findViewById(R.id.et_content)).setText("写得真好");
        content.findViewById(R.id.btn_send).performClick();
        AppRunner.settle(1500);

        assertTrue(server.requestedPaths().contains("/topic/article/sendArticleComment"));
        // The selection is fetched again and the article matched by id; a count of exactly 1 means
        // the server kept the one comment sent here, on an article that had none before.
        int comments = 0;
        for (Article a : selection().getArticleInfoDTOs()) {
            if (a.getId() == article.getId()) {
                comments = a.getCommentNum();
            }
        }
        assertEquals(1, comments);
    }

    @Test
    public void topicLinkShowsThatTopicsArticlesUnderItsName() throws Exception {
        // The expected page is fetched first (topicId 3, requestTime 0), so the screen's topic
        // name and first article title can be compared with it.
        PageInfo<ArticleList, Topic> expected = ServiceFactory.create(TopicArticleApi.class).listArticles(
                new Request.Builder().withParam("topicId", 3).withParam("requestTime", 0).build()).toBlocking().single();
        DeepLinkRouter.openLink(RuntimeEnvironment.getApplication(), "daydaybb://topic_detail?topicId=3", null, 0);
        Activity topic = AppRunner.next(10000);
        assertTrue(String.valueOf(topic), topic instanceof ComponentActivity);
        AppRunner.settle(1500);
        List<String> texts = AppRunner.texts(topic);
        assertTrue(texts.toString(), texts.contains(expected.getUserdata().getTopicName()));
        assertTrue(texts.toString(), texts.contains(expected.getRows().get(0).getTitle()));
        assertTrue(server.requestedPaths().contains("/topic/topic/listArticleInfo"));
    }

    @Test
    public void aTopicLinkOnAColdStartKeepsThatTopicsPageAfterTheTopicsLoad() throws Exception {
        openMain(); // an earlier run: the topics (1 and 2, the defaults) are cached
        // The link to topic 2 must bring up MainActivity, and after the topics load its pager must
        // still show that topic's page.
        DeepLinkRouter.openLink(RuntimeEnvironment.getApplication(), "daydaybb://topic?id=2", null, 0);
        Activity main = AppRunner.next(10000);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        AppRunner.settle(2500);
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        assertEquals("产检指南", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    /** Real text metrics (native graphics): the button's inner room holds the whole text. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void voteButtonInTheCommentHeaderHasRoomForItsText() throws Exception {
        Activity comments = openComments();

        Button vote = (Button) comments.findViewById(R.id.btn_vote);
        assertEquals("投一票", vote.getText().toString());
        Layout text = vote.getLayout();
        assertEquals(0, text.getEllipsisCount(0));
        // The compound paddings include any drawables, so roomWide is the width the text really
        // has; roomHigh takes off the extended vertical padding.
        int roomWide = vote.getWidth() - vote.getCompoundPaddingLeft() - vote.getCompoundPaddingRight();
        int roomHigh = vote.getHeight() - vote.getExtendedPaddingTop() - vote.getExtendedPaddingBottom();
        assertTrue(roomWide + " < " + text.getLineWidth(0), roomWide >= text.getLineWidth(0));
        assertTrue(roomHigh + " < " + text.getHeight(), roomHigh >= text.getHeight());
    }

    @Test
    public void tappingCommentOnTheCommentScreensMessageOpensTheReplyBox() throws Exception {
        Activity comments = openComments();
        // The comment entry must exist on this screen before it is tapped.
        View tap = comments.findViewById(R.id.ll_comment);
        assertNotNull(tap);
        tap.performClick();
        AppRunner.settle(300);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(R.id.btn_send));
    }

    /** The comment screen of activity message 1, opened by its route. */
    private static Activity openComments() throws Exception {
        Bundle extras = new Bundle();
        // message_id is put as a Serializable Integer with value 1.
        extras.putSerializable("message_id", 1);
        DeepLinkRouter.openLink(RuntimeEnvironment.getApplication(), "daydaybb://comment", extras, 17);
        Activity comments = AppRunner.next(10000);
        assertTrue(String.valueOf(comments), comments instanceof ComponentActivity);
        AppRunner.settle(1500);
        return comments;
    }
}
