/*
 * Tests native-ad loading: Help binding a loaded ad into its container, load modes that fall back
 * between AdMob and Facebook, and a result that arrives for a destroyed activity. Loads answer on
 * the main looper, so each check idles the looper first. The shared callbacks record one string
 * per outcome in arrival order, so the list shows which network answered and which failed.
 */
package nativeads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui.Help;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nextgex.fast.arabic.english.keyboard.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NativeAdControllerTest {
    /**
     * This id is expected to load, while the malformed "ca-app-pub-x" used below is expected to
     * fail.
     */
    private static final String ADMOB_ID = "ca-app-pub-1234567890123456/1000000002";

    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private final List<String> outcomes = new ArrayList<>();
    private final NativeAdCallbacks callbacks = new NativeAdCallbacks() {
        @Override
        public void onAdLoaded(NativeAd nativeAd) {
            outcomes.add("loaded: " + nativeAd.getHeadline());
        }

        @Override
        public void onAdFailed(String errorMessage) {
            outcomes.add(errorMessage);
        }

        @Override
        public void onFacebookAdLoaded(com.facebook.ads.NativeAd nativeAd) {
            outcomes.add("Facebook ad loaded");
        }
    };

    @Test
    public void helpBindsTheLoadedAdIntoItsContainer() {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        shadowOf(getMainLooper()).idle();

        NativeAdView container = help.findViewById(R.id.native_ad_container_admob);

        // One child: a TextView that holds the loaded ad's headline.
        assertEquals(1, container.getChildCount());
        TextView headline = (TextView) container.getChildAt(0);
        assertTrue(headline.getText().length() > 0);
    }

    @Test
    public void fallbackModesTryTheirOrderAndReportOneJoinedFailure() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Mode 2 tries AdMob first and then Facebook; with both ids bad, it must report one
        // failure that joins both messages with " <<<^>>> ".
        new NativeAdController().setAdmobPlacementId("ca-app-pub-x").setFacebookPlacementId("fb-x")
                .setCallbacks(callbacks).load(screen, 2);
        shadowOf(getMainLooper()).idle();
        // Mode 3 reverses the order, trying Facebook first, so its joined failure starts with the
        // Facebook message.
        new NativeAdController().setAdmobPlacementId("ca-app-pub-x").setFacebookPlacementId("fb-x")
                .setCallbacks(callbacks).load(screen, 3);
        shadowOf(getMainLooper()).idle();
        new NativeAdController().setAdmobPlacementId(ADMOB_ID).setFacebookPlacementId("fb-x")
                .setCallbacks(callbacks).load(screen, 3);
        shadowOf(getMainLooper()).idle();
        // "1234567890_987654321" has the digits_digits form that the Facebook native-ad class here
        // loads, while "fb-x" does not.
        new NativeAdController().setAdmobPlacementId("ca-app-pub-x").setFacebookPlacementId("1234567890_987654321")
                .setCallbacks(callbacks).load(screen, 2);
        shadowOf(getMainLooper()).idle();

        // Four loads give four outcomes: a fallback that succeeds reports only its success, not
        // the first network's failure.
        assertEquals(4, outcomes.size());
        assertTrue(outcomes.get(0), outcomes.get(0).matches("Admob Failed: .*'ca-app-pub-x'.* <<<\\^>>> Fb Failed: .*'fb-x'.*"));
        assertTrue(outcomes.get(1), outcomes.get(1).matches("Fb Failed: .*'fb-x'.* <<<\\^>>> Admob Failed: .*'ca-app-pub-x'.*"));
        assertTrue(outcomes.get(2), outcomes.get(2).startsWith("loaded: "));
        assertEquals("Facebook ad loaded", outcomes.get(3));
    }

    @Test
    public void adArrivingForADestroyedActivityIsNotDelivered() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // The screen is destroyed before the looper runs the posted load result, so delivery finds
        // the activity gone.
        new NativeAdController().setAdmobPlacementId(ADMOB_ID).setCallbacks(callbacks).load(screen.get(), 0);
        screen.pause().stop().destroy();

        shadowOf(getMainLooper()).idle();

        assertTrue(outcomes.isEmpty());
    }
}
