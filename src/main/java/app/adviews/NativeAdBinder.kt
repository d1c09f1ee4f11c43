package app.adviews

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** Puts a loaded AdMob native ad into its container on screen. */
object NativeAdBinder {

    fun bind(ad: NativeAd, adView: NativeAdView) {
        val headline = TextView(adView.context)
        headline.text = ad.headline
        // Clears the views of any earlier ad so repeated binds show one headline.
        adView.removeAllViews()
        adView.addView(headline)
        adView.setNativeAd(ad)
        adView.visibility = View.VISIBLE
    }
}
