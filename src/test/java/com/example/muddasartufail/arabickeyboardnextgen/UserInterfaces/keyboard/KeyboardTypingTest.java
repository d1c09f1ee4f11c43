/*
 * Drives the keyboard's typing paths through ServiceHarness, pressing keys by label or code and
 * reading the editor's text and composing span. It covers theme choice for the input view and key
 * drawing, shift and caps lock, and switching languages and symbol pages. It also covers delete,
 * enter and hide, the enter key's label, the phrase page, cursor moves, toolbar launches, window
 * callbacks and hardware keys. color and layoutColor identify a theme by its layout's background
 * colour, and composingStart gives -1 when no word is composing.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.MyApplication;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui.Settings;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui.ThemesActivity;
import com.nextgex.fast.arabic.english.keyboard.R;

import app.listener.KeyboardVisibilityListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTypingTest {
    private final KeyboardPreferences prefs = new KeyboardPreferences(RuntimeEnvironment.getApplication());

    private static int color(View view) {
        // The cast to ColorDrawable throws ClassCastException for any view with a different kind
        // of background.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int layoutColor(int layout) {
        // Inflating with no parent gives the layout's root view, whose background colour stands
        // for that theme.
        return color(LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null));
    }

    private static int composingStart(ServiceHarness h) {
        return BaseInputConnection.getComposingSpanStart(h.editor.getText());
    }

    @Test
    public void inputViewIsTheStoredThemesLayoutAndItsKeysAreDrawnInThatTheme() {
        // The theme name is stored before start so the input view is built in that theme from the
        // first start.
        prefs.setBackground("mosque_bg");
        ServiceHarness h = ServiceHarness.start();
        assertEquals(layoutColor(R.layout.input_mosque), color(h.inputView()));

        LatinKeyboardView keys = h.keyboardView();
        // Drawing onto a 320×200 bitmap runs the key drawing code; keyDrawableRes and labelPaint
        // keep whatever the last key drawn used.
        keys.draw(new Canvas(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888)));
        // the last key drawn, Hide, is a modifier: mosque's modifier background and label colour
        assertEquals(R.drawable.key_mosque_space, keys.keyDrawableRes);
        assertEquals(0xfff7e68a, keys.labelPaint.getColor());

        prefs.setBackground("no_such_bg");
        // Calling onStartInputView again rebuilds the view from the stored theme, and an unknown
        // name falls back to input_red.
        h.service.onStartInputView(h.info, false);
        assertEquals(layoutColor(R.layout.input_red), color(h.inputView()));
        // an unknown theme's keys are drawn as the red theme's
        h.keyboardView().draw(new Canvas(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(R.drawable.red_key, h.keyboardView().keyDrawableRes);
    }

    @Test
    public void englishShiftTypesOneCapitalAndCapsLockStays() {
        prefs.setInputLanguage(0);
        ServiceHarness h = ServiceHarness.start();
        h.press("q");
        h.press("Shift");
        h.press("A");
        h.press("b");
        h.press("Shift");
        // Shift followed by Caps locks capitals, so C and D both stay capital until abc returns to
        // lower case.
        h.press("Caps");
        h.press("C");
        h.press("D");
        h.press("abc");
        h.press("e");
        // q, A, b, C, D, e traces the three states: unshifted, shifted for one letter, and locked.
        assertEquals("qAbCDe", h.text());
    }

    @Test
    public void languageKeysSwitchKeyboardsAndStoreTheLanguage() {
        prefs.setInputLanguage(0);
        ServiceHarness h = ServiceHarness.start();
        // عربي switches to the Arabic keyboard, stores language 1 and hides ll_auto_roman; ENG
        // stores 0 again.
        h.press("عربي");
        assertEquals(1, prefs.getInputLanguage());
        assertEquals(View.GONE, h.view(R.id.ll_auto_roman).getVisibility());
        h.press("ب");
        h.press("ENG");
        assertEquals(0, prefs.getInputLanguage());
        h.press("x");
        // Text typed on both keyboards goes into the same editor: ب, then x.
        assertEquals("بx", h.text());
    }

    @Test
    public void symbolPagesTypeAndLeadBackToLettersWithTheAutoRomanButton() {
        prefs.setInputLanguage(0);
        ServiceHarness h = ServiceHarness.start();
        // ?123 hides ll_auto_roman; ABC on the symbol page brings tv_text and btn_transliteration
        // back.
        h.press("?123");
        assertEquals(View.GONE, h.view(R.id.ll_auto_roman).getVisibility());
        h.press("1");
        h.press("#+=");
        h.press("€");
        h.press("ABC");
        assertEquals(View.VISIBLE, h.view(R.id.tv_text).getVisibility());
        assertEquals(View.VISIBLE, h.view(R.id.btn_transliteration).getVisibility());
        h.press("عربي");
        // On the Arabic keyboard the symbol key is labelled 123 rather than ?123.
        h.press("123");
        h.press("2");
        // Only the three symbol presses typed text: 1, €, 2.
        assertEquals("1€2", h.text());
    }

    @Test
    public void deleteEnterAndHideWorkOnTheComposingWordAndTheEditor() {
        prefs.setDictionaryEnabled(true);
        ServiceHarness h = ServiceHarness.start();
        // the first start shows the Arabic keyboard
        h.press("ب");
        h.press("ت");
        h.press("ث");
        // Del on a composing word trims its last letter and keeps composing from index 0.
        h.press("Del");
        assertEquals("بت", h.text());
        assertEquals(0, composingStart(h));
        // 10 is the enter key's code; here it adds a newline after the word.
        h.press(10);
        h.press("ن");
        h.press("Hide");
        assertEquals("بت\nن", h.text());
        // Hide finished the composing word, so no span remains.
        assertEquals(-1, composingStart(h));
        // With nothing composing, Del removes the character before the cursor in the editor.
        h.press("Del");
        assertEquals("بت\n", h.text());
    }

    @Test
    public void enterKeyShowsTheEditorsActionOrTheReturnIconWhenEnterMustStayEnter() {
        ServiceHarness h = ServiceHarness.start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_GO);
        // With IME_ACTION_GO the enter key is labelled with the action's name, Go.
        assertEquals("Go", h.key(10).label.toString());
        // a multi-line editor adds IME_FLAG_NO_ENTER_ACTION to its action
        h = ServiceHarness.start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, EditorInfo.IME_ACTION_GO);
        // For the multi-line editor the key has an icon and no label.
        assertNull(h.key(10).label);
        assertNotNull(h.key(10).icon);
    }

    @Test
    public void sentenceButtonShowsPhrasesThatTypeOneAfterAnother() {
        ServiceHarness h = ServiceHarness.start();
        h.click(R.id.sentence_img);
        // Phrase keys send their text, and the phrases join with no separator, as the expected
        // string shows.
        h.press("السلام عليكم");
        // التالي moves to the next page of phrases and types nothing itself.
        h.press("التالي");
        h.press("مع السلامة");
        assertEquals("السلام عليكممع السلامة", h.text());
    }

    @Test
    public void movingTheCursorOffTheComposingWordFinishesIt() {
        prefs.setDictionaryEnabled(true);
        prefs.setInputLanguage(0);
        ServiceHarness h = ServiceHarness.start();
        h.press("a");
        h.press("b");
        h.editor.setSelection(0);
        // The arguments report the selection moving from 2,2 to 0,0 with the composing word at
        // 0–2. The service finishes "ab", so "c" is inserted at 0: "cab".
        h.service.onUpdateSelection(2, 2, 0, 0, 0, 2);
        h.press("c");
        assertEquals("cab", h.text());
    }

    @Test
    public void toolbarOpensScreensAndWindowChangesReachTheAppDelegate() {
        ServiceHarness h = ServiceHarness.start();
        h.click(R.id.setting_img);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        h.click(R.id.theme_img);
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThemesActivity.class.getName(), intent.getComponent().getClassName());

        List<String> calls = new ArrayList<>();
        ((MyApplication) h.service.getApplicationContext()).setDelegate(new KeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown() {
                calls.add("shown");
            }

            @Override
            public void onKeyboardHidden() {
                calls.add("hidden");
            }
        });
        h.service.onWindowShown();
        h.service.onWindowHidden();
        // The delegate set on MyApplication records calls in order, so the list must match
        // onWindowShown followed by onWindowHidden.
        assertEquals(Arrays.asList("shown", "hidden"), calls);
    }

    @Test
    public void hardwareKeysComposeAndAltSpaceTypesAndroid() {
        prefs.setDictionaryEnabled(true);
        ServiceHarness h = ServiceHarness.start();
        assertTrue(h.service.onKeyDown(KeyEvent.KEYCODE_H, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_H)));
        assertTrue(h.service.onKeyDown(KeyEvent.KEYCODE_I, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_I)));
        assertEquals("hi", h.text());
        assertEquals(0, composingStart(h));
        KeyEvent altSpace = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE, 0, KeyEvent.META_ALT_ON);
        // Alt+Space, with META_ALT_ON set, makes the service type "android" right after "hi" once
        // the looper idles.
        assertTrue(h.service.onKeyDown(KeyEvent.KEYCODE_SPACE, altSpace));
        h.idle();
        assertEquals("hiandroid", h.text());
    }
}
