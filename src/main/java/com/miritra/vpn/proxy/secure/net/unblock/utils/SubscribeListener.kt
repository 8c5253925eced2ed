/*
 * Singleton completion callback for the topic subscription that only logs the result under
 * "mnotificatin", at info level on failure and debug on success.
 */
package com.miritra.vpn.proxy.secure.net.unblock.utils

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

object SubscribeListener:OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {

        if (!task.isSuccessful) {
            Log.i("mnotificatin", "onComplete: Done Not Subscribe ")
        } else {
            Log.d("mnotificatin", "onComplete: Done Subscribe ")
        }
    }
}
