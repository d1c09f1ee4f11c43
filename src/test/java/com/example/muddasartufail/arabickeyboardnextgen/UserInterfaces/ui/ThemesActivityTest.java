/*
 * Exercises the theme picker: its three tabs, the theme grid in each, how a pick is stored and
 * marked again after a reopen, and the floating button that toggles the keyboard. The grid helper
 * switches the ViewPager and idles the looper so the page's rows exist, then takes the
 * RecyclerView out of the page fragment; mark finds the radio button on a row. Picks are read back
 * from keyboard_prefs as the background name plus one stored position per tab.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapters.PagerAdapter;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.MyApplication;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard.ExtendedInputMethodService;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard.ServiceHarness;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nextgex.fast.arabic.english.keyboard.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("keyboard_prefs", 0);

    /** The theme grid of a tab, shown and laid out. */
    private static RecyclerView grid(ThemesActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // false turns off the page-change animation, so the page is current at once.
        pager.setCurrentItem(tab, false);
        // Idling lets the pager build and lay out the page, so the fragment's view and its grid
        // rows exist before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((PagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.my_recycler_view);
    }

    private static RadioButton mark(RecyclerView grid, int position) {
        // Only laid-out rows have a view holder; a position that is not laid out gives null here
        // and a NullPointerException.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.share_button);
    }

    private int[] positions() {
        // With nothing stored these defaults give 0, -1, -1 for the free, premium and Islamic
        // tabs.
        return new int[] {prefs.getInt("position", 0), prefs.getInt("PremiumPosition", -1),
                prefs.getInt("PremiumIslamicPosition", -1)};
    }

    @Test
    public void tabsListThemesAndAPickIsStoredAndShownAgain() {
        ActivityController<ThemesActivity> controller = Robolectric.buildActivity(ThemesActivity.class).setup();
        ThemesActivity themes = controller.get();
        TabLayout tabs = themes.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"Free Themes", "Premium Themes", "Islamic Themes"};
        // Rows per tab are 10 free, 18 premium and 10 Islamic; picked holds the background name
        // that each tab's second row must store.
        int[] counts = {10, 18, 10};
        String[] picked = {"darkneon_bg", "neon_bg", "ramadan_two_bg"};
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(titles[tab], tabs.getTabAt(tab).getText().toString());
            RecyclerView grid = grid(themes, tab);
            assertEquals(counts[tab], grid.getAdapter().getItemCount());
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals(picked[tab], prefs.getString("BACKGROUND", null));
            // After a pick on tab t only t holds 1 and the others hold -1; for example, a pick on
            // tab 2 must give [-1, -1, 1], resetting the free tab's earlier 1.
            int[] expected = {-1, -1, -1};
            expected[tab] = 1;
            // Compared as strings so that a failure prints both arrays.
            assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(positions()));
            // A further idle lets the grid rebind so that the new mark is shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(mark(grid, 1).isChecked());
            assertFalse(mark(grid, 0).isChecked());
        }
        controller.pause().stop().destroy();

        // Reopened: the other tabs' -1 positions leave the Islamic pick alone.
        themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        RecyclerView free = grid(themes, 0);
        // Free row 0 must stay unmarked, because the stored free position is now -1 rather than
        // its default 0.
        assertFalse(mark(free, 0).isChecked());
        assertEquals("DARK", ((TextView) free.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.themestext)).getText().toString());
        // The Islamic tab's stored 1 must mark its second row again, and BACKGROUND must still
        // name the Islamic pick.
        assertTrue(mark(grid(themes, 2), 1).isChecked());
        assertEquals("ramadan_two_bg", prefs.getString("BACKGROUND", null));
    }

    @Test
    public void buttonTogglesKeyboardAndItsIconFollowsTheKeyboard() {
        ActivityController<ThemesActivity> controller = Robolectric.buildActivity(ThemesActivity.class).setup();
        FloatingActionButton fab = controller.get().findViewById(R.id.fab);
        // One click must show the soft keyboard, as seen through Robolectric's InputMethodManager
        // shadow.
        fab.performClick();
        assertTrue(shadowOf(app.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        // ServiceHarness gives a running input-method service; its window shown and hidden events
        // must swap the open screen's button icon.
        ExtendedInputMethodService service = ServiceHarness.start().service;
        service.onWindowShown();
        // getCreatedFromResId tells which drawable resource the icon came from: the hide icon
        // while the keyboard shows, and the keyboard icon once it is hidden.
        assertEquals(R.drawable.keyboard_hide_white, shadowOf(fab.getDrawable()).getCreatedFromResId());
        service.onWindowHidden();
        assertEquals(R.drawable.ic_keyboard_with_cord, shadowOf(fab.getDrawable()).getCreatedFromResId());

        // After destroy, MyApplication must be left holding no delegate.
        controller.pause().stop().destroy();
        assertNull(((MyApplication) app).getDelegate());
    }
}
