// Stand-in for the running OpenVPN engine (see de.blinkt.openvpn.core.OpenVPNService): it reports
// each state as the engine does, in OpenVPNService.M and in a local "connectionState" broadcast.
package h.a.a.d;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.blinkt.openvpn.core.OpenVPNService;

public class n_2 {
    public static n_2 n;
    public static n_2 m;
    private final Context context;

    public n_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public void report(String state) {
        OpenVPNService.M = state;
        Intent intent = new Intent("connectionState")
                .putExtra("state", state)
                .putExtra("duration", "00:00:00")
                .putExtra("byteIn", "0 B - 0.00 Kb/s")
                .putExtra("byteOut", "0 B - 0.00 Kb/s");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Stops the tunnel. */
    public void k() {
        report("DISCONNECTED");
    }

    /** Lets go of the stopped engine. */
    public void destroy() {
        n = null;
        m = null;
    }
}
