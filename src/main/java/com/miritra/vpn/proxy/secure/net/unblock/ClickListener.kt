/*
 * Routes taps on MainActivity's buttons and drawer rows through a single View.OnClickListener,
 * choosing the action by the index given at construction; MainActivity.onCreate makes one instance
 * per view, using indices 0 to 12. Each branch casts obj to MainActivity and then reads its
 * fields, opens dialogs, starts activities or calls its VPN methods, so obj must be that activity;
 * a null or any other object makes the cast throw. Most drawer actions end by closing the START
 * drawer, which needs drawerLayout to be bound already. An index outside 0 to 12 matches no
 * branch, and the tap does nothing.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import com.miritra.vpn.proxy.secure.net.unblock.appsblocking.ActivityAllowedApps
import com.miritra.vpn.proxy.secure.net.unblock.livePti.adminSide.PTIAdminActivity
import app.callbacks.DialogDismissListener
import app.callbacks.PrivacyLoader
import app.callbacks.RateUsClickedListener
import app.callbacks.RatingChangeListener
import app.callbacks.RateUsClickListener
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import unnamed.SuggestionClickListener

/**
 * index picks the branch in onClick; obj is held as Any? and cast to MainActivity inside every
 * branch.
 */
class ClickListener(private val index: Int, private val obj: Any?) : View.OnClickListener {

    override fun onClick(view: View) {

        when (index) {

            0 -> {
                // Opens an external store page. If no app can handle ACTION_VIEW, the
                // ActivityNotFoundException is only printed, and the drawer still closes below.
                try {
                    (obj as MainActivity).startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.alwayson.display")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                (obj as MainActivity).drawerLayout!!.closeDrawer(GravityCompat.START)
            }

            // Bound to the menu image; opens the START drawer and does nothing if drawerLayout is
            // null.
            1 -> (obj as MainActivity).apply {
                drawerLayout?.openDrawer(GravityCompat.START)
            }

            // Builds the privacy dialog anew on each tap and publishes its views through
            // MainActivity fields, since PrivacyLoader receives only the activity.
            2 -> (obj as MainActivity).apply {
                val builder = AlertDialog.Builder(this)

                val dialogLayout = layoutInflater.inflate(R.layout.privacy_dialog, null)
                builder.setView(dialogLayout)

                privacyDataView = dialogLayout.findViewById(R.id.privacyData)

                // A new empty builder on every opening, so text from an earlier opening is not
                // kept.
                privacyText = java.lang.StringBuilder()

                privacyScroll = dialogLayout.findViewById(R.id.scrollEndPri)
                privacyScroll?.isScrollbarFadingEnabled = false

                // The loader runs on its own thread, started before the dialog is created and
                // shown.
                val thread = Thread(PrivacyLoader(this))
                thread.start()

                try {
                    // If create throws, the exception is only printed and privacyDialog keeps
                    // whatever it held before, which the toggle below then acts on.
                    privacyDialog = builder.create()
                    privacyDialog!!.window?.apply {
                        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                val dialogButton: TextView = dialogLayout.findViewById(R.id.privacyButton)

                // Toggle: a showing dialog is dismissed, otherwise it is shown; a just-created
                // dialog is not yet showing, so it is shown.
                if (privacyDialog != null && privacyDialog!!.isShowing) {
                    privacyDialog?.dismiss()
                } else {
                    privacyDialog?.show()
                }

                // DialogDismissListener receives the activity, not the dialog itself.
                dialogButton.setOnClickListener(DialogDismissListener(this))
            }

            // interstitialAd is non-null only after InterstitialCallbackHolder.onAdLoaded; without
            // one, the server list opens at once.
            3 -> {
                val interstitialAd = (obj as MainActivity).interstitialAd
                if (interstitialAd != null) interstitialAd.show((obj as MainActivity))
                else (obj as MainActivity).startActivity(
                    Intent(
                        obj,
                        ActivityServerList::class.java
                    )
                )
            }

            4 -> {
                // startOpenVpn sets isConnected before the tunnel reports CONNECTED, so a tap
                // while connecting also shows the close prompt instead of starting again.
                if ((obj as MainActivity).isConnected) {
                    MainActivity.showCloseConfirm(obj as MainActivity)
                } else {
                    // The real start, including the system VPN permission prompt, is left to
                    // MainActivity.startVpn.
                    Log.d("clickTest", "prepare")
                    (obj as MainActivity).startVpn()
                }
            }

            // Passes serverCode as the "currentServer" extra; updateServerInfo sets it only for
            // some servers, so it can still hold an earlier server's code or "".
            5 -> {
                if ((obj as MainActivity).isNetworkAvailable()) {
                    (obj as MainActivity).startActivity(
                        Intent(obj, PTIAdminActivity::class.java).putExtra(
                            "currentServer", (obj as MainActivity).serverCode
                        )
                    )
                } else {
                    Toast.makeText(
                        (obj as MainActivity).applicationContext,
                        "No Internet available !",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Tap on the connected layout; when isConnected is false it does nothing.
            6 -> {
                if ((obj as MainActivity).isConnected) MainActivity.showCloseConfirm(obj as MainActivity)
            }

            // Opens the allowed-apps screen; the list it edits is read back in
            // MainActivity.onResume.
            7 -> {
                (obj as MainActivity).startActivity(Intent(obj, ActivityAllowedApps::class.java))
                (obj as MainActivity).drawerLayout!!.closeDrawer(GravityCompat.START)
            }

            // Opens the privacy policy in a browser only when online, otherwise shows a toast; the
            // drawer closes in both cases.
            8 -> (obj as MainActivity).apply {
                if (isNetworkAvailable()) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://apps.example/2022/12/privacypolicy.html")
                    }
                    (obj as MainActivity).startActivity(intent)
                } else Toast.makeText(
                    (obj as MainActivity).applicationContext, "No Internet available !", Toast.LENGTH_SHORT
                ).show()
                (obj as MainActivity).drawerLayout!!.closeDrawer(GravityCompat.START)
            }

            // Builds the suggestion dialog; SuggestionClickListener index 0 goes on the mail
            // button and index 1 on the exit image, both given the activity.
            9 -> {
                (obj as MainActivity).apply {
                    val alertDialog = AlertDialog.Builder(this)
                    val inflater = layoutInflater
                    val dialogView = inflater.inflate(R.layout.dialog_suggestion, null)
                    alertDialog.setView(dialogView)

                    val mail = dialogView.findViewById<Button>(R.id.btn_mail)
                    val exitBtn = dialogView.findViewById<ImageView>(R.id.exit)

                    mail.setOnClickListener(SuggestionClickListener(0, this))

                    exitBtn.setOnClickListener(SuggestionClickListener(1, this))

                    try {
                        suggestionDialog = alertDialog.create()
                        suggestionDialog!!.window?.apply {
                            // The transparent background is inset by 20 pixels on every side.
                            setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20))
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    if (suggestionDialog != null && suggestionDialog!!.isShowing) {
                        suggestionDialog?.dismiss()
                    } else {
                        suggestionDialog?.show()
                    }
                }
                (obj as MainActivity).drawerLayout!!.closeDrawer(GravityCompat.START)
            }

            // Shares a plain-text recommendation whose store link ends in this app's package name,
            // through a chooser; any exception is printed, and the drawer still closes.
            10 -> {
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SecureNet VPN App")
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        ("\n                        \nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id="
                                + (obj as MainActivity).packageName
                                + "\n                        \n                        \n                        ").trimIndent()
                    )
                    (obj as MainActivity).startActivity(Intent.createChooser(shareIntent, "choose one"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (obj as MainActivity).drawerLayout!!.closeDrawer(GravityCompat.START)
            }

            // Rating dialog; setCancelable(false) keeps back presses and outside taps from closing
            // it.
            11 -> (obj as MainActivity).apply {
                try {
                    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val dialogLayout = inflater.inflate(R.layout.dialog_rating, null)
                    val builder = AlertDialog.Builder(this)
                    builder.setCancelable(false)
                    // The null check guards the whole dialog setup; setup failures inside are
                    // printed and the dialog is not shown.
                    if (dialogLayout != null) {
                        try {
                            builder.setView(dialogLayout)

                            ratingDialog = builder.create()
                            ratingDialog!!.window?.apply {
                                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            }

                            val mainBtn = dialogLayout.findViewById<TextView>(R.id.rateUsAllow)
                            val exitBtn = dialogLayout.findViewById<ImageView>(R.id.noThanks)
                            val ratingBar = dialogLayout.findViewById<MaterialRatingBar>(R.id.rateStars)

                            // The exit image's listener gets the activity, RatingChangeListener
                            // gets the rate button, and RateUsClickListener gets the activity, the
                            // button and the rating bar.
                            exitBtn.setOnClickListener(RateUsClickedListener(this@apply))

                            ratingBar.setOnRatingChangeListener(RatingChangeListener(mainBtn))

                            mainBtn.setOnClickListener(RateUsClickListener(this@apply, mainBtn, ratingBar))

                            ratingDialog?.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (obj as MainActivity).drawerLayout!!.closeDrawer(GravityCompat.START)
            }

            // Opens the developer's store page, with the same catch and drawer close as index 0.
            12 -> {
                try {
                    (obj as MainActivity).startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                (obj as MainActivity).drawerLayout!!.closeDrawer(GravityCompat.START)
            }

        }
    }
}
