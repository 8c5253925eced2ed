/*
 * View click handler that closes the activity's privacy dialog if one has been created.
 */
package app.callbacks;

import android.view.View;

import com.miritra.vpn.proxy.secure.net.unblock.MainActivity;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View it) {
        AlertDialog dialog = activity.privacyDialog;
        // A null dialog field makes the click a no-op.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public DialogDismissListener(MainActivity activity){
        this.activity = activity;
    }
}
