// Stand-in for Facebook Audience Network's NativeAdBase (the SDK is not served). A load answers on
// the main looper: the ad for a well-formed placement id (<digits>_<digits>), else an error.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;

    protected NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder() {
            private NativeAdListener listener;

            @Override
            public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
                this.listener = listener;
                return this;
            }

            @Override
            public NativeLoadAdConfig build() {
                NativeAdListener adListener = listener;
                return () -> adListener;
            }
        };
    }

    public void loadAd(NativeLoadAdConfig config) {
        NativeAdListener listener = config.listener();
        new Handler(Looper.getMainLooper()).post(() -> {
            // The real SDK fetches the ad over the network; this stub decides only by the
            // placement id's form.
            if (placementId.matches("\\d+_\\d+")) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("Invalid placement id: '" + placementId + "'"));
            }
        });
    }

    public interface NativeAdLoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener);

        NativeLoadAdConfig build();
    }

    public interface NativeLoadAdConfig {
        NativeAdListener listener();
    }
}
