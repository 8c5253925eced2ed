package app.apps;

/**
 * Holds one string, stored in value from the constructor argument.
 */
public class NamedItem {
    public String value;
    public NamedItem(String name) {
        this.value = name;
    }
}
