/*
 * Binds a RecyclerView of AllowedAppsAdapter rows to the view model's live list of stored apps.
 * Each switch flip is written back by a background update task. The adapter calls onAppToggled
 * with the package name and the new switch state.
 */
package com.miritra.vpn.proxy.secure.net.unblock.appsblocking

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import allowed.apps.repo.AllowedAppsViewModel
import app.apps.AllowedAppsAdapter
import com.miritra.vpn.proxy.secure.net.unblock.R
import java.lang.ref.WeakReference

/**
 * Lists the stored apps with a switch each. A flip stores status "1" (through the tunnel) or "0"
 * (kept out of it).
 */
class ActivityAllowedApps : AppCompatActivity(), AllowedAppsAdapter.OnAppToggleListener {
    lateinit var viewModel: AllowedAppsViewModel
    lateinit var adapter: AllowedAppsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusbar_color)
        setContentView(R.layout.activity_allowed_apps)
        viewModel = ViewModelProvider(this).get(AllowedAppsViewModel::class.java)
        adapter = AllowedAppsAdapter(this)
        // Starting with an empty list lets the adapter bind before the first LiveData value
        // arrives.
        adapter.apps = ArrayList()
        adapter.toggleListener = this
        val appsList = findViewById<RecyclerView>(R.id.appsList)
        appsList.layoutManager = LinearLayoutManager(this)
        appsList.adapter = adapter
        // The activity is the observer's owner, so updates stop when the screen is destroyed. Each
        // new list replaces the adapter's data and rebinds every row.
        viewModel.allApps.observe(this) { apps ->
            adapter.apps = apps
            adapter.notifyDataSetChanged()
        }
    }

    override fun onAppToggled(appPackageName: String, status: Boolean) {
        // The task runs off the main thread and holds the dao only weakly. AllowedAppsTest waits
        // for it by queuing another AsyncTask behind it.
        AllowedAppsViewModel.UpdateAppStatusTask(
            WeakReference(viewModel.dao), appPackageName, if (status) "1" else "0"
        ).execute()
    }
}
