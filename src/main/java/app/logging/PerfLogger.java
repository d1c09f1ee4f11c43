/*
 * One shared instance sends each message to logcat at debug level under the tag PerfLogger.
 */
package app.logging;

import android.util.Log;

/**
 * Writes the performance helpers' messages to logcat.
 */
public class PerfLogger {
    private static final String TAG = "PerfLogger";
    private static final PerfLogger instance = new PerfLogger();

    public static PerfLogger getInstance() {
        return instance;
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }
}
