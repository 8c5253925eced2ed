/*
 * Application subclass that starts Fresco once per process and, only if a connected network exists
 * at launch, subscribes to the "firePushNotify" messaging topic, with SubscribeListener reporting
 * the outcome.
 */
package com.miritra.vpn.proxy.secure.net.unblock.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.messaging.FirebaseMessaging

class BaseActivity : Application() {

    override fun onCreate() {
        super.onCreate()

        Fresco.initialize(this)

        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // Connectivity is checked only here; when offline at launch, onCreate attempts no
        // subscription.
        if (networkInfo != null && networkInfo.isConnected) {

            // Subscribe to the push notification topic only while online
            FirebaseMessaging.getInstance().subscribeToTopic("firePushNotify")
                .addOnCompleteListener(SubscribeListener)

        }

    }
}
