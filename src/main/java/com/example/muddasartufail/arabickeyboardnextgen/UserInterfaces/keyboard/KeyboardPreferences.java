/*
 * Wraps the private "keyboard_prefs" SharedPreferences store for the keyboard's settings. Each
 * getter rereads its key with a fixed default and caches the result in a field, and each setter
 * updates the field and writes through one shared editor with apply. Because every getter reads
 * storage again, the cached fields only mirror the last value read or written and are never
 * returned on their own. Two static helpers read boolean lists from other preference files, stored
 * as a "_size" count plus one indexed entry per element.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class KeyboardPreferences {
    private SharedPreferences preferences;
    /**
     * Obtained once in the constructor and reused by every setter; apply updates the in-memory
     * preferences at once and writes to disk in the background, so a getter called right after a
     * setter already sees the new value.
     */
    private SharedPreferences.Editor editor;

    private Boolean soundEnabled;
    private Boolean vibrationEnabled;
    private Boolean popupEnabled;
    private Boolean adsRemoved;
    private Boolean dictionaryEnabled;
    /**
     * The only Boolean field with an initializer; the other Boolean fields stay null until their
     * getter or setter runs.
     */
    private Boolean transliterationEnabled = Boolean.FALSE;
    private String background;
    /**
     * These strings are the names under which values are persisted, so changing one makes earlier
     * saved values unreachable and its getter falls back to the default.
     */
    private String backgroundKey = "BACKGROUND";
    private String popupKey = "POPUP";

    private String dictionaryKey = "Dictionary";
    private String vibrationKey = "VIBRATION";
    private String soundKey = "SOUND";
    private String adsRemovedKey = "REMOVE_ADS";
    private String premiumPositionKey = "PremiumPosition";
    private String premiumIslamicPositionKey = "PremiumIslamicPosition";
    private String positionKey = "position";
    private String transliterationKey = "TRANSLITERATION";
    /**
     * These start at the same defaults their getters use when the key is missing.
     */
    private int position = 0;
    private int premiumPosition = -1;
    private int premiumIslamicPosition = -1;
    private int inputLanguage=0;

    public KeyboardPreferences(Context context) {
        preferences = context.getSharedPreferences("keyboard_prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Reads a list from the separate "islamic" preferences file: the length comes from key +
     * "_size", and a missing size gives 0 and an empty list. Each element comes from key + "_" +
     * index and defaults to true, so with key "t" and size 2 it reads "t_0" and "t_1".
     */
    public static ArrayList<Boolean> loadIslamicFlags(String key, Context context){
        SharedPreferences sharedPref = context.getSharedPreferences("islamic", Context.MODE_PRIVATE);
        final int size = sharedPref.getInt(key + "_size", 0);
        final ArrayList<Boolean> ret = new ArrayList<Boolean>(size);
        for (int i = 0; i < size; i++) {
            ret.add(sharedPref.getBoolean(key + "_" + i, true));
        }
        return ret;
    }

    /**
     * Same layout and defaults as loadIslamicFlags, but read from the "preferencename" file, so
     * lists stored there and in "islamic" never mix even under the same key.
     */
    public static ArrayList<Boolean> loadPreferenceFlags(String key, Context context){
        SharedPreferences sharedPref = context.getSharedPreferences("preferencename", Context.MODE_PRIVATE);
        final int size = sharedPref.getInt(key + "_size", 0);
        final ArrayList<Boolean> ret = new ArrayList<Boolean>(size);
        for (int i = 0; i < size; i++) {
            ret.add(sharedPref.getBoolean(key + "_" + i, true));
        }
        return ret;
    }

    public Boolean getDictionaryEnabled() {
        dictionaryEnabled = preferences.getBoolean(dictionaryKey,false);
        return dictionaryEnabled;
    }

    public String getBackground() {
        background = preferences.getString(backgroundKey,"dark_bg");
        return background;
    }

    /**
     * The key is the literal "INPUT_LANGUAGE", shared only with setInputLanguage; it defaults to 1
     * when nothing is stored.
     */
    public int getInputLanguage() {
        inputLanguage = preferences.getInt("INPUT_LANGUAGE",1);
        return inputLanguage;
    }

    public Boolean getPopupEnabled() {
        popupEnabled = preferences.getBoolean(popupKey,false);
        return popupEnabled;
    }

    public int getPosition() {
        position = preferences.getInt(positionKey,0);
        return position;
    }

    /**
     * Both premium positions default to -1 when the key is missing, while getPosition defaults to
     * 0.
     */
    public int getPremiumIslamicPosition() {
        premiumIslamicPosition = preferences.getInt(premiumIslamicPositionKey,-1);
        return premiumIslamicPosition;
    }

    public int getPremiumPosition() {
        premiumPosition = preferences.getInt(premiumPositionKey,-1);
        return premiumPosition;
    }

    public Boolean getAdsRemoved() {
        adsRemoved = preferences.getBoolean(adsRemovedKey,false);
        return adsRemoved;
    }

    public Boolean getSoundEnabled() {
        soundEnabled = preferences.getBoolean(soundKey,false);
        return soundEnabled;
    }

    public Boolean getTransliterationEnabled() {
        transliterationEnabled = preferences.getBoolean(transliterationKey,false);
        return transliterationEnabled;
    }

    public Boolean getVibrationEnabled() {
        vibrationEnabled = preferences.getBoolean(vibrationKey,false);
        return vibrationEnabled;
    }

    /**
     * Each setter writes the field and the stored value together; apply returns without waiting
     * for the disk write.
     */
    public void setDictionaryEnabled(Boolean b) {
        this.dictionaryEnabled = b;
        editor.putBoolean(dictionaryKey,b);
        editor.apply();
    }

    public void setBackground(String s) {
        this.background = s;
        editor.putString(backgroundKey,s);
        editor.apply();
    }

    /**
     * Writes storage only; getInputLanguage rereads it, so the value still comes back correctly.
     */
    public void setInputLanguage(int l) {
        editor.putInt("INPUT_LANGUAGE",l);
        editor.apply();
    }

    public void setPopupEnabled(Boolean b) {
        this.popupEnabled = b;
        editor.putBoolean(popupKey,b);
        editor.apply();
    }

    public void setPosition(int i) {
        this.position = i;
        editor.putInt(positionKey,i);
        editor.apply();
    }

    public void setPremiumIslamicPosition(int i) {
        this.premiumIslamicPosition = i;
        editor.putInt(premiumIslamicPositionKey,i);
        editor.apply();
    }

    public void setPremiumPosition(int i) {
        this.premiumPosition = i;
        editor.putInt(premiumPositionKey,i);
        editor.apply();
    }

    public void setSoundEnabled(Boolean b) {
        this.soundEnabled = b;
        editor.putBoolean(soundKey,b);
        editor.apply();
    }

    /**
     * Package-private, so only classes in this keyboard package can switch transliteration.
     */
    void setTransliterationEnabled(Boolean b) {
        this.transliterationEnabled = b;
        editor.putBoolean(transliterationKey,b);
        editor.apply();
    }


    public void setVibrationEnabled(Boolean b) {
        this.vibrationEnabled = b;
        editor.putBoolean(vibrationKey,b);
        editor.apply();
    }
}
