/*
 * Checks that Clock.DEFAULT reads elapsed realtime in milliseconds. It must match SystemClock at
 * once and move by exactly 250 after Robolectric's clock is advanced 250 ms.
 */
package app.clock;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    @Test
    public void defaultTickFollowsPlatformClock() {
        int before = Clock.DEFAULT.tick();
        assertEquals((int) SystemClock.elapsedRealtime(), before);
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        assertEquals(before + 250, Clock.DEFAULT.tick());
    }
}
