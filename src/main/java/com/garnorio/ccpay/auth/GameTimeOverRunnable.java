/*
 * Posted to the main thread when the countdown reaches zero; asks the server to record that play
 * time is over.
 */
package com.garnorio.ccpay.auth;

class GameTimeOverRunnable implements Runnable {
    final GameTimeTimerTask owner;

    GameTimeOverRunnable(GameTimeTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.notifyGameTimeOver();
    }
}
