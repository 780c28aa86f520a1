// Stands in for the carrier one-key login SDK's OneKeyLoginListener (vendor AAR, served by no registry).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
