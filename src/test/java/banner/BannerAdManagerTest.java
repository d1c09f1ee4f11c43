/*
 * Builds the settings screen and the first welcome screen in turn and checks that each puts
 * exactly one AdView into its ad container, and that the banner holds one child view. The main
 * looper is idled after setup so that tasks queued during creation run before the view tree is
 * read.
 */
package banner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui.Settings;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui.WelcomeScreenOne;
import com.google.android.gms.ads.AdView;
import com.nextgex.fast.arabic.english.keyboard.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest {

    @Test
    public void settingsAndWelcomeScreenShowALoadedBanner() {
        for (Class<? extends Activity> screenClass : Arrays.asList(Settings.class, WelcomeScreenOne.class)) {
            Activity screen = Robolectric.buildActivity(screenClass).setup().get();
            shadowOf(getMainLooper()).idle();

            FrameLayout container = screen.findViewById(R.id.ad_container);
            assertEquals(1, container.getChildCount());
            AdView banner = (AdView) container.getChildAt(0);
            // The screen's class name is the failure message, so a failure names which of the two
            // screens lacks the banner's child.
            assertEquals(screenClass.getSimpleName(), 1, banner.getChildCount());
        }
    }
}
