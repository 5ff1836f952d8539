package com.telsalor.brainzorg.host;

import com.telsalor.brainzorg.DashBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric as the Android host launches the launcher activity with the server
 * replacement running, follows the screens the app opens and prints and pictures each, and stops at the
 * dashboard's home tab or after a bounded time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() {
        Host host = new Host(true);
        host.startApp();
        long end = System.currentTimeMillis() + Long.getLong("brainzorg.seconds", 60) * 1000;
        while (System.currentTimeMillis() < end && !(host.current() instanceof DashBoard)) {
            host.run(100);
        }
        host.run(5000);
        System.out.println("== " + host.screen());
        if (host.current() != null) host.picture(host.current());
    }
}
