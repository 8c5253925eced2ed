/*
 * Finds the launcher activity through the package manager's launch intent, loads its class by name
 * and runs Robolectric's setup(), which creates, starts, resumes and shows it. Texts print
 * depth-first, each parent before its children.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The phone's part, for the README's start command: Robolectric creates the manifest's
 * Application; this launches the manifest's launcher activity as a phone would and prints the
 * texts that the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Phone {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if the manifest names no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        // Runs work posted to the main looper during start-up, so texts set by that work are
        // printed too.
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen: " + screen.simpleName)
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        // A hidden or gone view skips its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
