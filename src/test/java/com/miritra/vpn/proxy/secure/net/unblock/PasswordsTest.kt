/*
 * Checks PTIAdminActivity, which writes three passwords to the Firestore document "vpnServerList"
 * in "vpnServers", and the screens that read them back into ServerSettings. Firestore here keeps
 * documents in memory and returns completed tasks, so results are read at once. The checks that
 * the document is missing rely on each test starting with an empty store.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.content.Intent
import android.widget.EditText
import app.ads.FlagUtils
import app.ads.ServerManager
import app.ads.ServerSettings
import app.model.ServerInfo
import com.google.firebase.firestore.FirebaseFirestore
import com.miritra.vpn.proxy.secure.net.unblock.livePti.adminSide.PTIAdminActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class PasswordsTest : AppTest() {
    /**
     * A getter, so each use builds a fresh reference, and get() returns a copy of the stored
     * fields.
     */
    private val document get() = FirebaseFirestore.getInstance().collection("vpnServers").document("vpnServerList")

    /**
     * Opens the admin screen directly with a chosen "currentServer" extra instead of through
     * MainActivity.
     */
    private fun admin(currentServer: String) =
        launch(PTIAdminActivity::class.java, Intent(app, PTIAdminActivity::class.java).putExtra("currentServer", currentServer))

    private fun PTIAdminActivity.type(usa: String, uk: String, russia: String) {
        findViewById<EditText>(R.id.usaPassEdit).setText(usa)
        findViewById<EditText>(R.id.ukPassEdit).setText(uk)
        findViewById<EditText>(R.id.russiaPassEdit).setText(russia)
    }

    @Test
    fun theAdminSavesThreePasswordsAndTheCurrentFastServerTakesItsNewOne() {
        // A UK server with password "old". After the update its name, config and user stay, and
        // its password is the UK field's "k2".
        ServerManager(app).saveServer(ServerInfo("United Kingdom", FlagUtils.getFlagUri(R.drawable.uk_flag), "uk.ovpn", "freeopenvpn", "old", true))
        launch(MainActivity::class.java).click(R.id.adminPTI)
        val admin = follow(PTIAdminActivity::class.java)
        admin.type("u1", "k2", "r3")
        admin.click(R.id.btnUpdatePasswords)
        assertEquals("passwords updated successfully", toast())
        val saved = document.get().result
        assertEquals(listOf("u1", "k2", "r3"), listOf("usaPassword", "ukPassword", "russiaPassword").map { saved.getString(it) })
        val server = ServerManager(app).currentServer()
        assertEquals(listOf("United Kingdom", "uk.ovpn", "freeopenvpn", "k2"), listOf(server.name, server.configFile, server.user, server.password))
    }

    @Test
    fun anotherServerCodeLeavesTheStoredServerAlone() {
        // An empty code leaves Japan, the stored default, unchanged, though the document is still
        // written.
        val admin = admin("")
        admin.type("u1", "k2", "r3")
        admin.click(R.id.btnUpdatePasswords)
        assertEquals("Japan", ServerManager(app).currentServer().name)
        assertTrue(document.get().result.exists())
    }

    @Test
    fun anEmptyFieldOrNoNetworkWritesNothing() {
        val admin = admin("us")
        // Neither the empty UK field nor the offline attempt writes anything, as the final
        // exists() check proves.
        admin.type("u1", "", "r3")
        admin.click(R.id.btnUpdatePasswords)
        assertEquals("password fields are empty", toast())
        goOffline()
        admin.type("u1", "k2", "r3")
        admin.click(R.id.btnUpdatePasswords)
        assertEquals("No internet", toast())
        assertFalse(document.get().result.exists())
    }

    @Test
    fun theAdminButtonOfflineShowsAToastAndNoScreen() {
        val main = launch(MainActivity::class.java)
        goOffline()
        main.click(R.id.adminPTI)
        assertEquals("No Internet available !", toast())
        assertNull(nextStarted())
    }

    @Test
    fun theMainScreenAndTheConsentStartReadTheDocument() {
        launch(MainActivity::class.java)
        // With no document yet, MainActivity logs this under "valTest" and leaves usaPassword
        // empty; last() takes the newest line.
        assertEquals("onComplete: Successful Db NULL = ", ShadowLog.getLogsForTag("valTest").last().msg)
        assertEquals("", ServerSettings.usaPassword)

        // update() here creates the missing document, so a new MainActivity copies all three
        // fields into ServerSettings.
        document.update("usaPassword", "u", "ukPassword", "k", "russiaPassword", "r")
        launch(MainActivity::class.java)
        assertEquals(listOf("u", "k", "r"), listOf(ServerSettings.usaPassword, ServerSettings.ukPassword, ServerSettings.russiaPassword))

        // Cleared first, so "u" below can only come from the entry screen's start button reading
        // the document.
        ServerSettings.usaPassword = ""
        launch(ActivityEntry_jzz::class.java).click(R.id.btn_start)
        assertEquals("u", ServerSettings.usaPassword)
    }

    @Test
    fun theAdminImagesAndLinksEachDoTheirPart() {
        val admin = admin("")
        admin.type("u1", "k2", "r3")
        admin.click(R.id.crossUSA)
        admin.click(R.id.crossUK)
        // Each cross clears only its own field: after USA and UK, Russia still holds "r3".
        assertEquals(listOf("", "", "r3"), listOf(R.id.usaPassEdit, R.id.ukPassEdit, R.id.russiaPassEdit).map { admin.text(it) })
        admin.click(R.id.crossRussia)
        assertEquals("", admin.text(R.id.russiaPassEdit))
        for ((button, page) in listOf(R.id.btnLinkUsa to "usa", R.id.btnLinkUk to "uk", R.id.btnLinkRussia to "russia")) {
            admin.click(button)
            val intent = nextStarted()!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertTrue(intent.dataString!!.endsWith("/$page"))
        }
        admin.click(R.id.img_back)
        assertTrue(admin.isFinishing)
    }
}
