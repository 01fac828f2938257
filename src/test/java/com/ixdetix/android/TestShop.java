/*
 * Helpers shared by the Robolectric tests. online rewrites the active network's capabilities
 * through the ConnectivityManager shadow, startServer copies the site files into dir and starts
 * ShopServer on port 8787, and await polls a condition while running main-looper work.
 */
package com.ixdetix.android;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import shop.ShopServer;

/** The host's part in tests: the network state, the stand-in shop server, and waiting for background work. */
final class TestShop {

    static void online(boolean online) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Without NET_CAPABILITY_INTERNET the network still exists but lacks internet capability,
        // which is how offline is set.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Serves a copy of stubs/server/site on the port of website_url. */
    static HttpServer startServer(Path dir) throws IOException {
        // Files.list is not recursive, so a subfolder is copied empty, and Files.copy throws
        // FileAlreadyExistsException for a name already in dir.
        try (Stream<Path> files = Files.list(Path.of("stubs/server/site"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, dir.resolve(file.getFileName()));
            }
        }
        return ShopServer.start(8787, dir);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds; each round idles the main looper so
        // work posted there can satisfy the condition.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
