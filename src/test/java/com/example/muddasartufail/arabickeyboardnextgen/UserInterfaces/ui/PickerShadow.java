/*
 * Shadows InputMethodManager so that showInputMethodPicker only sets the static pickerShown flag,
 * which tests clear before use and read after a click.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/** Records showInputMethodPicker, which Robolectric's own shadow does not track. */
@Implements(InputMethodManager.class)
public class PickerShadow extends ShadowInputMethodManager {
    static boolean pickerShown;

    @Implementation
    protected void showInputMethodPicker() {
        pickerShown = true;
    }
}
