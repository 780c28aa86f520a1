// Part of the platform server stand-in: user-centre data (gifts, rebates, messages, help, feedback, coupons).
package com.garnorio.server;

public class UserCenterApi {
    public static void register(final PlatformServer server) {
    }
}
