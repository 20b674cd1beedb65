// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The IM client: accounts (name and password) kept in memory, one user logged in at a time.
 * The app server registers IM accounts on its side, so the first login of an unknown name
 * registers it with that password; later logins must give the same password.
 * login/logout answer their callback directly on the calling thread; sending, delivery,
 * downloads and call states run on the SDK's one worker thread.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final Map<String, String> accounts = new HashMap<String, String>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "hyphenate-worker");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMCallManager callManager = new EMCallManager(this);
    volatile EMOptions options = new EMOptions();
    private volatile String currentUser;
    private volatile boolean debugMode;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.options = options != null ? options : new EMOptions();
        if (!this.options.autoLogin && currentUser != null) {
            chatManager.unloadAll();
            currentUser = null;
        }
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Whether the SDK's debug log (com.hyphenate.util.d.a) is written. */
    public boolean isDebugMode() {
        return debugMode;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /** Whether the account exists (has been created or has logged in). */
    boolean hasAccount(String username) {
        synchronized (accounts) {
            return accounts.containsKey(username);
        }
    }

    public void login(String username, String password, EMCallBack callback) {
        int error = EMError.EM_NO_ERROR;
        String description = null;
        if (TextUtils.isEmpty(username)) {
            error = EMError.INVALID_USER_NAME;
            description = "user name is empty";
        } else if (TextUtils.isEmpty(password)) {
            error = EMError.INVALID_PASSWORD;
            description = "password is empty";
        } else if (currentUser != null) {
            error = EMError.USER_ALREADY_LOGIN;
            description = currentUser + " is already logged in";
        } else {
            synchronized (accounts) {
                String stored = accounts.get(username);
                if (stored == null) {
                    accounts.put(username, password);
                } else if (!stored.equals(password)) {
                    error = EMError.USER_AUTHENTICATION_FAILED;
                    description = "wrong password for " + username;
                }
            }
        }
        if (error != EMError.EM_NO_ERROR) {
            if (callback != null) {
                callback.onError(error, description);
            }
            return;
        }
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    /** Ends any call, unloads the conversations and forgets the user; always answers onSuccess. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        if (currentUser != null) {
            callManager.endOnLogout();
            chatManager.unloadAll();
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The logged-in user name, null when nobody is logged in. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    /** Runs work on the SDK's worker thread, in order. */
    void execute(Runnable work) {
        worker.execute(work);
    }
}
