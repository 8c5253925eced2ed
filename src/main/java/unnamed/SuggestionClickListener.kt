/*
 * Starts a mail draft or dismisses MainActivity's suggestionDialog, depending on the index given
 * at construction. The activity is cast only when a tap arrives.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.miritra.vpn.proxy.secure.net.unblock.MainActivity

/**
 * Serves the suggestion dialog: index 0 sends the mail, 1 closes the dialog. obj must be a
 * MainActivity. An index outside 0..1 does nothing.
 */
class SuggestionClickListener(private val index: Int, private val obj: Any?) : View.OnClickListener {

    override fun onClick(view: View) {

        when (index) {

            0 -> {
                // Uri.encode percent-escapes the subject and body, so Enter here becomes
                // Enter%20here. The address part is left empty, so the draft has no recipient.
                val mailUri = "mailto:?&subject=" + Uri.encode("SecureNet VPN App") + "&body=" + Uri.encode("Enter here")
                try {
                    (obj as MainActivity).startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(mailUri)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            // When no dialog is held, the tap does nothing.
            1 -> (obj as MainActivity).suggestionDialog?.dismiss()
        }
    }
}
