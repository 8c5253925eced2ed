/*
 * Reacts to full-screen interstitial events. Each outcome clears the shared ad in AdHolder so the
 * same instance is not shown again. A dismissal also starts MainActivity and finishes the activity
 * given to the constructor, which continues the flow after the ad.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.miritra.vpn.proxy.secure.net.unblock.MainActivity;

public final class FullScreenDismissCallback
    extends FullScreenContentCallback {

    public final Activity activity;

    public FullScreenDismissCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("InterAdTesting", "The ad failed to show.");
        AdHolder.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdHolder.interstitialAd = null;
        Log.d("InterAdTesting", "The ad was shown.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdHolder.interstitialAd = null;
        Log.d("passwordTesting", "ondismiss");
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing after starting MainActivity takes the current screen off the back stack, so
        // Back does not return to it.
        activity.finish();
        Log.d("InterAdTesting", "The ad was dismissed.");
    }

}
