// Stand-in for the OpenVPN engine's starter (see OpenVPNService): it goes through what a client
// goes through, AUTH and then CONNECTED, or DISCONNECTED when the config names no remote or the
// user or password is empty. It opens no connection.
package g.d.b.c;

import android.content.Context;

import h.a.a.d.n_2;

public class a {
    public static void J0(Context context, String config, String name, String user, String password) {
        n_2 engine = new n_2(context);
        n_2.n = engine;
        n_2.m = engine;
        engine.report("AUTH");
        boolean namesRemote = false;
        for (String line : config.split("\n")) {
            namesRemote |= line.trim().startsWith("remote ");
        }
        boolean hasCredentials = user != null && !user.isEmpty() && password != null && !password.isEmpty();
        engine.report(namesRemote && hasCredentials ? "CONNECTED" : "DISCONNECTED");
    }
}
