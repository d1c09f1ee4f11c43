/*
 * The final onboarding screen. It hides the action bar, starts loading an interstitial ad, and
 * wires two buttons: the finish button opens MainActivity with a slide transition, and the help
 * button opens Help. The finish button plays a vibrate animation in a loop: whenever a run ends,
 * the listener posts a restart one second later. The fade animation for the help button is loaded
 * in onCreate and stored in a field, because onClick plays it later.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.interstitial.InterstitialAdManager;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.MainActivity;
import com.nextgex.fast.arabic.english.keyboard.R;

public class WelcomeScreenThree extends AppCompatActivity implements View.OnClickListener {
    Animation alphaAnimation;
    private final InterstitialAdManager adLoader = new InterstitialAdManager();
    ImageButton finishButton;
    ImageButton helpButton;
    FrameLayout adContainer;

	/**
	 * Requests an interstitial with only the AdMob unit id from resources and a null id for
	 * withFbId; the meaning of the trailing 0 is decided inside loadAd.
	 */
	private void loadInterstitialAd() {
		adLoader
            .withAdMobId(getString(R.string.interstitial_ad_unit))
            .withFbId(null)
            .loadAd(this, 0);
	}
	  
	@Override
	public void onClick(View view) {
	        // Both buttons share this listener, so the clicked view's id picks the action; any
	        // other id matches no case and does nothing.
	        switch (view.getId()) {
	            case R.id.image_finish:
	                startActivity(new Intent(this, MainActivity.class));
	                // Placed right after startActivity so these slide animations replace the
	                // default transition; this activity is not finished, so back returns here.
	                overridePendingTransition(R.anim.animate_from_right, R.anim.animate_to_left);
	                break;
	            case R.id.imageView3:
	                startActivity(new Intent(this, Help.class));
	                // The fade plays on this screen's help button while Help is being opened.
	                helpButton.startAnimation(alphaAnimation);
	                break;
	        }
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_welcome_screen_three);

		ActionBar supportActionBar = getSupportActionBar();
	    if (supportActionBar != null) {
		    supportActionBar.hide();
	    }
	    loadInterstitialAd();
	    adContainer = findViewById(R.id.ad_container);
	    finishButton = findViewById(R.id.image_finish);
	    helpButton = findViewById(R.id.imageView3);
	    finishButton.setOnClickListener(this);
	    helpButton.setOnClickListener(this);
	    alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);

        // Held in a final local so the anonymous listener and the posted lambda restart this same
        // instance.
        final Animation vibrateAnimation = AnimationUtils.loadAnimation(getBaseContext(),
                R.anim.viberate_anim);
        finishButton.startAnimation(vibrateAnimation);
        // Replay the vibrate animation one second after each run ends
        vibrateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The no-argument Handler binds to the calling thread's looper, the main thread
                // here, so the restart runs on the UI thread 1000 ms after each run ends, and the
                // cycle repeats for as long as the animation keeps ending.
                new Handler().postDelayed(() -> restartAnimation(vibrateAnimation), 1000);
            }


	        @Override
	        public void onAnimationRepeat(Animation animation) {}

	        @Override
	        public void onAnimationStart(Animation animation) {}

	     // Declared inside the listener so the posted lambda can call it; it replays the animation
	     // on finishButton, which onCreate assigned earlier.
	     private void restartAnimation(Animation animation) {
	            finishButton.startAnimation(animation);
            }
        });
	  
	}
	  
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	  
}
