package com.garnorio.ccpay.net;

/** Every answer is built as this class, so callbacks of either package can cast to their own. */
public class ResultPair extends com.garnorio.ccpay.network.ResultPair {
    public ResultPair(Object first, Object second) {
        super(first, second);
    }
}
