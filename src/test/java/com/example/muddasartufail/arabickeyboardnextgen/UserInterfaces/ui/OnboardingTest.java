/*
 * Drives the splash screen and the three welcome screens in Robolectric and checks where each
 * click, back press or focus change leads. Buttons are clicked on screens built with Robolectric,
 * and the helper next drains the main looper before it reads the next started intent, so each
 * check sees what the click started. The default keyboard is written directly into
 * Settings.Secure. PickerShadow replaces InputMethodManager's picker with a static flag that shows
 * whether the picker was asked for.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;


import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.MainActivity;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.Splash;
import com.nextgex.fast.arabic.english.keyboard.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Splash and the three welcome screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerShadow.class)
public class OnboardingTest {
    /**
     * Robolectric's application for the running test; its content resolver holds the
     * default-keyboard setting and its package name builds this app's keyboard ids.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // The flag is static and outlives each test, so a true left by an earlier test would let
        // the picker assertion pass without any click.
        PickerShadow.pickerShown = false;
    }

    /**
     * Writes the value the screens read as the current default keyboard: an id under this app's
     * package counts as this app's keyboard in the tests below, and any other package counts as
     * another app's.
     */
    private void setDefaultInputMethod(String id) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    /** The class of the next activity started, after the main looper (and any ad) has run. */
    static String next(Activity activity) {
        // Runs queued main-looper tasks first, so an activity that a click starts after a posted
        // step or ad callback has been started before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only what was
        // started since the last one, and null means nothing more was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give their target class name and implicit ones give their action
        // string, such as the input-method settings action, so one helper covers both kinds.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction()
                : intent.getComponent().getClassName();
    }

    @Test
    public void splashRoutesByDefaultKeyboardAndExitsFromItsDialog() {
        // setup() runs create, start and resume and makes the window visible, so the views are
        // ready to click.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // No default input method at all, then another app's, then this app's.
        splash.findViewById(R.id.lets_go).performClick();
        assertEquals(WelcomeScreenOne.class.getName(), next(splash));
        // Another app's keyboard as default must still route to the first welcome screen, the same
        // as when no default is set.
        setDefaultInputMethod("com.other.keyboard/.Ime");
        splash.findViewById(R.id.lets_go).performClick();
        assertEquals(WelcomeScreenOne.class.getName(), next(splash));
        // Only a default id under this app's package sends the splash straight to MainActivity.
        setDefaultInputMethod(app.getPackageName() + "/.Ime");
        splash.findViewById(R.id.lets_go).performClick();
        assertEquals(MainActivity.class.getName(), next(splash));
        splash.findViewById(R.id.privacy_policy).performClick();
        assertEquals(PrivacyPolicy.class.getName(), next(splash));

        // The first back press shows an exit dialog; cancel must close it and keep the splash
        // open.
        splash.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(splash.isFinishing());

        // A second back press shows a new dialog, so it is fetched again; its OK button must send
        // the user to the home screen and finish the splash.
        splash.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_btn).performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void welcomeOneOpensSettingsAndHelpAndMovesOnOnceEnabled() {
        ActivityController<WelcomeScreenOne> controller =
                Robolectric.buildActivity(WelcomeScreenOne.class).setup();
        WelcomeScreenOne one = controller.get();
        one.findViewById(R.id.imageView4).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next(one));
        one.findViewById(R.id.imageView3).performClick();
        assertEquals(Help.class.getName(), next(one));
        assertFalse(one.isFinishing());

        // Back from the system settings with this keyboard enabled.
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), "Ime", "Kb", null)));
        // A pause and resume, as on return from system settings, is what must make the screen see
        // the enabled keyboard, move on and finish.
        controller.pause().resume();
        assertEquals(WelcomeScreenTwo.class.getName(), next(one));
        assertTrue(one.isFinishing());
    }

    @Test
    public void welcomeTwoShowsPickerAndMovesOnOnceDefault() {
        // Another app's keyboard is the default from the start, so the first focus check below
        // must not advance.
        setDefaultInputMethod("com.other.keyboard/.Ime");
        ActivityController<WelcomeScreenTwo> controller =
                Robolectric.buildActivity(WelcomeScreenTwo.class).setup();
        WelcomeScreenTwo two = controller.get();
        // The enable image must ask for the system keyboard picker, which shows through
        // PickerShadow's flag.
        two.findViewById(R.id.image_enable).performClick();
        assertTrue(PickerShadow.pickerShown);

        // Regaining focus, as when the picker closes, triggers the check; idling 100 ms lets
        // main-looper tasks due within that span run.
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(next(two));
        assertFalse(two.isFinishing());

        // This app's keyboard is now the default, so the same focus event must open the third
        // screen and finish this one.
        setDefaultInputMethod(app.getPackageName() + "/.Ime");
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(WelcomeScreenThree.class.getName(), next(two));
        assertTrue(two.isFinishing());
        // the next screen takes the focus: its check starts nothing more
        controller.windowFocusChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(next(two));
    }

    @Test
    public void welcomeThreeOpensMainAndHelp() {
        WelcomeScreenThree three = Robolectric.buildActivity(WelcomeScreenThree.class).setup().get();
        three.findViewById(R.id.image_finish).performClick();
        assertEquals(MainActivity.class.getName(), next(three));
        // Unlike the first two welcome screens, this one stays open after it starts MainActivity.
        assertFalse(three.isFinishing());
        three.findViewById(R.id.imageView3).performClick();
        assertEquals(Help.class.getName(), next(three));
    }
}
