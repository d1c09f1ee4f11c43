/*
 * Returns a new Timestamp set to the current wall-clock and monotonic time on each call.
 */
package app.perf;

public class TimestampFactory {
    public Timestamp createTimestamp() {
        return new Timestamp();
    }
}
