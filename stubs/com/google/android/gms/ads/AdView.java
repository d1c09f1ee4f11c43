// Stand-in for Google Mobile Ads' banner AdView (the SDK is not served): a FrameLayout that, for a
// well-formed unit id (ca-app-pub-<digits>/<digits>), shows a plain "Test banner ad" text once its
// load answers on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId = "";

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                Log.w("Ads", "Banner failed to load: invalid ad unit id '" + adUnitId + "'");
                return;
            }
            TextView text = new TextView(getContext());
            text.setText("Test banner ad");
            removeAllViews();
            addView(text);
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
