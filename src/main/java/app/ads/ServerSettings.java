/*
 * Static strings for default server credentials and three per-country passwords, all starting
 * empty.
 */
package app.ads;

public final class ServerSettings {

    public static String defaultUser = "";
    public static String defaultPassword = "";
    public static String defaultServer = "";
    public static String usaPassword = "";
    public static String ukPassword = "";
    public static String russiaPassword = "";
}
