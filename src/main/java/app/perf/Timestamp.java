/*
 * A parcelable point in time that pairs a wall-clock start in microseconds with a System.nanoTime
 * reading. Elapsed times and differences use only the nanosecond readings, and nowMicros adds the
 * elapsed time to the wall-clock start. reset captures both readings again. Parceling writes and
 * reads the two longs in the same order.
 */
package app.perf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

public class Timestamp implements Parcelable {
    public static final Creator<Timestamp> CREATOR = new Creator<Timestamp>() {
        @Override
        public Timestamp createFromParcel(Parcel input) {
            return new Timestamp(input);
        }

        @Override
        public Timestamp[] newArray(int size) {
            return new Timestamp[size];
        }
    };
    private long startMicros;
    private long startNanos;

    public Timestamp() {
        this.startMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.startNanos = System.nanoTime();
    }

    /**
     * Both fields come from the given value, so startNanos is that value times 1000 rather than a
     * System.nanoTime reading; for example, 5 micros gives 5000 nanos.
     */
    public Timestamp(long microsStart) {
        this.startMicros = microsStart;
        this.startNanos = TimeUnit.MICROSECONDS.toNanos(microsStart);
    }

    /**
     * Reads in the order writeToParcel writes: micros first, then nanos.
     */
    private Timestamp(Parcel input) {
        this.startMicros = input.readLong();
        this.startNanos = input.readLong();
    }

    public long nowMicros() {
        return this.startMicros + elapsedMicros();
    }

    public long elapsedMicros() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - this.startNanos);
    }

    /**
     * Positive when other started later. For example, start nanos of 1_000 and 4_500 give 3
     * micros, because the conversion truncates 3_500 ns.
     */
    public long differenceMicros(Timestamp other) {
        return TimeUnit.NANOSECONDS.toMicros(other.startNanos - this.startNanos);
    }

    public long getStartMicros() {
        return this.startMicros;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void reset() {
        this.startMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.startNanos = System.nanoTime();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startMicros);
        dest.writeLong(this.startNanos);
    }
}
