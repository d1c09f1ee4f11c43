/*
 * Checks the static helpers of PerfUtils: URL cleanup and shortening, clamping a long to int
 * range, argument checks, and reading the logcat flag from manifest meta-data, which is edited
 * through the Robolectric package manager shadow.
 */
package app.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PerfUtilsTest {
    @Test
    public void stripQueryDropsCredentialsQueryAndFragment() {
        // User info, query and fragment are removed. Input that does not parse as a URL comes back
        // unchanged.
        assertEquals("https://example.com/a/b",
                PerfUtils.stripQuery("https://user:pw@example.com/a/b?q=1#frag"));
        assertEquals("not a url", PerfUtils.stripQuery("not a url"));
    }

    @Test
    public void truncateUrlCutsAtSlash() {
        String url = "https://example.com/abc/defghi";
        assertEquals("https://example.com/abc", PerfUtils.truncateUrl(url, 26));
        assertEquals("https://example.com/abc", PerfUtils.truncateUrl(url, 23));
        assertEquals(url, PerfUtils.truncateUrl(url, 30));
    }

    @Test
    public void saturatedIntCastClampsAndCheckArgumentThrows() {
        // 3,000,000,000 exceeds Integer.MAX_VALUE, 2,147,483,647, so it clamps there; -5 is in
        // range and passes through.
        assertEquals(Integer.MAX_VALUE, PerfUtils.saturatedIntCast(3000000000L));
        assertEquals(Integer.MIN_VALUE, PerfUtils.saturatedIntCast(-3000000000L));
        assertEquals(-5, PerfUtils.saturatedIntCast(-5L));
        PerfUtils.checkArgument(true, "unused");
        // The message given to checkArgument becomes the exception's message.
        assertEquals("bad", assertThrows(IllegalArgumentException.class,
                () -> PerfUtils.checkArgument(false, "bad")).getMessage());
    }

    @Test
    public void isLogcatEnabledReadsManifestFlag() {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        info.metaData = null;
        // No meta data: false, and nothing is cached, so the flag set below is read.
        assertFalse(PerfUtils.isLogcatEnabled(context));
        info.metaData = new Bundle();
        // The manifest meta-data key the helper reads.
        info.metaData.putBoolean("firebase_performance_logcat_enabled", true);
        assertTrue(PerfUtils.isLogcatEnabled(context));
    }
}
