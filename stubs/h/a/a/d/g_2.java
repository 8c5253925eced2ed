// Stand-in for the OpenVPN engine's text helper (see de.blinkt.openvpn.core.OpenVPNService).
package h.a.a.d;

public class g_2 {
    /** The part of text after the delimiter, trimmed: "0 B - 0.00 Kb/s" gives "0.00 Kb/s". */
    public static String D(String text, String delimiter) {
        int at = text.indexOf(delimiter);
        return at < 0 ? text : text.substring(at + delimiter.length()).trim();
    }
}
