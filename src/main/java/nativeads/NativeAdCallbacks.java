package nativeads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives the final outcome of NativeAdController.load: an AdMob ad, a Facebook ad or a failure
 * text.
 */
public interface NativeAdCallbacks {
    void onAdLoaded(NativeAd nativeAd);
    void onAdFailed(String errorMessage);

    /** A Facebook ad, from modes 1 to 3; a caller that loads AdMob only need not take it. */
    default void onFacebookAdLoaded(com.facebook.ads.NativeAd nativeAd) {
    }
}
