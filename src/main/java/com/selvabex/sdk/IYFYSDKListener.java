package com.selvabex.sdk;

/**
 * What the game hears from the SDK: result codes, the login JSON and logouts.
 */
public interface IYFYSDKListener {
    void onResult(int code, String msg);

    void onLoginResult(String json);

    void onLogout();
}
