package app.apps;

/**
 * One row of tbl_allowed_apps; equality compares both package name and status.
 */
public final class AllowedApp {
    public String packageName;
    public String status;


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AllowedApp)) return false;

        AllowedApp obj = (AllowedApp) other;

        return k.j.b.d.a(packageName, obj.packageName) && k.j.b.d.a(status, obj.status);

    }

    @Override
    public int hashCode() {
        String obj = packageName;
        // Hash is 31 times the package-name hash plus the status hash, with null counting as 0.
        // Example: both null gives 0.
        int res = obj != null ? obj.hashCode() : 0;
        res *= 31;

        obj = status;
        return res + (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ModelAllowedApps(appPackageName=" + packageName + ", appStatus=" + status + ")";
    }

    /**
     * Default row has an empty package name and status "1".
     */
    public AllowedApp() {
        this("", "1");
    }

    public AllowedApp(String appPackageName, String appStatus) {
        k.j.b.d.e(appPackageName, "appPackageName");
        k.j.b.d.e(appStatus, "appStatus");
        this.packageName = appPackageName;
        this.status = appStatus;
    }
}
