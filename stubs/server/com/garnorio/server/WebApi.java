// Part of the platform server stand-in: campaign info and web-page data.
package com.garnorio.server;

public class WebApi {
    public static void register(final PlatformServer server) {
    }
}
