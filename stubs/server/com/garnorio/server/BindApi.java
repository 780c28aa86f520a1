// Part of the platform server stand-in: phone (SMS) login, password recovery and phone binding.
package com.garnorio.server;

public class BindApi {
    public static void register(final PlatformServer server) {
    }
}
