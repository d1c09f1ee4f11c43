package banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nextgex.fast.arabic.english.keyboard.R;

/**
 * Shows an AdMob banner in a screen's container.
 */
public final class BannerAdManager {
    private static BannerAdManager instance;

    private BannerAdManager() {
    }

    public static BannerAdManager getInstance() {
        // Created on first use; the check takes no lock.
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    /**
     * Replaces whatever the container holds with a new banner and starts its load.
     */
    public void showBanner(Activity activity, FrameLayout container) {
        // Each call makes a new AdView; the container keeps only the latest.
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit));
        container.removeAllViews();
        container.addView(adView);
        // Loading starts after the view is in the container.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
