package app.platform;

import app.clock.Clock;

/**
 * The clocks of the platform the app runs on; current is the one this process uses.
 */
public class PlatformClocks {
    public static final PlatformClocks current = new PlatformClocks();

    /**
     * A clock counting milliseconds since boot; it never goes back when the wall clock is changed.
     */
    public Clock defaultClock() {
        return new Clock() {
            @Override
            public int tick() {
                // The int cast keeps the low 32 bits, so tick wraps after 2^31 ms, about 24.8 days
                // of uptime.
                return (int) android.os.SystemClock.elapsedRealtime();
            }
        };
    }
}
