package app.ads

import com.google.android.gms.ads.interstitial.InterstitialAd

/** A loaded AdMob interstitial, as AdmobLoader hands it on. */
class AdObject(val interstitial: InterstitialAd)
