package com.garnorio.ccpay.util.span;

/**
 * A user span was tapped: its text, the user's id and name.
 */
public interface SpanClickListener {
    void onSpanClick(String text, String userId, String userName);
}
