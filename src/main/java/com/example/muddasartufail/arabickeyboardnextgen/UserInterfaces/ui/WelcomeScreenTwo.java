/*
 * The onboarding screen that asks the user to make this app's keyboard the default input method.
 * The enable button opens the system input method picker. The picker gives no result back to the
 * activity, so onWindowFocusChanged checks the secure DEFAULT_INPUT_METHOD setting 100 ms after
 * every focus change. Once that setting names this package, the screen opens WelcomeScreenThree
 * and finishes. The screen also loads an interstitial ad, opens Help from the help button, and
 * loops a vibrate animation on the enable button, restarting it one second after each run ends.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings.Secure;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.interstitial.InterstitialAdManager;
import com.nextgex.fast.arabic.english.keyboard.R;

public class WelcomeScreenTwo extends AppCompatActivity implements View.OnClickListener {
    Animation alphaAnimation;
    private final InterstitialAdManager adLoader = new InterstitialAdManager();
    /**
     * Set by the delayed focus check to true when the keyboard was found as default and false
     * otherwise; it stays null until the first check has run.
     */
    Boolean enabledFlag;
    ImageButton enableButton;
    ImageButton helpButton;

	@Override
	public void onBackPressed() {
	        super.onBackPressed();
	}
	
	private void loadInterstitialAd() {
		adLoader
            .withAdMobId(getString(R.string.interstitial_ad_unit))
            .withFbId(null)
            .loadAd(this, 0);
	}
	  
	private void showInputMethodPicker() {
	        // The picker's choice is seen later, when focus returns and onWindowFocusChanged runs.
	        InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
	        // If the system service is unavailable, no picker is shown, and the screen waits for
	        // the next focus change.
	        if (imeManager != null) {
	            imeManager.showInputMethodPicker();
	        }
	}
	  
	/**
	 * The setting holds the default input method's component id, which starts with its package, so
	 * a substring match on this app's package name reports whether this keyboard is the default.
	 */
	public boolean isKeyboardEnabled() {
	        return Secure.getString(getContentResolver(), Secure.DEFAULT_INPUT_METHOD).contains(getPackageName());
	}
	  
	@Override
	public void onClick(View view) {
	        // Both buttons share this listener, so the view id selects the action; any other id
	        // does nothing.
	        switch (view.getId()) {
	            case R.id.image_enable:
	                // Opening the picker takes window focus away and returning gives it back, and
	                // both changes trigger the check in onWindowFocusChanged.
	                showInputMethodPicker();
	                break;
	            case R.id.imageView3:
	                startActivity(new Intent(this, Help.class));
	                helpButton.startAnimation(alphaAnimation);
	                break;
	        }
	  
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_welcome_screen_two);

		ActionBar supportActionBar = getSupportActionBar();
	    if (supportActionBar != null) {
		    supportActionBar.hide();
	    }
	    loadInterstitialAd();
	    enableButton = findViewById(R.id.image_enable);
	    helpButton = findViewById(R.id.imageView3);
	    enableButton.setOnClickListener(this);
	    helpButton.setOnClickListener(this);
	    alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);

        final Animation vibrateAnimation = AnimationUtils.loadAnimation(getBaseContext(),
                R.anim.viberate_anim);
        enableButton.startAnimation(vibrateAnimation);
        // Replay the vibrate animation one second after each run ends
        vibrateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(() -> restartAnimation(vibrateAnimation), 1000);
            }

	        @Override
	        public void onAnimationRepeat(Animation animation) {}

	        @Override
	        public void onAnimationStart(Animation animation) {}

	     private void restartAnimation(Animation animation) {
	            enableButton.startAnimation(animation);
            }
        });
	  
	}
	
	  
	@Override
	protected void onPause() {
	    super.onPause();
	}
	  
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    // Move on to the next screen once this keyboard is the default input method; a check
	    // posted by a later focus change finds this screen finishing and starts nothing more
	    new Handler().postDelayed(new Runnable() { @Override public void run() {
	        // The check runs on gaining and on losing focus alike, since hasFocus is not
	        // consulted, and it runs 100 ms after the change rather than inside the callback.
	        if (isKeyboardEnabled() && !isFinishing()) {
	            enabledFlag = true;
	            startActivity(new Intent(WelcomeScreenTwo.this, WelcomeScreenThree.class));
	            // Finishing right after starting the next screen removes this one from the back
	            // stack, so back from WelcomeScreenThree does not return here.
	            finish();
	            overridePendingTransition(R.anim.animate_from_right, R.anim.animate_to_left);
	            return;
	        }
	        // Reached when the keyboard is not yet the default, or when the screen is already
	        // finishing.
	        enabledFlag = false;
	    }}, 100);
	}
}
