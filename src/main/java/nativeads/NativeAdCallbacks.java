package nativeads;

import com.google.android.gms.ads.nativead.a_2;

/**
 * Receives the final outcome of NativeAdController.load, either an AdMob ad or a failure text.
 */
public interface NativeAdCallbacks {
    void onAdLoaded(a_2 nativeAd);
    void onAdFailed(String errorMessage);
}
