// Stand-in for Google Mobile Ads' AdLoader (the SDK is not served). A load answers on the main
// looper: a native ad for a well-formed unit id (ca-app-pub-<digits>/<digits>), else an error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                builder.nativeListener.onNativeAdLoaded(new NativeAd("Test native ad"));
            } else if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(new LoadAdError("Invalid ad unit id: '" + builder.adUnitId + "'"));
            }
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
