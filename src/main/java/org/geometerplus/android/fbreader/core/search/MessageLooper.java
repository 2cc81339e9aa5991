/*
 * Holds the receivers of one event and delivers each posted message to all of them on the main
 * thread. Registering and unregistering are synchronized on the instance. post copies the list
 * under that lock and delivers outside it, so listeners may register or unregister during
 * delivery.
 */
package org.geometerplus.android.fbreader.core.search;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The receivers of one event name. Messages are delivered on the main thread, in the order the
 * receivers registered.
 */
public class MessageLooper {

    public interface OnMessageListener {
        void onMessage(Message message);
    }

    private static class Receiver {
        final Object owner;
        final OnMessageListener listener;

        Receiver(Object owner, OnMessageListener listener) {
            this.owner = owner;
            this.listener = listener;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Receiver> receivers = new ArrayList<>();

    synchronized void register(Object owner, OnMessageListener listener) {
        receivers.add(new Receiver(owner, listener));
    }

    synchronized void unregister(Object owner) {
        // Walks backwards so removals do not shift entries that have not yet been checked. This
        // also removes every receiver of an owner that registered more than once.
        for (int i = receivers.size() - 1; i >= 0; i--) {
            if (receivers.get(i).owner == owner) receivers.remove(i);
        }
    }

    void post(final Message message) {
        final List<Receiver> copy;
        synchronized (this) {
            // The snapshot fixes who receives this message. A receiver unregistered after this
            // point still gets it.
            copy = new ArrayList<>(receivers);
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                for (Receiver r : copy) r.listener.onMessage(message);
            }
        };
        // On the main thread, delivery finishes before post returns. From other threads it is
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) deliver.run();
        else handler.post(deliver);
    }
}
