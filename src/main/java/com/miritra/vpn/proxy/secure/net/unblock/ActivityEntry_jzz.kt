/*
 * Shows a one-time consent screen on first launch and, on later launches, sends the user straight
 * on. The two paths share the "firstTimeInside" and "isGuideShown" flags in the private "VPNApp"
 * preferences. On a later launch, onCreate starts the ad SDK, preloads an interstitial, opens the
 * splash or guide screen and finishes. On first launch, the start button does the same ad work
 * and, when online, fetches the "vpnServerList" document from Firestore. It then clears the flag
 * and relaunches this activity, so the returning-user path takes over.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.FirebaseFirestore

import app.callbacks.AdInitLogger
import app.callbacks.ErrorLogListener
import app.callbacks.UsaPasswordListener
import app.ads.InterstitialLoadCallback
import allowed.apps.repo.AllowedAppsViewModel

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.MobileAds

class ActivityEntry_jzz : AppCompatActivity() {
    var startButton: Button? = null
    var privacyText: TextView? = null
    /**
     * Assigned at the top of onCreate, before any read, which the non-null assertions below rely
     * on.
     */
    var preferences: SharedPreferences? = null
    /**
     * Only assigned on the consent path; the start button that dereferences it is wired up after
     * that assignment.
     */
    var firestore: FirebaseFirestore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Switch the default night mode off and re-apply it on every live delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // A failure to lock the orientation is only printed, and startup carries on.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.preferences = getSharedPreferences("VPNApp", Context.MODE_PRIVATE)
        Log.d("languageTesting", "onCreate")
        // The default of true means a fresh install with no stored key lands on the consent
        // screen.
        val firstTimeInside: Boolean = this.preferences!!.getBoolean("firstTimeInside", true)
        if (!firstTimeInside) {
            MobileAds.initialize(this, InitListener)
            InterstitialAd.load(
                this,
                this.resources.getString(R.string.interstital_id),
                AdRequest.Builder().build(),
                InterstitialLoadCallback()
            )
            // A missing "isGuideShown" key reads as false, so the guide opens until something
            // stores true.
            startActivity(
                if (this.preferences!!.getBoolean("isGuideShown", false)) Intent(
                    this,
                    ActivitySplash_jzz::class.java
                )
                else Intent(this, ActivityGuide::class.java)
            )
            // Finishing and returning here keeps the consent layout from ever being inflated for
            // returning users.
            finish()
            return
        }
        // The status bar colour set next only takes effect while the window draws the system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusbar_color)
        setContentView(R.layout.activity_user_consent_jzz)
        this.firestore = FirebaseFirestore.getInstance()
        this.startButton = findViewById(R.id.btn_start)
        this.privacyText = findViewById(R.id.txt_privacy)
        // Look up the view model in the store, creating it through the default factory if missing
        val allowedAppsViewModel = ViewModelProvider(this).get(AllowedAppsViewModel::class.java)
        this.startButton?.setOnClickListener {
            MobileAds.initialize(this@ActivityEntry_jzz, AdInitLogger.instance)
            InterstitialAd.load(
                this@ActivityEntry_jzz,
                resources.getString(R.string.interstital_id),
                AdRequest.Builder().build(),
                InterstitialLoadCallback()
            )
            // Any exception from the lookup is logged under "valTest"; the flag is still saved and
            // the relaunch still happens.
            try {
                // When offline the fetch is skipped, but the flag below is still cleared, so this
                // screen never tries the fetch again.
                if (isNetworkAvailable()) {
                    val serverListDocument = this@ActivityEntry_jzz.firestore!!.collection("vpnServers").document("vpnServerList")
                    serverListDocument.get().addOnCompleteListener(UsaPasswordListener.instance)
                    serverListDocument.get().addOnFailureListener(TaskExecutors.MAIN_THREAD, ErrorLogListener.instance)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("valTest", "Error : " + e.message)
            }
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the relaunched activity already reads false.
            this@ActivityEntry_jzz.preferences?.edit()?.putBoolean("firstTimeInside", false)
                ?.apply()
            // Restarting this same activity sends control down the returning-user branch at the
            // top of onCreate.
            startActivity(Intent(this@ActivityEntry_jzz, ActivityEntry_jzz::class.java))
            finish()
        }
        this.privacyText?.setOnClickListener {
            if (isNetworkAvailable()) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://app-vendor.example/privacypolicy.html")
                startActivity(intent)
            } else {
                Toast.makeText(
                    this@ActivityEntry_jzz.applicationContext,
                    "No Internet available !",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun isNetworkAvailable(): Boolean {
        val service = getSystemService(Context.CONNECTIVITY_SERVICE)
        val activeNetworkInfo: NetworkInfo? = (service as ConnectivityManager).activeNetworkInfo
        // No default network gives null, and a network that is not connected gives false; both
        // count as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Closes the screen directly instead of calling the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onStart() {
        super.onStart()
        Log.d("lifeCycleTesting", "onStart")
    }

    /**
     * Used only on the returning-user path; it logs one line per adapter with its description and
     * latency.
     */
    object InitListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(initializationStatus: InitializationStatus) {
            val statusMap = initializationStatus.adapterStatusMap
            for (adapter in statusMap.keys) {
                // The assertion holds because each key comes from the same map's key set.
                val status = statusMap[adapter]!!
                val message = String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapter, status.description, status.latency
                )
                Log.d("MyApp", message)
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
