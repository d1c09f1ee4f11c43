/*
 * Shows a full-screen app-open ad when the process comes to the foreground, and keeps one ad
 * loaded ahead of time. The constructor registers the instance for per-activity callbacks, which
 * record the last started or resumed activity, and for process lifecycle events, whose ON_START
 * calls showAdIfAvailable. An ad is shown only when the static enable flag is on, the current
 * activity is not an AdFreeActivity, no ad is on screen and a cached ad is under four hours old;
 * otherwise a load starts. Ad SDK callbacks write the cached ad, its load time and the on-screen
 * flag, and dismissal clears the ad and loads the next.
 */
package com.module.appcommonsmodule.OpenAds;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.AdFreeActivity;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Its setAdsEnabled forwards to setAppOpenAdsEnabled, so both routes write the same static
     * flag.
     */
    public static final Companion companion = new Companion(null);
    private AppOpenAd appOpenAd;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Set on each activity start and resume, and set to null when any activity is destroyed, even
     * one other than the held activity.
     */
    private Activity currentActivity;
    private final MyApplication application;
    private final String adUnitId;
    private final String logTag;
    private long loadTime;
    /**
     * True only between the showed and dismissed callbacks; a failed show never sets it.
     */
    private boolean isShowingAd;
    /**
     * Static, so one value governs every instance; when false, showAdIfAvailable returns before
     * both showing and loading.
     */
    private static boolean appOpenAdsEnabled = true;

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void setAdsEnabled(boolean enabled) {
            AppOpenManager.setAppOpenAdsEnabled(enabled);
        }
    }

    /**
     * Both registrations happen here, so lifecycle callbacks can arrive before any explicit loadAd
     * call.
     */
    public AppOpenManager(MyApplication myApplication, String adUnitId) {
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        Intrinsics.checkNotNullParameter(adUnitId, "AD_UNIT_ID");
        this.logTag = "AppOpenManager";
        this.application = myApplication;
        this.adUnitId = adUnitId;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static final void setAppOpenAdsEnabled(boolean enabled)
    {
        appOpenAdsEnabled = enabled;
    }

    // An ad counts as fresh if it was loaded less than the given number of hours ago.
    private final boolean wasLoadedWithin(long hours) {
        // Age check in hours: loadTime is epoch millis, so hours is scaled by 3,600,000 ms per
        // hour; with hours = 4 an ad loaded 14,400,000 ms or more ago is stale. A loadTime of 0
        // (never loaded) always reads as stale.
        return new Date().getTime() - this.loadTime < hours * DateUtils.HOUR_IN_MILLIS;
    }

    /**
     * Nothing marks a request as pending, so a second call before the first load finishes starts
     * another load, and the later success overwrites appOpenAd.
     */
    public final void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                appOpenAd = ad;
                loadTime = new Date().getTime();
            }
        };
        // Uses the application as context, so the request does not depend on currentActivity.
        AppOpenAd.load(this.application, this.adUnitId, createAdRequest(), 1, this.loadCallback);
    }

    public final AdRequest createAdRequest() {
        AdRequest request = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder().build()");
        return request;
    }

    /**
     * Example: an ad loaded at 10:00 is available at 13:59 and stale from 14:00, when a show
     * attempt reloads instead.
     */
    public final boolean isAdAvailable() {
        return this.appOpenAd != null && wasLoadedWithin(4L);
    }

    public final void showAdIfAvailable() {
        if (!appOpenAdsEnabled) {
            return;
        }
        // instanceof is false for null, so a null currentActivity passes this check.
        if (this.currentActivity instanceof AdFreeActivity) {
            return;
        }
        if (!this.isShowingAd && isAdAvailable()) {
            Log.d(this.logTag, "Will show ad.");
            FullScreenContentCallback contentCallback = new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Cleared before loadAd so that its isAdAvailable check cannot return early on
                    // the ad that was just used.
                    appOpenAd = null;
                    isShowingAd = false;
                    AppOpenManager.this.loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Intrinsics.checkNotNullParameter(adError, "adError");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };
            // The callback is attached before show so the showed and dismissed events update this
            // instance.
            AppOpenAd ad = this.appOpenAd;
            Intrinsics.checkNotNull(ad);
            ad.setFullScreenContentCallback(contentCallback);
            AppOpenAd adToShow = this.appOpenAd;
            Intrinsics.checkNotNull(adToShow);
            adToShow.show(this.currentActivity);
            return;
        }
        // Reached when an ad is on screen or no fresh ad is cached; while an ad is on screen it is
        // still cached and fresh, so loadAd returns at once.
        Log.d(this.logTag, "Can not show ad.");
        loadAd();
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Fires on process lifecycle events, so switching between activities of an app already in the
     * foreground does not trigger it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        showAdIfAvailable();
        Log.d(this.logTag, "onStart");
    }
}
