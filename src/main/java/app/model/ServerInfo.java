package app.model;

/**
 * Public fields and a no-arg constructor allow field-by-field mapping. enabled defaults to false.
 */
public class ServerInfo {
    public String name;
    public String country;
    public String flag;
    public String configFile;
    public String password;
    public boolean enabled = false;
    public ServerInfo() {}

    public ServerInfo(String name, String country, String flag, String configFile, String password,boolean enabled) {
        this.name = name;
        this.country = country;
        this.flag = flag;
        this.configFile = configFile;
        this.password = password;
        this.enabled = enabled;
    }

}
