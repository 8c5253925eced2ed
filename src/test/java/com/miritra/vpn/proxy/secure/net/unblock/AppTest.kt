/*
 * Each helper drains the paused main looper after it acts, so posted work has run before a test
 * asserts. Tests build on launch, click and idle, and read results through nextStarted, toast and
 * text. resetStatics runs before every test so that state held in static fields does not leak from
 * one test into the next.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ads.AdHolder
import app.ads.ServerSettings
import com.google.firebase.firestore.FirebaseFirestore
import com.miritra.vpn.proxy.secure.net.unblock.database.RoomDBDatabase_jzz
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration
import java.util.concurrent.Executors

/** What every screen test shares: the app as Robolectric starts it, with its statics reset. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetStatics() {
        // The view-model factory keeps the first test's Application: open this test's database first.
        RoomDBDatabase_jzz.INSTANCE?.close()
        RoomDBDatabase_jzz.INSTANCE = null
        RoomDBDatabase_jzz.getDatabase(app)
        // Tests compare this field with CONNECTED or with the empty string, so it starts empty.
        OpenVPNService.M = ""
        // Cleared so that an interstitial loaded in an earlier test cannot be shown in this one.
        AdHolder.interstitialAd = null
        ServerSettings.usaPassword = ""
        ServerSettings.ukPassword = ""
        ServerSettings.russiaPassword = ""
        FirebaseFirestore.getInstance().clearPersistence()
        ShadowVpnService.setPrepareResult(null) // the VPN permission was granted before
    }

    /**
     * With the default of zero, only work that is already due runs. A larger value advances the
     * looper clock, which is how tests wait out delays such as the repair restart.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun goOffline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    fun <T : Activity> launch(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).setup().get().also { idle() }

    /** Follows the screen that the app started last, as the phone would. */
    fun <T : Activity> follow(screen: Class<T>): T {
        // Taking the intent removes it from the queue, so each started screen can be followed or
        // read only once.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, next.component?.className)
        // Launching with that intent carries its extras into the new screen.
        return launch(screen, next)
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Runs database work off the main thread, as Room requires. */
    fun <T> offMain(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()
}
