// Stand-in for Facebook Audience Network's Ad (the SDK is not served): what every ad type is.
package com.facebook.ads;

public interface Ad {
}
