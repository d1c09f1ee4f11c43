/*
 * Loads an AdMob interstitial and shows it later in the same activity, reporting the load result
 * and the shown and dismissed events to one Listener. load stores the listener and, on success,
 * keeps the ad for show. show takes the stored ad and clears it, so a second show without a new
 * successful load returns at once.
 */
package app.interstitial

import android.app.Activity
import app.ads.AdObject
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Loads one AdMob interstitial for an activity and shows it there. */
class AdmobLoader(val context: Activity) {

    private var ad: AdObject? = null
    private var listener: Listener? = null

    fun load(id: String, listener: Listener) {
        // Kept in a field because show installs its full-screen callback later and reports display
        // and dismissal through it.
        this.listener = listener
        InterstitialAd.load(context, id, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                val loaded = AdObject(interstitialAd)
                ad = loaded
                listener.onAdLoaded(loaded)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                listener.onError(error.message)
            }
        })
    }

    /** Shows the loaded ad once; without one it does nothing. */
    fun show() {
        val loaded = ad ?: return
        // Cleared before showing, so a repeated show call finds nothing until the next load
        // succeeds.
        ad = null
        // Set before show so the display and dismissal events reach the listener.
        loaded.interstitial.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                listener?.onAdDisplayed()
            }

            override fun onAdDismissedFullScreenContent() {
                listener?.onAdDismissed()
            }
        })
        loaded.interstitial.show(context)
    }

    interface Listener {
        fun onAdLoaded(ad: AdObject)
        fun onAdDisplayed()
        fun onAdDismissed()
        fun onError(message: String)
    }
}
