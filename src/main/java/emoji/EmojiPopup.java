/*
 * setup must run before the other methods: it inflates the popup layout, wires the backspace and
 * keyboard keys, and creates the window. showPopup, isShowing, dismiss and setItemSelectListener
 * all use what setup creates. The key and dismiss listeners can be set before or after setup,
 * because the click handlers read the fields at click time.
 */
package emoji;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nextgex.fast.arabic.english.keyboard.R;

/**
 * The emoji popup shown over the keyboard: an EmojiPanel, a key back to the keyboard, which
 * asks the PopupDismissListener to close it, and a backspace key, handed to the PopupKeyListener.
 */
public class EmojiPopup {
    private final View anchor;
    private final Context context;
    private PopupWindow popupWindow;
    private EmojiPanel emojiPanel;
    private PopupKeyListener keyListener;
    private PopupDismissListener dismissListener;

    public EmojiPopup(View anchor, Context context) {
        this.anchor = anchor;
        this.context = context;
    }

    public void setup() {
        View content = LayoutInflater.from(context).inflate(R.layout.emoji_popup, null);
        emojiPanel = content.findViewById(R.id.emoji_panel);
        content.findViewById(R.id.emoji_backspace).setOnClickListener(v -> {
            // With no key listener set, a backspace press is ignored; the listener receives the
            // clicked view.
            if (keyListener != null) keyListener.onKeyPressed(v);
        });
        content.findViewById(R.id.emoji_keyboard).setOnClickListener(v -> {
            if (dismissListener != null) dismissListener.onDismiss();
        });
        // Starts at full width and content height; showPopup may later set the height to the
        // anchor's.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showPopup() {
        // Covers the keyboard, whose height is known once it is shown.
        if (anchor.getHeight() > 0) popupWindow.setHeight(anchor.getHeight());
        // Bottom gravity with zero offsets places the popup at the bottom of the anchor's window,
        // over the keyboard.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setItemSelectListener(EmojiPanel.ItemSelectListener listener) {
        // Needs setup first, since emojiPanel is only assigned there.
        emojiPanel.setItemSelectListener(listener);
    }

    public void setKeyListener(PopupKeyListener listener) {
        keyListener = listener;
    }

    public void setDismissListener(PopupDismissListener listener) {
        dismissListener = listener;
    }

    public interface PopupKeyListener {
        void onKeyPressed(View view);
    }

    public interface PopupDismissListener {
        void onDismiss();
    }
}
