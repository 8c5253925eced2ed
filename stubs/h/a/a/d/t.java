// Stand-in for the OpenVPN engine's log writer (see de.blinkt.openvpn.core.OpenVPNService): its
// thread and the handler that receives the log folder.
package h.a.a.d;

import android.os.HandlerThread;

public class t {
    public static HandlerThread i;
    public static h_2 q;
}
