/*
 * Shows keyboard word suggestions as text rows and reports the tapped word to a
 * SuggestionListener. setSuggestions replaces the list and redraws every row. Each bind reads the
 * keyboard background from KeyboardPreferences to choose black or white text. Exceptions during
 * binding and during click delivery are caught and ignored, so a row that fails to bind keeps
 * whatever text it had.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard.KeyboardPreferences;
import com.nextgex.fast.arabic.english.keyboard.R;

import listeners.SuggestionListener;

import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> {

    private final SuggestionListener listener;
    private List<String> suggestions;
    private final Context context;
    private KeyboardPreferences keyboardTheme;

    public SuggestionAdapter(Context context, List<String> suggestions, SuggestionListener suggestionListener) {
        this.suggestions = suggestions;
        this.listener = suggestionListener;
        this.context = context;
    }

    private void onSuggestionClicked(final SuggestionViewHolder suggestionViewHolder, View view) {
        try {
            // The word is read back from the TextView and trimmed, not taken from the list, so it
            // is exactly what the row displays.
            this.listener.onSuggestionClick(suggestionViewHolder.suggestionText.getText().toString().trim());
        } catch (Exception e) {

        }
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any suggestions arrive.
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public void onBindViewHolder(final SuggestionViewHolder suggestionViewHolder, int i) {
        try {
            suggestionViewHolder.suggestionText.setText(this.suggestions.get(i));
            // A new KeyboardPreferences is read on every bind, so a background change appears on
            // the next redraw without rebuilding the adapter.
            keyboardTheme = new KeyboardPreferences(context);

            // Only these three exact background names get black text; any other value, including
            // an unknown one, gets white.
            if (keyboardTheme.getBackground().equals("white_bg")
                    || (keyboardTheme.getBackground().equals("whiteclassic_bg"))
                    || (keyboardTheme.getBackground().equals("whitegreen_bg"))){
                suggestionViewHolder.suggestionText.setTextColor(Color.BLACK);
            }else{
                suggestionViewHolder.suggestionText.setTextColor(Color.WHITE);
            }
            // The listener is set again on every bind, so a recycled row always reports the text
            // it currently shows.
            suggestionViewHolder.itemView.setOnClickListener(view-> {
                onSuggestionClicked(suggestionViewHolder, view);
            });

        } catch (Exception e) {

        }
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the root's layout_width and layout_height attributes are dropped,
        // and RecyclerView gives the row default layout params.
        return new SuggestionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_suggestion, null));
    }

    class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView suggestionText;

        public SuggestionViewHolder(View view) {
            super(view);
            try {
                suggestionText = view.findViewById(R.id.text_suggestion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
