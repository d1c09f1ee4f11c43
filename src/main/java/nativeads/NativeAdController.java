package nativeads;

import a9.l_2;

import android.app.Activity;
import android.widget.Toast;

import app.util.f_2;
import app.util.g_2;
import app.util.h_2;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.a_2;

import config.AdDebugConfig;

import p8.m_2;

/**
 * Loads one native ad from AdMob, Facebook or both, depending on the mode. Placement ids and
 * callbacks should be set before load. Ids default to empty strings, and if callbacks is null the
 * results are dropped without notice.
 */
public final class NativeAdController {
    private NativeAdLoader admobLoader;
    private FacebookNativeLoader facebookLoader;
    private String facebookPlacementId = "";
    private String admobPlacementId = "";

    private NativeAdCallbacks callbacks;

    /**
     * onFailure receives the AdMob error text. A successful load goes straight to the callbacks,
     * and onFailure is not called.
     */
    private final void loadAdmob(final l_2<? super String, m_2> onFailure) {
        if (AdDebugConfig.INSTANCE.isEnabled()) {
            Toast.makeText(
                this.admobLoader.getActivity(), (CharSequence) "Admob Native Requested", Toast.LENGTH_SHORT
            ).show();
        }

        this.admobLoader.loadAd(this.admobPlacementId,
                new NativeAdLoader.AdmobLoadListener() {

            @Override
            public void onError(String message) {
                f_2.d(message, "message");
                onFailure.h(message);
            }

            @Override
            public void onAdLoaded(a_2 ad) {
                f_2.d(ad, "ad");
                // Read at delivery time, so callbacks set after load was called are still used.
                NativeAdCallbacks callbacks = NativeAdController.this.callbacks;
                if (callbacks != null) {
                    callbacks.onAdLoaded(ad);
                }

                if (AdDebugConfig.INSTANCE.isEnabled()) {
                    Toast.makeText(
                        NativeAdController.this.admobLoader.getActivity(),
                        (CharSequence) "Admob Native Loaded",
                        Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * onFailure receives the Facebook error text. On success, only the debug toast is shown, and
     * the callbacks get nothing.
     */
    private final void loadFacebook(final l_2<? super String, m_2> onFailure) {
        if (AdDebugConfig.INSTANCE.isEnabled()) {
            Toast.makeText(
                    this.facebookLoader.getActivity(),
                    (CharSequence) "FB Native Requested",
                    Toast.LENGTH_SHORT).show();
        }
        this.facebookLoader.loadAd(this.facebookPlacementId, new FacebookNativeLoader.FacebookLoadListener() {

            @Override
            public void onError2(String message) {
                f_2.d(message, "message");
                onFailure.h(message);
            }

            @Override
            public void onAdLoaded2(NativeAd ad) {
                f_2.d(ad, "ad");
                if (AdDebugConfig.INSTANCE.isEnabled()) {
                    Toast.makeText(NativeAdController.this.facebookLoader.getActivity(),
                            (CharSequence) "FB Native Loaded",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * AdMob is tried first. Only its failure starts the Facebook request, so at most one request
     * is in flight at a time.
     */
    private final void loadAdmobThenFacebook() {
        AdmobFailedListener admobFailedListener = new AdmobFailedListener();

        loadAdmob((l_2<? super String, m_2>) admobFailedListener);
    }

    /**
     * Facebook is tried first, and AdMob is requested only if Facebook fails.
     */
    private final void loadFacebookThenAdmob() {
        FacebookFailedListener facebookFailedListener = new FacebookFailedListener();

        loadFacebook((l_2<? super String, m_2>) facebookFailedListener);
    }

    /**
     * Mode 0 is AdMob only, 1 is Facebook only, 2 is AdMob then Facebook, and 3 is Facebook then
     * AdMob. Any other value loads nothing, but both loaders are still replaced.
     */
    public final void load(Activity activity, int mode) {
        f_2.d(activity, "activity");


        // Both loaders are rebuilt on every call and bound to the same activity, so toasts that
        // use either loader's activity show on this activity.
        this.admobLoader = new NativeAdLoader(activity);
        this.facebookLoader = new FacebookNativeLoader(activity);

        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        // Facebook then AdMob
                        this.loadFacebookThenAdmob();
                    }
                } else {
                    // AdMob then Facebook
                    this.loadAdmobThenFacebook();
                }
            } else {
                // Facebook only
                FacebookOnlyFailureListener facebookOnlyFailureListener =
                        new FacebookOnlyFailureListener();

                this.loadFacebook((l_2<? super String, m_2>) facebookOnlyFailureListener);
            }
        } else {
            // AdMob only
            AdmobOnlyFailureListener admobOnlyFailureListener = new AdmobOnlyFailureListener();

            this.loadAdmob((l_2<? super String, m_2>) admobOnlyFailureListener);
        }
    }

    /**
     * Handles a Facebook failure in mode 3 by starting the AdMob fallback.
     */
    private class FacebookFailedListener extends g_2 implements l_2<String, m_2> {

        FacebookFailedListener() {
            super(1);
        }

        @Override
        public m_2 h(String fbFailMessage) {
            // Failed Facebook native then AdMob
            f_2.d(fbFailMessage, "fbFailMessage");

            // The shared holder carries the Facebook message into the AdMob handler, so one
            // combined failure text can be reported.
            h_2<String> failure = new h_2<>();
            failure.n = f_2.i("Fb Failed: ", fbFailMessage);

            // Try AdMob as fallback
            AdmobFailureHandler admobFailureHandler= new AdmobFailureHandler(failure);

            NativeAdController.this.loadAdmob(admobFailureHandler);

            return m_2.a;
        }

        /**
         * Runs only when both networks have failed, and reports their joined messages.
         */
        private final class AdmobFailureHandler extends g_2 implements l_2<String, m_2> {
            final h_2<String> failure;

            AdmobFailureHandler(final h_2<String> failure) {
                super(1);
                this.failure = failure;
            }

            @Override
            public m_2 h(String admobFailMessage) {
                f_2.d(admobFailMessage, "admobFailMessage");

                // Builds, for example, "Fb Failed: x" into "Fb Failed: x <<<^>>> Admob Failed: y",
                // keeping the order in which the networks were tried.
                failure.n =
                        f_2.i(
                                (String) this.failure.n, " <<<^>>> Admob Failed: ");
                failure.n =
                        f_2.i(
                                (String) this.failure.n, admobFailMessage);

                // onAdFailed is called once, after the second network fails, and never after the
                // first failure alone.
                NativeAdCallbacks callbacks = NativeAdController.this.callbacks;
                if (callbacks != null) {
                    callbacks.onAdFailed((String) failure.n);
                }

                if (AdDebugConfig.INSTANCE.isEnabled()) {
                    Toast.makeText(
                                    facebookLoader.getActivity(),
                                    (CharSequence) "All Native Failed",
                                    Toast.LENGTH_SHORT)
                            .show();
                }

                return m_2.a;
            }
        }
    }

    /**
     * Handles an AdMob failure in mode 2 by starting the Facebook fallback.
     */
    private class AdmobFailedListener extends g_2 implements l_2<String, m_2> {
        // Failed AdMob native then Facebook

        AdmobFailedListener() {
            super(1);
        }

        @Override
        public m_2 h(String admobFailMessage) {
            f_2.d(admobFailMessage, "admobFailMessage");

            // Starts the combined message, which becomes, for example, "Admob Failed: y <<<^>>> Fb
            // Failed: x" if Facebook also fails.
            h_2<String> failure = new h_2<>();
            failure.n = f_2.i("Admob Failed: ", admobFailMessage);

            // Try Facebook as fallback
            FacebookFailureHandler facebookFailureHandler= new FacebookFailureHandler(failure);

            NativeAdController.this.loadFacebook(facebookFailureHandler);

            return m_2.a;
        }

        /**
         * Final failure for mode 2, reached only after AdMob and then Facebook have both failed.
         */
        private final class FacebookFailureHandler extends g_2 implements l_2<String, m_2> {
            final h_2<String> failure;

            FacebookFailureHandler(final h_2<String> failure) {
                super(1);
                this.failure = failure;
            }

            @Override
            public m_2 h(String fbFailMessage) {
                f_2.d(fbFailMessage, "fbFailMessage");

                // The separator and the Facebook text are appended in two steps to the message
                // started by the AdMob failure.
                this.failure.n =
                        f_2.i((String) this.failure.n, " <<<^>>> Fb Failed: ");
                this.failure.n =
                        f_2.i((String) this.failure.n, fbFailMessage);

                NativeAdCallbacks callbacks = NativeAdController.this.callbacks;
                if (callbacks != null) {
                    callbacks.onAdFailed((String) this.failure.n);
                }

                if (AdDebugConfig.INSTANCE.isEnabled()) {
                    Toast.makeText(
                                    facebookLoader.getActivity(),
                                    (CharSequence) "All Native Failed",
                                    Toast.LENGTH_SHORT)
                            .show();
                }

                return m_2.a;
            }
        }
    }

    /**
     * Failure for mode 0. The AdMob message is passed on as it is, with no network prefix.
     */
    private final class AdmobOnlyFailureListener extends g_2 implements l_2<String, m_2> {

        AdmobOnlyFailureListener() {
            super(1);
        }

        public final void handleFailure(String it) {
            f_2.d(it, "it");

            NativeAdCallbacks callbacks = NativeAdController.this.callbacks;
            if (callbacks != null) {
                callbacks.onAdFailed(it);
            }

            if (AdDebugConfig.INSTANCE.isEnabled()) {
                // The Facebook loader's activity is used here, which is the same activity the
                // AdMob loader was built with.
                Toast.makeText(facebookLoader.getActivity(),
                                (CharSequence) "All Native Failed", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public m_2 h(String p1) {
            this.handleFailure(p1);
            return m_2.a;
        }
    }

    /**
     * Failure for mode 1. The Facebook message is passed on as it is, with no prefix.
     */
    private final class FacebookOnlyFailureListener extends g_2 implements l_2<String, m_2> {

        FacebookOnlyFailureListener() {
            super(1);
        }

        @Override
        public m_2 h(String it) {
            f_2.d(it, "it");

            NativeAdCallbacks callbacks = NativeAdController.this.callbacks;
            if (callbacks != null) {
                callbacks.onAdFailed(it);
            }

            if (AdDebugConfig.INSTANCE.isEnabled()) {
                Toast.makeText(
                                facebookLoader.getActivity(),
                                (CharSequence) "All Native Failed", Toast.LENGTH_SHORT)
                        .show();
            }

            return m_2.a;
        }
    }

    /**
     * Must be called before load. Otherwise the empty default id is sent to AdMob.
     */
    public final NativeAdController setAdmobPlacementId(String id) {
        f_2.d(id, "id");
        this.admobPlacementId = id;
        return this;
    }

    /**
     * Must be called before load. Otherwise the empty default id is sent to Facebook.
     */
    public final NativeAdController setFacebookPlacementId(String id) {
        f_2.d(id, "id");
        this.facebookPlacementId = id;
        return this;
    }

    /**
     * Returns this so the setters can be chained before load.
     */
    public final NativeAdController setCallbacks(NativeAdCallbacks callbacks) {
        f_2.d(callbacks, "callbacks");
        this.callbacks = callbacks;
        return this;
    }
}
