/*
 * Starts the app the way a launcher would and prints what each part shows. It checks the
 * application class, then resolves the launch intent through the package manager to its activity
 * class and builds that activity through its lifecycle. Last, it starts the keyboard service
 * through ServiceHarness. The print helper walks each view tree depth first and writes only views
 * that have an id or text, indenting each level by two more spaces.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard.ServiceHarness;
import com.nextgex.fast.arabic.english.keyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The README's start: the application, the launcher activity and the keyboard, each printed. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsLauncherAndKeyboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        System.out.println("application: " + app.getClass().getName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName on the launch component's name loads the activity resolved as launcher;
        // asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is handed to the activity, so it sees the same intent a real launch
        // would deliver.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(Splash.class, launcher);
        System.out.println("screen: " + launcher.getName());
        print(activity.getWindow().getDecorView(), "  ");
        // The views lets_go and privacy_policy must both be visible on the first screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lets_go).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_policy).getVisibility());

        ServiceHarness keyboard = ServiceHarness.start();
        System.out.println("input view: " + keyboard.service.getClass().getName());
        print(keyboard.inputView(), "  ");
        assertNotNull(keyboard.inputView().findViewById(R.id.keyboard));
    }

    private static void print(View view, String indent) {
        // Views with NO_ID get no id part; otherwise the resource entry name is looked up, so a
        // view with id R.id.keyboard prints as "#keyboard".
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text print nothing, but their children are still visited
        // one level deeper, so indents can jump where plain containers sit.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
