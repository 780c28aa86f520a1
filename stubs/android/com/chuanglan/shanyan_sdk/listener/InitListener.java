// Stands in for the carrier one-key login SDK's InitListener (vendor AAR, served by no registry).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
