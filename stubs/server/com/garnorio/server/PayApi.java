// Part of the platform server stand-in: orders, coupons and role data.
package com.garnorio.server;

public class PayApi {
    public static void register(final PlatformServer server) {
    }
}
