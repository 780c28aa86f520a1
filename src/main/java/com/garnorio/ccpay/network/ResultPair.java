package com.garnorio.ccpay.network;

/**
 * A successful answer: first is the server's message, second the parsed payload.
 */
public class ResultPair {
    public final Object first;
    public final Object second;

    public ResultPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
