/*
 * Sets the status bar colour and shows the guide layout. Its single button marks the guide as seen
 * and hands over to the splash.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * Shown to a returning user until the guide has been seen once; its button records that and goes
 * on to the splash.
 */
class ActivityGuide : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusbar_color)
        setContentView(R.layout.activity_guide)
        findViewById<Button>(R.id.btnGuideNext).setOnClickListener {
            // The flag is set before the splash starts, and apply updates the in-memory value at
            // once, so a read of isGuideShown in the VPNApp preferences already sees true.
            getSharedPreferences("VPNApp", 0).edit().putBoolean("isGuideShown", true).apply()
            startActivity(Intent(this, ActivitySplash_jzz::class.java))
            // Finishing takes the guide off the back stack, so pressing back on the splash does
            // not return here.
            finish()
        }
    }
}
