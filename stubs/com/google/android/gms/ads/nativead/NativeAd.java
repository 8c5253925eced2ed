// Stand-in for the Mobile Ads SDK's native ad (see MobileAds).
package com.google.android.gms.ads.nativead;

/**
 * Carries no content here, unlike the SDK's ad with its headline, images and destroy().
 */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
