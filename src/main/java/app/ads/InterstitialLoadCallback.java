/*
 * Stores a freshly loaded interstitial in AdHolder for later display. On a load failure it logs
 * the message and clears the slot, so no stale ad remains.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback
    extends InterstitialAdLoadCallback {
  @Override
  public void onAdLoaded(InterstitialAd interstitialAd) {
    AdHolder.interstitialAd = interstitialAd;
    Log.d("InterAdTesting", "onAdLoaded");
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    Log.d("InterAdTesting", loadAdError.getMessage());
    AdHolder.interstitialAd = null;
  }
}
