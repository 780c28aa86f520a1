/*
 * Posted when the countdown first reaches five minutes or less, to run an early play-time sync on
 * the main thread.
 */
package com.garnorio.ccpay.auth;

class SyncGameTimeRunnable implements Runnable {
    final GameTimeTimerTask owner;

    SyncGameTimeRunnable(GameTimeTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.syncGameTime();
    }
}
