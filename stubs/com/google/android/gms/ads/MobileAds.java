// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service is not
// rebuilt. Every load answers "no fill" unless a test's own call to deliverNextLoad() has made the
// next load deliver an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private static int deliveries;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Reports start-up with no adapters here; the SDK lists each adapter's status.
        post(() -> listener.onInitializationComplete(Collections::<String, AdapterStatus>emptyMap));
    }

    /** Test hook: the next load, of any kind, delivers an ad. */
    public static synchronized void deliverNextLoad() {
        deliveries++;
    }

    public static synchronized boolean takeDelivery() {
        if (deliveries == 0) return false;
        deliveries--;
        return true;
    }

    /** Answers later on the main thread, as the SDK does. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
