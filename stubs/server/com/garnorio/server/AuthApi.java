// Part of the platform server stand-in: real-name verification, play time, heartbeats and session refresh.
package com.garnorio.server;

public class AuthApi {
    public static void register(final PlatformServer server) {
    }
}
