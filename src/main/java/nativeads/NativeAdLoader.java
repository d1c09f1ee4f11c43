/*
 * Loads one AdMob native ad for an ad unit id and reports the outcome through AdmobLoadListener.
 * loadAd builds an AdLoader for the held activity, with default native ad options and an empty
 * AdRequest. A delivered ad goes through onAdLoadedCallback, which checks whether the activity
 * still exists before calling consumeAd and then the listener; a load error passes only its
 * message text to the listener's onError.
 */
package nativeads;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class NativeAdLoader {
    private final Activity activity;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final void loadAd(final String id, final AdmobLoadListener onAdListener) {
        // A new AdLoader is built on every call, and the id goes into that builder, so each call
        // makes an independent request.
        AdLoader.Builder builder = new AdLoader.Builder(activity, id);

        // The lambda passes the loader and listener on explicitly, because onAdLoadedCallback is
        // static and has no other way to reach them.
        builder.forNativeAd(nativeAd -> onAdLoadedCallback(this,onAdListener,nativeAd))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Intrinsics.checkNotNullParameter(adError, "adError");
                        onAdListener.onError(adError.getMessage());
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private static final void onAdLoadedCallback(
            NativeAdLoader loader, NativeAdLoader.AdmobLoadListener onAdListener, NativeAd ad) {
        Intrinsics.checkNotNullParameter(loader, "this$0");
        Intrinsics.checkNotNullParameter(onAdListener, "$onAdListener");
        Intrinsics.checkNotNullParameter(ad,"ad");

        // A destroyed activity can no longer show the ad, so the ad is released with destroy() and the
        // listener is never told about it.
        if (loader.getActivity().isDestroyed()) {
            // Activity is already destroyed: discard the ad instead of delivering it
            ad.destroy();
            return;
        }
        // consumeAd runs before the listener is told, and its body is empty.
        loader.consumeAd(ad);
        onAdListener.onAdLoaded(ad);
    }

    public interface AdmobLoadListener {
        void onAdLoaded(NativeAd ad);
        void onError(String message);
    }

    public final void consumeAd(final NativeAd ad) {
        // Intentionally empty
    }
}
