/*
 * A lazily created, process-wide holder of the session token. It is read and written through a
 * volatile field.
 */
package com.garnorio.ccpay.net;

/**
 * Holds the session token that every request carries.
 */
public class UserManager {
    private static UserManager instance;
    private volatile String token = "";

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // Null is stored as the empty string, so getToken never returns null.
        this.token = token == null ? "" : token;
    }
}
