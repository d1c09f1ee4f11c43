/*
 * Fills a RecyclerView with ArticleItem rows whose title shows the item's HTML text.
 * getItemViewType gives 4 for every position, so onCreateViewHolder always builds a
 * CartItemViewHolder and onBindViewHolder fills it through getItem and bindText. The list is kept
 * by reference, so the caller must notify the adapter after changing it.
 */
package app.ui.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.nextgex.fast.arabic.english.keyboard.R;

import models.ArticleItem;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Integer> positions = new ArrayList<>();
    private ArrayList<ArticleItem> items;

    /**
     * Only the list is stored; the activity argument is not kept.
     */
    public CartAdapter(Activity activity, ArrayList<ArticleItem> arrayList) {
        this.items = arrayList;
    }

    private ArticleItem getItem(int i) {
        return this.items.get(i);
    }

    private void bindText(CartItemViewHolder cartItemViewHolder, ArticleItem articleItem) {
        if (articleItem != null) {
            // Html.fromHtml turns the markup into styled text, so tags in the article text are
            // rendered instead of shown literally.
            cartItemViewHolder.title.setText(Html.fromHtml(articleItem.getText()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Type 4 is not 2, so every row takes the cart item branch in onCreateViewHolder and the
        // case 4 branch in onBindViewHolder.
        return 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case 2:
                if (positions.size() > (i / 2)) {
                    positions.get((i / 2)).intValue();
                } else {
                    positions.add(0);
                }
                break;
            case 4:
                // getItem indexes the list directly, so a position past its end throws
                // IndexOutOfBoundsException. A null entry skips binding and leaves a recycled
                // row's previous title visible.
                ArticleItem cartItem = getItem(i);
                CartItemViewHolder cartItemViewHolder = (CartItemViewHolder) viewHolder;
                if (cartItem != null) {
                    bindText(cartItemViewHolder, cartItem);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any type other than 2 gets the cart item layout. Type 2 gets the ad layout wrapped in a
        // NativeAdViewHolder.
        if (i != 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_cart, viewGroup, false);
            return new CartItemViewHolder(view);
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

    /**
     * Looks up the title view once per inflated row, so rebinding a recycled row does not search
     * the view tree again.
     */
    public class CartItemViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView title;

        public CartItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }
}
