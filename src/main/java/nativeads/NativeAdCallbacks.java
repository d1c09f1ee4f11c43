package nativeads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives the final outcome of NativeAdController.load, either an AdMob ad or a failure text.
 */
public interface NativeAdCallbacks {
    void onAdLoaded(NativeAd nativeAd);
    void onAdFailed(String errorMessage);
}
