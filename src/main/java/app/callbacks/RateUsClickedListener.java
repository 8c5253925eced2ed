/*
 * Click handler that records the rate-us flag in the activity's preferences and dismisses the
 * rating dialog without opening anything.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;

import com.miritra.vpn.proxy.secure.net.unblock.MainActivity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RateUsClickedListener implements View.OnClickListener {


    public final MainActivity activity;


    @Override
    public final void onClick(View it) {
        SharedPreferences prefs = activity.ratingPrefs;
        // The preferences must be set up before the click; a null field throws here and the dialog
        // stays open.
        Intrinsics.checkNotNull(prefs);
        prefs.edit().putBoolean("rateUsClicked", true).apply();
        AlertDialog dialog = activity.ratingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }
    public RateUsClickedListener(MainActivity activity){
        this.activity = activity;
    }
}
