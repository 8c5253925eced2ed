/*
 * Shows each allowed-app row in a RecyclerView as the installed app's label, its icon and an
 * on/off switch. Binding looks the package up in the PackageManager, checks the switch when status
 * is "1", and locks the switch for packages in browserPackages. A flip made by the user reaches
 * toggleListener through AppSwitchListener, which passes the package name and the new state. The
 * constructor sets neither apps nor toggleListener, so both must be assigned before rows are bound
 * or a switch is flipped.
 */
package app.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.miritra.vpn.proxy.secure.net.unblock.R;

import java.util.ArrayList;
import java.util.List;

public class AllowedAppsAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> browserPackages;
    public List<AllowedApp> apps;
    public PackageManager packageManager;
    public OnAppToggleListener toggleListener;

    public AllowedAppsAdapter(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();

        // Browsers whose switch cannot be changed
        browserPackages = new ArrayList<>();
        browserPackages.add("com.android.chrome");
        browserPackages.add("org.mozilla.firefox");
        browserPackages.add("com.opera.browser");
        browserPackages.add("com.sec.android.app.sbrowser");
        browserPackages.add("com.sec.android.app-sbrowser.beta");
        browserPackages.add("com.sec.android-app.sbrowser.lite");
        browserPackages.add("com.talpa.hibrowser");
        browserPackages.add("com.hsv.freeadblockerbrowser");
        browserPackages.add("com.brave.browser");
        browserPackages.add("org.torproject.torbrowser");
        browserPackages.add("com.google.android.googlequicksearchbox");
        browserPackages.add("com.google.android.apps.searchlite");
        browserPackages.add("com.google.android.apps.googleassistant");

        browserPackages.add("com.opera.gx");
        browserPackages.add("com.UCMobile.intl");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        AllowedApp allowedApp = apps.get(position);
        ApplicationInfo ai = null;
        try {
            // This throws NameNotFoundException when the package is not installed, and ai then
            // stays null.
            ai = packageManager.getApplicationInfo(allowedApp.packageName, 0);
        } catch (Exception e) {
            Log.d("pkgError", "Error : " + e.getMessage());
        }
        // An app that cannot be found is given the label "(unknown)".
        String applicationName = (String) (ai != null ? packageManager.getApplicationLabel(ai) : "(unknown)");
        holder.appName.setText(applicationName);
        // The label text decides whether an icon is loaded, so an installed app whose own label is
        // "(unknown)", in any letter case, also gets no icon.
        if (!applicationName.equalsIgnoreCase("(unknown)")) {
            try {
                Drawable icon = context.getPackageManager().getApplicationIcon(allowedApp.packageName);
                holder.appIcon.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Cleared so that a reused holder does not keep the previous app's icon.
            holder.appIcon.setImageDrawable(null);
        }

        Log.d("pkgTest", "pkg : " + allowedApp.packageName + " status : " + allowedApp.status);
        // A reused holder still carries the previous app's listener: it is taken off first.
        holder.statusSwitch.setOnCheckedChangeListener(null);
        // Only the exact string "1" shows as checked; any other status, such as "0", shows as off.
        holder.statusSwitch.setChecked(allowedApp.status.equals("1"));

        // An exact, case-sensitive match on the package name. Listed apps show their stored state
        // but their switch cannot be toggled.
        if (browserPackages.contains(allowedApp.packageName)) {
            holder.statusSwitch.setEnabled(false);
            holder.statusSwitch.setClickable(false);
        } else {
            holder.statusSwitch.setEnabled(true);
            holder.statusSwitch.setClickable(true);
        }

        // A new listener on each bind ties the switch to the app now shown at this position.
        holder.statusSwitch.setOnCheckedChangeListener(new AppSwitchListener(this, allowedApp));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.design_apps_list, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up the three row views once when the holder is created, so binding does no view
     * searches.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView appName;
        public ImageView appIcon;
        public SwitchCompat statusSwitch;

        public AppViewHolder(View view) {
            super(view);
            appName = view.findViewById(R.id.name);
            appIcon = view.findViewById(R.id.img);
            statusSwitch = view.findViewById(R.id.switch_app);
        }

    }

    /**
     * Receives the package name and the switch's new checked state.
     */
    public interface OnAppToggleListener {
        void onAppToggled(String appPackageName, boolean status);
    }


}
