/*
 * Loads a Facebook Audience Network interstitial and shows it later. The Listener passed to load
 * receives the load result and the displayed and dismissed events directly from the SDK listener.
 * The ad is stored only after it loads, and show clears it before showing.
 */
package app.interstitial

import android.app.Activity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/** Loads one Facebook interstitial for an activity and shows it. */
class FbLoader(val context: Activity) {

    private var ad: InterstitialAd? = null

    fun load(id: String, listener: Listener) {
        // Each load creates a new ad object; the callback below stores this object, not whatever
        // the field held before.
        val interstitial = InterstitialAd(context, id)
        interstitial.loadAd(interstitial.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
            override fun onAdLoaded(loaded: Ad) {
                ad = interstitial
                listener.onAdLoaded(interstitial)
            }

            override fun onError(failed: Ad, adError: AdError) {
                listener.onError(adError.errorMessage)
            }

            override fun onInterstitialDisplayed(shown: Ad) {
                listener.onAdDisplayed()
            }

            override fun onInterstitialDismissed(dismissed: Ad) {
                listener.onAdDismissed()
            }
        }).build())
    }

    /** Shows the loaded ad once; without one it does nothing. */
    fun show() {
        val loaded = ad ?: return
        // Clearing first makes a repeated show a no-op until the next successful load.
        ad = null
        loaded.show()
    }

    interface Listener {
        fun onAdLoaded(ad: InterstitialAd)
        fun onAdDisplayed()
        fun onAdDismissed()
        fun onError(message: String)
    }
}
