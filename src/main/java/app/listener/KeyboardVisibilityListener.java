package app.listener;

/**
 * Told when the soft keyboard's input view is shown or hidden.
 */
public interface KeyboardVisibilityListener {

    /**
     * Gets no argument and returns nothing; it only reports the change.
     */
    void onKeyboardShown();

    void onKeyboardHidden();
}
