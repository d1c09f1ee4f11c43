/*
 * Loads one Facebook Audience Network native ad for a placement id and reports the outcome through
 * the small FacebookLoadListener interface. loadAd creates a fresh NativeAd bound to the held
 * activity, attaches an anonymous listener that forwards only the error text and the loaded ad to
 * the caller, and starts the load. The other ad events (click, impression, media download) are
 * only logged under a fixed tag.
 */
package nativeads;

import android.app.Activity;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

public final class FacebookNativeLoader {

    private final  String logTag;
    /**
     * Replaced on every loadAd call, so it always refers to the most recent request.
     */
    private NativeAd nativeAd;
    private final Activity activity;

    public FacebookNativeLoader(Activity activity)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        logTag = "NativeAdActivity";
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final void loadAd(String id, FacebookLoadListener onAdListener)
    {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(onAdListener, "onAdListener");

        this.nativeAd = new NativeAd(activity, id);
        // Only onError and onAdLoaded reach the caller; the remaining events are written to the
        // log and go nowhere else.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            public void onError(Ad ad, AdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                onAdListener.onError(adError.getErrorMessage());
                Log.e(logTag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                // The loaded ad is cast back to NativeAd so the caller gets the same type that was
                // requested.
                onAdListener.onAdLoaded((NativeAd)ad);
                Log.d(logTag, "Native ad is loaded and ready to be displayed!");
            }

            public void onAdClicked(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.d(logTag, "Native ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.d(logTag, "Native ad impression logged!");
            }

            public void onMediaDownloaded(Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.e(logTag, "Native ad finished downloading all assets.");
            }
        };

        // Each step of the config builder chain is null-checked; if any step yields null,
        // loadConfig stays null and that null is what loadAd receives.
        NativeAd adToLoad = this.nativeAd;
        if (adToLoad != null) {
            NativeAd.NativeLoadAdConfig loadConfig = null;
            NativeAdBase.NativeAdLoadConfigBuilder configBuilder = adToLoad.buildLoadAdConfig();
            if (configBuilder != null) {
                NativeAdBase.NativeAdLoadConfigBuilder listenerBuilder = configBuilder.withAdListener(nativeAdListener);
                if (listenerBuilder != null) {
                    loadConfig = listenerBuilder.build();
                }
            }

            adToLoad.loadAd(loadConfig);
        }

    }

    public interface FacebookLoadListener {
        void onAdLoaded(NativeAd ad);
        void onError(String message);
    }

}
