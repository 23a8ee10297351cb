package com.gardarix;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stub backend for tests: one in-process server per test JVM, on the free port that the build
 * reserves (stub.port); Address.HOST points at it through the gardarix.host setting.
 */
public final class Backend {
    private static StubServer server;

    /** The running server, its state put back to the seed data. */
    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = StubServer.create();
            server.start(Integer.getInteger("stub.port"));
        }
        server.reset();
        return server;
    }

    /** Idles the main looper until the condition holds: the backend answers on okhttp's threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the backend's answer");
    }
}
