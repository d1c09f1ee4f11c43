/*
 * Shows ThemeItem entries in two layouts. getItemViewType returns 0 for premium items and 1 for
 * the rest, onCreateViewHolder picks the holder class by that number, and onBindViewHolder casts
 * back to the same class. These three must stay in agreement, or the cast fails. Both holder kinds
 * forward taps with position and view type to the ThemeClickListener given to setClickListener.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nextgex.fast.arabic.english.keyboard.R;

import models.ThemeItem;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ThemeItem> items;
    /**
     * Passed to Glide.with on every bind, so image loads follow this context.
     */
    Context context;
    /**
     * Each adapter's own listener, held no longer than the adapter.
     */
    private ThemeClickListener clickListener;

    public ThemeAdapter(Context context, List<ThemeItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The same number reaches the listener as viewType, which is how a tap on a premium row is
        // told apart from a tap on a plain row.
        return items.get(i).isPremium() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case 0:
                ThemeItem item = this.items.get(i);
                PremiumViewHolder holder = (PremiumViewHolder) viewHolder;
                // Glide loads asynchronously and replaces any earlier request on this recycled
                // ImageView.
                com.bumptech.glide.Glide.with(context)
                        .load(item.getImage())
                        .into(holder.image);

                // Shows the name up to its first underscore in upper case, so "gold_theme" becomes
                // GOLD. With no underscore, indexOf returns -1 and substring throws.
                holder.title.setText(item.getName().substring(0, item.getName().indexOf("_")).toUpperCase());
                break;
            case 1:
                ThemeViewHolder themeHolder = (ThemeViewHolder) viewHolder;
                ThemeItem themeItem = this.items.get(i);
                com.bumptech.glide.Glide.with(context)
                        .load(themeItem.getImage())
                        .into(themeHolder.image);

                themeHolder.title.setText(themeItem.getName().substring(0, themeItem.getName().indexOf("_")).toUpperCase());
                // Set in both branches because recycled holders keep the checked state of their
                // previous row.
                if (themeItem.isSelected()) {
                    themeHolder.shareButton.setChecked(true);
                } else {
                    themeHolder.shareButton.setChecked(false);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every type except 0 gets the plain theme layout with a ThemeViewHolder.
        if (i != 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.theme_adapter, viewGroup, false);
            return new ThemeViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_premium, viewGroup, false);
        return new PremiumViewHolder(view);
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        ImageView image;
        RadioButton shareButton;

        public ThemeViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.media_image);
            title = view.findViewById(R.id.themestext);
            shareButton = view.findViewById(R.id.share_button);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition may be RecyclerView.NO_POSITION during list updates and is passed
            // on as is. clickListener has no null check, so setClickListener must be called before
            // the first tap.
            clickListener.onItemClick(getAdapterPosition(), v, getItemViewType());
        }
    }

    /**
     * Has no radio button, so premium rows never show a selection state.
     */
    class PremiumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        ImageView image;

        public PremiumViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.media_image);
            title = view.findViewById(R.id.themestext);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports viewType 0, so the listener can route premium taps differently from plain
            // ones.
            clickListener.onItemClick(getAdapterPosition(), v, getItemViewType());
        }
    }

    public void setClickListener(ThemeClickListener themeClickListener) {
        clickListener = themeClickListener;
    }

    public interface ThemeClickListener {
        void onItemClick(int i, View view, int viewType);
    }
}
