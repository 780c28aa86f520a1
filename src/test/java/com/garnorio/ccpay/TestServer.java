package com.garnorio.ccpay;

import static org.junit.Assert.fail;

import com.garnorio.ccpay.network.request.BaseRequest;
import com.garnorio.server.PlatformServer;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The server stand-in for tests, once per run, and waiting on the main looper. */
public final class TestServer {
    private static PlatformServer server;

    public static synchronized PlatformServer get() {
        DeviceKeyStore.install(); // the device's keystore, where the app seals saved passwords
        if (server == null) {
            try {
                server = PlatformServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("ccpay.server_url", server.getUrl());
        return server;
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until no request is out and the main looper has run their answers: an answer posted
     * while Robolectric sets up the next test would run there before the app exists.
     */
    public static void settle() {
        try {
            Field field = BaseRequest.class.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
            await(() -> requests.getActiveCount() == 0 && ShadowLooper.shadowMainLooper().isIdle());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops the singletons, so that each test starts a new app. */
    public static void reset(Class<?>... singletons) {
        try {
            for (Class<?> type : singletons) {
                Field field = type.getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
