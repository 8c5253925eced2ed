/*
 * Stores one server's five string fields under fixed keys in the private "server" preferences and
 * rebuilds a ServerInfo from them. saveServer writes all five through one editor that every call
 * shares. currentServer reads each key with its own default.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.miritra.vpn.proxy.secure.net.unblock.R;

import app.model.ServerInfo;

/**
 * Keeps the chosen server in SharedPreferences. With nothing stored, the server is the bundled
 * Japan server.
 */
public class ServerManager {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public ServerManager(Context context) {
        preferences = context.getSharedPreferences("server", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Fields in the order that ServerInfo takes them: name, flag URI, .ovpn asset, user, password.
     */
    public ServerInfo currentServer() {
        // Each key falls back on its own. With nothing stored, this returns Japan, the japan
        // drawable's flag URI, japan.ovpn, and vpn as both user and password.
        return new ServerInfo(
                preferences.getString("server_country", "Japan"),
                preferences.getString("server_flag", FlagUtils.getFlagUri(R.drawable.japan)),
                preferences.getString("server_ovpn", "japan.ovpn"),
                preferences.getString("server_ovpn_user", "vpn"),
                preferences.getString("server_ovpn_password", "vpn"),
                true);
    }

    public void saveServer(ServerInfo server) {
        editor.putString("server_country", server.name);
        editor.putString("server_flag", server.flagUri);
        editor.putString("server_ovpn", server.configFile);
        editor.putString("server_ovpn_user", server.user);
        editor.putString("server_ovpn_password", server.password);
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // currentServer call made right after already returns the new server.
        editor.apply();
    }
}
