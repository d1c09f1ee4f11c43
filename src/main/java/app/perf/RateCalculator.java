/*
 * Converts a count of events over a duration in a given TimeUnit into events per second. Units
 * below a second divide in floating point and then scale up by that unit's count per second. For
 * example, 500 events over 250 ms gives (500 / 250.0) * 1000 = 2000.0.
 */
package app.perf;

import java.util.concurrent.TimeUnit;

public class RateCalculator {
    private long count;
    private long duration;
    private TimeUnit unit;

    public RateCalculator(long count, long duration, TimeUnit unit) {
        this.count = count;
        this.duration = duration;
        this.unit = unit;
    }

    public double perSecond() {
        switch (this.unit) {
            case NANOSECONDS:
                // Duration as a double makes the division floating-point instead of truncating
                // integer division.
                return (this.count / (double) this.duration) * TimeUnit.SECONDS.toNanos(1L);
            case MICROSECONDS:
                return (this.count / (double) this.duration) * TimeUnit.SECONDS.toMicros(1L);
            case MILLISECONDS:
                return (this.count / (double) this.duration) * TimeUnit.SECONDS.toMillis(1L);
            default:
                // Seconds and coarser units convert the duration to seconds first. For example,
                // 120 events over 2 MINUTES gives 120 / 120 = 1.0.
                return (double) this.count / this.unit.toSeconds(this.duration);
        }
    }
}
