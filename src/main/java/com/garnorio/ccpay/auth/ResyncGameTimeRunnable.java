/*
 * Posted every 300 ticks by the timer task to run a play-time sync on the main thread.
 */
package com.garnorio.ccpay.auth;

class ResyncGameTimeRunnable implements Runnable {
    final GameTimeTimerTask owner;

    ResyncGameTimeRunnable(GameTimeTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.syncGameTime();
    }
}
