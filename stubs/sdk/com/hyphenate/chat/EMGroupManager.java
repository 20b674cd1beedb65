// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Groups of the logged-in user. Groups can neither be created nor joined here (the app does
 * neither), so every user is in no group: the joined list is empty, no group event is ever sent,
 * and a group message fails with EMError.GROUP_NOT_JOINED.
 */
public class EMGroupManager {
    private final EMClient client;
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<EMGroupChangeListener>();
    /** The logged-in user's groups as loaded into memory. */
    private volatile List<String> groups = new ArrayList<String>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Ids of the groups the logged-in user has joined; throws when nobody is logged in. */
    public List<String> getJoinedGroupsFromServer() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        groups = joined(user);
        return new ArrayList<String>(groups);
    }

    /** Loads the logged-in user's groups into memory (there are none). */
    public void loadAllGroups() {
        String user = client.getCurrentUser();
        groups = user == null ? new ArrayList<String>() : joined(user);
    }

    /** The groups a user has joined: none, as no group can be created or joined here. */
    private List<String> joined(String user) {
        return new ArrayList<String>();
    }

    boolean isMember(String user, String groupId) {
        return joined(user).contains(groupId);
    }
}
