package nativeads;

import android.app.Activity;

import app.util.f_2;

import com.google.android.gms.ads.nativead.a_2;

import y3.b_2;
import y3.j_2;

public final class NativeAdLoader {
    private final Activity activity;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final void loadAd(final String id, final AdmobLoadListener onAdListener) {
        // The builder is chained with a load callback, a failure callback and default options, and
        // the request is sent at the end.
        y3.d_2.a_2 builder = new y3.d_2.a_2(activity, id);

        builder.c(nativeAd -> onAdLoadedCallback(this,onAdListener,nativeAd))
                .e(new b_2() {
                    @Override
                    public void o(j_2 adError) {
                        f_2.d(adError, "adError");
                        onAdListener.onError(adError.c());
                    }
                })
                .g(new m4.b_2.a_2().a())
                .a()
                .a(new y3.e_2.a_2().c());
    }

    private static final void onAdLoadedCallback(
            NativeAdLoader loader, NativeAdLoader.AdmobLoadListener onAdListener, a_2 ad) {
        f_2.d(loader, "this$0");
        f_2.d(onAdListener, "$onAdListener");
        f_2.d(ad,"ad");

        // A destroyed activity can no longer show the ad, so the ad is released with a() and the
        // listener is never told about it.
        if (loader.getActivity().isDestroyed()) {
            // Activity is already destroyed: discard the ad instead of delivering it
            ad.a();
            return;
        }
        // consumeAd does nothing, so only the listener receives the ad.
        loader.consumeAd(ad);
        onAdListener.onAdLoaded(ad);
    }

    public interface AdmobLoadListener {
        void onAdLoaded(a_2 ad);
        void onError(String message);
    }

    /**
     * No-op hook that runs just before the listener is given a newly loaded ad.
     */
    public final void consumeAd(final a_2 ad) {
        // Intentionally empty
    }
}
