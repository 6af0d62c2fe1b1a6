// Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served one needs its device-only native library and Tencent's server), written from the app's and the TUIKit stand-in's callers.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A one-to-one conversation of the logged-in user, kept on the device (TIMManager saves it): its messages,
 * oldest first, and their read marks. A message that arrives is unread until setReadMessage marks it.
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> msgs = new ArrayList<>();
    /** Taken off the conversation list (deleteConversation) until a new message comes. */
    boolean hidden;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    /** Sends through the IM server; the sent message is kept here once the server has it. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(this, msg, callback);
    }

    /** Up to count kept messages older than last (the newest when last is null), newest first; answered at once. */
    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> out;
        synchronized (TIMManager.getInstance()) {
            int end = last == null || !msgs.contains(last) ? msgs.size() : msgs.indexOf(last);
            out = new ArrayList<>(msgs.subList(Math.max(0, end - count), end));
        }
        Collections.reverse(out);
        // The list reaches the callback on the caller's thread before getLocalMessage returns,
        // while the real SDK reads local messages asynchronously and answers later.
        callback.onSuccess(out);
    }

    public TIMMessage getLastMsg() {
        synchronized (TIMManager.getInstance()) {
            return msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
        }
    }

    /** Marks the messages up to upTo (all when it is null) read. */
    public void setReadMessage(TIMMessage upTo, TIMCallBack callback) {
        synchronized (TIMManager.getInstance()) {
            for (TIMMessage m : msgs) {
                m.read = true;
                if (m == upTo) break;
            }
            TIMManager.getInstance().save();
        }
        // The callback runs at once on the caller's thread, while the real SDK reports setting the
        // read mark asynchronously.
        if (callback != null) callback.onSuccess();
    }

    public long getUnreadMessageNum() {
        synchronized (TIMManager.getInstance()) {
            long n = 0;
            for (TIMMessage m : msgs) if (!m.self && !m.read) n++;
            return n;
        }
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    void add(TIMMessage m) {
        m.conversation = this;
        msgs.add(m);
        hidden = false;
    }
}
