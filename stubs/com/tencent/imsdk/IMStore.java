// Part of the Tencent IM v4 SDK stand-in (com.tencent.imsdk): the in-memory store behind it.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The in-memory "server" every login of this process shares (conversations, messages, read
 * marks, groups, profiles). Callbacks run later on the main thread, as the SDK's do.
 */
final class IMStore {

    /** One conversation as stored: a group, or the pair of users of a C2C chat. */
    static final class Conv {
        final TIMConversationType type;
        final String groupId;
        final String userA;
        final String userB;
        final List<TIMMessage> messages = new ArrayList<>();
        final Map<String, Long> readSeq = new HashMap<>();
        long lastSeq;

        Conv(TIMConversationType type, String groupId, String userA, String userB) {
            this.type = type;
            this.groupId = groupId;
            this.userA = userA;
            this.userB = userB;
        }

        boolean hasUser(String user) {
            if (type == TIMConversationType.Group) {
                return groupMembers(groupId).contains(user);
            }
            return user.equals(userA) || user.equals(userB);
        }

        String peerOf(String user) {
            if (type == TIMConversationType.Group) {
                return groupId;
            }
            return user.equals(userA) ? userB : userA;
        }
    }

    private static final Map<String, Conv> convs = new LinkedHashMap<>();
    private static final Map<String, LinkedHashSet<String>> groups = new HashMap<>();
    private static final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private static final AtomicLong uniqueIds = new AtomicLong(System.currentTimeMillis() * 1000);

    private IMStore() {
    }

    static long nextUniqueId() {
        return uniqueIds.incrementAndGet();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static synchronized Conv conv(TIMConversationType type, String user, String peer) {
        String key;
        String userA = null;
        String userB = null;
        if (type == TIMConversationType.Group) {
            key = "G/" + peer;
        } else {
            boolean order = user.compareTo(peer) <= 0;
            userA = order ? user : peer;
            userB = order ? peer : user;
            key = "C/" + userA + "/" + userB;
        }
        Conv c = convs.get(key);
        if (c == null) {
            c = new Conv(type, type == TIMConversationType.Group ? peer : null, userA, userB);
            convs.put(key, c);
        }
        return c;
    }

    static synchronized List<Conv> convsOf(String user) {
        List<Conv> list = new ArrayList<>();
        for (Conv c : convs.values()) {
            if (c.hasUser(user)) {
                list.add(c);
            }
        }
        return list;
    }

    static synchronized LinkedHashSet<String> groupMembers(String groupId) {
        LinkedHashSet<String> members = groups.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            groups.put(groupId, members);
        }
        return members;
    }

    /** Adds the user to the group; true when the user was not a member yet. */
    static synchronized boolean addMember(String groupId, String user) {
        return groupMembers(groupId).add(user);
    }

    static synchronized TIMUserProfile profile(String user) {
        TIMUserProfile p = profiles.get(user);
        if (p == null) {
            p = new TIMUserProfile(user);
            profiles.put(user, p);
        }
        return p;
    }

    /** Stores a message in its conversation and hands it to the message listeners. */
    static void store(Conv c, TIMMessage msg) {
        synchronized (IMStore.class) {
            msg.seq = ++c.lastSeq;
            c.messages.add(msg);
            c.readSeq.put(msg.getSender(), c.lastSeq);
        }
        final List<TIMMessage> list = new ArrayList<>();
        list.add(msg);
        post(new Runnable() {
            @Override
            public void run() {
                TIMManager.getInstance().deliver(list);
            }
        });
    }

    static synchronized TIMMessage last(Conv c) {
        return c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
    }
}
