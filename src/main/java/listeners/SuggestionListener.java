package listeners;

/**
 * Told when a suggestion in the keyboard's suggestion list is tapped.
 */
public interface SuggestionListener {
    /**
     * Receives the text of the tapped suggestion.
     */
    void onSuggestionClick(String suggestion);
}
