/*
 * Static holders for the selected flag, selected country and allowed apps, plus a helper that
 * turns a drawable resource ID into an android.resource URI string under the app's package.
 */
package app.ads;

import android.net.Uri;

import app.apps.AllowedApp;

import java.util.List;

public class FlagUtils {
    public static String selectedFlag = "";
    public static String selectedCountry = "";
    public static List<AllowedApp> allowedApps;

    /**
     * For resource ID 42, the result is that package URI ending in "/42".
     */
    public static String getFlagUri(int resourceId) {
        Uri flagUri = Uri.parse("android.resource://com.miritra.vpn.proxy.secure.net.unblock/" + resourceId);
        return flagUri.toString();
    }
}
