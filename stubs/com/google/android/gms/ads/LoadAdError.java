// Stand-in for the Mobile Ads SDK's load error (see MobileAds).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /**
     * Message only; the SDK's load error also carries a code and response info.
     */
    public LoadAdError(String message) {
        super(message);
    }
}
