package items;

/**
 * One entry of a pick list, such as an emoji of the emoji panel: the text it commits.
 */
public class TransliterationItem {
    private final String text;

    public TransliterationItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
