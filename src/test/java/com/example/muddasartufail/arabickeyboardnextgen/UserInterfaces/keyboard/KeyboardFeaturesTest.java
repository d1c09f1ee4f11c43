/*
 * Exercises keyboard features end to end through ServiceHarness: dictionary suggestions and
 * tapping them, per-language suggestion lists, and auto transliteration through a local HTTP
 * server. It also covers offline and password behaviour, the suggestion strip, the emoji popup and
 * voice input. Transliteration tests start a TransliterationServer on a free port, mark the device
 * online, choose language 0, and point the service's autoTransliterationUrl at that server.
 * stopServer shuts the server down after each test. spaceAndAwaitServer blocks, idling the main
 * looper, until the service's request queue reports a finished request.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.voicerecognizer.SpeechRecognitionService;
import com.nextgex.fast.arabic.english.keyboard.R;

import app.interstitial.InterstitialAdManagerTest;

import emoji.EmojiPanel;
import transliteration.Transliterator;
import transliteration.server.TransliterationServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeyboardFeaturesTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final KeyboardPreferences prefs = new KeyboardPreferences(application);
    /**
     * Set only by startWithServer, so stopServer does nothing in tests that never start a server.
     */
    private TransliterationServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private ServiceHarness startWithServer() throws Exception {
        // Same multi-line text input type that ServiceHarness.start() uses, but with a server
        // attached.
        return startWithServer(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    /** An English keyboard whose transliteration requests go to the local stand-in server. */
    private ServiceHarness startWithServer(int inputType) throws Exception {
        // Port 0 lets the server take any free port; getPort then reports the chosen port, which
        // the URL below embeds.
        server = new TransliterationServer(0);
        server.start();
        // Marks the device online; offlineTheTypedWordStays shows the typed word left untouched
        // when it is not.
        InterstitialAdManagerTest.setOnline(true);
        // Language 0 is what the ENG key stores; under language 1 the ll_auto_roman control is
        // hidden.
        prefs.setInputLanguage(0);
        ServiceHarness h = ServiceHarness.start(inputType, EditorInfo.IME_ACTION_UNSPECIFIED);
        // The URL is set after start, so it is in place before any space key sends a request.
        h.service.autoTransliterationUrl = "http://127.0.0.1:" + server.getPort()
                + "/inputtools/request?ime=transliteration_en_ar&text={text}";
        return h;
    }

    /**
     * Types a space, then any letters before the answer can come, and waits, idling the main
     * looper, until the request the space sends is answered.
     */
    private static void spaceAndAwaitServer(ServiceHarness h, char... typedBeforeTheAnswer) {
        AtomicInteger finished = new AtomicInteger();
        // The listener is registered before the space is typed, so a request that finishes at once
        // is still counted.
        h.service.requestQueue.addRequestFinishedListener(request -> finished.incrementAndGet());
        h.service.onKey(32, new int[]{32});
        for (char letter : typedBeforeTheAnswer) h.service.onKey(letter, new int[]{letter});
        // A ten-second deadline (10,000,000,000 ns) turns a server that never answers into an
        // assertion failure instead of a hang.
        long end = System.nanoTime() + 10_000_000_000L;
        while (finished.get() == 0) {
            assertTrue("no answer from the server", System.nanoTime() < end);
            // Idling runs whatever was posted to the main looper, including the finished-request
            // callback; yield gives other threads a turn between polls.
            h.idle();
            Thread.yield();
        }
    }

    private static int drawableRes(ServiceHarness h) {
        // getCreatedFromResId reports which drawable resource the button's image came from, so it
        // can be compared with R.drawable ids.
        return shadowOf(((ImageView) h.view(R.id.btn_transliteration)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void dictionarySuggestsWordListWordsAndTappingOneCommitsIt() {
        prefs.setDictionaryEnabled(true);
        prefs.setInputLanguage(0);
        ServiceHarness h = ServiceHarness.start();
        h.press("h");
        h.press("e");
        h.press("l");
        assertEquals("hel", h.text());
        // A composing span starting at 0 means the three letters are still an uncommitted
        // composing word.
        assertEquals(0, BaseInputConnection.getComposingSpanStart(h.editor.getText()));

        RecyclerView list = h.view(R.id.suggestion_rv);
        // The RecyclerView is measured and laid out by hand at 2000×100 px so that it creates
        // child views; with no layout pass getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 100);
        List<String> shown = new ArrayList<>();
        View hello = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.text_suggestion);
            shown.add(item.getText().toString());
            if (shown.get(i).equals("hello")) hello = list.getChildAt(i);
        }
        // The typed prefix itself comes first, followed by the word-list matches in the order
        // shown.
        assertEquals(Arrays.asList("hel", "help", "hello"), shown);

        hello.performClick();
        assertEquals("hello", h.text());
        // -1 means no composing span remains: the click committed the word.
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(h.editor.getText()));
    }

    @Test
    public void suggestionsComeFromTheLanguagesListAndMatchOnlyAtTheWordsStart() {
        Transliterator transliterator = new Transliterator(application);
        // "urdu" reads the Arabic list: سلام holds ل but does not start with it
        List<String> arabic = transliterator.getSuggestions("ل", "urdu");
        assertTrue(arabic.contains("لكن"));
        assertFalse(arabic.contains("سلام"));
        // An English query with the same prefix returns an empty list.
        assertTrue(transliterator.getSuggestions("ل", "english").isEmpty());
    }

    @Test
    public void autoRomanTogglesTransliterationAndTheServersArabicWordReplacesTheLatinOne() throws Exception {
        ServiceHarness h = startWithServer();
        // The first click turns transliteration on and changes tv_text's colour and the button's
        // drawable; the second click turns all three back.
        h.click(R.id.ll_auto_roman);
        assertTrue(prefs.getTransliterationEnabled());
        assertEquals(0xff2ecd70, ((TextView) h.view(R.id.tv_text)).getCurrentTextColor());
        assertEquals(R.drawable.transliteration_on, drawableRes(h));

        for (String letter : new String[]{"s", "a", "l", "a", "m"}) h.press(letter);
        spaceAndAwaitServer(h);
        // The server's Arabic word replaces the typed "salam", and the space stays after it.
        assertEquals("سالام ", h.text());

        h.click(R.id.ll_auto_roman);
        assertFalse(prefs.getTransliterationEnabled());
        assertEquals(0xfff94441, ((TextView) h.view(R.id.tv_text)).getCurrentTextColor());
        assertEquals(R.drawable.transliteration_of, drawableRes(h));
    }

    @Test
    public void anEmptyWordGetsNoCandidateAndTheTextStays() throws Exception {
        ServiceHarness h = startWithServer();
        h.click(R.id.ll_auto_roman);
        h.press("a");
        spaceAndAwaitServer(h);
        // the next space sends an empty word: no candidate, so nothing typed is taken away
        spaceAndAwaitServer(h);
        // Only the first word was replaced, giving ا followed by two spaces; the second space sent
        // an empty word and changed nothing.
        assertEquals("ا  ", h.text());
    }

    @Test
    public void aFailedOrLateAnswerTakesNoTextAndTheNextWordStandsAlone() throws Exception {
        ServiceHarness h = startWithServer();
        h.click(R.id.ll_auto_roman);
        // The working URL is kept so it can be restored once the failing request is done.
        String url = h.service.autoTransliterationUrl;
        // the request for "a" fails
        h.service.autoTransliterationUrl = url.replace("/inputtools/", "/missing/");
        h.press("a");
        spaceAndAwaitServer(h);
        h.service.autoTransliterationUrl = url;
        // "b" is typed before the answer for "salam" comes
        for (String letter : new String[]{"s", "a", "l", "a", "m"}) h.press(letter);
        spaceAndAwaitServer(h, 'b');
        // "b" was typed while the "salam" request was pending, and the late answer left "salam" in
        // Latin letters.
        assertEquals("a salam b", h.text());
        spaceAndAwaitServer(h);
        // The next space sends only "b", not "salam b", so "b" alone becomes ب.
        assertEquals("a salam ب ", h.text());
    }

    @Test
    public void aWordMendedWithDeleteIsSentAsItStands() throws Exception {
        ServiceHarness h = startWithServer();
        h.click(R.id.ll_auto_roman);
        // Del removes the "x", so the word sent is "salam" and the answer is the same as typing it
        // straight.
        for (String letter : new String[]{"s", "a", "l", "x", "Del", "a", "m"}) h.press(letter);
        spaceAndAwaitServer(h);
        assertEquals("سالام ", h.text());
    }

    @Test
    public void offlineTheTypedWordStays() {
        prefs.setTransliterationEnabled(true);
        prefs.setInputLanguage(0);
        InterstitialAdManagerTest.setOnline(false);
        ServiceHarness h = ServiceHarness.start();
        for (String letter : new String[]{"s", "a", "l", "a", "m"}) h.press(letter);
        h.service.onKey(32, new int[]{32});
        // Offline, the space leaves "salam" exactly as typed.
        assertEquals("salam ", h.text());
    }

    @Test
    public void aPasswordIsNeitherComposedNorSentForTransliteration() throws Exception {
        prefs.setDictionaryEnabled(true);
        // Password variation with the dictionary enabled: composing and transliteration must both
        // stay off.
        ServiceHarness h = startWithServer(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        h.click(R.id.ll_auto_roman);
        h.press("a");
        h.press("b");
        // -1: the letters were committed straight away and never held as a composing word.
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(h.editor.getText()));
        spaceAndAwaitServer(h);
        // Even after the server round trip the text is unchanged.
        assertEquals("ab ", h.text());
    }

    @Test
    public void suggestionStripMeasuresAndTakesTouches() {
        ServiceHarness h = ServiceHarness.start();
        SuggestionStripView strip = new SuggestionStripView(h.service);
        strip.setService(h.service);
        strip.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(strip.getMeasuredHeight() > 0);
        // True for both DOWN and UP means the strip consumes the whole tap.
        assertTrue(strip.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertTrue(strip.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0)));
    }

    @Test
    public void emojiPopupCommitsTheEmojiDeletesWithItsBackspaceAndCloses() {
        ServiceHarness h = ServiceHarness.start();
        h.click(R.id.emoji_img);
        // The emoji button opens a PopupWindow, found as the latest one the application recorded.
        PopupWindow popup = shadowOf(application).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        EmojiPanel panel = popup.getContentView().findViewById(R.id.emoji_panel);
        // Position 1 of the panel commits 😃, so this test depends on the panel's item order.
        panel.performItemClick(null, 1, 1);
        h.idle();
        assertEquals("😃", h.text());

        popup.getContentView().findViewById(R.id.emoji_backspace).performClick();
        h.idle();
        // emoji_backspace removes the whole emoji, both UTF-16 chars of 😃, leaving empty text.
        assertEquals("", h.text());

        popup.getContentView().findViewById(R.id.emoji_keyboard).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void micWithOnlyARecogniserCommitsTheRecognisedText() {
        // a speech recogniser on the device, and no input method with a voice subtype
        ComponentName recogniser = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        // Registering a service with a RecognitionService.SERVICE_INTERFACE filter makes a
        // recogniser show as present on the device.
        shadowOf(application.getPackageManager()).addServiceIfNotPresent(recogniser);
        shadowOf(application.getPackageManager()).addIntentFilterForService(recogniser,
                new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        SpeechRecognitionService speech = Robolectric.buildService(SpeechRecognitionService.class).create().get();
        // Binding to SpeechRecognitionService returns the built service's binder, so the keyboard
        // talks to that real service.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SpeechRecognitionService.class), speech.onBind(null));

        ServiceHarness h = ServiceHarness.start();
        h.click(R.id.mic_img);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The recogniser intent must carry "en" as its EXTRA_LANGUAGE.
        assertEquals("en", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hello world")));
        // triggerOnResults delivers the results; the first entry, "hello world", is in the editor
        // once the looper idles.
        shadowOf(recognizer).triggerOnResults(results);
        h.idle();
        assertEquals("hello world", h.text());
    }
}
