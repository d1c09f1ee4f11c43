/*
 * Checks the app's remaining screens in Robolectric: MainActivity's cards, Help's back button, the
 * privacy-policy list, the settings check boxes and the suggestion-row adapter. Navigation is read
 * through OnboardingTest.next, which drains the main looper and returns the next started
 * activity's class name or action, and the picker is read through PickerShadow's static flag. The
 * settings check boxes are compared with the keyboard_prefs shared preferences, and text colours
 * are compared with the background set through KeyboardPreferences.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui;

import static com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui.OnboardingTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.SuggestionAdapter;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.MainActivity;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard.KeyboardPreferences;
import com.nextgex.fast.arabic.english.keyboard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** MainActivity, Help, PrivacyPolicy, Settings and the suggestion list's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerShadow.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mainCardsOpenTheirTargets() {
        // Cleared by hand because this class has no @Before and the flag is static, shared with
        // OnboardingTest.
        PickerShadow.pickerShown = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.enable_card).performClick();
        // Fully qualified because Settings in this package is the app's own settings screen, used
        // below.
        assertEquals(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS, next(main));
        main.findViewById(R.id.select_card).performClick();
        assertTrue(PickerShadow.pickerShown);
        main.findViewById(R.id.theme_card).performClick();
        assertEquals(ThemesActivity.class.getName(), next(main));
        main.findViewById(R.id.setting_card).performClick();
        assertEquals(Settings.class.getName(), next(main));
    }

    @Test
    public void helpBackLeaves() {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        help.findViewById(R.id.back_btn).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void privacyPolicyShowsTenSectionsWithBoldHeadingsAndUpFinishes() {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        RecyclerView rec = policy.findViewById(R.id.rec);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rec.getAdapter();
        assertEquals(10, adapter.getItemCount());
        List<String> headings = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Each row is created and bound by hand rather than laid out, so all ten rows are
            // checked whatever the list's height.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rec, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // The cast needs the title text to carry spans; plain text with no spans would throw
            // ClassCastException here.
            Spanned text = (Spanned) ((TextView) holder.itemView.findViewById(R.id.title)).getText();
            StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
            // A row counts as whole-bold only when its first StyleSpan is BOLD and runs from index
            // 0 to the text's end, so a bold word inside a body row does not count.
            boolean wholeBold = spans.length > 0 && spans[0].getStyle() == Typeface.BOLD
                    && text.getSpanStart(spans[0]) == 0 && text.getSpanEnd(spans[0]) == text.length();
            // Even rows are headings and odd rows are bodies, which gives five headings and five
            // bodies across the ten rows.
            if (i % 2 == 0) {
                assertTrue(wholeBold);
                headings.add(text.toString());
            } else {
                assertFalse(text.toString().contains("<"));
                assertFalse(wholeBold);
            }
        }
        assertEquals(List.of("Privacy Policy", "Personal Information:", "Ad serving Technology:",
                "Control vibration:", "Contact us:"), headings);

        // android.R.id.home is the action bar's Up item, and selecting it must finish the screen.
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void settingsBoxesStoreTheirStateAndThemesRowOpensThemes() {
        // The two arrays pair by index, each check box with the preference key it must write.
        int[] boxes = {R.id.popup_on, R.id.vibrate_on, R.id.sound_on, R.id.dictionary_on};
        String[] keys = {"POPUP", "VIBRATION", "SOUND", "Dictionary"};
        // Mode 0 is Context.MODE_PRIVATE; this is the file the settings screen is expected to
        // write.
        SharedPreferences prefs = app.getSharedPreferences("keyboard_prefs", 0);
        // Two passes: the first finds the boxes unchecked and stores true, and the second reopens
        // the screen, finds them checked and stores false.
        for (boolean state : new boolean[] {true, false}) {
            Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
            boolean[] stored = new boolean[4];
            for (int i = 0; i < 4; i++) {
                CheckBox box = settings.findViewById(boxes[i]);
                assertEquals(!state, box.isChecked());
                box.performClick();
                // The default is the opposite of the expected value, so a key that was never
                // written fails the check instead of passing by default.
                stored[i] = prefs.getBoolean(keys[i], !state);
            }
            assertArrayEquals(new boolean[] {state, state, state, state}, stored);
        }
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.linearLayout4).performClick();
        assertEquals(ThemesActivity.class.getName(), next(settings));
    }

    @Test
    public void suggestionRowsAreDarkOnLightThemesAndHandOnTrimmedText() {
        List<String> picked = new ArrayList<>();
        // The only item is " salam " with spaces, and picked::add records what a row click hands
        // on, expected here to be the trimmed "salam".
        SuggestionAdapter adapter = new SuggestionAdapter(app, Collections.singletonList(" salam "), picked::add);
        // A raw cast lets the generic createViewHolder and bindViewHolder be called without naming
        // the adapter's holder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) adapter;
        RecyclerView parent = new RecyclerView(app);
        RecyclerView.ViewHolder holder = rows.createViewHolder(parent, 0);
        TextView text = holder.itemView.findViewById(R.id.text_suggestion);

        // Each bind must read the current background: black text for whitegreen_bg, white for
        // blue_bg, with the same holder rebound after each change.
        new KeyboardPreferences(app).setBackground("whitegreen_bg");
        rows.bindViewHolder(holder, 0);
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        new KeyboardPreferences(app).setBackground("blue_bg");
        rows.bindViewHolder(holder, 0);
        assertEquals(Color.WHITE, text.getCurrentTextColor());

        holder.itemView.performClick();
        assertEquals(List.of("salam"), picked);
    }
}
