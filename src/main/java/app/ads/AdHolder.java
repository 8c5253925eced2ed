/*
 * Static slot for the current interstitial ad, set and cleared by the ad callbacks.
 */
package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdHolder {

    public static InterstitialAd interstitialAd;

}
