package models;

/**
 * One section of an article; the text may hold HTML markup.
 */
public class ArticleItem {
    private final String text;

    public ArticleItem(String text) {
        this.text = text;
    }

    /**
     * Returned as stored; any HTML is left for the caller to render.
     */
    public String getText() {
        return text;
    }
}
