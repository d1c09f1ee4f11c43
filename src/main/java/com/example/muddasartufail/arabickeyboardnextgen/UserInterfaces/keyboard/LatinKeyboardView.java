/*
 * Draws a themed soft keyboard on top of the platform KeyboardView. For each key of the current
 * Keyboard, onDraw first calls chooseKeyBackground, which picks a background drawable from the
 * saved theme name, the key's pressed and modifier flags and its first code, and stores it in the
 * keyBackground field. onDraw then paints that drawable and draws either the label in a theme
 * color from applyKeyTextColor or the icon tinted by setKeysIconFilter. The theme name comes from
 * a KeyboardPreferences object created once in the constructor and read again by each helper. One
 * labelPaint is reused across keys and frames, so a color left in it by one draw can show up in
 * the next.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.nextgex.fast.arabic.english.keyboard.R;

/**
 * Keyboard and KeyboardView from android.inputmethodservice are deprecated platform classes; this
 * annotation silences the warnings their use raises throughout the class.
 */
@SuppressWarnings("deprecation")
public class LatinKeyboardView extends KeyboardView {
    /**
     * Holds the resource id most recently picked by chooseKeyBackground in a branch that writes
     * this field. Which of the two id fields gets written depends on the branch, not strictly on
     * whether the key is pressed. For example, an unpressed modifier space key in twilight_bg
     * writes here.
     */
    int previewDrawableRes;
    /**
     * Holds the resource id written by the other branches of chooseKeyBackground, mostly unpressed
     * keys. Only the drawable built from it reaches the canvas, through keyBackground.
     */
    int keyDrawableRes;
    /**
     * Written by chooseKeyBackground and read right afterwards in onDraw for the same key, so it
     * only ever holds the current key's background. Calling chooseKeyBackground for another key in
     * between would make onDraw paint the wrong drawable.
     */
    Drawable keyBackground;

    /**
     * One Paint is shared by every label on every frame. Its color, size, alignment and shadow
     * carry from one key to the next unless a step sets them again.
     */
    Paint labelPaint = new Paint();
    /**
     * Filled from the window manager's default display at the start of each onDraw.
     */
    DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Created once in the constructor. Each theme check calls getBackground() on it again, so all
     * four switches in this class read the theme through the same object.
     */
    private KeyboardPreferences theme;
    /**
     * Kept to look up drawables through ContextCompat and to reach the window manager in onDraw.
     */
    private Context context;

    /**
     * This two-argument form is the constructor used when the view is inflated from XML. The
     * context must be stored before initTheme runs, because initTheme passes this field to
     * KeyboardPreferences; swapping the two lines would hand it null.
     */
    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTheme();
    }

    /**
     * Does not call super, so this view's shift handling never toggles anything and always returns
     * false. Label case follows the Keyboard object's own isShifted flag, which upperCaseIfShifted
     * reads directly.
     */
    @Override
    public boolean setShifted(boolean shifted) {

        return false;

    }

    /**
     * Upper-cases only short labels of one or two characters whose first character is lower case,
     * and only while the attached Keyboard reports shifted. For example, "a" becomes "A" and "ab"
     * becomes "AB", but "abc" is returned unchanged because its length is 3. A label starting with
     * a digit or symbol is also returned unchanged.
     */
    private CharSequence upperCaseIfShifted(CharSequence label) {
        if (getKeyboard().isShifted() && label != null && label.length() < 3
            && Character.isLowerCase(label.charAt(0))) {
            // Uses the default locale's upper-case rules, then returns a new String instead of the
            // original CharSequence.
            return label.toString().toUpperCase();
        }
        return label;
    }


    /**
     * Called once from the constructor. Later theme lookups go through this object's
     * getBackground, so a preference change reaches drawing through that call.
     */
    private void initTheme() {
        theme = new KeyboardPreferences(context);
    }


    /**
     * Sets the label color for the current theme and key on the shared Paint. Theme names not
     * listed, such as peach_bg or an unknown name, leave the Paint's current color in place. That
     * color is then whatever the previous key used or the reset switch at the end of the last
     * onDraw left behind.
     */
    void applyKeyTextColor(Paint textPaint, int primaryCode) {
        // A switch on a String compares with equals, so names must match exactly, including case.
        switch (theme.getBackground()) {
            case "dark_bg":
                textPaint.setColor(Color.parseColor("#F7DC05"));
                break;
            case "whitegreen_bg":
                textPaint.setColor(Color.parseColor("#23BD28"));
                break;
            case "goldendark_bg":
                textPaint.setColor(Color.parseColor("#b4b382"));
                break;
            case "bluissh_bg":
                textPaint.setColor(Color.parseColor("#2ca7ba"));
                break;
            case "greenish_bg":
                textPaint.setColor(Color.parseColor("#568369"));
                break;
            case "whiteclassic_bg":
                textPaint.setColor(Color.parseColor("#78a2c0"));
                break;
            case "white_bg":
            case "purple_bg":
            case "green_bg":
            case "halfwhite_bg":
            case "bluetech_bg":
                textPaint.setColor(Color.BLACK);
                break;

            // In mosque_bg, only keys whose first code is 46, 300000 or 200000 get the darker
            // color; every other key gets the lighter one. The darker color string matches the
            // icon tint that setKeysIconFilter uses for this theme.
            case "mosque_bg":
                if (primaryCode == 46 || primaryCode == 300000 || primaryCode == 200000) {
                    textPaint.setColor(Color.parseColor("#281702"));
                } else {
                    textPaint.setColor(Color.parseColor("#f7e68a"));
                }
                break;
            // This is the last group in the switch, so there is no break; control simply leaves
            // the switch after setting white.
            case "red_bg":
            case "burjalarab_bg":
            case "yellow_bg":
            case "blueclassic_bg":
            case "darkneon_bg":
            case "greenclassic_bg":
            case "newpink_bg":
            case "orangeclassic_bg":
            case "violet_bg":
            case "purpleclassic_bg":
            case "zircon_bg":
            case "prussian_bg":
            case "ramadan_three_bg":
            case "navyblue_bg":
            case "redvine_bg":
            case "pink_bg":
            case "blue_bg":
            case "alhamdulilah_bg":
            case "twilight_bg":
            case "darkblue_bg":
            case "lightgreen_bg":
            case "ramadan_two_bg":
            case "ramadan_one_bg":
            case "orange_bg":
            case "neon_bg":
            case "americano_bg":
            case "cerulean_bg":
            case "space_bg":
                textPaint.setColor(Color.WHITE);
        }


    }

    // key codes: 32 space, -1 shift, -5 delete, 10 enter
    void chooseKeyBackground(String theme_bg, boolean key, boolean keyModifier, int primaryCode) {
        // Every case except default assigns drawable before break; default sets keyBackground
        // through red_bg's case and returns.
        Drawable drawable = null;
        // The parameter key is the key's pressed flag and keyModifier its modifier flag, as passed
        // from onDraw. theme_bg must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (theme_bg) {
            case "whiteclassic_bg":
                // (key && keyModifier) || key reduces to key alone. Any pressed key therefore gets
                // the first drawable whatever its modifier flag, and any unpressed key gets the
                // second.
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_preview_white_classic;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.keybg_burj;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);

                }
                break;
            case "purpleclassic_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_classicpurple;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.keybg_burj;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);

                }
                break;
            case "zircon_bg":
            case "violet_bg":
            case "alhamdulilah_bg":
            case "cerulean_bg":
                // Every pressed key in these four themes gets space_key_preview, and every
                // unpressed key gets key_moon. The nested tests below only change which id field
                // records the choice.
                if (key && keyModifier) {
                    previewDrawableRes = R.drawable.space_key_preview;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else if (key) {
                    previewDrawableRes = R.drawable.space_key_preview;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {

                    // Both branches load key_moon. An unpressed modifier space key writes
                    // previewDrawableRes; every other unpressed key writes keyDrawableRes.
                    if ((keyModifier && primaryCode == 32)) {
                        previewDrawableRes = R.drawable.key_moon;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else {
                        keyDrawableRes = R.drawable.key_moon;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                    }
                }
                break;
            case "space_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_moon;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.space_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;
            // Six outcomes in twilight_bg. Pressed modifier space gives twilight_key, and any
            // other pressed key gives grrenish_key. Unpressed modifier space gives twilight_space,
            // other unpressed modifiers give twilight_key, and plain unpressed keys give
            // keybg_twilight.
            case "twilight_bg":
                if (key && keyModifier) {
                    if (primaryCode == 32) {
                        previewDrawableRes = R.drawable.twilight_key;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else {
                        previewDrawableRes = R.drawable.grrenish_key;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    }

                } else if (key) {
                    previewDrawableRes = R.drawable.grrenish_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    if ((keyModifier && primaryCode == 32)) {
                        previewDrawableRes = R.drawable.twilight_space;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else if (keyModifier) {
                        keyDrawableRes = R.drawable.twilight_key;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                    } else {
                        keyDrawableRes = R.drawable.keybg_twilight;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                    }
                }

                break;
            // Four distinct cases from the two flags. Pressed modifier gives key_preview_dark and
            // pressed plain gives key_goldendark. Unpressed modifier also gives key_goldendark,
            // and unpressed plain gives grrenish_key.
            case "greenish_bg":
                if (key && keyModifier) {
                    previewDrawableRes = R.drawable.key_preview_dark;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else if (key) {

                    previewDrawableRes = R.drawable.key_goldendark;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else if (keyModifier) {
                    keyDrawableRes = R.drawable.key_goldendark;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.grrenish_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }

                break;
            case "darkblue_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_darkblue;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.keybg_burj;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);

                }
                break;
            case "bluetech_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_preview_bluetech;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.key_bluetech;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;
            case "bluissh_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_preview_dark;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.key_bluissh;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;
            // goldendark_bg and neon_bg share key backgrounds but differ in text color and icon
            // tint in the other switches.
            case "goldendark_bg":
            case "neon_bg":

                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_preview_dark;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);

                } else {
                    keyDrawableRes = R.drawable.key_goldendark;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;
            case "dark_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_preview_dark;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.dark_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;
            // Each combination of pressed and modifier gets its own drawable here. Unlike most
            // themes, the pressed modifier look (key_green2) differs from the pressed plain look
            // (key_white).
            case "whitegreen_bg":
                if ((key && keyModifier)) {
                    previewDrawableRes = R.drawable.key_green2;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else if (key) {

                    previewDrawableRes = R.drawable.key_white;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else if (keyModifier) {
                    keyDrawableRes = R.drawable.ic_shift_green_button;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.ic_button_pink;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;
            case "orangeclassic_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_orangeclassic;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.keybg_burj;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;
            case "orange_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_orange;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.keybg_burj;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;


            case "lightgreen_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_lightgreen;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.keybg_burj;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;
            // purple_bg and green_bg draw identical key backgrounds, and the other switches also
            // give them the same black text and black icon tint.
            case "purple_bg":
            case "green_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.green_key_preview;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.green_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;
            case "greenclassic_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_green_new;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.keybg_burj;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;

            case "blueclassic_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_preview_blue_new;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.keybg_burj;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;

            case "darkneon_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.keypreview_neon;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.keybg_burj;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;

            case "white_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_preview_white;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.key_white;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);

                }
                break;

            case "blue_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_preview_blue;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.blue_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;

            case "pink_bg":

                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.key_preview_pink;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.pink_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;

            case "red_bg":
                if ((key && keyModifier) || key) {
                    previewDrawableRes = R.drawable.red_key_preview;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.red_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }

                break;

            // The same two drawables are swapped by state. A pressed modifier shows navyblue_key,
            // the unpressed plain look, while a pressed plain key shows navyblue_space, the
            // unpressed modifier look. peach_bg, redvine_bg and mosque_bg below follow the same
            // swap.
            case "navyblue_bg":
                if (key && keyModifier) {
                    previewDrawableRes = R.drawable.navyblue_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else if (key) {
                    previewDrawableRes = R.drawable.navyblue_space;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else if (keyModifier) {
                    keyDrawableRes = R.drawable.navyblue_space;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.navyblue_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;

            // peach_bg has no case in applyKeyTextColor, so its label color comes from the
            // end-of-draw reset. That reset uses the default black, which is also a new Paint's
            // starting color.
            case "peach_bg":
                if (key && keyModifier) {
                    previewDrawableRes = R.drawable.key_peach;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else if (key) {
                    previewDrawableRes = R.drawable.key_peach_space;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else if (keyModifier) {
                    keyDrawableRes = R.drawable.key_peach_space;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.key_peach;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;

            case "redvine_bg":
                if (key && keyModifier) {
                    previewDrawableRes = R.drawable.redvine_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else if (key) {
                    previewDrawableRes = R.drawable.key_darkbrown;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else if (keyModifier) {
                    keyDrawableRes = R.drawable.key_darkbrown;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.redvine_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;

            case "mosque_bg":
                if (key && keyModifier) {
                    previewDrawableRes = R.drawable.key_mosque;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else if (key) {
                    previewDrawableRes = R.drawable.key_mosque_space;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else if (keyModifier) {
                    keyDrawableRes = R.drawable.key_mosque_space;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                } else {
                    keyDrawableRes = R.drawable.key_mosque;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                }
                break;

            // Pressed modifiers in ramadan_one_bg are split by code. Space (32) gives
            // twilight_key, shift (-1) and delete (-5) give keyselct_moon, and any other modifier
            // gives keyselct_star. Unpressed keys mirror this below with ramadan_one_space,
            // ramadan_one_moon and ramadan_one_star, and non-modifiers get keybg_burj.
            case "ramadan_one_bg":
                if (key && keyModifier) {
                    if (primaryCode == 32) {
                        previewDrawableRes = R.drawable.twilight_key;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else {
                        // The literals -1 and -5 equal Keyboard.KEYCODE_SHIFT and KEYCODE_DELETE,
                        // the constants the unpressed branch tests at 487. Changing one set
                        // without the other would split the pressed and unpressed looks.
                        if (primaryCode != -1 && primaryCode != -5) {
                            previewDrawableRes = R.drawable.keyselct_star;
                            drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                        } else {
                            previewDrawableRes = R.drawable.keyselct_moon;
                            drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                        }
                    }
                } else if (key) {
                    previewDrawableRes = R.drawable.grrenish_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    if ((keyModifier && primaryCode == 32)) {
                        previewDrawableRes = R.drawable.ramadan_one_space;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else if (keyModifier && (primaryCode == Keyboard.KEYCODE_SHIFT || primaryCode == Keyboard.KEYCODE_DELETE)) {
                        keyDrawableRes = R.drawable.ramadan_one_moon;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                    } else if (keyModifier) {
                        keyDrawableRes = R.drawable.ramadan_one_star;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);

                    } else {
                        keyDrawableRes = R.drawable.keybg_burj;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                    }

                }
                break;

            case "prussian_bg":
                if (key && keyModifier) {
                    if (primaryCode == 32) {
                        previewDrawableRes = R.drawable.twilight_key;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else {
                        previewDrawableRes = R.drawable.wall_key;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    }
                } else if (key) {
                    previewDrawableRes = R.drawable.wall_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    if (keyModifier && primaryCode == 32) {
                        previewDrawableRes = R.drawable.wall_space;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else {
                        keyDrawableRes = R.drawable.keybg_burj;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                    }
                }
                break;

            // The pressed side splits modifiers between a left bottle (keyselct_bottlel) and a
            // right bottle (keyselect_bottler); delete (-5) and enter (10) take the right one. The
            // unpressed side makes the same split with ramadan_two_keyr and ramadan_two_keyl, and
            // space keeps its own drawables on both sides.
            case "ramadan_two_bg":
                if (key && keyModifier) {
                    if (primaryCode == 32) {
                        previewDrawableRes = R.drawable.twilight_key;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else {
                        // This is true for every modifier except delete and enter, which both fall
                        // to keyselect_bottler. Space never reaches here because the branch above
                        // took code 32.
                        if (primaryCode != -5 && primaryCode != 10) {
                            previewDrawableRes = R.drawable.keyselct_bottlel;
                            drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                        } else {
                            previewDrawableRes = R.drawable.keyselect_bottler;
                            drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                        }
                    }
                } else if (key) {
                    previewDrawableRes = R.drawable.grrenish_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    if ((keyModifier && primaryCode == 32)) {
                        previewDrawableRes = R.drawable.ramadan_two_space;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else if (keyModifier && (primaryCode == Keyboard.KEYCODE_DELETE || primaryCode == 10)) {
                        keyDrawableRes = R.drawable.ramadan_two_keyr;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                    } else if (keyModifier) {
                        keyDrawableRes = R.drawable.ramadan_two_keyl;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);

                    } else {
                        keyDrawableRes = R.drawable.keybg_burj;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                    }

                }
                break;

            // Same layout as ramadan_two_bg without the left/right split. All non-space pressed
            // modifiers show ramadan_three_key, and all non-space unpressed modifiers show
            // ramadan_three_key as well.
            case "ramadan_three_bg":
                if (key && keyModifier) {
                    if (primaryCode == 32) {
                        previewDrawableRes = R.drawable.twilight_key;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else {
                        previewDrawableRes = R.drawable.ramadan_three_key;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    }
                } else if (key) {
                    previewDrawableRes = R.drawable.grrenish_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    if ((keyModifier && primaryCode == 32)) {
                        previewDrawableRes = R.drawable.ramadan_three_space;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else if (keyModifier) {
                        keyDrawableRes = R.drawable.ramadan_three_key;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                    } else {
                        keyDrawableRes = R.drawable.keybg_burj;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                    }
                }
                break;

            // Same shape as ramadan_three_bg, with keyburj_selct for pressed non-space modifiers
            // and burj_space and burj_key for unpressed modifiers. Unlike the twilight and ramadan
            // themes, onDraw still draws the space key's icon in this theme.
            case "burjalarab_bg":
                if (key && keyModifier) {
                    if (primaryCode == 32) {
                        previewDrawableRes = R.drawable.twilight_key;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else {
                        previewDrawableRes = R.drawable.keyburj_selct;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    }
                } else if (key) {
                    previewDrawableRes = R.drawable.grrenish_key;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    if ((keyModifier && primaryCode == 32)) {
                        previewDrawableRes = R.drawable.burj_space;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else if (keyModifier) {
                        keyDrawableRes = R.drawable.burj_key;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                    } else {
                        keyDrawableRes = R.drawable.keybg_burj;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                    }
                }
                break;
            // Both inner tests pick the same resource on each side, so every pressed key shows
            // key_lightgreen and every unpressed key shows keybg_burj.
            case "americano_bg":
                if ((key && keyModifier)) {
                    if (primaryCode == 32) {
                        previewDrawableRes = R.drawable.key_lightgreen;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else {
                        previewDrawableRes = R.drawable.key_lightgreen;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    }
                } else if (key) {
                    previewDrawableRes = R.drawable.key_lightgreen;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                } else {
                    if ((keyModifier && primaryCode == 32)) {
                        previewDrawableRes = R.drawable.keybg_burj;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, previewDrawableRes);
                    } else {
                        keyDrawableRes = R.drawable.keybg_burj;
                        drawable = androidx.core.content.ContextCompat.getDrawable(context, keyDrawableRes);
                    }
                }
                break;

            default:
                // unknown theme: the red theme's keys, as the service falls back to its red layout
                chooseKeyBackground("red_bg", key, keyModifier, primaryCode);
                return;
        }

        // Only reached through a break, so every named case hands its drawable to onDraw through
        // this field.
        keyBackground = drawable;
    }

    /**
     * Paints the whole keyboard on every redraw: the background for each key, then its label or
     * icon, and finally a reset of the shared Paint. It does not call super.onDraw, so the keys
     * drawn here are the only keys painted on this canvas.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Read once for the background choice. The color, icon and space-key checks below call
        // theme.getBackground() again.
        String selectedTheme = theme.getBackground();
        // read the display metrics of the screen
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(displayMetrics);
        // The two label sizes, for single and multi-character labels.
        int pxValueOfSp16 = getResources().getDimensionPixelSize(R.dimen.dp16);
        // getDimensionPixelSize converts each dimension to whole pixels for the current screen
        // density.
        int pxValueOfSp15 = getResources().getDimensionPixelSize(R.dimen.dp15);

        // With CENTER alignment, the x given to drawText is the middle of the label, so key.x +
        // width / 2 centers the text on the key.
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Keys are painted in list order, each background then its content, so a later key covers
        // an earlier one wherever their bounds overlap.
        for (Keyboard.Key key : getKeyboard().getKeys()) {

            // codes[0] is the key's first code, so every key in the layout needs at least one
            // code. Modifier and pressed flags come straight from the platform Key object.
            chooseKeyBackground(selectedTheme, key.pressed, key.modifier, key.codes[0]);

            // Called for every key, including icon keys, where the color it sets only affects the
            // next label drawn.
            applyKeyTextColor(labelPaint, key.codes[0]);

            // keyBackground is a field, not a local; chooseKeyBackground sets it for every theme,
            // an unknown one taking red_bg's drawables.
            this.keyBackground.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
            this.keyBackground.draw(canvas);

            // Stays null for icon-only keys, which is why both uses below sit behind a key.label
            // check.
            String displayedLabel = null;
            if (key.label != null) {
                displayedLabel = upperCaseIfShifted(key.label).toString();
            }

            // Three outcomes. A labelled key gets text. An unlabelled space key in twilight_bg or
            // one of the three ramadan themes gets no icon, leaving only its themed space
            // drawable. Any other unlabelled key gets its icon centered and tinted.
            if (key.label != null) {
                      // A multi-character label on a key with exactly one code gets the smaller
                      // size (R.dimen.dp15); everything else gets the larger one (R.dimen.dp16).
                      if (displayedLabel.length() > 1 && key.codes.length < 2) {
                    labelPaint.setTextSize(pxValueOfSp15);
                    // The baseline sits 10 px below the key's center so the glyphs look centered.
                    // For example, key.y 100 and height 60 give a baseline at 140.
                    canvas.drawText(displayedLabel, key.x+ (key.width / 2), key.y + (key.height / 2) + 10, labelPaint);
                } else {
                    labelPaint.setTextSize(pxValueOfSp16);
                    canvas.drawText(displayedLabel, key.x + (key.width / 2), key.y + (key.height / 2) + 10, labelPaint);
                }
                // A zero radius removes any shadow layer from the Paint, so a shadow set elsewhere
                // does not reach the next label.
                labelPaint.setShadowLayer(0, 0, 0, 0);
            } else if (key.codes[0] == 32 && (theme.getBackground().equals("twilight_bg") || theme.getBackground().equals("ramadan_one_bg") || theme.getBackground().equals("ramadan_two_bg") || theme.getBackground().equals("ramadan_three_bg"))) {
                {
                    // Zero-size bounds mean nothing of the icon would show. The draw call is
                    // skipped here anyway, so the space key shows only its themed background.
                    key.icon.setBounds(0, 0, 0, 0);
                }
            } else {
                // Centers the icon at its intrinsic size. For example, key.x 0, width 100 and an
                // icon 40 wide give left 30 and right 70; the vertical bounds are worked out the
                // same way from height. Any unlabelled key must carry an icon.
                key.icon.setBounds(
                        key.x + (key.width - key.icon.getIntrinsicWidth()) / 2,
                        key.y + (key.height - key.icon.getIntrinsicHeight()) / 2,
                        key.x + (key.width - key.icon.getIntrinsicWidth()) / 2 + key.icon.getIntrinsicWidth(),
                        key.y + (key.height - key.icon.getIntrinsicHeight()) / 2 + key.icon.getIntrinsicHeight()
                );

                // The tint has to be set before draw, because draw applies the color filter in
                // effect at that moment.
                setKeysIconFilter(key);

                // Because setKeysIconFilter ends without setting a filter for some themes, an icon
                // in those themes is drawn with whatever filter it already holds.
                key.icon.draw(canvas);

            }
        }

        // Reset paint parameters
        labelPaint.setTextSize(26);
        // Size and alignment are set again for each label on the next frame, so only the color
        // chosen below can carry over, and only for themes that applyKeyTextColor does not handle.
        labelPaint.setTextAlign(Paint.Align.LEFT);

        // This color is what labels use at the start of the next frame when the theme has no case
        // in applyKeyTextColor. Themes that applyKeyTextColor covers replace it before their first
        // label.
        switch (theme.getBackground()) {
            case "orangeclassic_bg":
                labelPaint.setColor(Color.WHITE);
                break;
            case "white_bg":
                labelPaint.setColor(Color.BLACK);
                break;
            case "goldendark_bg":
                labelPaint.setColor(Color.parseColor("#b4b382"));
                break;
            case "bluissh_bg":
                labelPaint.setColor(Color.parseColor("#2ca7ba"));
                break;
            case "greenish_bg":
                labelPaint.setColor(Color.parseColor("#568369"));
                break;
            case "whitegreen_bg":
                labelPaint.setColor(Color.GREEN);
                break;
            case "dark_bg":
                labelPaint.setColor(Color.parseColor("#F7DC05"));
                break;
            case "mosque_bg":
                labelPaint.setColor(Color.parseColor("#f7e68a"));
                break;
            case "lightgreen_bg":
            case "pink_bg":
            case "red_bg":
            case "blue_bg":
                labelPaint.setColor(Color.WHITE);
                break;

            case "halfwhite_bg":
                labelPaint.setColor(Color.BLACK);
                break;
            case "space_bg":

            case "darkneon_bg":
            case "darkblue_bg":
            case "purpleclassic_bg":

            case "orange_bg":

            case "blueclassic_bg":
            case "greenclassic_bg":
                labelPaint.setColor(Color.WHITE);
                break;

            default:
                // Covers every theme not named above, including peach_bg, whose labels are
                // therefore drawn black on the next frame.
                labelPaint.setColor(Color.BLACK);
        }
    }

    /**
     * Passes straight to the platform handler and returns its result unchanged.
     */
    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {
        return super.onLongPress(popupKey);
    }


    /**
     * Tints a key's icon with a single theme color. Themes without a case, such as twilight_bg,
     * the ramadan themes, burjalarab_bg and prussian_bg, set no filter here, so the icon keeps any
     * filter it already had.
     */
    void setKeysIconFilter(Keyboard.Key key) {
        switch (theme.getBackground()) {

            case "zircon_bg":
            case "darkblue_bg":
            case "darkneon_bg":
            case "alhamdulilah_bg":
            case "cerulean_bg":
            case "space_bg":
            case "red_bg":
            case "pink_bg":
            case "lightgreen_bg":
            case "blueclassic_bg":
            case "blue_bg":
            case "violet_bg":
            case "greenclassic_bg":
            case "orange_bg":
            case "americano_bg":
            case "purpleclassic_bg":
                // SRC_ATOP paints the color only over the icon's non-transparent pixels, so the
                // icon keeps its shape and becomes one flat color.
                key.icon.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);

                break;
            case "whiteclassic_bg":
                key.icon.setColorFilter(Color.parseColor("#78a2c0"), PorterDuff.Mode.SRC_ATOP);
                break;

            case "goldendark_bg":
                key.icon.setColorFilter(Color.parseColor("#b4b382"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "bluissh_bg":
                key.icon.setColorFilter(Color.parseColor("#2ca7ba"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "greenish_bg":
                key.icon.setColorFilter(Color.parseColor("#568369"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "white_bg":
            case "bluetech_bg":

            case "purple_bg":
            case "green_bg":
                key.icon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "halfwhite_bg":
                key.icon.setColorFilter(Color.parseColor("#121212"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "mosque_bg":
                key.icon.setColorFilter(Color.parseColor("#281702"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "redvine_bg":
                key.icon.setColorFilter(Color.parseColor("#e6e6e8"), PorterDuff.Mode.SRC_ATOP);

                break;

            case "navyblue_bg":
            case "yellow_bg":
            case "whitegreen_bg":
                key.icon.setColorFilter(Color.parseColor("#e6e6e8"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "peach_bg":
                key.icon.setColorFilter(Color.parseColor("#090909"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "orangeclassic_bg":
                key.icon.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "neon_bg":
                key.icon.setColorFilter(Color.parseColor("#21808c"), PorterDuff.Mode.SRC_ATOP);
                break;

            case "newpink_bg":
                key.icon.setColorFilter(Color.parseColor("#e6e6e8"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "dark_bg":
                key.icon.setColorFilter(Color.parseColor("#F7DC05"), PorterDuff.Mode.SRC_ATOP);
                break;

        }
    }

    /**
     * Passes the flag to the platform view unchanged, so the platform's key preview popups behave
     * as it defines.
     */
    @Override
    public void setPreviewEnabled(boolean previewEnabled) {
        super.setPreviewEnabled(previewEnabled);

    }


}
