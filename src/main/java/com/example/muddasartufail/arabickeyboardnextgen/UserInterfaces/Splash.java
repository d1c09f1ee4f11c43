/*
 * Launch screen with a continue button and a privacy policy button. Continuing goes to the main
 * screen if this app's keyboard is the system default, and to the first welcome screen otherwise.
 * The main screen and the privacy policy open behind an interstitial when one has loaded. Pressing
 * back shows an exit dialog: OK finishes this activity and goes to the home screen, and cancel
 * only closes the dialog.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.interstitial.InterstitialAdManager;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui.PrivacyPolicy;
import com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.ui.WelcomeScreenOne;
import com.nextgex.fast.arabic.english.keyboard.R;

public class Splash extends AppCompatActivity implements View.OnClickListener {

    ImageButton letsGoButton;
    ImageButton privacyButton;
    /**
     * Loaded in onCreate; proceedToMain and the privacy button use isLoaded to choose between
     * showing the ad with a follow-up action and navigating at once.
     */
    private final InterstitialAdManager interstitialAds = new InterstitialAdManager();


    /**
     * The default input method setting holds a flattened component name; for example,
     * "pkg.name/.ImeService" resolves to package "pkg.name", which is compared with this app's
     * package.
     */
    public static boolean isDefaultKeyboard(Context context) {
        final String defaultInputMethod = Settings.Secure
                .getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

        final String packageName = context.getPackageName();
        return isInputMethodFromPackage(defaultInputMethod, packageName);
    }

    public static boolean isInputMethodFromPackage(String defaultInputMethod,
                                                   String packageName) {
        // A null or empty setting means no default keyboard is recorded, and it counts as not this
        // app's.
        if (TextUtils.isEmpty(defaultInputMethod)) {
            return false;
        }

        final ComponentName comp = ComponentName.unflattenFromString(defaultInputMethod);

        return comp.getPackageName().equals(packageName);
    }

    private void loadInterstitialAd() {
        interstitialAds
                .withAdMobId(getString(R.string.interstitial_ad_unit))
                .withFbId(null)
                .loadAd(this, 0);
    }

    // Cancel button handler of the exit dialog
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * OK handler of the exit dialog: goHome finishes this activity and launches the home screen,
     * and only then is the dialog dismissed.
     */
    private void exitToHome(Dialog dialog, View v) {
        goHome();
        dialog.dismiss();
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(Splash.this, PrivacyPolicy.class);
        startActivity(intent);
    }

    private void openMain() {
        Intent intent = new Intent(Splash.this, MainActivity.class);
        startActivity(intent);
    }

    private void proceedToMain() {
        Intent intent;
        // Only users whose default keyboard is this app's reach the main screen, and only that
        // path can show an ad first; everyone else goes to the welcome flow.
        if (isDefaultKeyboard(Splash.this)) {
            if (interstitialAds.isLoaded()) {
                interstitialAds.withAction(() -> openMain());
                interstitialAds.showIfReady();
                // Returns so that the direct startActivity below is skipped; the main screen opens
                // from the stored action instead.
                return;
            }
            intent = new Intent(Splash.this, MainActivity.class);
        } else {
            intent = new Intent(Splash.this, WelcomeScreenOne.class);
        }
        startActivity(intent);
    }

    public void goHome() {
        // A main intent in the home category, started in a new task, brings up the launcher;
        // finish is called before it starts.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        startActivity(startMain);
    }

    public void showProgressDialog() {
        // Inflate the dialog layout
        LayoutInflater inflater = LayoutInflater.from(Splash.this);
        // Inflated with no parent because the dialog becomes its container through setContentView.
        View view = inflater.inflate(R.layout.progress_dialog, null);

        // Create the dialog and attach the layout to it
        Dialog dialog = new Dialog(Splash.this, R.style.CustomAlertDialog);
        dialog.setContentView(view);

        // Bind controls in the dialog layout
        Button cancelButton = view.findViewById(R.id.cancel_btn);
        Button okButton = view.findViewById(R.id.ok_btn);
        LinearLayout ecgLayout = view.findViewById(R.id.ecg);
        FrameLayout adsLayout = view.findViewById(R.id.ADS);

        // Attach listener to controls
        cancelButton.setOnClickListener((v) -> dismissDialog(dialog, v));
        okButton.setOnClickListener((v) -> exitToHome(dialog, v));

        // Show the dialog
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly; it opens the exit confirmation dialog.
        showProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lets_go:
                proceedToMain();
                Animation alphaAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);
                letsGoButton.startAnimation(alphaAnimation);
                break;
            case R.id.privacy_policy:
                if (interstitialAds.isLoaded()) {
                    interstitialAds.withAction(() -> openPrivacyPolicy());
                    interstitialAds.showIfReady();
                } else {
                    Intent intent = new Intent(Splash.this, PrivacyPolicy.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        loadInterstitialAd();
        // Both buttons send their clicks to onClick, which tells them apart by view id.
        letsGoButton = findViewById(R.id.lets_go);
        privacyButton = findViewById(R.id.privacy_policy);

        letsGoButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
