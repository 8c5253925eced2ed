/*
 * Maps a fixed index to one action on the admin screen: finishing it, clearing one of three
 * password fields, or opening one of three pages with ACTION_VIEW. obj is cast only when a tap
 * arrives, so a wrong object fails at click time, not at construction.
 */
package com.miritra.vpn.proxy.secure.net.unblock.livePti.adminSide

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * One listener class serves the admin screen's images and link buttons. The index picks the
 * action, and obj must be a PTIAdminActivity. An index outside 0..6 does nothing.
 */
class LinkClickListener(private val index: Int, private val obj: Any?) : View.OnClickListener {

    override fun onClick(view: View) {

        when (index) {

            0 -> (obj as PTIAdminActivity).finish()

            // The cross images clear the password field beside them.
            1 -> (obj as PTIAdminActivity).binding.usaPassEdit.setText("")
            2 -> (obj as PTIAdminActivity).binding.ukPassEdit.setText("")
            3 -> (obj as PTIAdminActivity).binding.russiaPassEdit.setText("")

            // The link buttons open the country's password page in a browser.
            4 -> openPage("https://vpn-passwords.example/usa")
            5 -> openPage("https://vpn-passwords.example/uk")
            6 -> openPage("https://vpn-passwords.example/russia")
        }
    }

    private fun openPage(url: String) {
        // If no app can handle the page, the exception is printed and the tap does nothing more.
        try {
            (obj as PTIAdminActivity).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
