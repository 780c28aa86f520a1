// Part of the platform server stand-in: community plates, posts, comments and follows.
package com.garnorio.server;

public class CommunityApi {
    public static void register(final PlatformServer server) {
    }
}
