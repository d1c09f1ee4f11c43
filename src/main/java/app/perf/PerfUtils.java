/*
 * Static helpers for performance logging. They check arguments, read and cache the logcat flag
 * from the app's manifest metadata, and clamp longs into int range. They also strip credentials,
 * query and fragment from URLs, and shorten URLs at a path separator.
 */
package app.perf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.logging.PerfLogger;
import okhttp3.HttpUrl;

public class PerfUtils {
    /**
     * Set only after a successful read; a failed read leaves it null, so each later call tries the
     * package manager again.
     */
    private static Boolean logcatEnabled;

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static boolean isLogcatEnabled(Context context) {
        if (logcatEnabled != null) {
            return logcatEnabled;
        }
        try {
            // Without GET_META_DATA, metaData is null.
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            logcatEnabled = app.metaData.getBoolean("firebase_performance_logcat_enabled", false);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            PerfLogger.getInstance().debug("No perf logcat meta data found " + e.getMessage());
            return false;
        }
        return logcatEnabled;
    }

    /**
     * Clamps instead of wrapping: 3_000_000_000L gives Integer.MAX_VALUE, not the negative value a
     * plain cast would produce.
     */
    public static int saturatedIntCast(long longValue) {
        if (longValue > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (longValue < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) longValue;
    }

    public static String stripQuery(String urlStr) {
        HttpUrl url = HttpUrl.parse(urlStr);
        // Removes username, password, query and fragment; input that HttpUrl cannot parse is
        // returned unchanged.
        return url != null ? url.newBuilder().username("").password("").query(null).fragment(null).toString() : urlStr;
    }

    public static String truncateUrl(String urlStr, int maxLen) {
        if (urlStr.length() <= maxLen) {
            return urlStr;
        }
        if (urlStr.charAt(maxLen) == '/') {
            return urlStr.substring(0, maxLen);
        }
        // Text that HttpUrl cannot parse gets a plain cut at maxLen with no boundary search.
        HttpUrl u = HttpUrl.parse(urlStr);
        if (u == null) {
            return urlStr.substring(0, maxLen);
        }
        // The search starts at maxLen - 1 so the result never exceeds maxLen.
        if (u.encodedPath().lastIndexOf('/') >= 0) {
            int i = urlStr.lastIndexOf('/', maxLen - 1);
            if (i >= 0) {
                return urlStr.substring(0, i);
            }
            return urlStr.substring(0, maxLen);
        }
        return urlStr.substring(0, maxLen);
    }
}
