package com.selvabex.sdk;

/**
 * Base of the user plug-in: the calls the game may make, and which of them the plug-in supports.
 */
public abstract class U8UserAdapter {

    public abstract void login();

    public void logout() {
    }

    public void submitExtraData(UserExtraData extraData) {
    }

    public abstract void exit();

    public abstract boolean isSupportMethod(String methodName);
}
