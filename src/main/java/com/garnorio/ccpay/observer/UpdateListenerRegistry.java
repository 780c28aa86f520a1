/*
 * Holds the LoginStateListeners in one lazily made instance and calls updateAction on each of them
 * when notifyUpdate runs; adding and removing are synchronized.
 */
package com.garnorio.ccpay.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of the user's login and real-name state; notifyUpdate tells each of them.
 */
public class UpdateListenerRegistry {
    private static UpdateListenerRegistry instance;

    private final List<LoginStateListener> listeners = new ArrayList<LoginStateListener>();

    public static synchronized UpdateListenerRegistry getInstance() {
        if (instance == null) {
            instance = new UpdateListenerRegistry();
        }
        return instance;
    }

    public synchronized void addListener(LoginStateListener listener) {
        // Null and listeners already present are skipped, so each listener hears a notifyUpdate
        // only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(LoginStateListener listener) {
        listeners.remove(listener);
    }

    public void notifyUpdate() {
        List<LoginStateListener> copy;
        synchronized (this) {
            // The list is copied under the lock and the listeners are called outside it, so a
            // listener may add or remove listeners inside updateAction without a
            // ConcurrentModificationException; such changes apply from the next notify.
            copy = new ArrayList<LoginStateListener>(listeners);
        }
        for (LoginStateListener listener : copy) {
            listener.updateAction();
        }
    }
}
