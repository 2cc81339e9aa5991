package org.geometerplus.android.fbreader.core.search;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes search messages between the reader and its search screens by event name
 * (SearchInnerEvent). An owner registers receivers and drops them all when it goes away.
 */
public class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();

    private final Map<String, MessageLooper> loopers = new HashMap<>();

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerMessageReceiver(Object owner, String event, MessageLooper.OnMessageListener listener) {
        if (owner == null || event == null || listener == null) return;
        MessageLooper looper = loopers.get(event);
        if (looper == null) {
            looper = new MessageLooper();
            loopers.put(event, looper);
        }
        looper.register(owner, listener);
    }

    public synchronized void unRegisterMessageReceiver(Object owner) {
        for (MessageLooper looper : loopers.values()) looper.unregister(owner);
    }

    /** Delivers the message to the event's receivers; with none it is dropped. */
    public void sendMessage(String event, Message message) {
        MessageLooper looper;
        synchronized (this) {
            looper = loopers.get(event);
        }
        if (looper != null && message != null) looper.post(message);
    }
}
