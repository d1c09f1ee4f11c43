package models;

/**
 * A keyboard theme in a list: its background name, preview drawable, locked and selected flags.
 */
public class ThemeItem {
    private String name;
    private int drawable;
    private boolean locked;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    /**
     * The preview drawable's resource id.
     */
    public Integer getImage() {
        // Boxed from an int field, so it is never null; it is 0 until setDrawable is called.
        return drawable;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * A locked theme is a premium one.
     */
    public boolean isPremium() {
        // Reads the same flag setLocked writes; there is no separate premium setter.
        return locked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
