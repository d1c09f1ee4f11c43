/*
 * Home screen of the keyboard app. onCreate sets the layout and loads the fade animation, starts
 * the interstitial and native ad loads, and makes this activity the click listener of four card
 * buttons. The cards open the input method settings, show the system keyboard picker, open themes
 * (behind an interstitial when one is loaded) or open settings. Each card then plays the shared
 * fade animation. alphaAnimation is set in onCreate before the cards get their listeners, so every
 * click finds it loaded.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import app.adviews.NativeAdBinder;
import app.interstitial.InterstitialAdManager;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard.KeyboardPreferences;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui.Settings;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui.ThemesActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nextgex.fast.arabic.english.keyboard.R;

import nativeads.NativeAdCallbacks;
import nativeads.NativeAdController;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    ImageButton enableButton;
    ImageButton selectButton;
    ImageButton themeButton;
    ImageButton settingButton;
    private Animation alphaAnimation;
    private NativeAdController adLoader = new NativeAdController();
    /**
     * Loaded in onCreate; when the theme card is tapped, isLoaded decides whether the interstitial
     * is shown before themes open.
     */
    private final InterstitialAdManager interstitialAds = new InterstitialAdManager();

    private void loadInterstitialAd() {
        interstitialAds
                .withAdMobId(getString(R.string.interstitial_ad_unit))
                .withFbId(null)
                .loadAd(this, 0);
    }

    /**
     * Requests a native ad with the AdMob placement and an empty Facebook placement. On success it
     * binds the ad into the AdMob container in the layout, so it must run after setContentView.
     * Failures are ignored and leave the container unchanged.
     */
    private void loadNativeAd() {
        adLoader.setAdmobPlacementId(getString(R.string.native_ad_unit_id))
                .setFacebookPlacementId("")
                .setCallbacks(new NativeAdCallbacks() {
                    @Override
                    public void onAdLoaded(NativeAd ad) {
                        NativeAdView admobView = findViewById(R.id.native_ad_container_admob);
                        NativeAdBinder.INSTANCE.bind(ad, admobView);
                    }

                    @Override
                    public void onAdFailed(String error) {
                    }
                })
                .load(this, 0);
    }

    private void openThemes() {
        startActivity(new Intent(MainActivity.this, ThemesActivity.class));
    }


    //Card Enabler code starts here
    public void initCards() {
        // Needs setContentView to have run first so these ids resolve in activity_main; all four
        // buttons share this activity as listener, and onClick tells them apart by view id.
        enableButton = findViewById(R.id.enable_card);
        selectButton = findViewById(R.id.select_card);
        themeButton = findViewById(R.id.theme_card);
        settingButton = findViewById(R.id.setting_card);

        enableButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        themeButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each branch starts its screen or picker and then plays the shared fade animation on the
        // tapped card.
        switch (v.getId()) {
            case R.id.enable_card:
                // Opens the system input method settings so the user can enable the keyboard; the
                // result for request code 0 reaches onActivityResult, which only calls super.
                startActivityForResult(new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
                enableButton.startAnimation(alphaAnimation);
                break;
            case R.id.select_card:
                // Shows the system dialog for switching the active keyboard.
                InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imeManager.showInputMethodPicker();
                selectButton.startAnimation(alphaAnimation);
                break;
            case R.id.theme_card:
                // With an ad ready, openThemes is stored as the manager's action before the show
                // request; otherwise themes open at once.
                if (interstitialAds.isLoaded()) {
                    interstitialAds.withAction(() -> openThemes());
                    interstitialAds.showIfReady();
                } else {
                    Intent intent = new Intent(MainActivity.this, ThemesActivity.class);
                    startActivity(intent);
                }
                themeButton.startAnimation(alphaAnimation);
                break;
            case R.id.setting_card:

                startActivity(new Intent(MainActivity.this, Settings.class));
                settingButton.startAnimation(alphaAnimation);
                break;
        }
    }
    //Card Enabler code ends here


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);
        loadInterstitialAd();

        KeyboardPreferences keyboardPreferences = new KeyboardPreferences(MainActivity.this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Hidden only when the theme supplies an action bar; otherwise getSupportActionBar returns
        // null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Runs after setContentView so the ad callback can find its container view.
        loadNativeAd();
        initCards();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
