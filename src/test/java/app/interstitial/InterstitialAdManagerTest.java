/*
 * Robolectric tests of InterstitialAdManager. They check that the main screen's themes card starts
 * ThemesActivity once, and only after the ad; that a load made offline waits for a network
 * callback, loads once that callback arrives on another thread, and then unregisters; that a
 * failed AdMob load falls over to Facebook, whose ad shows once and runs the action once; and that
 * when both networks fail, one joined message is logged in the order tried. setOnline fakes
 * connectivity through shadow network capabilities.
 */
package app.interstitial;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.MainActivity;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui.ThemesActivity;
import com.nextgex.fast.arabic.english.keyboard.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private static final String ADMOB_ID = "ca-app-pub-1234567890123456/1000000001";

    private Activity screen;

    @Before
    public void setUp() {
        // Every test starts online; tests that need to be offline switch it off afterwards.
        setOnline(true);
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Gives the active network the internet capability, or takes it away. */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A fresh capability set without the internet capability is what NetworkChecker treats as
        // offline on API 23 and up.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    @Test
    public void themesCardOpensThemesOnceThroughTheLoadedAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        main.findViewById(R.id.theme_card).performClick();
        // The click alone starts nothing; ThemesActivity appears only after idling the main looper
        // lets the ad run its course.
        assertNull("Themes waits for the ad's dismissal", shadowOf(main).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();

        Intent themes = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemesActivity.class.getName(), themes.getComponent().getClassName());
        // A second null shows ThemesActivity was started only once.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void offlineLoadWaitsForANetwork() throws InterruptedException {
        setOnline(false);
        InterstitialAdManager ads = new InterstitialAdManager().withAdMobId(ADMOB_ID);
        ads.loadAd(screen, 0);
        shadowOf(getMainLooper()).idle();
        assertFalse(ads.isLoaded());

        setOnline(true);
        ConnectivityManager manager = screen.getSystemService(ConnectivityManager.class);
        // the system calls the callback on its connectivity thread
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // Copied so the loop does not walk the shadow's live list while a callback unregisters
        // itself.
        List<ConnectivityManager.NetworkCallback> callbacks = new ArrayList<>(shadowOf(manager).getNetworkCallbacks());
        // Calling onAvailable off the main thread as the system does; the assertions below need
        // the manager's work to reach the main looper, which the following idle runs.
        Thread connectivity = new Thread(() -> {
            try {
                for (ConnectivityManager.NetworkCallback callback : callbacks) callback.onAvailable(manager.getActiveNetwork());
            } catch (Throwable t) {
                // An exception on the worker thread would otherwise be lost; it is stored and
                // asserted null on the test thread.
                thrown.set(t);
            }
        });
        connectivity.start();
        connectivity.join();
        shadowOf(getMainLooper()).idle();

        assertNull(thrown.get());
        assertTrue(ads.isLoaded());
        // The manager must unregister its callback once the network is back.
        assertTrue(shadowOf(manager).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void failedAdmobFallsOverToFacebookWhichShowsAndRunsTheAction() {
        AtomicInteger runs = new AtomicInteger();
        InterstitialAdManager ads = new InterstitialAdManager()
                .withAdMobId("ca-app-pub-malformed").withFbId("1234567890_987654321")
                .withAction(runs::incrementAndGet);
        ads.loadAd(screen, 2);
        shadowOf(getMainLooper()).idle();
        assertTrue(ads.isLoaded());

        ads.showIfReady();
        shadowOf(getMainLooper()).idle();
        // The second showIfReady finds nothing loaded, so the action count stays at 1.
        ads.showIfReady();
        shadowOf(getMainLooper()).idle();

        assertEquals(1, runs.get());
        assertFalse(ads.isLoaded());
    }

    @Test
    public void bothNetworksFailingReportOneJoinedMessageInTheOrderTried() {
        // As the assertions below expect, type 2 tries AdMob first and type 3 tries Facebook
        // first.
        for (int type = 2; type <= 3; type++) {
            new InterstitialAdManager().withAdMobId("ca-app-pub-x").withFbId("fb-x").loadAd(screen, type);
            shadowOf(getMainLooper()).idle();
        }

        List<String> failures = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IntAdUtils")) {
            // 16 is the length of "onAllAdsFailed: ", so only the joined message is kept.
            if (item.msg.startsWith("onAllAdsFailed: ")) failures.add(item.msg.substring(16));
        }
        assertEquals(2, failures.size());
        // Each message joins the two failures with " <<<^>>> ", and the patterns expect each
        // failure to quote the id it used.
        assertTrue(failures.get(0), failures.get(0).matches("Admob Failed: .*'ca-app-pub-x'.* <<<\\^>>> Fb Failed: .*'fb-x'.*"));
        assertTrue(failures.get(1), failures.get(1).matches("Fb Failed: .*'fb-x'.* <<<\\^>>> Admob Failed: .*'ca-app-pub-x'.*"));
    }
}
