package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adutils.NetworkChecker;
import app.ui.adapters.SuggestionAdapter;

import transliteration.Transliterator;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.MyApplication;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui.Settings;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui.ThemesActivity;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.voicerecognizer.VoiceInputManager;
import com.google.android.gms.ads.AdView;
import com.nextgex.fast.arabic.english.keyboard.R;

import listeners.SuggestionListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import emoji.EmojiPanel;
import emoji.EmojiPopup;

import items.TransliterationItem;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Soft keyboard service with English, Arabic, symbol and sentence layouts, a tool row, a
 * suggestion strip and word transliteration. While suggestions are on, typed letters build a
 * composing word in the editor. A space sends the word typed since the last space for
 * transliteration, and the answer replaces the word if it still stands before the cursor.
 */
public class ExtendedInputMethodService
        extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener,
        View.OnClickListener {

    /**
     * onKey also checks the saved preference, so both must be on for a word to be kept.
     */
    public boolean transliterationEnabled = false;
    String autoTransliterationUrl = "https://www.google.com/inputtools/request?ime=transliteration_en_ar" +
            "&text={text}";
    private SuggestionListener suggestionClickListener = this::commitSuggestion;
    LayoutInflater inflater;
    LinearLayout inputView = null;
    RelativeLayout toolsLayout = null;
    ImageView settingsImage, emojiImage, sentenceImage, micImage, themeImage;
    AdView adView;
    EmojiPopup emojiPopup;
    KeyboardPreferences preferences;
    VoiceInputManager voiceRecognizer;
    Transliterator transliterator;

    ArrayList<String> suggestions = new ArrayList<>();
    boolean suggestionsEnabled;
    boolean passwordField;
    /**
     * One more than the letters of the current word: 1 when empty, 4 after "abc". It is reset to 1
     * wherever currentWord is cleared.
     */
    int wordLength = 1;
    /**
     * Letters typed since the last space or field change. They are kept only while transliteration
     * is on and the field is not a password. This is what a space sends for transliteration.
     */
    String currentWord = "";
    RequestQueue requestQueue;
    private LatinKeyboardView keyboardView;
    private EnterAwareKeyboard arabicKeyboard;
    private EnterAwareKeyboard arabicShiftKeyboard;
    private LinearLayout autoRomanLayout;
    private ImageView transliterationImage;
    private TextView transliterationText;
    private EnterAwareKeyboard englishKeyboard;
    private EnterAwareKeyboard englishShiftKeyboard;
    private EnterAwareKeyboard englishCapsKeyboard;
    private EnterAwareKeyboard symbolsOneKeyboard;
    private EnterAwareKeyboard symbolsTwoKeyboard;
    private EnterAwareKeyboard sentencesKeyboard;
    private EnterAwareKeyboard sentences2Keyboard;
    private EnterAwareKeyboard defaultKeyboard;
    private boolean capsEnabled;
    private String wordSeparators;
    private RecyclerView suggestionList;
    private SuggestionAdapter suggestionAdapter;
    /**
     * Filled only while suggestions are on, and its changes are mirrored into the editor by
     * setComposingText or a commit.
     */
    private StringBuilder composing = new StringBuilder();
    private boolean candidatesShown = false;
    /**
     * Hardware modifier state carried between onKeyDown and onKeyUp through MetaKeyKeyListener.
     */
    private long metaState;
    private SuggestionStripView suggestionStrip;
    private CompletionInfo[] completions;
    /**
     * Width the keyboards were last built for; see onInitializeInterface.
     */
    private int lastMaxWidth;
    private boolean fullscreenCompletions;
    private boolean shifted;

    /**
     * Sends a separator to the editor. Enter and digits go as key presses so the editor handles
     * them as hardware keys, and anything else is committed as a single character.
     */
    private void commitKeyCode(int primaryCode) {
        if (primaryCode == '\n') {
            sendKeyPress(KeyEvent.KEYCODE_ENTER);
        } else if (primaryCode >= '0' && primaryCode <= '9') {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so '7' becomes 7 and then KEYCODE_0 + 7,
            // which is KEYCODE_7.
            primaryCode -= '0';
            sendKeyPress(primaryCode + KeyEvent.KEYCODE_0);
        } else {
            InputConnection ic = getCurrentInputConnection();
            ic.commitText(String.valueOf((char) primaryCode), 1);
        }
    }

    private void refreshKeyboard() {
        if (preferences.getInputLanguage() == 1) {
            autoRomanLayout.setVisibility(View.GONE);
            transliterationText.setVisibility(View.GONE);
            transliterationImage.setVisibility(View.GONE);
            transliterationEnabled = preferences.getTransliterationEnabled();

            keyboardView.setKeyboard(arabicKeyboard);
        } else {
            autoRomanLayout.setVisibility(View.VISIBLE);
            transliterationText.setVisibility(View.VISIBLE);
            transliterationImage.setVisibility(View.VISIBLE);
            transliterationEnabled = preferences.getTransliterationEnabled();

            keyboardView.setKeyboard(englishKeyboard);
        }
    }


    /**
     * Turns a hardware key into a character and sends it through onKey as a soft key would, so
     * composing, suggestions and transliteration treat both alike. Returns true only when the key
     * yields a character and an input connection exists; otherwise the caller leaves the key to
     * default handling.
     */
    private boolean handleHardwareKey(int keyCode, KeyEvent event) {
        boolean binding = false;
        int unicodeChar;
        // The key is folded into the meta state before its character is read, so a held or latched
        // Shift or Alt applies to this very key.
        metaState = MetaKeyKeyListener.handleKeyDown(metaState, keyCode, event);
        unicodeChar = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState));
        // Adjusting after the read clears one-shot meta states, so a tapped Shift affects one
        // character only.
        metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);
        InputConnection ic = getCurrentInputConnection();


        binding = unicodeChar != 0;

        if (binding && ic != null) {
            if (composing.length() > 0) {
                char accent = composing.charAt(composing.length() - 1);
                // getDeadChar gives 0 when the last composed character and this one do not
                // combine, and then both are kept.
                int composed = KeyEvent.getDeadChar(accent, unicodeChar);

                if (composed != 0) {
                    unicodeChar = composed;
                    // The accent is dropped from the buffer before onKey handles the combined
                    // character. The editor's composing region is rewritten from the buffer
                    // afterwards, so the accent goes from the screen too.
                    composing.setLength(composing.length() - 1);
                }
            }
            onKey(unicodeChar, null);
            return true;
        }
        return false;
    }


    /**
     * Refreshes the strip for the composing word. A word gets its typed text shown at once and the
     * rest when the task finishes. An empty word clears the strip.
     */
    private void updateSuggestions() {

        if (composing.length() > 0) {
            AsyncTask task = new SuggestionTask();

            // the previous word's results are dropped; setSuggestions shows the typed word first
            suggestions = new ArrayList<>();
            setSuggestions(suggestions, true, true);


            task.execute(new String[]{composing.toString()});

        } else {
            setSuggestions(null, false, false);
        }
    }

    /**
     * Shift follows the editor's caps mode only on the Arabic layout, and other layouts keep their
     * own shift. Shift is on when capsEnabled is set or the editor asks for capitals at the
     * cursor.
     */
    private void updateShiftState(EditorInfo attribute) {
        if (attribute != null
                && this.keyboardView != null && this.arabicKeyboard == this.keyboardView.getKeyboard()) {
            int caps = 0;
            EditorInfo ei = getCurrentInputEditorInfo();
            // An editor of TYPE_NULL gives no caps mode, so caps stays 0 there.
            if (ei != null && ei.inputType != InputType.TYPE_NULL) {
                caps = getCurrentInputConnection().getCursorCapsMode(attribute.inputType);
            }
            this.shifted = this.capsEnabled || caps != 0;
            this.keyboardView.setShifted(this.shifted);
        }
    }

    /**
     * Commits the open word and clears it, and the follow-up updateSuggestions empties the strip.
     * With no word open nothing happens.
     */
    private void commitComposing(InputConnection ic) {
        if (composing.length() > 0) {
            ic.commitText(composing, 1);


            composing.setLength(0);
            updateSuggestions();

        }

    }


    private String getWordSeparators() {
        return wordSeparators;
    }

    /**
     * Backspace acts on the composing word first and reaches the editor's own text only when no
     * word is open.
     */
    private void handleBackspace() {
        int length = composing.length();
        if (length > 1) {
            composing.delete(length - 1, length);
            getCurrentInputConnection().setComposingText(composing, 1);
            updateSuggestions();
        } else if (length > 0) {
            composing.setLength(0);
            // Committing empty text replaces the one-letter composing region with nothing, so the
            // letter disappears from the editor as well.
            getCurrentInputConnection().commitText("", 0);

            updateSuggestions();
        } else {
            sendKeyPress(KeyEvent.KEYCODE_DEL);
        }
        // wordLength never drops below 1, its value for an empty word.
        if (wordLength > 1) wordLength = wordLength - 1;

        updateShiftState(getCurrentInputEditorInfo());

        // the tracked word loses its last letter, as wordLength does, whether or not it was composed
        currentWord = currentWord.isEmpty() ? currentWord : currentWord.substring(0, currentWord.length() - 1);
    }


    /**
     * While suggestions are on, letters go into the composing word so it can still be replaced or
     * extended. Otherwise each letter is committed at once.
     */
    private void handleCharacter(int primaryCode, int[] keyCodes) {
        // Shift applies only while the keyboard is shown, so a hardware key typed with the
        // keyboard hidden keeps its own case.
        if (isInputViewShown() && keyboardView.isShifted()) {
            primaryCode = Character.toUpperCase(primaryCode);
        }
        if (suggestionsEnabled) {
            composing.append((char) primaryCode);


            getCurrentInputConnection().setComposingText(composing, 1);
            updateShiftState(getCurrentInputEditorInfo());
            updateSuggestions();
        } else {
            getCurrentInputConnection().commitText(String.valueOf(Character.toChars(primaryCode)), 1);
        }
        updateShiftState(getCurrentInputEditorInfo());

        wordLength = wordLength + 1;

        // kept as typed; requestTransliteration encodes it for the URL
        currentWord = currentWord + (char) primaryCode;
    }

    /**
     * The open word is committed before hiding so it is not lost with the view.
     */
    private void closeInput() {
        commitComposing(getCurrentInputConnection());
        requestHideSelf(0);
        keyboardView.closing();
    }

    private void switchToEnglish() {
        keyboardView.setKeyboard(englishKeyboard);
        shifted = false;
    }

    private void switchToEnglishCaps() {
        keyboardView.setKeyboard(englishCapsKeyboard);
        shifted = true;
    }

    /**
     * Shift maps each layout to its partner. English goes to its shift layout, the two symbol
     * pages swap, the two sentence pages swap, and Arabic goes to and from its shift layout.
     * Layouts not listed are left as they are.
     */
    private void toggleShift() {
        if (keyboardView == null) {
            return;
        }
        EnterAwareKeyboard current = (EnterAwareKeyboard) keyboardView.getKeyboard();
        if (current == englishKeyboard) {
            keyboardView.setKeyboard(englishShiftKeyboard);
            shifted = false;
        } else if (current == symbolsOneKeyboard) {
            symbolsOneKeyboard.setShifted(true);
            keyboardView.setKeyboard(symbolsTwoKeyboard);
            symbolsTwoKeyboard.setShifted(true);
        } else if (current == symbolsTwoKeyboard) {
            symbolsTwoKeyboard.setShifted(false);
            keyboardView.setKeyboard(symbolsOneKeyboard);
            symbolsOneKeyboard.setShifted(false);
        } else if (current == arabicKeyboard) {
            keyboardView.setKeyboard(arabicShiftKeyboard);
        } else if (current == sentencesKeyboard) {
            keyboardView.setKeyboard(sentences2Keyboard);
        } else if (current == sentences2Keyboard) {
            keyboardView.setKeyboard(sentencesKeyboard);
        } else if (current == arabicShiftKeyboard) {
            keyboardView.setKeyboard(arabicKeyboard);
        }

    }

    /**
     * A down and an up event make one full key press for the editor.
     */
    private void sendKeyPress(int keyEventCode) {
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    /**
     * Applies an answer from the transliteration service to the word it was asked for. The
     * candidate is read as response[1][0][1][0], so for an answer shaped [a, [[b, [c, d]]]] it is
     * c. An empty answer changes nothing. An answer of any other shape throws JSONException, which
     * is logged and leaves the text as it was. Volley delivers this on the main thread, the same
     * thread as key handling.
     */
    private void handleTransliterationResponse(String response, String word) {

        if (!response.equals("")) {

            try {
                JSONArray jsonArray = new JSONArray(response);
                JSONArray mainGroup = jsonArray.getJSONArray(1);
                JSONArray wordGroup = mainGroup.getJSONArray(0);
                JSONArray wordsName = wordGroup.getJSONArray(1);
                String candidate = wordsName.getString(0);

                // The answer replaces its word only while the word and its space still stand just
                // before the cursor; what was typed or deleted since stays as it is.
                if (!TextUtils.equals(word + " ", getCurrentInputConnection().getTextBeforeCursor(word.length() + 1, 0))) {
                    return;
                }
                // The word and its space are removed together, word.length() + 1 characters, so 6
                // for "salam". The candidate then goes in as composing text with a fresh space and
                // is finished at once, so it ends up as ordinary committed text rather than an
                // open composing region.
                getCurrentInputConnection().deleteSurroundingText(word.length() + 1, 0);

                getCurrentInputConnection().setComposingText(candidate + " ", 1);

                getCurrentInputConnection().finishComposingText();

                wordLength = 1;

                currentWord = "";

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * A failed request is only logged, and the text before the cursor stays as typed.
     */
    private static void logVolleyError(VolleyError error) {
        Log.d("Volley", "onErrorResponse: " + error);
    }

    @SuppressWarnings("unused")
    public void setSuggestions(List<String> suggestions, boolean completions, boolean typedWordValid) {
        try {
            List<String> sugg = new ArrayList<>();

            sugg.add(composing.toString());
            if (suggestions != null && suggestions.size() > 0) {
                sugg.addAll(suggestions);
                setCandidatesViewShown(true);
                suggestionAdapter.setSuggestions(sugg);
            } else if (isExtractViewShown()) {
                setCandidatesViewShown(true);
            }
            if (suggestionAdapter != null) {
                suggestionAdapter.setSuggestions(sugg);
                suggestionAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("setSuggestions", e.toString());
        }
    }

    /**
     * Sound and vibration are checked separately, and each allowed one plays on every key: a click
     * and a 50 ms vibration.
     */
    public void playKeyFeedback() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (preferences.getSoundEnabled())
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 5.5f);

        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (preferences.getVibrationEnabled())
            vibrator.vibrate(50);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.setting_img:
                // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK, and CLEAR_TOP
                // brings an open instance to the front.
                Intent intent = new Intent(getApplicationContext(), Settings.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case R.id.theme_img:
                intent = new Intent(getApplicationContext(), ThemesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case R.id.emoji_img:

                // The listeners are set on every opening, after the popup is shown.
                emojiPopup.showPopup();
                emojiPopup.setItemSelectListener(new TransliterationItemListener());
                emojiPopup.setKeyListener(new BackspaceListener());
                emojiPopup.setDismissListener(new DismissListener());
                break;

            case R.id.mic_img:
                voiceRecognizer.startInput("en");
                break;
            case R.id.sentence_img:


                if (keyboardView == null) {
                    return;
                }

                keyboardView.setKeyboard(sentencesKeyboard);


                break;
            case R.id.ll_auto_roman:

                // The preference and the field change together, and the icon and text colour show
                // the new state.
                if (preferences.getTransliterationEnabled()) {

                    transliterationImage.setImageResource(R.drawable.transliteration_of);
                    transliterationText.setTextColor(Color.parseColor("#f94441"));

                    preferences.setTransliterationEnabled(false);

                    transliterationEnabled = false;

                } else {
                    transliterationImage.setImageResource(R.drawable.transliteration_on);
                    transliterationText.setTextColor(Color.parseColor("#2ecd70"));

                    preferences.setTransliterationEnabled(true);

                    transliterationEnabled = true;
                }
                break;
        }
    }


    @Override
    public void onComputeInsets(InputMethodService.Insets outInsets) {
        super.onComputeInsets(outInsets);
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Loaded once; isWordSeparator reads it for every key.
        wordSeparators = getResources().getString(R.string.word_separators);

        transliterator = new Transliterator(this);

        preferences = new KeyboardPreferences(this);
        preferences.getAdsRemoved();
        preferences.getInputLanguage();

        voiceRecognizer = new VoiceInputManager(this);

        // One queue serves the whole service and is stopped in onDestroy.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

    }

    @SuppressWarnings("RedundantSuppression")
    @SuppressLint("InflateParams")
    @Override
    public View onCreateInputView() {
        // Called on every start from onStartInputView, so the old view's children are removed
        // before a new view replaces it.
        if (inputView != null) {
            inputView.removeAllViews();
        }

        View view = null;

        inflater = getLayoutInflater();

        switch (preferences.getBackground()) {
            case "whiteclassic_bg":
                view = inflater.inflate(R.layout.input_white_classic, null);
                break;
            case "white_bg":
                view = inflater.inflate(R.layout.input_white, null);
                break;
            case "green_bg":
                view = inflater.inflate(R.layout.input_green, null);
                break;
            case "whitegreen_bg":
                view = inflater.inflate(R.layout.input_white_green, null);
                break;
            case "navyblue_bg":
                view = inflater.inflate(R.layout.input_navy, null);
                break;
            case "blue_bg":
                view = inflater.inflate(R.layout.input_blue, null);
                break;
            case "alhamdulilah_bg":
                view = inflater.inflate(R.layout.input_alhamd, null);
                break;
            case "mosque_bg":
                view = inflater.inflate(R.layout.input_mosque, null);
                break;
            case "darkblue_bg":
                view = inflater.inflate(R.layout.input_darkblue, null);
                break;
            case "redvine_bg":
                view = inflater.inflate(R.layout.input_redvine, null);
                break;
            case "red_bg":
                view = inflater.inflate(R.layout.input_red, null);
                break;
            case "pink_bg":
                view = inflater.inflate(R.layout.input_pink, null);
                break;
            case "dark_bg":
                view = inflater.inflate(R.layout.input_dark, null);
                break;
            case "darkneon_bg":
                view = inflater.inflate(R.layout.input_dark_neon, null);
                break;
            case "peach_bg":
                view = inflater.inflate(R.layout.input_peach, null);
                break;
            case "orange_bg":
                view = inflater.inflate(R.layout.input_orange, null);
                break;
            case "orangeclassic_bg":
                view = inflater.inflate(R.layout.input_orangeclassic, null);
                break;
            case "ramadan_one_bg":
                view = inflater.inflate(R.layout.input_ramzan_one, null);
                break;
            case "purpleclassic_bg":
                view = inflater.inflate(R.layout.input_classicpurple, null);
                break;
            case "prussian_bg":
                view = inflater.inflate(R.layout.input_wall, null);
                break;
            case "purple_bg":
                view = inflater.inflate(R.layout.input_purple, null);
                break;
            case "ramadan_three_bg":
                view = inflater.inflate(R.layout.input_ramzan_three, null);
                break;
            case "bluissh_bg":
                view = getLayoutInflater().inflate(R.layout.input_bluish, null);
                break;
            case "greenclassic_bg":
                view = inflater.inflate(R.layout.input_green_new, null);
                break;
            case "bluetech_bg":
                view = inflater.inflate(R.layout.input_tech, null);
                break;
            case "ramadan_two_bg":
                view = inflater.inflate(R.layout.input_ramzan_two, null);
                break;
            case "neon_bg":
                view = getLayoutInflater().inflate(R.layout.input_neon, null);
                break;
            case "lightgreen_bg":
                view = inflater.inflate(R.layout.input_light_green, null);
                break;
            case "cerulean_bg":
                view = inflater.inflate(R.layout.input_moon_one, null);
                break;
            case "goldendark_bg":
                view = getLayoutInflater().inflate(R.layout.input_goldendark, null);
                break;

            case "violet_bg":
                view = inflater.inflate(R.layout.input_moon_three, null);
                break;
            case "greenish_bg":
                view = getLayoutInflater().inflate(R.layout.input_greenish, null);
                break;
            case "twilight_bg":
                view = inflater.inflate(R.layout.input_twilight, null);
                break;
            case "burjalarab_bg":
                view = inflater.inflate(R.layout.input_burj, null);
                break;
            case "zircon_bg":
                view = inflater.inflate(R.layout.input_moon_two, null);
                break;
            case "space_bg":
                view = inflater.inflate(R.layout.input_space, null);
                break;
            case "blueclassic_bg":
                view = inflater.inflate(R.layout.input_blue_new, null);
                break;
            case "americano_bg":
                view = inflater.inflate(R.layout.input_cat, null);
                break;
            default:
                view = inflater.inflate(R.layout.input_red, null);
                break;
        }

        inputView = (LinearLayout) view;
        // This overrides the value onStartInput chose, because onStartInputView builds the view
        // after onStartInput. With the dictionary preference off, suggestions stay off even in
        // fields onStartInput enabled them for, and a password field never gets them.
        suggestionsEnabled = !passwordField && preferences.getDictionaryEnabled();

        keyboardView = inputView.findViewById(R.id.keyboard);
        autoRomanLayout = inputView.findViewById(R.id.ll_auto_roman);
        transliterationImage = inputView.findViewById(R.id.btn_transliteration);
        transliterationText = inputView.findViewById(R.id.tv_text);
        toolsLayout = inputView.findViewById(R.id.tools);
        suggestionList = inputView.findViewById(R.id.suggestion_rv);
        // With suggestions off the adapter is dropped, and setSuggestions checks for null before
        // using it. With suggestions on, an existing adapter is reused so its list survives the
        // rebuild.
        if (!suggestionsEnabled) suggestionAdapter = null;
        else {
            suggestionList.setVisibility(View.VISIBLE);
            suggestionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            if (suggestionAdapter == null)
                suggestionAdapter = new SuggestionAdapter(getApplicationContext(), new ArrayList<>(), suggestionClickListener);

            suggestionList.setAdapter(suggestionAdapter);

        }

        settingsImage = toolsLayout.findViewById(R.id.setting_img);
        themeImage = toolsLayout.findViewById(R.id.theme_img);
        emojiImage = toolsLayout.findViewById(R.id.emoji_img);
        sentenceImage = toolsLayout.findViewById(R.id.sentence_img);
        micImage = toolsLayout.findViewById(R.id.mic_img);

        settingsImage.setOnClickListener(this);
        themeImage.setOnClickListener(this);
        emojiImage.setOnClickListener(this);
        sentenceImage.setOnClickListener(this);
        micImage.setOnClickListener(this);
        autoRomanLayout.setOnClickListener(this);

        keyboardView.setOnKeyboardActionListener(this);
        // The view opens on English, and refreshKeyboard in onStartInputView then switches to the
        // saved language.
        keyboardView.setKeyboard(englishKeyboard);

        // The popup is tied to this keyboardView, so it is made anew with each view.
        emojiPopup = new EmojiPopup(keyboardView, ExtendedInputMethodService.this);
        emojiPopup.setup();
        return inputView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // Once the queue is stopped, no further requests are dispatched after the service ends.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @SuppressWarnings("RedundantSuppression")
    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        // Editor completions are used only in fullscreen auto-complete fields, as set in
        // onStartInput. A null array clears the strip, and null entries are skipped.
        if (fullscreenCompletions) {
            this.completions = completions;
            if (completions == null) {
                setSuggestions(null, false, false);
                return;
            }

            List<String> stringList = new ArrayList<>();
            for (CompletionInfo ci : completions) {
                if (ci != null) stringList.add(ci.getText().toString());
            }
            setSuggestions(stringList, true, true);
        }
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        // The buffer is only cleared here and nothing is committed. The next field starts from
        // English with no popup left open.
        composing.setLength(0);
        setCandidatesViewShown(false);
        defaultKeyboard = englishKeyboard;
        if (keyboardView != null) {
            keyboardView.closing();
        }

        if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        }
    }

    @Override
    public void onInitializeInterface() {
        if (arabicKeyboard != null) {
            int displayWidth = getMaxWidth();
            if (displayWidth == lastMaxWidth) return;
            lastMaxWidth = displayWidth;
        }

        englishKeyboard = new EnterAwareKeyboard(this, R.xml.english_qwerty);
        englishShiftKeyboard = new EnterAwareKeyboard(this, R.xml.english_shift_qwerty);
        englishCapsKeyboard = new EnterAwareKeyboard(this, R.xml.english_shiftlock_qwerty);

        symbolsOneKeyboard = new EnterAwareKeyboard(this, R.xml.english_symbl_one);
        symbolsTwoKeyboard = new EnterAwareKeyboard(this, R.xml.english_symbl_two);

        arabicKeyboard = new EnterAwareKeyboard(this, R.xml.arabic_qwerty);
        arabicShiftKeyboard = new EnterAwareKeyboard(this, R.xml.arabic_shift_qwerty);

        sentencesKeyboard = new EnterAwareKeyboard(this, R.xml.sentences_ar);
        sentences2Keyboard = new EnterAwareKeyboard(this, R.xml.sentence_ar2);

        new EnterAwareKeyboard(this, R.xml.arabic_symbl_one);
        new EnterAwareKeyboard(this, R.xml.arabic_symbl_two);

    }

    @SuppressWarnings("RedundantSuppression")
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        playKeyFeedback();

        // Separators are tested before every other code, so a code in the separator string never
        // reaches the layout or character branches. An open composing word is committed before the
        // separator itself.
        if (isWordSeparator(primaryCode)) {
            // Handle separator
            if (composing.length() > 0) {
                commitComposing(getCurrentInputConnection());
            }
            commitKeyCode(primaryCode);
            // Following key presses are not part of a word anymore.
            updateShiftState(getCurrentInputEditorInfo());
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleBackspace();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            toggleShift();
        } else if (primaryCode == -11) {
            switchToEnglishCaps();
        } else if (primaryCode == -12) {
            switchToEnglish();
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            closeInput();
        } else if ((primaryCode >= 65 && primaryCode <= 90) && !shifted) {
            switchToEnglish();
            handleCharacter(primaryCode, keyCodes);
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && keyboardView != null) {
            // Mode change toggles between the symbol pages and English. From either symbol page it
            // goes to English and shows the transliteration toggle. From any other layout, Arabic
            // included, it goes to the first symbol page and hides the toggle.
            Keyboard current = keyboardView.getKeyboard();
            Keyboard latin = englishKeyboard;
            if (current == symbolsOneKeyboard || current == symbolsTwoKeyboard) {
                autoRomanLayout.setVisibility(View.VISIBLE);
                transliterationText.setVisibility(View.VISIBLE);
                transliterationImage.setVisibility(View.VISIBLE);
                transliterationEnabled = preferences.getTransliterationEnabled();

                latin = englishKeyboard;
            } else {
                autoRomanLayout.setVisibility(View.GONE);
                transliterationText.setVisibility(View.GONE);
                transliterationImage.setVisibility(View.GONE);
                transliterationEnabled = preferences.getTransliterationEnabled();
                latin = symbolsOneKeyboard;
            }
            keyboardView.setKeyboard(latin);
            if (latin == symbolsOneKeyboard) {
                // A first symbol page left shifted by toggleShift would otherwise open in its
                // shifted state.
                symbolsOneKeyboard.setShifted(false);
            }
        }  else if (primaryCode == 100000) {
            // Switch to the English layout


            autoRomanLayout.setVisibility(View.VISIBLE);
            transliterationText.setVisibility(View.VISIBLE);
            transliterationImage.setVisibility(View.VISIBLE);
            transliterationEnabled = preferences.getTransliterationEnabled();

            keyboardView.setKeyboard(englishKeyboard);

            // Only the English and Arabic layouts are saved as the input language. refreshKeyboard
            // reopens the saved one at the next start, never the symbols.
            preferences.setInputLanguage(0);

        } else if (primaryCode == 200000) {
            // Switch to the symbols layout
            autoRomanLayout.setVisibility(View.GONE);
            transliterationText.setVisibility(View.GONE);
            transliterationImage.setVisibility(View.GONE);
            transliterationEnabled = preferences.getTransliterationEnabled();

            keyboardView.setKeyboard(symbolsOneKeyboard);

        } else if (primaryCode == 300000) {
            // Switch to the Arabic layout

            autoRomanLayout.setVisibility(View.GONE);
            transliterationText.setVisibility(View.GONE);
            transliterationImage.setVisibility(View.GONE);
            transliterationEnabled = preferences.getTransliterationEnabled();

            keyboardView.setKeyboard(arabicKeyboard);

            preferences.setInputLanguage(1);

        } else {
            handleCharacter(primaryCode, keyCodes);
        }

        // Nothing typed in a password field is kept to be sent for transliteration.
        if (!preferences.getTransliterationEnabled() || !transliterationEnabled || passwordField) {
            currentWord = "";
            wordLength = 1;
        }

        // Space ends the word for transliteration. Connectivity is checked only here. A request
        // that is sent and then fails is only logged, and the word stays as typed.
        if (primaryCode == 32) {
            if (NetworkChecker.isConnected(getApplicationContext())) {
                try {
                    requestTransliteration(currentWord);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The request holds its word, so the next word is counted afresh whether an
                // answer comes, fails or comes late.
                currentWord = "";
                wordLength = 1;

            } else {

                if (!currentWord.toLowerCase().equals("")) {
                    currentWord.toLowerCase();
                }

                // Offline the typed word stays as it is; only its space is set again.
                getCurrentInputConnection().deleteSurroundingText(1, 0);

                getCurrentInputConnection().setComposingText(" ", 1);

                getCurrentInputConnection().finishComposingText();

                currentWord = "";

                wordLength = 1;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventProcessed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first lets the keyboard view close what it has open, and only on the first
                // press, not on repeats.
                if (event.getRepeatCount() == 0 && keyboardView != null) {
                    if (keyboardView.handleBack()) {
                        return true;
                    }
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DEL:
                // Hardware DEL goes through onKey only while a word is composing, which keeps the
                // buffer and the editor in step and also plays key feedback.
                if (composing.length() > 0) {
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_SPACE:
                // Alt+Space types the word "android"
                if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        // Alt is cleared first so the letters arrive without it.
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendDownUpKeyEvents(KeyEvent.KEYCODE_A);
                        sendDownUpKeyEvents(KeyEvent.KEYCODE_N);
                        sendDownUpKeyEvents(KeyEvent.KEYCODE_D);
                        sendDownUpKeyEvents(KeyEvent.KEYCODE_R);
                        sendDownUpKeyEvents(KeyEvent.KEYCODE_O);
                        sendDownUpKeyEvents(KeyEvent.KEYCODE_I);
                        sendDownUpKeyEvents(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                break;
        }
        // Other hardware keys become characters only while suggestions are on; otherwise the
        // editor gets them unchanged.
        if (suggestionsEnabled) {
            if (!eventProcessed) {
                eventProcessed = handleHardwareKey(keyCode, event);
                return eventProcessed || super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Meta state is tracked on key up only while suggestions are on, matching how onKeyDown
        // tracks it.
        if (suggestionsEnabled) {
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPress(int primaryCode) {
        // Space, Enter (10), delete, shift, cancel, mode change and the listed layout codes show
        // no preview. Other keys show one only if the popup preference allows.
        if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE
                || primaryCode == 10
                || primaryCode == 300000
                || primaryCode == 400000
                || primaryCode == 500000
                || primaryCode == 100000
                || primaryCode == 32
                || primaryCode == 200000
                || primaryCode == Keyboard.KEYCODE_CANCEL
                || primaryCode == Keyboard.KEYCODE_SHIFT
                || primaryCode == Keyboard.KEYCODE_DELETE) {
            keyboardView.setPreviewEnabled(false);
        } else {
            if (preferences.getPopupEnabled())
                keyboardView.setPreviewEnabled(true);
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        // After release, preview is turned back on except for delete and space; onPress decides
        // again on every press.
        if (preferences.getPopupEnabled()) {
            if ((primaryCode != Keyboard.KEYCODE_DELETE) && (primaryCode != 32)) {
                keyboardView.setPreviewEnabled(true);
            }
        }
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);

        composing.setLength(0);
        // a word begun in another field is not carried into this one
        currentWord = "";
        wordLength = 1;
        if (!restarting) {
            metaState = 0;
        }
        suggestionsEnabled = true;
        passwordField = false;
        fullscreenCompletions = false;
        completions = null;
        // The class bits choose the starting layout and whether suggestions and transliteration
        // run. Fields of other classes get English.
        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
            case InputType.TYPE_CLASS_PHONE:
                defaultKeyboard = arabicShiftKeyboard;
                // a numeric password (a PIN) is kept out of suggestions and transliteration too
                passwordField = (attribute.inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION))
                        == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                suggestionsEnabled = !passwordField;
                break;
            case InputType.TYPE_CLASS_TEXT:
                defaultKeyboard = arabicKeyboard;
                int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                    suggestionsEnabled = false;
                    passwordField = true;
                }
                // These variations turn suggestions back on. None of them is a password variation,
                // so this never undoes the password case above.
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        || variation == InputType.TYPE_TEXT_VARIATION_URI
                        || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    suggestionsEnabled = true;
                }
                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    suggestionsEnabled = true;
                    // Editor completions are used only in fullscreen, and onDisplayCompletions and
                    // commitCandidate rely on this flag.
                    fullscreenCompletions = isFullscreenMode();
                }
                // updateShiftState acts only while the Arabic layout is current. On the first
                // start, before any view exists, it does nothing.
                updateShiftState(attribute);
                break;
            default:
                defaultKeyboard = englishKeyboard;
                updateShiftState(attribute);
        }
        // every layout the keyboard shows or switches to, not only defaultKeyboard, follows the action
        for (EnterAwareKeyboard keyboard : new EnterAwareKeyboard[]{englishKeyboard, englishShiftKeyboard, englishCapsKeyboard,
                symbolsOneKeyboard, symbolsTwoKeyboard, arabicKeyboard, arabicShiftKeyboard}) {
            keyboard.updateEnterKeyIcon(getResources(), attribute.imeOptions);
        }
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // candidatesShown mirrors the last setCandidatesViewShown call, kept current by the
        // override below.
        if (!candidatesShown) {
            setCandidatesViewShown(true);
        }
        setInputView(onCreateInputView());

        if (voiceRecognizer != null) {
            voiceRecognizer.reset();
        }
        if (preferences.getPopupEnabled())
            keyboardView.setPreviewEnabled(true);
        else
            keyboardView.setPreviewEnabled(false);

        if (preferences.getTransliterationEnabled()) {

            transliterationImage.setImageResource(R.drawable.transliteration_on);
            transliterationText.setTextColor(Color.parseColor("#2ecd70"));

            transliterationEnabled = true;
        } else {

            transliterationImage.setImageResource(R.drawable.transliteration_of);
            transliterationText.setTextColor(Color.parseColor("#f94441"));

            transliterationEnabled = false;
        }

        refreshKeyboard();
        keyboardView.closing();
    }

    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        ic.beginBatchEdit();
        if (composing.length() > 0) {
            commitComposing(ic);
        }
        ic.commitText(text, 1);
        ic.endBatchEdit();
        updateShiftState(getCurrentInputEditorInfo());
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart,
                                  int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
                candidatesStart, candidatesEnd);
        // If the current selection in the text view changes, we should
        // clear whatever candidate text we have.
        if (composing.length() <= 0) return;

        // The composing word sits at candidatesStart..candidatesEnd, and only a caret exactly at
        // its end keeps it open. With the word at 10..13, a caret at 13..13 keeps composing, while
        // a tap at 5 or a selection of 10..13 ends it. The word is left in the editor as it
        // stands, and the buffer is cleared so later letters do not rewrite it.
        if (newSelStart != candidatesEnd
                || newSelEnd != candidatesEnd) {
            composing.setLength(0);
            updateSuggestions();
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                ic.finishComposingText();
            }
        }
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        // The application must be a MyApplication, and its delegate, when set, hears that the
        // keyboard hid.
        MyApplication myApplication = (MyApplication) getApplicationContext();
        if (myApplication.getDelegate() != null) {
            myApplication.getDelegate().onKeyboardHidden();
        }
    }

    @Override
    public void onWindowShown() {
        super.onWindowShown();
        // The application must be a MyApplication. The delegate hears that the keyboard is shown,
        // and the candidates view reopens each time.
        MyApplication myApplication = (MyApplication) getApplicationContext();
        if (myApplication.getDelegate() != null) {
            myApplication.getDelegate().onKeyboardShown();
        }
        setCandidatesViewShown(true);
    }


    public boolean isWordSeparator(int code) {
        String separators = getWordSeparators();
        // The code is cast to char and counts as a separator when that character is in the
        // separators string.
        return separators.contains(String.valueOf((char) code));
    }

    @Override
    public void setCandidatesViewShown(boolean shown) {
        // Keeps candidatesShown in step for onStartInputView.
        super.setCandidatesViewShown(shown);
        candidatesShown = shown;
    }

    @Override
    public void swipeDown() {
        // A downward swipe commits the open word and closes the keyboard.
        closeInput();
    }

    @Override
    public void swipeLeft() {
        handleBackspace();
    }

    @Override
    public void swipeRight() {
        // A right swipe takes the first editor completion only in fullscreen completion mode.
        if (fullscreenCompletions) commitFirstCandidate();
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Sends one word for transliteration. The word is URL-encoded as UTF-8 into the {text} slot,
     * so "a b" becomes "a+b". Every Java platform must support UTF-8. The lambda keeps the word as
     * it was sent, and handleTransliterationResponse compares that word with the text before the
     * cursor. This holds even though onKey clears currentWord right after this call. The parameter
     * hides the field of the same name.
     */
    public void requestTransliteration(String currentWord) throws UnsupportedEncodingException {
        String reqUrl = autoTransliterationUrl.replace("{text}", URLEncoder.encode(currentWord, "utf-8"));
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                reqUrl, response -> ExtendedInputMethodService.this.handleTransliterationResponse(response, currentWord),
                error -> logVolleyError(error));

        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }

    public void commitFirstCandidate() {
        commitCandidate(0);
    }

    public void commitCandidate(int index) {
        // An index outside the editor completions, or any index outside fullscreen completion
        // mode, commits the composing word instead.
        if (fullscreenCompletions
                && completions != null
                && index >= 0 && index < completions.length) {
            CompletionInfo ci = completions[index];
            getCurrentInputConnection().commitCompletion(ci);
            if (suggestionStrip != null) {
                suggestionStrip.clearItems();
            }
            updateShiftState(getCurrentInputEditorInfo());
        } else if (composing.length() > 0) {
            commitComposing(getCurrentInputConnection());
        }
    }

    /**
     * Callback to be called when the user clicks on a suggestion.
     *
     * @param suggestion is the text to be committed.
     */
    public void commitSuggestion(String suggestion) {

        // The chosen text replaces the whole composing word and is committed in its place in the
        // editor.
        composing.setLength(0);
        composing.append(suggestion);
        commitComposing(getCurrentInputConnection());

    }

    class DismissListener implements EmojiPopup.PopupDismissListener {
        @Override
        public void onDismiss() {
            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
            }
        }
    }

    class BackspaceListener implements EmojiPopup.PopupKeyListener {

        @Override
        public void onKeyPressed(View item) {
            // The flags mark the event as coming from a soft keyboard and keep touch mode.
            getCurrentInputConnection().sendKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0,
                    0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
        }
    }

    class TransliterationItemListener implements EmojiPanel.ItemSelectListener {
        @Override
        public void onItemSelected(TransliterationItem item) {
            if (item != null) {
                // Committed directly, not through the composing word; null items are ignored.
                getCurrentInputConnection().commitText(item.getText(), 1);
            }
        }
    }

    /**
     * Looks up suggestions off the main thread and shows them on it. Input language 1 asks the
     * transliterator with "urdu", and any other value asks with "english".
     */
    private class SuggestionTask extends AsyncTask<String, Void, ArrayList<String>> {

        @Override
        protected ArrayList<String> doInBackground(String... currentWord) {
            // a local list: the shared field is set only on the main thread, in onPostExecute
            ArrayList<String> suggestions;

            if (preferences.getInputLanguage() == 1) {

                suggestions = transliterator.getSuggestions(currentWord[0], "urdu");

            } else {

                suggestions = transliterator.getSuggestions(currentWord[0], "english");
            }
            return suggestions;
        }

        @Override
        protected void onPostExecute(ArrayList<String> resp) {
            suggestions = resp;

            // setSuggestions puts the composing word, as it is now, in front of these results.
            setSuggestions(resp, true, true);

        }
    }
}
