/*
 * Offers one static hook, callable from Java without the object instance, that only writes a debug
 * log line.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.util.Log

/**
 * Runs in place of the default back handling on the splash, which has already cancelled its
 * pending switch: it only logs, so the splash stays where it is.
 */
object ClickHandler {
    @JvmStatic
    fun onClick() {
        Log.d("lifeCycleTesting", "back pressed on splash")
    }
}
