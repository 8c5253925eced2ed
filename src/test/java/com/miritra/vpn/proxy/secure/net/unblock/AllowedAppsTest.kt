/*
 * Checks the allowed-apps store end to end. It covers the splash filling the store from installed
 * packages, the list screen reading and flipping rows, MainActivity exporting the packages set to
 * 0, and the dao's own rules. Packages are installed through Robolectric's package manager shadow,
 * and database calls run through offMain. awaitTasks drains the queued background tasks before any
 * rows are read.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.AsyncTask
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import allowed.apps.repo.AllowedAppsDao
import app.apps.AllowedApp
import app.apps.AllowedAppsAdapter
import com.miritra.vpn.proxy.secure.net.unblock.appsblocking.ActivityAllowedApps
import com.miritra.vpn.proxy.secure.net.unblock.database.RoomDBDatabase_jzz
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AllowedAppsTest : AppTest() {
    /**
     * Fetched on each use, so it follows the database that resetStatics opened for this test.
     */
    private val dao: AllowedAppsDao get() = RoomDBDatabase_jzz.getDatabase(app).allowedAppsDao()

    /**
     * Defaults to a plain installed user app. Passing FLAG_SYSTEM marks it as a system app, and
     * the label set here is what the list screen shows.
     */
    private fun install(packageName: String, label: String, flags: Int = ApplicationInfo.FLAG_INSTALLED) =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                this.flags = flags
                nonLocalizedLabel = label
            }
        })

    /** Waits for the app's queued AsyncTasks, which run one after another. */
    private fun awaitTasks() {
        // get returns only after this empty task has run, which means every task queued before it
        // has finished. idle then runs whatever those tasks posted to the main thread.
        object : AsyncTask<Unit, Unit, Unit>() {
            override fun doInBackground(vararg params: Unit) {}
        }.execute().get()
        idle()
    }

    /**
     * Formats each row as package=status, for example com.example.notes=1, in the order the dao
     * returns them.
     */
    private fun rows() = offMain { dao.getAllApps() }.map { it.packageName + "=" + it.status }

    @Test
    fun theSplashStoresEachUserAppOnceAndNoBrowser() {
        install("com.example.notes", "Notes")
        install("org.mozilla.firefox", "Firefox")
        install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_INSTALLED)
        launch(ActivitySplash_jzz::class.java)
        awaitTasks()
        // Only the user app is stored, with status 1. The browser package and the system app are
        // left out.
        assertEquals(listOf("com.example.notes=1"), rows())

        offMain { dao.updateStatus("com.example.notes", "0") }
        // A second splash leaves the row at 0, so an existing package is neither inserted again
        // nor reset to 1.
        launch(ActivitySplash_jzz::class.java)
        awaitTasks()
        assertEquals(listOf("com.example.notes=0"), rows())
    }

    @Test
    fun theAllowedAppsScreenListsTheAppsAndStoresAFlip() {
        install("com.example.notes", "Notes")
        install("org.mozilla.firefox", "Firefox")
        offMain { listOf("com.example.notes", "org.mozilla.firefox").forEach { dao.insert(AllowedApp(it, "1")) } }
        val screen = launch(ActivityAllowedApps::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.appsList)
        val holders = (0 until 2).map { list.findViewHolderForAdapterPosition(it) as AllowedAppsAdapter.AppViewHolder }
        assertEquals(listOf("Notes", "Firefox"), holders.map { it.appName.text.toString() })
        // Both rows are stored as 1, yet only the first switch is enabled; the browser row's
        // switch is disabled.
        assertEquals(listOf(true, false), holders.map { it.statusSwitch.isEnabled })

        val switch: SwitchCompat = holders[0].statusSwitch
        // Pressed first, as a finger would leave it, before the click flips the switch and the
        // adapter reports the change.
        switch.isPressed = true
        switch.performClick()
        awaitTasks()
        assertEquals(listOf("com.example.notes=0", "org.mozilla.firefox=1"), rows())

        // The holder is reused for the other app while its switch is pressed: nothing is recorded
        // for the first app.
        switch.isPressed = true
        list.adapter!!.onBindViewHolder(holders[0], 1)
        awaitTasks()
        assertEquals(listOf("com.example.notes=0", "org.mozilla.firefox=1"), rows())
    }

    @Test
    fun theMainScreensResumeWritesTheAppsKeptOutOfTheTunnel() {
        offMain { listOf("com.a" to "0", "com.b" to "1", "com.c" to "0").forEach { dao.insert(AllowedApp(it.first, it.second)) } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val prefs = app.getSharedPreferences("test", 0)
        // Only packages with status 0 are written, joined by commas in row order, so com.a and
        // com.c give com.a,com.c.
        assertEquals("com.a,com.c", prefs.getString("appList", null))

        offMain { listOf("com.a", "com.c").forEach { dao.updateStatus(it, "1") } }
        // With no package left at 0, the next resume leaves no appList value at all.
        main.pause().resume()
        assertNull(prefs.getString("appList", null))
    }

    @Test
    fun theDaoKeepsTheFirstRowAndIgnoresUnknownPackages() {
        offMain {
            dao.insert(AllowedApp("com.a", "1"))
            // The second insert of com.a is ignored rather than replacing the first. Updating an
            // unknown package adds no row.
            dao.insert(AllowedApp("com.a", "0"))
            dao.updateStatus("com.unknown", "0")
        }
        assertEquals(listOf("com.a=1"), rows())
        assertTrue(offMain { dao.exists("com.a") })
        assertFalse(offMain { dao.exists("com.unknown") })
    }

    @Test
    fun theLiveListFollowsAChange() {
        offMain { dao.insert(AllowedApp("com.a", "1")) }
        var seen: List<AllowedApp>? = null
        val live = dao.getAllAppsLive()
        live.observeForever(Observer { seen = it })
        offMain { dao.updateStatus("com.a", "0") }
        // Room reports the change from another thread, so the loop polls up to 200 times, about
        // two seconds, and runs main-thread work between tries.
        for (i in 0 until 200) {
            if (seen?.firstOrNull()?.status == "0") break
            Thread.sleep(10)
            idle()
        }
        assertEquals(listOf(AllowedApp("com.a", "0")), seen)
    }
}
