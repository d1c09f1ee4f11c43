/*
 * Loads one native ad from AdMob, from Facebook, or from both in a fallback order chosen by an
 * integer mode. Each attempt goes through loadAdmob or loadFacebook, which take a Function1
 * failure continuation; a success goes straight to the stored callbacks and ends the chain. In the
 * two fallback modes the first network's failure listener records its error in a Ref.ObjectRef and
 * starts the other network with a handler that appends the second error and reports the joined
 * text to onAdFailed. Placement ids and callbacks are set through chainable setters before load,
 * which creates both loaders.
 */
package nativeads;

import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.facebook.ads.NativeAd;

import app.adutils.AdDebugConfig;

import kotlin.Unit;

public final class NativeAdController {
    /**
     * Both loaders stay null until load runs, so every load path and every failure handler's toast
     * relies on load having created them first.
     */
    private NativeAdLoader admobLoader;
    private FacebookNativeLoader facebookLoader;
    /**
     * Ids default to the empty string and are read when each request starts, so a fallback request
     * reads the value current at the moment the first network fails.
     */
    private String facebookPlacementId = "";
    private String admobPlacementId = "";

    /**
     * Read at the moment each result arrives rather than captured by load; while it is null,
     * results are dropped and only the debug toasts appear.
     */
    private NativeAdCallbacks callbacks;

    /**
     * onFailure receives the AdMob error text; a successful load goes to the callbacks'
     * onAdLoaded, and onFailure is not called.
     */
    private final void loadAdmob(final Function1<? super String, Unit> onFailure) {
        if (AdDebugConfig.isDebugEnabled()) {
            Toast.makeText(
                this.admobLoader.getActivity(), "Admob Native Requested", Toast.LENGTH_SHORT
            ).show();
        }

        this.admobLoader.loadAd(this.admobPlacementId,
                new NativeAdLoader.AdmobLoadListener() {

            @Override
            public void onError(String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                onFailure.invoke(message);
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.nativead.NativeAd ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                NativeAdCallbacks callbacks = NativeAdController.this.callbacks;
                if (callbacks != null) {
                    callbacks.onAdLoaded(ad);
                }

                if (AdDebugConfig.isDebugEnabled()) {
                    Toast.makeText(
                        NativeAdController.this.admobLoader.getActivity(),
                        "Admob Native Loaded",
                        Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * onFailure receives the Facebook error text. A successful load goes to the callbacks'
     * onFacebookAdLoaded, and onFailure is not called.
     */
    private final void loadFacebook(final Function1<? super String, Unit> onFailure) {
        if (AdDebugConfig.isDebugEnabled()) {
            Toast.makeText(
                    this.facebookLoader.getActivity(),
                    "FB Native Requested",
                    Toast.LENGTH_SHORT).show();
        }
        this.facebookLoader.loadAd(this.facebookPlacementId, new FacebookNativeLoader.FacebookLoadListener() {

            @Override
            public void onError(String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                onFailure.invoke(message);
            }

            @Override
            public void onAdLoaded(NativeAd ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                NativeAdCallbacks callbacks = NativeAdController.this.callbacks;
                if (callbacks != null) {
                    callbacks.onFacebookAdLoaded(ad);
                }
                if (AdDebugConfig.isDebugEnabled()) {
                    Toast.makeText(NativeAdController.this.facebookLoader.getActivity(),
                            "FB Native Loaded",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Mode 2: AdMob first, and AdmobFailedListener starts Facebook only if AdMob reports an error.
     */
    private final void loadAdmobThenFacebook() {
        loadAdmob(new AdmobFailedListener());
    }

    /**
     * Mode 3: Facebook first, and FacebookFailedListener starts AdMob only if Facebook reports an
     * error.
     */
    private final void loadFacebookThenAdmob() {
        loadFacebook(new FacebookFailedListener());
    }

    /**
     * Modes map as follows: 0 is AdMob only, 1 is Facebook only, 2 is AdMob then Facebook, and 3
     * is Facebook then AdMob. Any other value creates the loaders but starts no request, so no
     * callback is ever called.
     */
    public final void load(Activity activity, int mode) {
        Intrinsics.checkNotNullParameter(activity, "activity");


        // New loaders are made on each call and bound to this activity; handlers from an earlier
        // call read these fields through NativeAdController.this, so they use the newest loaders.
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
                this.loadFacebook(new FacebookOnlyFailureListener());
            }
        } else {
            // AdMob only
            this.loadAdmob(new AdmobOnlyFailureListener());
        }
    }

    /**
     * The failure continuation for mode 3, run when the Facebook request reports an error.
     */
    private class FacebookFailedListener extends Lambda<Unit> implements Function1<String, Unit> {

        FacebookFailedListener() {
            super(1);
        }

        @Override
        public Unit invoke(String fbFailMessage) {
            // Failed Facebook native then AdMob
            Intrinsics.checkNotNullParameter(fbFailMessage, "fbFailMessage");

            // The message is kept in a mutable holder so that AdmobFailureHandler can extend the
            // Facebook part after AdMob also fails.
            Ref.ObjectRef<String> failure = new Ref.ObjectRef<>();
            failure.element = "Fb Failed: " + fbFailMessage;

            // Try AdMob as fallback
            NativeAdController.this.loadAdmob(new AdmobFailureHandler(failure));

            return Unit.INSTANCE;
        }

        /**
         * Runs only after both networks have failed, and is the point where the combined error
         * text is reported to the callbacks.
         */
        private final class AdmobFailureHandler extends Lambda<Unit> implements Function1<String, Unit> {
            final Ref.ObjectRef<String> failure;

            AdmobFailureHandler(final Ref.ObjectRef<String> failure) {
                super(1);
                this.failure = failure;
            }

            @Override
            public Unit invoke(String admobFailMessage) {
                Intrinsics.checkNotNullParameter(admobFailMessage, "admobFailMessage");

                // The result of the two appends is, for example, Facebook error "A" and AdMob
                // error "B" giving "Fb Failed: A <<<^>>> Admob Failed: B".
                failure.element =
                        this.failure.element + " <<<^>>> Admob Failed: ";
                failure.element =
                        this.failure.element + admobFailMessage;

                NativeAdCallbacks callbacks = NativeAdController.this.callbacks;
                if (callbacks != null) {
                    callbacks.onAdFailed(failure.element);
                }

                // The toast uses the Facebook loader's activity; load builds both loaders from the
                // same activity.
                if (AdDebugConfig.isDebugEnabled()) {
                    Toast.makeText(
                                    facebookLoader.getActivity(),
                                    "All Native Failed",
                                    Toast.LENGTH_SHORT)
                            .show();
                }

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The failure continuation for mode 2, run when the AdMob request reports an error.
     */
    private class AdmobFailedListener extends Lambda<Unit> implements Function1<String, Unit> {
        // Failed AdMob native then Facebook

        AdmobFailedListener() {
            super(1);
        }

        @Override
        public Unit invoke(String admobFailMessage) {
            Intrinsics.checkNotNullParameter(admobFailMessage, "admobFailMessage");

            // Holds the AdMob error text so that FacebookFailureHandler can append the Facebook
            // error to it.
            Ref.ObjectRef<String> failure = new Ref.ObjectRef<>();
            failure.element = "Admob Failed: " + admobFailMessage;

            // Try Facebook as fallback
            NativeAdController.this.loadFacebook(new FacebookFailureHandler(failure));

            return Unit.INSTANCE;
        }

        private final class FacebookFailureHandler extends Lambda<Unit> implements Function1<String, Unit> {
            final Ref.ObjectRef<String> failure;

            FacebookFailureHandler(final Ref.ObjectRef<String> failure) {
                super(1);
                this.failure = failure;
            }

            @Override
            public Unit invoke(String fbFailMessage) {
                Intrinsics.checkNotNullParameter(fbFailMessage, "fbFailMessage");

                // This mirrors the mode 3 handler with the order reversed: AdMob error "A" and
                // Facebook error "B" give "Admob Failed: A <<<^>>> Fb Failed: B".
                this.failure.element =
                        this.failure.element + " <<<^>>> Fb Failed: ";
                this.failure.element =
                        this.failure.element + fbFailMessage;

                NativeAdCallbacks callbacks = NativeAdController.this.callbacks;
                if (callbacks != null) {
                    callbacks.onAdFailed(this.failure.element);
                }

                if (AdDebugConfig.isDebugEnabled()) {
                    Toast.makeText(
                                    facebookLoader.getActivity(),
                                    "All Native Failed",
                                    Toast.LENGTH_SHORT)
                            .show();
                }

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The failure continuation for mode 0: the AdMob error text goes unchanged to onAdFailed, with
     * no prefix and no fallback request.
     */
    private final class AdmobOnlyFailureListener extends Lambda<Unit> implements Function1<String, Unit> {

        AdmobOnlyFailureListener() {
            super(1);
        }

        public final void handleFailure(String it) {
            Intrinsics.checkNotNullParameter(it, "it");

            NativeAdCallbacks callbacks = NativeAdController.this.callbacks;
            if (callbacks != null) {
                callbacks.onAdFailed(it);
            }

            if (AdDebugConfig.isDebugEnabled()) {
                Toast.makeText(facebookLoader.getActivity(),
                                "All Native Failed", Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * Adapts the Function1 call to handleFailure, which does the actual work, and returns
         * Unit.
         */
        @Override
        public Unit invoke(String message) {
            this.handleFailure(message);
            return Unit.INSTANCE;
        }
    }

    /**
     * The failure continuation for mode 1: the Facebook error text goes unchanged to onAdFailed,
     * with no prefix and no fallback request.
     */
    private final class FacebookOnlyFailureListener extends Lambda<Unit> implements Function1<String, Unit> {

        FacebookOnlyFailureListener() {
            super(1);
        }

        @Override
        public Unit invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");

            NativeAdCallbacks callbacks = NativeAdController.this.callbacks;
            if (callbacks != null) {
                callbacks.onAdFailed(it);
            }

            if (AdDebugConfig.isDebugEnabled()) {
                Toast.makeText(
                                facebookLoader.getActivity(),
                                "All Native Failed", Toast.LENGTH_SHORT)
                        .show();
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Each setter returns this so that calls can be chained before load; a null id is rejected by
     * the Intrinsics check with an exception.
     */
    public final NativeAdController setAdmobPlacementId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.admobPlacementId = id;
        return this;
    }

    public final NativeAdController setFacebookPlacementId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.facebookPlacementId = id;
        return this;
    }

    public final NativeAdController setCallbacks(NativeAdCallbacks callbacks) {
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");
        this.callbacks = callbacks;
        return this;
    }
}
