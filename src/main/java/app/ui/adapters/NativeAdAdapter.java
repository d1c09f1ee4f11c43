/*
 * Lists ThemeItem entries with a preview image, an upper-cased name prefix and a radio button that
 * mirrors the selected flag. Every position reports view type 4, so each row is a ThemeViewHolder
 * built from the theme layout. Each holder attaches its own click handler in its constructor and
 * forwards taps to the NativeThemeListener. setThemeListener must be called before the first tap.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nextgex.fast.arabic.english.keyboard.R;

import models.ThemeItem;

import java.util.ArrayList;
import java.util.List;

public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<ThemeItem> items;
    private List<Integer> positions = new ArrayList<>();
    private Context context;
    /**
     * Each adapter's own listener, held no longer than the adapter.
     */
    private NativeThemeListener themeListener;

    public NativeAdAdapter(Context context, List<ThemeItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Type 4 is not 2, so onCreateViewHolder inflates the theme layout and onBindViewHolder
        // takes the case 4 branch for every row.
        return 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case 2:
                if (positions.size() > (i / 3)) {
                    positions.get((i / 3)).intValue();
                } else {
                    positions.add(0);
                }
                break;
            case 4:
                ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
                ThemeItem item = this.items.get(i);
                // Glide loads asynchronously into the recycled ImageView and replaces any earlier
                // request made for that view.
                com.bumptech.glide.Glide.with(context)
                        .load(item.getImage())
                        .into(holder.image);

                // Keeps only the text before the first underscore, so "ocean_blue" shows OCEAN. A
                // name without an underscore makes indexOf return -1, and substring then throws.
                holder.title.setText(item.getName().substring(0, item.getName().indexOf("_")).toUpperCase());
                // Both branches set the button, because a recycled holder otherwise keeps the
                // checked state of the row it showed before.
                if (item.isSelected()) {
                    holder.shareButton.setChecked(true);
                } else {
                    holder.shareButton.setChecked(false);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i != 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.theme_adapter, viewGroup, false);
            return new ThemeViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_facebook_item, viewGroup, false);
        return new NativeAdViewHolder(view);
    }

    private static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        NativeAdViewHolder(View view) {
            super(view);
            this.adContainer = view.findViewById(R.id.native_banner_fb);
        }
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
            // getAdapterPosition can be RecyclerView.NO_POSITION while the list is changing, and
            // that value is passed on unchanged. themeListener is read without a check, so it must
            // be set before any tap.
            themeListener.onItemClick(getAdapterPosition(), v, getItemViewType());
        }
    }


    public void setThemeListener(NativeThemeListener nativeThemeListener) {
        themeListener = nativeThemeListener;
    }

    public interface NativeThemeListener {

        void onItemClick(int position, View view, int viewType);
    }
}
