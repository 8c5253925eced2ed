/*
 * Builds the server screen from a layout inflated by hand and fills a fixed list of eight
 * ServerInfo entries. It enables the entry whose name equals the stored server's name. The adapter
 * reports a tapped position through onPositionChanged, which indexes the same list, stores that
 * entry with ServerManager, passes it to the static listener and finishes. A native ad request is
 * sent last, and ServerListAdListener handles its result.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import app.ads.FlagUtils
import app.ads.ServerManager
import app.ads.ServerSettings
import app.binding.ServerListBinding
import app.callback.OnPositionChangedListener
import app.callbacks.ServerListAdListener
import app.model.ServerInfo
import app.servers.ServerListAdapter

/**
 * Lists the fast and the free servers, the current one checked. Choosing one stores it, tells the
 * listener, and closes the screen.
 */
class ActivityServerList : AppCompatActivity(), OnPositionChangedListener {
    lateinit var binding: ServerListBinding
    lateinit var serverManager: ServerManager
    @JvmField
    var template: TemplateView? = null
    val servers = ArrayList<ServerInfo>()

    interface ServerSelectListener {
        fun onServerSelected(server: ServerInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusbar_color)

        val listLayout = layoutInflater.inflate(R.layout.activity_server_list, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            listLayout.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + listLayout.resources.getResourceName(id))

        // The arguments are positional, and three TextViews and two ImageViews share a type.
        // Swapping two views of the same type therefore still compiles, so the order must follow
        // ServerListBinding's constructor. The cast fails if the layout root is not a
        // NestedScrollView.
        binding = ServerListBinding(listLayout as NestedScrollView,
            requireView<TextView>(R.id.txtHeading),
            requireView<ImageView>(R.id.img_back),
            requireView<ImageView>(R.id.img_shield),
            requireView<LinearLayout>(R.id.layoutInfo),
            requireView<RelativeLayout>(R.id.topRel),
            requireView<TemplateView>(R.id.my_template),
            requireView<ProgressBar>(R.id.progressServers),
            requireView<RecyclerView>(R.id.serverList),
            requireView<TextView>(R.id.adPlaceText),
            requireView<TextView>(R.id.txtStatus))
        setContentView(binding.scrollView)
        binding.backImage.setOnClickListener { finish() }

        serverManager = ServerManager(this)
        val current = serverManager.currentServer()
        // Positions matter because onPositionChanged looks entries up by index. The two Dummy
        // entries with empty fields sit at indices 0 and 4, and the named countries occupy 1 to 3
        // and 5 to 7.
        servers.add(ServerInfo("Dummy1", "", "", "", "", false))
        // The passwords are read from ServerSettings each time the screen is created, so the list
        // carries whatever those static fields hold at that moment. AppTest resets them to empty
        // strings.
        servers.add(ServerInfo("United States", FlagUtils.getFlagUri(R.drawable.usa_flag), "us.ovpn", "freeopenvpn", ServerSettings.usaPassword, false))
        servers.add(ServerInfo("United Kingdom", FlagUtils.getFlagUri(R.drawable.uk_flag), "uk.ovpn", "freeopenvpn", ServerSettings.ukPassword, false))
        servers.add(ServerInfo("Russia", FlagUtils.getFlagUri(R.drawable.flag_russia), "russia.ovpn", "freeopenvpn", ServerSettings.russiaPassword, false))
        servers.add(ServerInfo("Dummy2", "", "", "", "", false))
        servers.add(ServerInfo("Japan", FlagUtils.getFlagUri(R.drawable.japan), "japan.ovpn", "vpn", "vpn", false))
        servers.add(ServerInfo("Vietnam", FlagUtils.getFlagUri(R.drawable.flag_vietnam), "vietnam.ovpn", "vpn", "vpn", false))
        servers.add(ServerInfo("South Korea", FlagUtils.getFlagUri(R.drawable.flag_south_korea), "south_korea.ovpn", "vpn", "vpn", false))
        // Only an entry whose name equals the stored name is enabled. With nothing stored, the
        // name is Japan, so index 5 is the one marked.
        for (server in servers) server.enabled = server.name == current.name

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter receives this same ArrayList, so its positions and the indices used in
        // onPositionChanged stay aligned.
        binding.recyclerView.adapter = ServerListAdapter(servers, this)

        // AdsTest expects a delivered native ad to hide adPlaceText and show my_template on this
        // screen.
        AdLoader.Builder(this, getString(R.string.native_advance_id))
            .forNativeAd(ServerListAdListener(this))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun onPositionChanged(position: Int) {
        val server = servers[position]
        // The entry is saved before the listener runs, so a listener that calls currentServer
        // already gets this entry.
        serverManager.saveServer(server)
        listener?.onServerSelected(server)
        finish()
    }

    companion object {
        /**
         * Held in the companion object, so it outlives any single screen. While it is null, a
         * choice is only stored, never announced.
         */
        var listener: ServerSelectListener? = null
    }
}
