/*
 * Runs MainActivity's connect control through success, no network, refused VPN permission, stop,
 * repair and failed authentication. After each step it reads the status text and the connected
 * image. OpenVPNService.M holds the last tunnel state. ServerManager is used to plant a server
 * before launch and to read what was stored afterwards.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.FlagUtils
import app.ads.ServerManager
import app.model.ServerInfo
import de.blinkt.openvpn.core.OpenVPNService
import h.a.a.d.n_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService

class ConnectTest : AppTest() {

    /**
     * Checks the status text, and that the connected image is visible exactly when connected is
     * true.
     */
    private fun MainActivity.shows(log: String, connected: Boolean) {
        assertEquals(log, text(R.id.logTv))
        assertEquals(if (connected) View.VISIBLE else View.GONE, findViewById<View>(R.id.layoutImageConnected).visibility)
    }

    private fun connected(): MainActivity = launch(MainActivity::class.java).apply {
        click(R.id.layoutImageStart)
        shows("Connected", true)
    }

    @Test
    fun tapStartConnectsWithTheServersConfig() {
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.layoutImageStart).performClick()
        // Read before idle: the click alone shows Connecting..., and the connection completes only
        // when the looper runs.
        assertEquals("Connecting...", main.text(R.id.logTv))
        idle()
        main.shows("Connected", true)
        assertEquals("CONNECTED", OpenVPNService.M)
    }

    @Test
    fun noNetworkStartsNothing() {
        val main = launch(MainActivity::class.java)
        goOffline()
        main.click(R.id.layoutImageStart)
        assertEquals("you have no internet connection !!", toast())
        assertEquals("", OpenVPNService.M)
    }

    @Test
    fun aRefusedPermissionStartsNothing() {
        // A non-null prepare result means VPN permission must be asked for, so the click starts
        // that request and waits for its result.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        val main = launch(MainActivity::class.java)
        main.click(R.id.layoutImageStart)
        val asked = shadowOf(main).nextStartedActivityForResult
        // Answering the request with RESULT_CANCELED is the user refusing.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Permission Deny !! ", toast())
        assertEquals("", OpenVPNService.M)
    }

    @Test
    fun confirmingTheCloseDialogStopsTheTunnel() {
        val main = connected()
        // While connected, both controls open the close dialog. Dismissing it keeps the
        // connection, since the later start click opens the dialog again.
        for (control in listOf(R.id.layoutImageConnected, R.id.layoutImageStart)) {
            main.click(control)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            dialog.dismiss()
        }
        main.click(R.id.layoutImageStart)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        main.shows("Disconnected", false)
        // Stopping resets both speeds and the duration to their zero text.
        assertEquals(listOf("0.00 Kb/s", "0.00 Kb/s", "00:00:00"), listOf(R.id.byteInTv, R.id.byteOutTv, R.id.durationTv).map { main.text(it) })
        assertFalse(main.isConnected)
    }

    @Test
    fun repairRestartsTheTunnelAfterADelayOrSaysItIsDisconnected() {
        val main = connected()
        main.click(R.id.btnRepair)
        main.shows("Disconnected", false)
        // Repair shows Disconnected at once. Advancing the clock 1200 ms lets the delayed restart
        // connect again.
        idle(1200)
        main.shows("Connected", true)
        main.stopVpn()
        idle()
        main.click(R.id.btnRepair)
        // Once the tunnel is stopped, repair only shows a toast.
        assertEquals("VPN is disconnected", toast())
    }

    @Test
    fun failedCredentialsFallBackToJapanAndTheStopStoresIt() {
        // A United States server with an empty password fails authentication here, so the
        // connection falls back to Japan.
        ServerManager(app).saveServer(ServerInfo("United States", FlagUtils.getFlagUri(R.drawable.usa_flag), "us.ovpn", "freeopenvpn", "", true))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.click(R.id.layoutImageStart)
        main.shows("Connected", true)
        assertEquals("Japan", main.text(R.id.txtServerName))
        // The fallback changes only the shown name; the stored server stays United States while
        // the screen runs.
        assertEquals("United States", ServerManager(app).currentServer().name)

        // Stopping the screen stores the fallback server, so a fresh launch shows Japan.
        controller.pause().stop()
        assertEquals("Japan", launch(MainActivity::class.java).text(R.id.txtServerName))
    }

    @Test
    fun aJapanFallbackThatFailsAuthenticationTooOnlyToasts() {
        ServerManager(app).saveServer(ServerInfo("United States", FlagUtils.getFlagUri(R.drawable.usa_flag), "us.ovpn", "freeopenvpn", "", true))
        val main = launch(MainActivity::class.java)
        main.click(R.id.layoutImageStart)
        main.shows("Connected", true)
        // After the Japan fallback connects, AUTH and then DISCONNECTED are reported. With no
        // further server to try, the screen shows Disconnected and a toast.
        listOf("AUTH", "DISCONNECTED").forEach { n_2.n.report(it) }
        idle()
        main.shows("Disconnected", false)
        assertEquals("Server is unavailable! Try another server...", toast())
    }

    @Test
    fun recreatingTheMainScreenLeavesNoObserverOnTheProcess() {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val before = process.observerCount
        Robolectric.buildActivity(MainActivity::class.java).setup().recreate().pause().stop().destroy()
        // Equal counts mean that destroy removes every observer the screen added to the process
        // lifecycle, recreation included.
        assertEquals(before, process.observerCount)
    }

    @Test
    fun failedCredentialsOnJapanItselfOnlyToast() {
        ServerManager(app).saveServer(ServerInfo("Japan", FlagUtils.getFlagUri(R.drawable.japan), "japan.ovpn", "vpn", "", true))
        val main = launch(MainActivity::class.java)
        main.click(R.id.layoutImageStart)
        // Japan with an empty password fails too. Since Japan is already the fallback target,
        // nothing else is tried.
        main.shows("Disconnected", false)
        assertEquals("Server is unavailable! Try another server...", toast())
    }
}
