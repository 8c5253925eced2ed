// Stand-in for the OpenVPN engine, which no registry here serves and which drives a device (the
// phone's tunnel): it opens no connection. M holds the last state that the engine reported.
package de.blinkt.openvpn.core;

/**
 * A plain class here; the library's OpenVPNService is an Android VpnService.
 */
public class OpenVPNService {
    public static String M = "";
}
