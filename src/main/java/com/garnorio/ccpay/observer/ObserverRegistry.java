/*
 * Keeps one process-wide list of observers in a lazily made singleton, and adding to or removing
 * from it is synchronized on that instance.
 */
package com.garnorio.ccpay.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Objects that want to hear the SDK's events while they live; each registers once.
 */
public class ObserverRegistry {
    private static ObserverRegistry instance;
    private final List<Object> observers = new ArrayList<Object>();

    public static synchronized ObserverRegistry getInstance() {
        if (instance == null) {
            instance = new ObserverRegistry();
        }
        return instance;
    }

    public synchronized void register(Object observer) {
        // Null is ignored, and registering an object already held (by equals) adds nothing, so a
        // single unregister is enough to remove it.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void unregister(Object observer) {
        observers.remove(observer);
    }
}
