package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.nextgex.fast.arabic.english.keyboard.R;

/**
 * Keyboard that tracks its enter key so its label or icon can follow the editor's IME action.
 */
public class EnterAwareKeyboard extends Keyboard {

    private Key enterKey;

    /**
     * Creates a keyboard from the given xml key layout file.
     *
     * @param context The application or service context.
     * @param xmlLayoutResId The resource file that contains the keyboard layout and keys.
     */
    EnterAwareKeyboard(Context context, int xmlLayoutResId) {

        super(context, xmlLayoutResId);
    }


    /**
     * This looks at the ime options given by the current editor, to set the
     * appropriate label on the keyboard's enter key (if it has one).
     */
    void updateEnterKeyIcon(Resources res, int imeOptions) {
        if (enterKey != null) {
            // The no-enter-action flag is included in the mask, so an editor that sets it falls to
            // the default return icon even when an action is given.
            switch (imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
                case EditorInfo.IME_ACTION_GO:
                    enterKey.iconPreview = null;
                    enterKey.icon = null;
                    enterKey.label = res.getText(R.string.label_go_key);
                    break;
                case EditorInfo.IME_ACTION_NEXT:
                    enterKey.iconPreview = null;
                    enterKey.icon = null;
                    enterKey.label = res.getText(R.string.label_next_key);
                    break;
                case EditorInfo.IME_ACTION_SEARCH:
                    // Search keeps any existing iconPreview, unlike the label cases, which clear
                    // it.
                    enterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search);
                    enterKey.label = null;
                    break;
                case EditorInfo.IME_ACTION_SEND:
                    enterKey.iconPreview = null;
                    enterKey.icon = null;
                    enterKey.label = res.getText(R.string.label_send_key);
                    break;
                default:
                    enterKey.icon = res.getDrawable(R.drawable.return_white);
                    enterKey.label = null;
                    break;
            }
        }
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                   XmlResourceParser parser) {
        // Every key uses ShiftedTouchKey. If several keys send code 10, the last one parsed
        // becomes the enter key.
        Key key = new ShiftedTouchKey(res, parent, x, y, parser);
        // 10 is the newline character sent by the enter key
        if (key.codes[0] == 10) {
            enterKey = key;
        }
        return key;
    }

    private static class ShiftedTouchKey extends Keyboard.Key {
        ShiftedTouchKey(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        @Override
        public boolean isInside(int x, int y) {
            // Cancel keys test the touch 10 px higher, so their hit area reaches 10 px below their
            // drawn bounds.
            return super.isInside(x, codes[0] == Keyboard.KEYCODE_CANCEL ? y - 10 : y);
        }
    }

}
