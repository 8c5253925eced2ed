/*
 * Dialog button handler that stops the VPN through the owning activity, whichever button index it
 * receives.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.miritra.vpn.proxy.secure.net.unblock.MainActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored.
        activity.stopVpn();
    }

    public ConfirmDialogListener(MainActivity activity){
        super();
        this.activity = activity;
    }
}
