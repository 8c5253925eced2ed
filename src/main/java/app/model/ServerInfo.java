/*
 * Plain mutable record for one VPN server: display name, flag URI string, config file name, login
 * user, password and an enabled flag.
 */
package app.model;

public class ServerInfo {
    public String name;
    public String flagUri;
    public String configFile;
    public String user;
    public String password;
    /**
     * Defaults to false. The no-argument constructor leaves it false and leaves every string null.
     */
    public boolean enabled = false;
    public ServerInfo() {}

    public ServerInfo(String name, String flagUri, String configFile, String user, String password,boolean enabled) {
        this.name = name;
        this.flagUri = flagUri;
        this.configFile = configFile;
        this.user = user;
        this.password = password;
        this.enabled = enabled;
    }

}
