// Stands in for the carrier one-key login SDK's OpenLoginAuthListener (vendor AAR, served by no registry).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
