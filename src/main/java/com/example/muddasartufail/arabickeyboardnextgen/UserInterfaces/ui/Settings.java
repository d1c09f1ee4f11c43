/*
 * Presents four checkboxes that mirror keyboard preferences for popups, sound, vibration and the
 * dictionary, plus a row that opens the theme picker. onCreate must run in order: the preferences
 * object is created, views are bound, listeners are attached, then the boxes are loaded from
 * storage. Each click stores the box's new checked state at once through KeyboardPreferences. The
 * themes row shows an interstitial first when one is loaded and opens ThemesActivity from that
 * ad's action; otherwise it opens ThemesActivity directly.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.interstitial.InterstitialAdManager;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard.KeyboardPreferences;
import com.nextgex.fast.arabic.english.keyboard.R;

public class Settings extends AppCompatActivity {

    private CheckBox popupCheckBox;
    private CheckBox soundCheckBox;
    private CheckBox vibrateCheckBox;
    private CheckBox dictionaryCheckBox;
    private LinearLayout themesLayout;
    /**
     * The interstitial is not loaded here; the themes row only checks whether one is loaded.
     */
    private final InterstitialAdManager interstitialAd = new InterstitialAdManager();
    KeyboardPreferences keyboardPrefs;
    FrameLayout adContainer;

    /**
     * Must run before setListeners and loadPreferences, which both dereference these fields.
     */
    private void bindViews() {
        popupCheckBox = findViewById(R.id.popup_on);
        vibrateCheckBox = findViewById(R.id.vibrate_on);
        soundCheckBox =  findViewById(R.id.sound_on);
        themesLayout = findViewById(R.id.linearLayout4);
        dictionaryCheckBox = findViewById(R.id.dictionary_on);
    }

    /**
     * Reads the state after the click has toggled it, so the stored value matches what the user
     * sees.
     */
    private void onPopupClicked (View v) {
        keyboardPrefs.setPopupEnabled(popupCheckBox.isChecked());
    }

    private void onVibrateClicked (View v) {
        keyboardPrefs.setVibrationEnabled(vibrateCheckBox.isChecked());
    }

    private void onDictionaryClicked (View v) {
        keyboardPrefs.setDictionaryEnabled(dictionaryCheckBox.isChecked());
    }


    private void onSoundClicked (View v) {
        keyboardPrefs.setSoundEnabled(soundCheckBox.isChecked());
    }

    private void openThemes() {
        startActivity(new Intent(this, ThemesActivity.class));
    }

    /**
     * When an ad is loaded, opening themes is handed to the ad as its action instead of starting
     * the activity here, so the screen opens from the ad's flow.
     */
    private void onThemesClicked (View v) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.withAction(() -> openThemes());
            interstitialAd.showIfReady();
        } else {
            startActivity(new Intent(this, ThemesActivity.class));
        }
    }

    private void setListeners () {
        popupCheckBox.setOnClickListener(v -> onPopupClicked(v));
        vibrateCheckBox.setOnClickListener(v -> onVibrateClicked(v));
        dictionaryCheckBox.setOnClickListener(v -> onDictionaryClicked(v));
        soundCheckBox.setOnClickListener(v -> onSoundClicked(v));
        themesLayout.setOnClickListener(v -> onThemesClicked(v));
    }

    /**
     * setChecked does not fire click listeners, so loading the boxes writes nothing back to
     * storage.
     */
    private void loadPreferences() {
        soundCheckBox.setChecked(keyboardPrefs.getSoundEnabled());
        vibrateCheckBox.setChecked(keyboardPrefs.getVibrationEnabled());
        popupCheckBox.setChecked(keyboardPrefs.getPopupEnabled());
        dictionaryCheckBox.setChecked(keyboardPrefs.getDictionaryEnabled());

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        adContainer = findViewById(R.id.ad_container);
        // The banner is shown before the preference setup, using the container from this layout.
        banner.BannerAdManager.getInstance().showBanner(this, adContainer);
        keyboardPrefs = new KeyboardPreferences(this);
        bindViews();
        setListeners();
        loadPreferences();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
