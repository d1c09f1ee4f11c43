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

    /**
     * Converts count per duration into a per-second rate, e.g. 500 events over 250 MILLISECONDS
     * gives 500/250*1000 = 2000.0.
     */
    public double perSecond() {
        switch (this.unit) {
            case NANOSECONDS:
                long j = this.count;
                // Holding duration as double makes the division floating-point instead of
                // truncating integer division.
                double d= this.duration;
                return (j / d) * TimeUnit.SECONDS.toNanos(1L);
            case MICROSECONDS:
                long j2 = this.count;
                double d2= this.duration;
                return (j2 / d2) * TimeUnit.SECONDS.toMicros(1L);
            case MILLISECONDS:
                long j3 = this.count;
                double d3= this.duration;
                return (j3 / d3) * TimeUnit.SECONDS.toMillis(1L);
            default:
                // Seconds and coarser units are first turned into whole seconds, e.g. 240 events
                // over 2 MINUTES gives 240/120 = 2.0.
                long j4 = this.count;
                return (double) j4 / this.unit.toSeconds(this.duration);
        }
    }
}
