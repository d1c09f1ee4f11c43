// Stand-in for Facebook Audience Network's InterstitialAd (the SDK is not served). A load answers
// on the main looper: the ad for a well-formed placement id (<digits>_<digits>), else an error.
// show() reports a loaded ad displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder() {
            private InterstitialAdListener listener;

            @Override
            public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
                this.listener = listener;
                return this;
            }

            @Override
            public InterstitialLoadAdConfig build() {
                InterstitialAdListener adListener = listener;
                return () -> adListener;
            }
        };
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener();
        new Handler(Looper.getMainLooper()).post(() -> {
            // The real SDK fetches the ad over the network; this stub decides only by the
            // placement id's form.
            if (placementId.matches("\\d+_\\d+")) {
                loaded = true;
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("Invalid placement id: '" + placementId + "'"));
            }
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onInterstitialDisplayed(this);
        // A real ad is dismissed when the user closes it; here dismissal follows at once.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialDismissed(this));
    }

    public interface InterstitialAdLoadConfigBuilder {
        InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener);

        InterstitialLoadAdConfig build();
    }

    public interface InterstitialLoadAdConfig {
        InterstitialAdListener listener();
    }
}
