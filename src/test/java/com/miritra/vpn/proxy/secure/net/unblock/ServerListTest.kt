/*
 * Checks ActivityServerList's rows and what picking a server does to MainActivity. The list holds
 * eight rows: a "Fast Servers" title, three fast servers, a "Free Servers" title and three free
 * ones. Japan is the stored default.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.servers.ServerListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class ServerListTest : AppTest() {

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so this expects
     * all eight rows to be bound.
     */
    private fun ActivityServerList.rows() = findViewById<RecyclerView>(R.id.serverList).let { list ->
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!! }
    }

    @Test
    fun theListShowsTheHeadingsAndSixServersWithTheCurrentOneChecked() {
        val screen = launch(ActivityServerList::class.java)
        val rows = screen.rows()
        assertEquals("Fast Servers", (rows[0] as ServerListAdapter.TitleViewHolder).titleText.text)
        assertEquals("Free Servers", (rows[4] as ServerListAdapter.TitleViewHolder).titleText.text)
        val servers = rows.filterIsInstance<ServerListAdapter.ServerViewHolder>()
        assertEquals(
            listOf("United States Washington", "United Kingdom Glasgow", "Russia Moscow", "Japan Tokyo", "Vietnam Hanoi", "South Korea Seoul"),
            servers.map { "${it.countryText.text} ${it.cityText.text}" })
        assertEquals(listOf("Japan"), screen.servers.filter { it.enabled }.map { it.name })
    }

    @Test
    fun tappingVietnamChecksItAndTheMainScreenConnectsToIt() {
        // Kept as a controller so the same MainActivity can be paused and resumed below.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().click(R.id.btnForward)
        val screen = follow(ActivityServerList::class.java)
        (screen.rows()[6] as ServerListAdapter.ServerViewHolder).itemLayout.performClick()
        idle()
        assertEquals(listOf("Vietnam"), screen.servers.filter { it.enabled }.map { it.name })
        assertTrue(screen.isFinishing)
        // The engine here reports CONNECTED only when the config names a remote and the user and
        // password are non-empty.
        assertEquals(listOf("Vietnam", "Hanoi", "Connected"), listOf(R.id.txtServerName, R.id.cityTv, R.id.logTv).map { main.get().text(it) })
        main.pause().resume()
        assertEquals("Vietnam", main.get().findViewById<TextView>(R.id.txtServerName).text)
    }
}
