/*
 * Holds one row of the allowed-apps table, a package name and a status string, with equality and
 * hashing over both fields.
 */
package app.apps;

import kotlin.jvm.internal.Intrinsics;

public final class AllowedApp {
    public String packageName;
    public String status;


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AllowedApp)) return false;

        AllowedApp obj = (AllowedApp) other;

        return Intrinsics.areEqual(packageName, obj.packageName) && Intrinsics.areEqual(status, obj.status);

    }

    @Override
    public int hashCode() {
        String obj = packageName;
        // The hash is hash(packageName) * 31 + hash(status), with null counting as 0; for example,
        // both fields null give 0.
        int res = obj != null ? obj.hashCode() : 0;
        res *= 31;

        obj = status;
        return res + (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ModelAllowedApps(appPackageName=" + packageName + ", appStatus=" + status + ")";
    }

    public AllowedApp() {
        // Defaults to an empty package name and status "1", which the adapter shows as a checked
        // switch.
        this("", "1");
    }

    public AllowedApp(String appPackageName, String appStatus) {
        // Both checks throw on null, so this constructor never stores a null.
        Intrinsics.checkNotNullParameter(appPackageName, "appPackageName");
        Intrinsics.checkNotNullParameter(appStatus, "appStatus");
        this.packageName = appPackageName;
        this.status = appStatus;
    }
}
