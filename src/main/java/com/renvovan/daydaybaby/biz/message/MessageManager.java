/*
 * Wraps the chat SDK client as a process-wide singleton. init configures the client and registers
 * connection, group and message listeners. login drives a retry loop through doLogin and
 * LoginCallback, and group syncing runs on a GroupSyncThread. The package-private flags and retry
 * counters are shared state written by those helper classes, and resetSyncState clears the sync
 * flags after logout. init must run before notifyConflict, notifyAccountRemoved and
 * notifySyncListeners, because it supplies the context and creates the listener list.
 */
package com.renvovan.daydaybaby.biz.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.renvovan.daydaybaby.biz.main.view.impl.MainActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc chat client manager utils.
 */
public class MessageManager {

    /**
     * Set by init and used to start MainActivity from the disconnect handlers; null until init has
     * run.
     */
    private Context context = null;

    private static MessageManager instance = null;

    /**
     * sync groups status listeners
     */
    private List<GroupSyncListener> syncListeners;


    /**
     * message listener
     */
    protected EMMessageListener messageListener = null;

    protected static final String TAG = "DemoHelper";


    /**
     * 监听连接状态
     */
    private EMConnectionListener connectionListener;


    /**
     * Guards addGroupListener so that repeated calls register one GroupChangeListener.
     * resetSyncState clears it, so the next addGroupListener call registers another.
     */
    private boolean groupListenerAdded;

    /**
     * True while a GroupSyncThread is running; syncGroupsWithServer refuses to start a second sync
     * while it is set.
     */
    boolean isSyncingGroups;
    /**
     * Set true only after a sync succeeds while still logged in; ConnectionEventListener skips
     * syncing on connect when it is true.
     */
    boolean isGroupsSyncedWithServer;

    private boolean initialized;

    /**
     * login overwrites maxRetryCount and zeroes retryCount, and doLogin increments retryCount
     * before each attempt. LoginCallback retries while retryCount < maxRetryCount, so total
     * attempts equal maxRetryCount, and there is always at least one.
     */
    int maxRetryCount = 1;
    int retryCount = 0;

    /**
     * True from the first doLogin until LoginCallback ends the chain; login ignores calls while it
     * is set.
     */
    boolean isLoggingIn = false;


    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public synchronized static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    private MessageManager(){
        messageListener = null;
        isSyncingGroups = false;
        isGroupsSyncedWithServer = false;
        initialized = false;
    }

    /**
     * The guard relies on createOptions, evaluated as an argument here, setting initialized. A
     * second init call therefore does nothing, even with a different context.
     */
    public void init(Context context) {
        if (!initialized) {
            EMClient.getInstance().init(context, createOptions());
            this.context = context;
            //关闭debug模式
            EMClient.getInstance().setDebugMode(false);
            setGlobalListeners();
        }
    }

    /**
     * Builds the client options: auto-login on, read and delivery acks off, server ack on,
     * invitations not auto-accepted, messages kept on leaving a group. It also sets initialized,
     * which is what makes init run only once.
     */
    private EMOptions createOptions() {
        Log.d(TAG, "init HuanXin Options");
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        options.setRequireAck(false);
        options.setRequireDeliveryAck(false);
        //设置是否需要服务器收到消息确认
        options.setRequireServerAck(true);
        //添加好友时需要验证
        options.setAcceptInvitationAlways(false);
        //不自动接受群邀请
        options.setAutoAcceptGroupInvitation(false);
        //退出群组时不删除消息
        options.setDeleteMessagesAsExitGroup(false);
        options.allowChatroomOwnerLeave(true);
        initialized = true;
        return options;
    }

    /**
     * set global listener
     */
    protected void setGlobalListeners() {
        // The list is created here, so notifySyncListeners fails before init has run.
        syncListeners = new ArrayList<GroupSyncListener>();

        connectionListener = new ConnectionEventListener(this);
        EMClient.getInstance().addConnectionListener(connectionListener);

        // add group change listener
        addGroupListener();
        // add message listener
        addMessageListener();
    }

    /**
     * Registers at most one group listener until resetSyncState clears the flag.
     */
    public void addGroupListener() {
        if (!groupListenerAdded) {
            EMClient.getInstance().groupManager().addGroupChangeListener(new GroupChangeListener());
            groupListenerAdded = true;
        }
    }


    /**
     * Every callback body is empty, so group events reach no other code here.
     */
    class GroupChangeListener implements EMGroupChangeListener {

        @Override
        public void onInvitationReceived(String groupId, String groupName,
                                         String inviter, String reason) {

        }

        @Override
        public void onApplicationReceived(String groupId, String groupName, String applicant, String reason) {
        }

        @Override
        public void onApplicationAccept(String groupId, String groupName, String accepter) {
        }

        @Override
        public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
        }

        @Override
        public void onInvitationAccepted(String groupId, String inviter, String reason) {
        }

        @Override
        public void onInvitationDeclined(String groupId, String invitee, String reason) {
        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {
        }

        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            // 群被解散
        }

        @Override
        public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the stored context is not necessarily an Activity.
     * MainActivity receives conflict=true in its extras.
     */
    protected void notifyConflict() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("conflict", true);
        context.startActivity(intent);
    }

    /**
     * Same launch as notifyConflict, with account_removed=true in the extras instead.
     */
    protected void notifyAccountRemoved() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account_removed", true);
        context.startActivity(intent);
    }

    /**
     * set message listener
     */
    protected void addMessageListener() {
        // The listener is kept in messageListener as well as being registered with the chat
        // manager.
        messageListener = new ChatMessageListener(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * check if already logged in
     *
     * @return
     */
    public boolean isLoggedIn() {
        // Reports the SDK's isLoggedInBefore. GroupSyncThread also uses it to detect a logout that
        // happens during a sync.
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * log in if not logged in before
     */
    public void autoLogin() {
        // The login runs off the caller's thread through AutoLoginTask, which uses the stored user
        // id and three attempts.
        if (!getInstance().isLoggedIn()) {
            // 未登录时在后台线程进行登录
            new Thread(new AutoLoginTask(this)).start();
        }
    }

    /**
     * 带重试次数的登录操作
     *
     * @param huanXinId
     * @param listener
     * @param maxRetryCount
     */
    public void login(final String huanXinId, final EMCallBack listener, int maxRetryCount) {
        // Calls made while an attempt chain is running, or with an empty id, return without
        // touching the listener. Any exception is printed and swallowed.
        try {
            if (isLoggingIn) {
                return;
            }
            if (TextUtils.isEmpty(huanXinId)) {
                return;
            }
            retryCount = 0;
            this.maxRetryCount = maxRetryCount;
            doLogin(huanXinId, listener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 登录聊天服务器，并记录尝试次数
     *
     * @param huanXinId
     * @param listener
     */
    void doLogin(final String huanXinId, final EMCallBack listener) {
        // Incrementing first means LoginCallback sees the number of attempts made. With
        // maxRetryCount 3, attempts 1 and 2 fail and retry, and after attempt 3 fails 3 < 3 is
        // false, so the error is reported.
        retryCount++;
        isLoggingIn = true;
        EMClient.getInstance().login(huanXinId, "YOUR_CHAT_PASSWORD", new LoginCallback(this, listener, huanXinId));
    }


    /**
     * logout
     *
     * @param unbindDeviceToken whether you need unbind your device token
     * @param callback          callback
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        Log.d(TAG, "logout: " + unbindDeviceToken);
        // LogoutCallback resets the sync state on both success and error before forwarding.
        EMClient.getInstance().logout(unbindDeviceToken, new LogoutCallback(this, callback));

    }

    /**
     * @desc 从服务器同步群组
     */
    public synchronized void syncGroupsWithServer(EMCallBack callback) {

        // Being synchronized, together with this flag, keeps a single sync thread running. A
        // second call returns without ever invoking its callback.
        if (isSyncingGroups) {
            return;
        }
        isSyncingGroups = true;

        //同步群组
        new GroupSyncThread(this, callback).start();
    }

    /**
     * @desc group sync listener
     */
    public interface GroupSyncListener {
        /**
         * sync complete
         *
         * @param success true：data sync successful，false: failed to sync data
         */
        void onSyncFinished(boolean success);
    }

    /**
     * Called from GroupSyncThread, so the listeners run on that worker thread.
     */
    public void notifySyncListeners(boolean success) {
        for (GroupSyncListener listener : syncListeners) {
            listener.onSyncFinished(success);
        }
    }


    /**
     * @desc return whether groups are syncing with server
     */
    public boolean isSyncingGroupsWithServer() {
        return isSyncingGroups;
    }

    /**
     * @desc return whether group is already sync with server
     */
    public boolean isGroupsSyncedWithServer() {
        return isGroupsSyncedWithServer;
    }


    /**
     * Clears both sync flags and the group-listener flag together.
     */
    synchronized void resetSyncState() {
        isSyncingGroups = false;
        isGroupsSyncedWithServer = false;
        groupListenerAdded = false;
    }


}
