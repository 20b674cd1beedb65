/*
 * These tests drive the chat screens under Robolectric against a StubServer that each test starts
 * and stops, so each test signs up its own user and logs that user into the IM client. Screens are
 * opened by deep link or by building MainActivity directly. What they show is checked against the
 * IM client's stored conversation or against the texts visible on screen. The third test logs in
 * as account 1001 first so that it can send messages to the user, then logs back in as the user
 * before opening the message tab.
 */
package com.renvovan.daydaybaby.biz.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.renvovan.daydaybaby.biz.message.view.impl.CommentAndPraiseActivity;
import java.util.List;
import com.hyphenate.chat.EMTextMessageBody;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.biz.message.view.impl.ChatActivity;
import com.renvovan.daydaybaby.biz.message.view.widget.ChatInputMenu;
import com.renvovan.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Chat: a text sent in ChatActivity reaches the conversation and the message tab, a long-pressed one is deleted; comment/praise notifications are listed. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private StubServer server;

    @Before
    public void startServer() {
        // The server comes first because AppRunner.pointAt aims the app's requests at it, and
        // every sign-up and screen below depends on that.
        server = StubServer.start(0);
        AppRunner.pointAt(server);
    }

    @After
    public void stopServer() {
        // Each test starts its own server in startServer, so this one is stopped here.
        server.stop();
    }

    @Test
    public void textSentInChatReachesConversationAndMessageTab() throws Exception {
        TestUser user = TestUser.signUp(server);
        // The IM account name is the signed-up user's numeric id turned into text.
        TestUser.imLogin(String.valueOf(user.login.getUserId()));

        Bundle extras = new Bundle();
        // The peer id "1000" is the same conversation id that the IM lookup after sending reads.
        extras.putString("to_chat_id", "1000");
        extras.putString("to_chat_name", "客服");
        // A plain Activity is built and set up only to host the router call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://chat", extras, 13);
        // The next activity to start, given up to 10000 to appear; if it is not a ChatActivity,
        // the assertion message prints what did start.
        Activity chat = AppRunner.next(10000);
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);
        // The EditText is searched for inside the input menu rather than the whole window, so the
        // text lands in the chat box and not in some other field.
        ChatInputMenu menu = TestUser.findType(chat.getWindow().getDecorView(), ChatInputMenu.class);
        assertNotNull(menu);
        TestUser.findType(menu, EditText.class).setText("你好，想问下会员");
        // The send button is found by its label from R.string.button_send, so the tap still works
        // if that text changes.
        TestUser.tapText(chat, chat.getString(R.string.button_send));
        AppRunner.settle(1500);

        // This reads the newest message of conversation "1000" straight from the IM client; the
        // cast to a text body holds because the message just sent is plain text.
        EMTextMessageBody body = (EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation("1000").getLastMessage().getBody();
        assertEquals("你好，想问下会员", body.getMessage());
        assertTrue(AppRunner.texts(chat).toString(), AppRunner.texts(chat).contains("你好，想问下会员"));

        // A fresh MainActivity is built after the chat. Switching its tab host to the tag 消息 shows
        // the message list, which must show the sent text too.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.main_tab_view)).setCurrentTabByTag("消息");
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(main).toString(), AppRunner.texts(main).contains("你好，想问下会员"));
    }

    @Test
    public void longPressedChatMessageIsDeletedAfterConfirming() throws Exception {
        TestUser user = TestUser.signUp(server);
        TestUser.imLogin(String.valueOf(user.login.getUserId()));
        // The message is sent through the IM client before the chat opens, so the screen opens
        // onto a message that is already stored.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("明天几点开课", "1000"));
        Bundle extras = new Bundle();
        // Only the peer id is passed here, with no to_chat_name extra.
        extras.putString("to_chat_id", "1000");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://chat", extras, 13);
        Activity chat = AppRunner.next(10000);
        AppRunner.settle(1000);

        // The long press opens a menu dialog, and its delete entry is found by its string
        // resource.
        TestUser.longPressText(chat, "明天几点开课");
        TestUser.tapInDialog(chat.getString(R.string.coreviews_menu_delete));
        // The latest dialog must be the delete confirmation, found by its question text, before 确定
        // is tapped.
        assertNotNull("asks about a message, not a favourite",
                TestUser.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除吗？"));
        TestUser.tapInDialog("确定");
        AppRunner.settle(500);
        // After confirming and settling, the deleted text must no longer show on the chat screen.
        assertFalse(AppRunner.texts(chat).toString(), TestUser.shows(chat, "明天几点开课"));
    }

    @Test
    public void commentAndPraiseNotificationsOfTheImAreListed() throws Exception {
        TestUser user = TestUser.signUp(server);
        String me = String.valueOf(user.login.getUserId());
        TestUser.imLogin("1001"); // the server's comment/praise account sends while the user is away
        EMMessage comment = EMMessage.createTxtSendMessage(
                "{\"userName\":\"豆豆妈\",\"content\":\"宝宝好可爱\",\"action\":\"comment\",\"messageId\":1}", me);
        comment.setAttribute("msgType", "comment");
        EMClient.getInstance().chatManager().sendMessage(comment);
        EMMessage praise = EMMessage.createTxtSendMessage(
                "{\"userName\":\"乐乐爸\",\"action\":\"praise\",\"messageId\":1}", me);
        praise.setAttribute("msgType", "praise");
        EMClient.getInstance().chatManager().sendMessage(praise);
        // The pause lets both sends go out under account 1001 before the IM client switches back
        // to the user.
        AppRunner.settle(500);
        TestUser.imLogin(me);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.main_tab_view)).setCurrentTabByTag("消息");
        AppRunner.settle(1500);
        // The comment-and-praise entry on the message tab is tapped by its label,
        // R.string.praise_and_comment.
        TestUser.tapText(main, main.getString(R.string.praise_and_comment));
        Activity list = AppRunner.next(5000);
        assertTrue(String.valueOf(list), list instanceof CommentAndPraiseActivity);
        AppRunner.settle(1000);
        List<String> texts = AppRunner.texts(list);
        // All three texts must appear: the commenter, the comment text and the praiser.
        assertTrue(texts.toString(), texts.contains("豆豆妈") && texts.contains("宝宝好可爱") && texts.contains("乐乐爸"));
    }
}
