/*
 * Posted after every tick so the on-screen remaining time is refreshed on the main thread from the
 * helper's current count.
 */
package com.garnorio.ccpay.auth;

class UpdateSurplusTimeRunnable implements Runnable {
    final GameTimeTimerTask owner;

    UpdateSurplusTimeRunnable(GameTimeTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.updateDisplay(owner.owner.mSurplusTime);
    }
}
