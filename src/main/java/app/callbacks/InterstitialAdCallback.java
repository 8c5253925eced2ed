package app.callbacks;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.miritra.vpn.proxy.secure.net.unblock.ActivityServerList;
import com.miritra.vpn.proxy.secure.net.unblock.MainActivity;
import com.miritra.vpn.proxy.secure.net.unblock.MainActivity.InterstitialCallbackHolder;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdCallback extends FullScreenContentCallback {

    public final  InterstitialCallbackHolder owner;

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // Called when ad fails to show.
        String message = "The ad failed to show.";
        Log.d("InterAdTesting", message);
        // Goes on as a dismissal does: a fresh ad is loaded and the server list opens.
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        MainActivity activity = owner.activity;
        activity.interstitialAd  = null;
        activity.loadInterstitialAd();

        owner.activity.startActivity(new Intent( owner.activity, ActivityServerList.class));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.activity.interstitialAd = null;
        // Called when ad is shown.

        String message = "The ad was shown.";
        Log.d("InterAdTesting", message);
    }

    public InterstitialAdCallback(InterstitialCallbackHolder owner) {
        super();
        this.owner = owner;
    }
}
