// Stand-in for Facebook Audience Network's AdListener (the SDK is not served).
package com.facebook.ads;

/**
 * The SDK's AdListener also declares onAdClicked and onLoggingImpression.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
