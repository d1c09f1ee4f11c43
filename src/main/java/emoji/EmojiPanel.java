/*
 * Builds one TransliterationItem per string of the emojis array when constructed and shows them
 * through an ArrayAdapter. The click handler looks the item up by position in that same list. The
 * select listener can be set or replaced at any time after construction.
 */
package emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.nextgex.fast.arabic.english.keyboard.R;

import items.TransliterationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the emojis in R.array.emojis; a tap hands the emoji to the ItemSelectListener.
 */
public class EmojiPanel extends GridView {
    private ItemSelectListener itemSelectListener;

    public EmojiPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        final List<TransliterationItem> items = new ArrayList<>();
        for (String emoji : getResources().getStringArray(R.array.emojis)) {
            items.add(new TransliterationItem(emoji));
        }
        // ArrayAdapter fills the emoji_item layout, which must be a TextView, with each item's
        // toString, which is its text.
        setAdapter(new ArrayAdapter<>(context, R.layout.emoji_item, items));
        setOnItemClickListener((parent, view, position, id) -> {
            // Taps made before a listener is set are ignored.
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(items.get(position));
            }
        });
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(TransliterationItem item);
    }
}
