/*
 * Main VPN screen: it binds the views, gives each clickable view a ClickListener index, keeps the
 * connection flags and turns connection state names into UI. While resumed, a local broadcast
 * receiver feeds state and traffic stats into handleState and updateStats. onResume also replays
 * OpenVPNService.M, restarts the log writer thread, rebuilds the excluded-app list in preferences
 * and fetches the server document from Firestore. Starting runs startVpn, then, if needed, the
 * system VPN prompt and onActivityResult, then startOpenVpn; stopping runs through stopVpn, and
 * onServerSelected restarts the tunnel with a newly chosen server.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.FirebaseFirestore
import de.blinkt.openvpn.core.OpenVPNService
import app.callbacks.ConfirmDialogListener
import app.callbacks.InterstitialAdCallback
import app.callbacks.MainAdListener
import app.callbacks.NoOpDialogListener
import app.callbacks.PasswordErrorListener
import app.callbacks.PasswordsFetchListener
import app.model.ServerInfo
import allowed.apps.repo.AllowedAppsRepository
import app.ads.AdStub
import app.ads.FlagUtils
import app.ads.ServerManager
import h.a.a.d.g_2
import h.a.a.d.h_2
import h.a.a.d.n_2
import h.a.a.d.t
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * onCreate sets this activity as ActivityServerList.listener, so server picks arrive in
 * onServerSelected.
 */
class MainActivity : AppCompatActivity(), ActivityServerList.ServerSelectListener, LifecycleObserver {

    /**
     * Registered with LocalBroadcastManager in onResume and removed in onPause, so state and stats
     * reach the screen only while it is in the foreground.
     */
    val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {

            try {
                // Every broadcast first goes through handleState with its "state" extra; a missing
                // extra is null, and handleState skips null.
                handleState(intent.getStringExtra("state"))

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Actions are matched by substring. For a "connectionState" broadcast, missing
                // extras fall back to zero placeholders before updateStats.
                if (intent.action.orEmpty().contains("connectionState")) {
                    val duration = intent.getStringExtra("duration")
                    val lastPacketReceive = intent.getStringExtra("lastPacketReceive")
                    val byteIn = intent.getStringExtra("byteIn")
                    val byteOut = intent.getStringExtra("byteOut")
                    updateStats(
                        duration ?: "00:00:00",
                        lastPacketReceive ?: "0",
                        byteIn ?: "0:00 Kb",
                        byteOut ?: "0:00 Kb"
                    )
                } else if (intent.action.orEmpty().contains("durationUpdate")) {
                    val duration = intent.getStringExtra("duration")
                    durationView?.text = duration ?: "00:00:00"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    lateinit var vpnHelper: AdStub

    /**
     * Last state name recorded by handleState or stopVpn; on DISCONNECTED, handleState checks it
     * for "AUTH" to decide on the server fallback.
     */
    var connectionState = ""

    val stateFilter = IntentFilter()

    var selectedServer: ServerInfo? = null

    /**
     * Set true by startOpenVpn or a CONNECTED state and false by stopVpn or a DISCONNECTED state;
     * it decides whether a tap starts the tunnel or offers to stop it.
     */
    var isConnected = false
    var handler: Handler? = null
    /**
     * The delayed restart posted by the repair button, kept so onDestroy can remove it.
     */
    var repairRunnable: Runnable? = null
    /**
     * Code sent to the admin screen; written only by updateServerInfo.
     */
    var serverCode = ""

    var startLayout: RelativeLayout? = null
    var startImage: ImageView? = null
    var connectedLayout: RelativeLayout? = null
    var connectedImage: ImageView? = null
    var adminButton: Button? = null
    var serverIcon: ImageView? = null
    var logView: TextView? = null
    var durationView: TextView? = null
    var byteInView: TextView? = null
    var byteOutView: TextView? = null
    var forwardLayout: RelativeLayout? = null
    var menuImage: ImageView? = null
    var repairButton: Button? = null
    var privacyImage: ImageView? = null
    var serverNameView: TextView? = null
    var ipView: TextView? = null
    var cityView: TextView? = null
    var allowedAppsLayout: LinearLayout? = null
    var privacyLayout: LinearLayout? = null
    var suggestionLayout: LinearLayout? = null
    var shareLayout: LinearLayout? = null
    var rateLayout: LinearLayout? = null
    var moreLayout: LinearLayout? = null
    var suggestedLayout: LinearLayout? = null
    var drawerLayout: DrawerLayout? = null
    var serverManager: ServerManager? = null
    /**
     * Null until an interstitial loads, and null again after a failed load; ClickListener index 3
     * checks it.
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null
    @JvmField
    var nativeAdView: TemplateView? = null
    var vpnPrefs: SharedPreferences? = null
    @JvmField
    var ratingPrefs: SharedPreferences? = null
    lateinit var firestore: FirebaseFirestore
    var suggestionDialog: AlertDialog? = null
    @JvmField
    var ratingDialog: AlertDialog? = null
    @JvmField
    var privacyDialog: AlertDialog? = null
    @JvmField
    var privacyDataView: TextView? = null
    /**
     * Replaced with an empty builder each time the privacy dialog opens.
     */
    @JvmField
    var privacyText: StringBuilder? = null
    var privacyScroll: ScrollView? = null
    var appListLoader: AllowedAppsRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusbar_color)
        setContentView(R.layout.activity_main)

        // Adds this activity as an observer of the whole process lifecycle, not just its own;
        // onDestroy removes it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Only a missing resource is caught here, such as an absent native ad unit id string.
        try {
            loadAdvanceNative()
        } catch (e: Resources.NotFoundException) {
            Log.i("sensorLogs", "onSensorChanged: Travel Act $e")
            e.printStackTrace()
        }

        firestore = FirebaseFirestore.getInstance()

        // The interstitial load starts before any view is bound; its result only sets
        // interstitialAd.
        loadInterstitialAd()
        ratingPrefs = getSharedPreferences("rating", Context.MODE_PRIVATE)
        vpnPrefs = getSharedPreferences("prefVPN", Context.MODE_PRIVATE)
        startLayout = findViewById(R.id.layoutImageStart)
        startImage = findViewById(R.id.imgStart)
        // Each view's ClickListener index picks its action: 4 start, 5 admin screen, 6 stop
        // prompt; further down, 7 to 12 and 0 are drawer rows, 1 the menu, 2 the privacy dialog
        // and 3 the server list.
        startLayout?.setOnClickListener(ClickListener(4, this))

        adminButton = findViewById(R.id.adminPTI)
        adminButton?.setOnClickListener(ClickListener(5, this))

        connectedLayout = findViewById(R.id.layoutImageConnected)
        connectedImage = findViewById(R.id.imgConnected)
        connectedLayout?.setOnClickListener(ClickListener(6, this))

        // Main-thread handler, used only to post the repair restart.
        handler = Handler(mainLooper)

        serverIcon = findViewById(R.id.selectedServerIcon)
        ipView = findViewById(R.id.ipTv)
        cityView = findViewById(R.id.cityTv)
        repairButton = findViewById(R.id.btnRepair)
        logView = findViewById(R.id.logTv)
        durationView = findViewById(R.id.durationTv)
        serverNameView = findViewById(R.id.txtServerName)
        byteInView = findViewById(R.id.byteInTv)
        byteOutView = findViewById(R.id.byteOutTv)
        forwardLayout = findViewById(R.id.btnForward)

        allowedAppsLayout = findViewById(R.id.layoutAllowedApps)
        privacyLayout = findViewById(R.id.layoutPrivacy)
        suggestionLayout = findViewById(R.id.layoutSuggestion)
        shareLayout = findViewById(R.id.layoutShare)
        rateLayout = findViewById(R.id.layoutRate)
        moreLayout = findViewById(R.id.layoutMore)
        suggestedLayout = findViewById(R.id.layoutSuggested)


        allowedAppsLayout?.setOnClickListener(ClickListener(7, this))
        privacyLayout?.setOnClickListener(ClickListener(8, this))
        suggestionLayout?.setOnClickListener(ClickListener(9, this))
        shareLayout?.setOnClickListener(ClickListener(10, this))
        rateLayout?.setOnClickListener(ClickListener(11, this))
        moreLayout?.setOnClickListener(ClickListener(12, this))
        suggestedLayout?.setOnClickListener(ClickListener(0, this))

        // The saved server is loaded and shown here, which needs serverIcon bound above because
        // loadServerIcon uses serverIcon!!.
        serverManager = ServerManager(this)
        selectedServer = serverManager?.currentServer()
        loadServerIcon(selectedServer?.flagUri)
        updateServerInfo(selectedServer?.name)

        vpnHelper = AdStub()

        drawerLayout = findViewById(R.id.drawer_layout)
        menuImage = findViewById(R.id.img_menu)
        privacyImage = findViewById(R.id.img_privacy)
        menuImage?.setOnClickListener(ClickListener(1, this))
        privacyImage?.setOnClickListener(ClickListener(2, this))
        forwardLayout?.setOnClickListener(ClickListener(3, this))

        // stopVpn clears isConnected, so the restart 1200 ms later takes the full startVpn path,
        // including the permission check; when not connected, only a toast is shown.
        repairButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (isConnected){
                    stopVpn()
                    showToast("Repairing Server ! Please wait")
                    repairRunnable = Runnable { startVpn() }
                    handler?.postDelayed(repairRunnable!!,1200)
                } else Toast.makeText(applicationContext, "VPN is disconnected", Toast.LENGTH_SHORT).show()
            }

        })

        ActivityServerList.listener = this

    }

    /**
     * Dismisses any showing dialog so none is left on the destroyed activity, and removes a
     * pending repair restart so startVpn never runs afterwards.
     */
    override fun onDestroy() {
        nativeAdView?.let { nativeAd ->
            nativeAd.destroyNativeAd()
        }
        if (ratingDialog != null && ratingDialog!!.isShowing) {
            ratingDialog?.dismiss()
        }
        if (suggestionDialog != null && suggestionDialog!!.isShowing){
            suggestionDialog?.dismiss()
        }
        if (privacyDialog != null && privacyDialog!!.isShowing){
            privacyDialog?.dismiss()
        }
        handler?.let { mHandler ->
            repairRunnable?.let { mRunnable ->
                mHandler.removeCallbacks(mRunnable)
            }
        }
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    override fun onPause() {
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver)
        super.onPause()
    }

    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            this,
            resources.getString(R.string.interstital_id),
            adRequest,
            InterstitialCallbackHolder()
        )

    }

    /**
     * The interstitial's load callback. InterstitialAdCallback reads the activity through it.
     */
    inner class InterstitialCallbackHolder : InterstitialAdLoadCallback() {
        @JvmField
        val activity = this@MainActivity

        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.d("InterAdTesting", adError.message)
            // With the field cleared, ClickListener index 3 opens the server list directly.
            interstitialAd = null
        }

        override fun onAdLoaded(loadedInterstitialAd: InterstitialAd) {
            interstitialAd = loadedInterstitialAd
            Log.d("InterAdTesting", "onAdLoaded")
            // The full-screen callback receives this holder rather than the activity.
            interstitialAd?.fullScreenContentCallback = InterstitialAdCallback(this)
        }
    }

    /**
     * Native ads are delivered to MainAdListener, which receives the activity.
     */
    private fun loadAdvanceNative() {

        val builder = AdLoader.Builder(this, resources.getString(R.string.native_advance_id))
        builder.forNativeAd(MainAdListener(this))

        val adLoader = builder.build()

        // Request with a registered test device
        val request = AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
        adLoader.loadAd(request)
    }

    override fun onResume() {
        Log.d("lifeCycleTesting","onResume")
        stateFilter.addAction("connectionState")
        stateFilter.addAction("durationUpdate")
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver,stateFilter)
        serverManager?.let { manager ->
            selectedServer = manager.currentServer()
            loadServerIcon(selectedServer?.flagUri)
            updateServerInfo(selectedServer?.name)
        }

        // Replays the last state stored in OpenVPNService.M, so the UI matches a tunnel that
        // changed while paused; the DISCONNECTED branch resets it to "", which matches no branch.
        handleState(OpenVPNService.M)

        // Starts the background writer for the VPN log in the cache folder
        // A new writer thread is created on every onResume, and the previous one is quit. The
        // cache directory is handed to its handler as the message object.
        t.i?.quitSafely()
        t.i = HandlerThread("LogFileWriter", 1)
        t.i.start()
        t.q = h_2(t.i.looper)
        val message = t.q.obtainMessage(102, cacheDir)
        t.q.sendMessage(message)

        try {
            // Rebuilds, on each resume, the list of packages kept out of the tunnel from the
            // allowed-apps repository.
            val privateServersList = ArrayList<String>()
            if (appListLoader == null) appListLoader = AllowedAppsRepository(this)
            appListLoader?.let { loader ->
                val reference = WeakReference(loader.dao!!)
                try {
                    // If the blocking fetch throws, loader.allowedApps keeps its previous value,
                    // which is still assigned to FlagUtils below.
                    loader.allowedApps = AllowedAppsRepository.BlockingFetcher(this, reference).fetchAllowedApps()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                FlagUtils.allowedApps = loader.allowedApps
                val apps = FlagUtils.allowedApps

                Log.d("disallowedTest", "Apps Size  : ${apps.size}")
                // With an empty app list, nothing in the "test" preferences changes, so an earlier
                // package list stays stored.
                if (apps.size > 0) {
                    // Apps with status "0" are kept out of the tunnel
                    for (app in apps) {
                        if (app.status == "0") {
                            Log.d("disallowedTest", "app pkg  : ${app.packageName}")
                            privateServersList.add(app.packageName)
                        }
                    }
                    if (privateServersList.size > 0) {
                        Log.d("disallowedTest", "disallow Apps Size  : ${privateServersList.size}")
                        // Joins the names with commas and no trailing comma: ["a","b","c"] gives
                        // "a,b,c", and one entry gives just that name.
                        var packageList = ""
                        for (i in 0 until privateServersList.size - 1) {
                            packageList += "${privateServersList[i]},"
                        }
                        packageList += privateServersList[privateServersList.size - 1]
                        val packagesPref = getSharedPreferences("test", Context.MODE_PRIVATE)
                        // The clear is applied first, then the new list is written in a second
                        // edit.
                        packagesPref.edit().clear().apply()
                        packagesPref.edit().putString("appList", packageList).apply()
                    } else {
                        // When no app has status "0", the stored list is removed.
                        getSharedPreferences("test", Context.MODE_PRIVATE)
                            .edit().clear().apply()
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("disallowedTest", "error  : ${e.message}")
        }

        try {
            // Fetches the server document only when online; any exception while starting the
            // request is logged.
            if (isNetworkAvailable()) {
                val docRef =
                    firestore.collection("vpnServers").document("vpnServerList")
                // Each listener is attached to its own get() request, and failures are delivered
                // on the main thread.
                docRef.get().addOnCompleteListener(PasswordsFetchListener.instance)
                docRef.get().addOnFailureListener(TaskExecutors.MAIN_THREAD, PasswordErrorListener.instance)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("valTest","Error : ${e.message}", e)
        }
        super.onResume()
    }
    /**
     * True only when there is an active network and it reports connected.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connectivityManager.activeNetworkInfo
        return !(netInfo == null || !netInfo.isConnected)
    }

    /**
     * Also works as a toggle: if isConnected is already true, it stops instead and shows the
     * success toast only when stopVpn returned true.
     */
    fun startVpn() {
        Log.d("clickTest","vpnStart : $isConnected")
        if (!isConnected) {
            Log.d("clickTest","1")
            val ctxManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // This local hides the isConnected field and only tests the network; connecting counts
            // as well as connected.
            val isConnected = ctxManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
            if (isConnected) {
                Log.d("clickTest","2")
                // prepare returns an Intent while VPN permission is still missing; its result,
                // with request code 1, arrives in onActivityResult, and otherwise the tunnel
                // starts at once.
                val intent = VpnService.prepare(this)
                if (intent != null) {
                    startActivityForResult(intent, 1)
                } else startOpenVpn()
            } else {
                showToast("you have no internet connection !!")
                return
            }
        } else {
            if (!stopVpn()) {
                return
            }
            showToast("Disconnect Successfully")
        }
    }


    public override fun onStop() {
        selectedServer?.let {
            // Saves the current server on every stop; serverManager!! needs onCreate to have run.
            serverManager!!.saveServer(it)
        }
        super.onStop()
    }

    /**
     * A null or unlisted state changes nothing. connectionState is updated only for CONNECTED,
     * AUTH, WAIT and DISCONNECTED, so RECONNECTING, RESOLVE, TCP_CONNECT, AUTH_FAILED and
     * NONETWORK leave the previous value.
     */
    fun handleState(state: String?) {
        state?.let {
            Log.d("connectionState", "state : $it")
            when (it) {
                "CONNECTED" -> {
                    isConnected = true
                    logView?.text = "Connected"
                    FlagUtils.selectedFlag = "CONNECTED"
                    startLayout?.visibility = View.GONE
                    connectedLayout?.visibility = View.VISIBLE
                    startImage?.clearAnimation()

                    val rotate = RotateAnimation(
                        360f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    rotate.duration = 3500
                    rotate.repeatCount = Animation.INFINITE
                    rotate.interpolator = LinearInterpolator()
                    // Starts the 3.5-second rotation only if none is attached, so repeated
                    // CONNECTED states do not restart it.
                    if (connectedImage!!.animation == null) {
                        connectedImage?.startAnimation(rotate)
                    }

                    // isEnabled in the prefVPN preferences follows the connection: true here,
                    // false on DISCONNECTED.
                    vpnPrefs?.edit()?.putBoolean("isEnabled", true)?.apply()
                    connectionState = "CONNECTED"
                }

                "RECONNECTING" -> {
                    logView?.text = "Reconnecting..."
                    showConnectingAnimation()
                }
                "RESOLVE", "TCP_CONNECT" -> {
                    showConnectingAnimation()
                }

                "AUTH" -> {
                    logView?.text = "server authenticating!!"
                    showConnectingAnimation()
                    connectionState = "AUTH"
                }
                "AUTH_FAILED" -> {
                    showConnectingAnimation()
                }

                "DISCONNECTED" -> {
                    isConnected = false
                    // Reset here so the replay in onResume does nothing.
                    OpenVPNService.M = ""
                    FlagUtils.selectedFlag = "CONNECTED"
                    logView?.text = "Disconnected"
                    startLayout?.visibility = View.VISIBLE
                    connectedLayout?.visibility = View.GONE
                    startImage?.clearAnimation()
                    connectedImage?.clearAnimation()
                    // Traffic and duration text go back to zero placeholders.
                    byteInView?.text = "0.00 Kb/s"
                    byteOutView?.text = "0.00 Kb/s"
                    durationView?.text = "00:00:00"
                    vpnPrefs?.edit()?.putBoolean("isEnabled", false)?.apply()

                    // A disconnect right after "AUTH" is treated as an unavailable server. Unless
                    // the selected server is already Japan, it switches to the bundled Japan config
                    // and reconnects.
                    if (connectionState == "AUTH"){
                        if (selectedServer?.name.orEmpty().contains("Japan")){
                            showToast("Server is unavailable! Try another server...")
                        } else {
                            showToast("Server is unavailable! Connecting to available server...")
                            // isConnected is already false here, so onServerSelected goes straight
                            // to startVpn with the Japan server.
                            onServerSelected(
                                ServerInfo("Japan", FlagUtils.getFlagUri(R.drawable.japan),"japan.ovpn","vpn","vpn", true)
                            )
                        }
                    }

                    // Set after the check above, so the fallback runs at most once for each AUTH
                    // state.
                    connectionState = "DISCONNECTED"
                }

                "NONETWORK" -> {
                    logView?.text = "Waiting for Network"
                    showConnectingAnimation()
                }
                "WAIT" -> {
                    logView?.text = "waiting for server connection!!"
                    showConnectingAnimation()
                    connectionState = "WAIT"
                }
            }
        }
    }

    fun startOpenVpn() {
        Log.d("clickTest","3")
        try {
            // Throws NullPointerException if no server is selected. The asset name comes from the
            // server's configFile field.
            val conf = assets.open(selectedServer!!.configFile)
            val reader = BufferedReader(InputStreamReader(conf))
            var config = ""
            reader.use {
                while (true) {
                    val line = reader.readLine() ?: break
                    // trimIndent drops the blank first and last lines and the shared 16-space
                    // indent, so a line such as "client" is appended as "client\n".
                    config += ("\n                " + line + "\n                \n                ").trimIndent()
                }
                reader.readLine()
            }
            // Passes the config text and the server's name, user and password to g.d.b.c.a.J0; a
            // RemoteException is caught below.
            g.d.b.c.a.J0(this, config, selectedServer!!.name, selectedServer!!.user, selectedServer!!.password)
            logView?.text = "Connecting..."
            showConnectingAnimation()
            // Set before any CONNECTED state arrives, so taps made while connecting count as
            // connected.
            isConnected = true
        } catch (e: IOException) {
            Log.d("clickTest","IOException : ${e.message}")
            e.printStackTrace()
        } catch (e: RemoteException) {
            e.printStackTrace()
            Log.d("clickTest","RemoteException : ${e.message}")
        }

    }

    /**
     * connectionState is set first, so a DISCONNECTED state caused by this stop does not trigger
     * the AUTH fallback in handleState. If either call on n_2 throws, it returns false and leaves
     * isConnected unchanged.
     */
    fun stopVpn(): Boolean {
        return try {
            connectionState = "DISCONNECTED"
            n_2.n.k()
            n_2.m.destroy()
            isConnected = false
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the start layout spinning at 2.5 seconds per turn; an animation that is already
     * attached keeps running, and startImage!! needs the view bound.
     */
    fun showConnectingAnimation() {
        startLayout?.visibility = View.VISIBLE
        connectedLayout?.visibility = View.GONE

        val rotate = RotateAnimation(
            360f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 2500
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        if (startImage!!.animation == null) {
            startImage?.startAnimation(rotate)
        }
    }

    /**
     * lastPacketReceive is accepted but not displayed; each byte value goes through g_2.D with "-"
     * before display.
     */
    fun updateStats(
        duration: String,
        lastPacketReceive: String,
        byteIn: String,
        byteOut: String
    ) {
        val inBandwidth = g_2.D(byteIn, "-")
        val outBandwidth = g_2.D(byteOut, "-")
        Log.d("testingValues", "in : $byteIn")
        Log.d("testingValues", "in : $inBandwidth")
        byteInView?.text = inBandwidth
        byteOutView?.text = outBandwidth
    }

    /**
     * The value passed in is the server's flag URI, which Glide loads as the image source.
     * serverIcon must already be bound, or the !! throws.
     */
    fun loadServerIcon(serverUrl: String?) {
        Glide.with(this)
            .load(serverUrl)
            .into(serverIcon!!)
    }

    /**
     * Called from the server list and by the fallback in handleState. An active tunnel is stopped
     * first, because startVpn with isConnected still true would only turn the tunnel off.
     */
    override fun onServerSelected(server: ServerInfo) {
        selectedServer = server
        loadServerIcon(server.flagUri)
        updateServerInfo(server.name)

        if (isConnected) {
            stopVpn()
        }
        startVpn()
    }

    /**
     * The first matching substring wins. serverCode is set only for United States, United Kingdom
     * and Russia; other names keep the previous code, and an unmatched name also leaves the IP and
     * city text unchanged.
     */
    fun updateServerInfo(serverName: String?) {
        serverNameView?.text = serverName
        when {
            serverName.orEmpty().contains("United States") -> {
                ipView?.text = "96.244.71.22"
                cityView?.text = "Washington"
                serverCode = "us"
            }
            serverName.orEmpty().contains("United Kingdom") -> {
                ipView?.text = "204.44.83.230"
                cityView?.text = "Glasgow"
                serverCode = "uk"
            }
            serverName.orEmpty().contains("Japan") -> {
                ipView?.text = "219.100.37.239"
                cityView?.text = "Tokyo"
            }
            serverName.orEmpty().contains("Vietnam") -> {
                ipView?.text = "1.53.177.179"
                cityView?.text = "Hanoi"
            }
            serverName.orEmpty().contains("Russia") -> {
                ipView?.text = "219.100.37.239"
                cityView?.text = "Moscow"
                serverCode = "ru"
            }
            serverName.orEmpty().contains("South Korea") -> {
                ipView?.text = "212.90.37.259"
                cityView?.text = "Seoul"
            }
        }
    }

    /**
     * requestCode is not checked, so any OK result starts the tunnel.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, including a cancelled prompt, only shows a toast.
        if (resultCode == RESULT_OK) {
            startOpenVpn()
            Log.d("startTesting","permission Granted")
        } else {
            showToast("Permission Deny !! ")
        }
    }

    override fun onBackPressed() {
        val drawer = drawerLayout
        // drawerLayout!! needs onCreate to have bound it; an open drawer is closed instead of
        // asking to exit.
        if (drawer!!.isDrawerOpen(GravityCompat.START)){
            drawerLayout!!.closeDrawer(GravityCompat.START)
        } else {
            // Only the positive button finishes the activity; "No" just closes the dialog.
            val diaListener = DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish()
                }
            }
            val alertBuilder = AlertDialog.Builder(this)
            alertBuilder.setMessage("Are you sure you want to exit ?")
            alertBuilder.setTitle("Exit Application")
            alertBuilder.setIcon(android.R.drawable.ic_dialog_alert)
            alertBuilder.setPositiveButton("Yes", diaListener)
            alertBuilder.setNegativeButton("No", diaListener)
            alertBuilder.create().show()
        }
    }

    companion object {

        const val ZERO_CODE = 0

        @JvmStatic
        fun showCloseConfirm(activity: MainActivity) {
            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
            dialogBuilder.setMessage(activity.getString(R.string.connection_close_confirm))
                .setPositiveButton(
                    activity.getString(R.string.yes),
                    ConfirmDialogListener(activity)
                )
                .setNegativeButton(activity.getString(R.string.no), NoOpDialogListener.instance)
            val alert = dialogBuilder.create()
            alert.show()
        }
    }
}
