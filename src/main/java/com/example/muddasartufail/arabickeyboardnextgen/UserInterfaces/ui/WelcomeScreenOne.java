/*
 * Runs the first onboarding step: one icon opens the system input method settings and another
 * opens Help, behind an interstitial when one is loaded. The settings icon replays a vibrate
 * animation every second to draw attention to it. onResume checks whether this app's package
 * appears among the enabled input methods. When it does, the screen moves to WelcomeScreenTwo with
 * a slide transition and finishes, so returning from the settings screen after enabling the
 * keyboard advances automatically.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.interstitial.InterstitialAdManager;

import com.nextgex.fast.arabic.english.keyboard.R;

public class WelcomeScreenOne extends AppCompatActivity implements View.OnClickListener {
    ImageView keyboardSettingsIcon;
    ImageView helpIcon;
    Animation alphaAnimation;
    FrameLayout adContainer;
    private final InterstitialAdManager interstitialAd = new InterstitialAdManager();

    /**
     * Any exception from starting the settings screen, such as no activity to handle the intent,
     * is printed and the screen stays as it is.
     */
    private void openInputMethodSettings() {
        try {
            startActivityForResult(new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts loading slot 0 early in onCreate, so an ad may be ready by the time the help icon is
     * tapped.
     */
    private void loadInterstitialAd() {
        interstitialAd
                .withAdMobId(getString(R.string.interstitial_ad_unit))
                .withFbId(null)
                .loadAd(this, 0);
    }


    private void openHelp() {
        startActivity(new Intent(this, Help.class));
    }


    /**
     * The extra finish follows the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView4:
                openInputMethodSettings();
                break;
            case R.id.imageView3:
                // With an ad loaded, opening Help becomes the ad's action; otherwise Help opens at
                // once. The icon animates in both cases.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.withAction(() -> openHelp());
                    interstitialAd.showIfReady();
                } else {
                    startActivity(new Intent(this, Help.class));
                }
                helpIcon.startAnimation(alphaAnimation);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen_one);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        loadInterstitialAd();
        adContainer = findViewById(R.id.ad_container);
        banner.BannerAdManager.getInstance().showBanner(this, adContainer);
        keyboardSettingsIcon = findViewById(R.id.imageView4);
        helpIcon = findViewById(R.id.imageView3);
        keyboardSettingsIcon.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);
        // Loaded with its own listener so onAnimationEnd can restart the same animation.
        final Animation vibrateAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.viberate_anim);
        keyboardSettingsIcon.startAnimation(vibrateAnimation);
        vibrateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            private void restartAnimation(Animation animation) {
                keyboardSettingsIcon.startAnimation(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarts the animation 1000 ms after each run ends, forming a loop with a
                // one-second pause.
                new Handler().postDelayed(() -> restartAnimation(vibrateAnimation), 1000);
            }
        });
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        // Converts the whole enabled-method list to text and looks for the package name as a
        // substring, so any entry that mentions this package counts as enabled.
        if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getEnabledInputMethodList().toString().contains(getPackageName())) {
            startActivity(new Intent(this, WelcomeScreenTwo.class));
            overridePendingTransition(R.anim.animate_from_right, R.anim.animate_to_left);
            // Finishing here keeps this step off the back stack once the keyboard is enabled.
            finish();
        }
    }
}
