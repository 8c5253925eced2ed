/*
 * Handles the rating dialog's submit button. It records in preferences that the user has answered.
 * Then, unless the label reads "no thanks", a rating above 4 opens the store listing and any lower
 * rating opens an email compose screen. The dialog is dismissed in every case.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.miritra.vpn.proxy.secure.net.unblock.MainActivity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class RateUsClickListener implements View.OnClickListener {


    public final MainActivity activity;
    public final TextView rateUsText;
    public final MaterialRatingBar ratingBar;

 @Override
    public final void onClick(View it) {
     SharedPreferences prefs = activity.ratingPrefs;
     Intrinsics.checkNotNull(prefs);
     // The flag is stored before any branch, so it is set even when the user declines. apply()
     // writes it asynchronously.
     prefs.edit().putBoolean("rateUsClicked", true).apply();
     TextView rateUsLabel = this.rateUsText;
     Intrinsics.checkNotNullExpressionValue(rateUsLabel, "rateUsAllow");
     // The comparison ignores case, so "No Thanks" also skips both intents.
     if (!StringsKt.equals(rateUsLabel.getText().toString(), "no thanks", true)) {
         // A rating of exactly 4 goes to the feedback branch.
         if (this.ratingBar.getRating() > 4) {
             try {
                 Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
                 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                 this.activity.startActivity(intent);
             } catch (Exception e) {
                 e.printStackTrace();
             }
         } else {
             String mailUri = (new StringBuilder("mailto:")).append("").append("?&subject=").append(Uri.encode("SecureNet VPN App")).append("&body=").append(Uri.encode("Enter here")).toString();
             Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailUri));
             try {
                 this.activity.startActivity(mailIntent);
             } catch (Exception e) {
                 e.printStackTrace();
             }
         }
     }

     AlertDialog dialog = this.activity.ratingDialog;
     if (dialog != null) {
         dialog.dismiss();
     }

 }

    public RateUsClickListener(MainActivity activity, TextView txt, MaterialRatingBar rating) {
        this.activity = activity;
        this.rateUsText = txt;
        this.ratingBar = rating;
    }
}
