package app.apps;

/**
 * Holds one installed app's package name.
 */
public class NamedItem {
    public String appPackage;
    public NamedItem(String appPackage) {
        this.appPackage = appPackage;
    }
}
