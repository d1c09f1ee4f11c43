/*
 * Tests when the app-open ad manager shows its ad as the process leaves and returns, and that it
 * holds back while an interstitial is up. comeBack stops the current screen, idles long enough for
 * the process to count as stopped, then starts a new screen as a return to the foreground. adOver
 * finds the ad through the dialog owned by that screen.
 */
package com.module.appcommonsmodule.OpenAds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.AdFreeActivity;
import app.interstitial.InterstitialAdManager;
import app.interstitial.InterstitialAdManagerTest;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.MyApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /**
     * A screen marked with AdFreeActivity, over which the manager must show no ad.
     */
    public static class AdFreeScreen extends Activity implements AdFreeActivity {
    }

    /** The latest dialog shown over the activity: the app-open ad stand-in shows as one. */
    private static Dialog adOver(Activity activity) {
        // Keeps the last match, so when several dialogs belong to the screen the most recently
        // shown wins; gives null when none does.
        Dialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getOwnerActivity() == activity) latest = dialog;
        }
        return latest;
    }

    /** Leaves the app (the process stops after its delay) and comes back to a new screen. */
    private static <T extends Activity> ActivityController<T> comeBack(ActivityController<?> leaving, Class<T> next) {
        leaving.pause().stop();
        // ProcessLifecycleOwner waits 700 ms after the last activity stops before it reports the
        // process stopped, and one second covers that.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(next).setup();
    }

    @Test
    public void processStartShowsAFreshAdOverTheScreenAndThenLoadsAnother() {
        // Starts ProcessLifecycleOwner, so that process start and stop events fire for the
        // manager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertNull("no ad is loaded at the first start", adOver(screen.get()));

        // The ad loaded since the first start must be held back from the ad-free screen and shown
        // on the next ordinary return instead.
        ActivityController<AdFreeScreen> adFree = comeBack(screen, AdFreeScreen.class);
        assertNull(adOver(adFree.get()));

        screen = comeBack(adFree, Activity.class);
        assertNotNull(adOver(screen.get()));

        screen = comeBack(screen, Activity.class);
        assertNotNull("another ad was loaded after the first was dismissed", adOver(screen.get()));

        // The process lifecycle is shared by every test: leave it stopped.
        screen.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void noAppOpenAdWhileAnInterstitialShows() {
        // Online, so that the interstitial's load is expected to succeed.
        InterstitialAdManagerTest.setOnline(true);
        AppOpenManager manager = new AppOpenManager((MyApplication) RuntimeEnvironment.getApplication(),
                "ca-app-pub-1234567890123456/1000000003");
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        InterstitialAdManager interstitial = new InterstitialAdManager()
                .withAdMobId("ca-app-pub-1234567890123456/1000000001");
        interstitial.loadAd(screen.get(), 0);
        manager.loadAd();
        // Idling runs both loads' posted results, so both ads are ready before either show call.
        shadowOf(getMainLooper()).idle();

        // While the interstitial is showing, the app-open ad must stay off the screen.
        interstitial.showIfReady();
        manager.showAdIfAvailable();
        assertNull(adOver(screen.get()));

        // Idling runs the interstitial's queued steps; once it is dismissed, the same call must
        // show the app-open ad.
        shadowOf(getMainLooper()).idle();
        manager.showAdIfAvailable();
        assertNotNull("app-open ads are back once the interstitial is dismissed", adOver(screen.get()));

        // This manager stays observing the shared process lifecycle: leave it no screen to show over.
        shadowOf(getMainLooper()).idle();
        screen.pause().stop().destroy();
    }
}
