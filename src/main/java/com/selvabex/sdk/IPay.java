/*
 * The pay plug-in: pay takes a request, and isSupportMethod answers by method name.
 */
package com.selvabex.sdk;

public interface IPay {
    void pay(PayParams data);

    boolean isSupportMethod(String methodName);
}
