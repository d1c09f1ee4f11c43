/*
 * Binds ThemeItem entries for a theme list. Premium items get view type 0 and the premium layout,
 * with an image and name. All others get type 1 and the theme layout, which adds a radio button
 * reflecting isSelected. onBindViewHolder casts each holder by the type getItemViewType reports,
 * so that method and onCreateViewHolder must agree on the numbers. Taps go through each holder's
 * onClick to the ThemeListListener supplied by setListener.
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

public class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ThemeItem> items;
    Context context;
    /**
     * Each adapter's own listener, held no longer than the adapter.
     */
    private ThemeListListener listener;

    public ThemeListAdapter(Context context, List<ThemeItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // isPremium picks the type: 0 for premium, 1 otherwise. Listeners later receive this value
        // as viewType.
        return items.get(i).isPremium() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case 0:
                ThemeItem item = this.items.get(i);
                PremiumViewHolder holder = (PremiumViewHolder) viewHolder;
                // Each bind starts a fresh asynchronous Glide load, which supersedes any load
                // still pending on this recycled ImageView.
                com.bumptech.glide.Glide.with(context)
                        .load(item.getImage())
                        .into(holder.image);

                // Uses the name only up to the first underscore, upper-cased, so "sky_dark" shows
                // SKY. A name lacking an underscore gives indexOf -1, and substring then throws.
                holder.title.setText(item.getName().substring(0, item.getName().indexOf("_")).toUpperCase());
                break;
            case 1:
                ThemeViewHolder themeHolder = (ThemeViewHolder) viewHolder;
                ThemeItem themeItem = this.items.get(i);
                com.bumptech.glide.Glide.with(context)
                        .load(themeItem.getImage())
                        .into(themeHolder.image);

                themeHolder.title.setText(themeItem.getName().substring(0, themeItem.getName().indexOf("_")).toUpperCase());
                // Writing both states matters because a recycled holder still carries the checked
                // flag of the row it last displayed.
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
        // Only type 0 gets PremiumViewHolder; every other value falls to ThemeViewHolder.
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
            // The position may be RecyclerView.NO_POSITION while items are moving, and it is
            // forwarded unchanged. listener is used unchecked, so it must be set before any row is
            // tapped.
            listener.onItemClick(getAdapterPosition(), v, getItemViewType());
        }
    }

    /**
     * Premium rows carry only image and title, with no selection button to keep in sync.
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
            // Sends viewType 0, which lets the listener handle premium taps separately.
            listener.onItemClick(getAdapterPosition(), v, getItemViewType());
        }
    }

    /**
     * Replaces any earlier listener; every holder reads this field at tap time, so the change
     * applies to existing rows too.
     */
    public void setListener(ThemeListListener themeClickListener) {
        listener = themeClickListener;
    }

    public interface ThemeListListener {
        void onItemClick(int i, View view, int viewType);
    }
}
