/*
 * Shows the help screen with a back button and loads a native ad into its container once the
 * layout is set.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.adviews.NativeAdBinder;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nextgex.fast.arabic.english.keyboard.R;

import nativeads.NativeAdCallbacks;
import nativeads.NativeAdController;

public class Help extends AppCompatActivity {

    private NativeAdController nativeAdLoader = new NativeAdController();

    /**
     * Requests one native ad for slot 0; on success it is bound into the native_ad_container_admob
     * view, and a failure is ignored, leaving that container as laid out.
     */
    private void loadNativeAd() {
        nativeAdLoader
                .setAdmobPlacementId(getString(R.string.native_ad_unit_id))
                .setFacebookPlacementId("")
                .setCallbacks(new NativeAdCallbacks() {
                    @Override
                    public void onAdLoaded(NativeAd ad) {
                        NativeAdBinder.INSTANCE.bind(ad, findViewById(R.id.native_ad_container_admob));
                    }

                    @Override
                    public void onAdFailed(String s) {

                    }
                })
                .load(this, 0);
    }


    /**
     * The on-screen back button behaves exactly like the system back action.
     */
    private void onBackClicked (View v) {
        onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        findViewById(R.id.back_btn).setOnClickListener(v -> onBackClicked(v));

        // Runs after setContentView because the load callback looks up the ad container by id.
        loadNativeAd();
    }
}
