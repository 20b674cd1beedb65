package com.renvovan.daydaybaby.biz.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.renvovan.daydaybaby.AppRunner;
import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.TestUser;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.renvovan.daydaybaby.biz.message.view.impl.ChatActivity;
import com.renvovan.daydaybaby.biz.message.view.widget.ChatInputMenu;
import com.renvovan.stubserver.StubServer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Chat: a text sent in ChatActivity reaches the conversation, and the message tab lists that conversation. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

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
    public void textSentInChatReachesConversationAndMessageTab() throws Exception {
        TestUser user = TestUser.signUp(server);
        if (MessageManager.getInstance().isLoggedIn()) {
            MessageManager.getInstance().logout2(true, null);
        }
        final CountDownLatch in = new CountDownLatch(1);
        MessageManager.getInstance().login2(String.valueOf(user.login.getUserId()), new EMCallBack() {
            @Override
            public void onSuccess() {
                in.countDown();
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        }, 1);
        assertTrue("IM login", in.await(10, TimeUnit.SECONDS));

        Bundle extras = new Bundle();
        extras.putString("to_chat_id", "1000");
        extras.putString("to_chat_name", "客服");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openLink(host, "daydaybb://chat", extras, 13);
        Activity chat = AppRunner.next(10000);
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);
        ChatInputMenu menu = TestUser.findType(chat.getWindow().getDecorView(), ChatInputMenu.class);
        assertNotNull(menu);
        TestUser.findType(menu, EditText.class).setText("你好，想问下会员");
        TestUser.tapText(chat, chat.getString(R.string.button_send));
        AppRunner.settle(1500);

        EMTextMessageBody body = (EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation("1000").getLastMessage().getBody();
        assertEquals("你好，想问下会员", body.getMessage());
        assertTrue(AppRunner.texts(chat).toString(), AppRunner.texts(chat).contains("你好，想问下会员"));

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.main_tab_view)).setCurrentTabByTag("消息");
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(main).toString(), AppRunner.texts(main).contains("你好，想问下会员"));
    }
}
