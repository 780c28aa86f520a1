// Stands in for the carrier one-key login SDK's GetPhoneInfoListener (vendor AAR, served by no registry).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
