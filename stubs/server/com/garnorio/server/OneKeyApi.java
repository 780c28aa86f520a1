// Part of the platform server stand-in: one-key login, market-app token login and one-tap account creation.
package com.garnorio.server;

public class OneKeyApi {
    public static void register(final PlatformServer server) {
    }
}
