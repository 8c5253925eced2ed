package app.apps;

import android.widget.CompoundButton;

/**
 * Reports switch flips for one app. Bind takes a reused holder's previous listener off before
 * setChecked.
 */
public class AppSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AllowedAppsAdapter adapter;
    public final AllowedApp app;

    public AppSwitchListener(AllowedAppsAdapter pAdapter, AllowedApp pApp) {
        this.adapter = pAdapter;
        this.app = pApp;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       // Only react to changes made by the user
       if(buttonView.isPressed()){
            // toggleListener has to be set before a user can flip a switch.
            adapter.toggleListener.onAppToggled(app.packageName, isChecked);
       }
    }
}
