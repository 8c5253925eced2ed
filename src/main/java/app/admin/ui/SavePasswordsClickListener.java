/*
 * Saves the three country passwords typed into the admin form. The activity passed to the
 * constructor holds all the state this listener uses: the entered passwords, the Firestore
 * instance, the selected country code, the server manager and the view binding. A click checks
 * connectivity, reads the three fields into the activity and requires all of them to be non-empty.
 * It then writes them in one update to a Firestore document. On success it also rewrites the
 * locally stored server settings for the country currently selected in the activity.
 */
package app.admin.ui;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.miritra.vpn.proxy.secure.net.unblock.R;
import com.miritra.vpn.proxy.secure.net.unblock.livePti.adminSide.PTIAdminActivity;

import app.ads.FlagUtils;
import app.ads.ServerManager;

public final class SavePasswordsClickListener implements View.OnClickListener {

  @Override
  public void onClick(View view) {
    // Any exception thrown while reading views or starting the write is caught and dropped, so a
    // click never passes an error up to the view system.
    try {
      if (PTIAdminActivity.isNetworkConnected(activity)) {
        // The spinner is shown before validation, so the empty-fields branch below must hide it
        // again.
        PTIAdminActivity.getBinding(activity).progressBar.setVisibility(View.VISIBLE);
        String usaPassword =
            PTIAdminActivity.getBinding(activity).usaPassEdit.getText().toString();
        // The values are copied onto the activity because the completion callback later reads them
        // from these fields, not from locals.
        activity.usaPassword = usaPassword;
        String ukPassword =
            PTIAdminActivity.getBinding(activity).ukPassEdit.getText().toString();
        activity.ukPassword = ukPassword;
        String russiaPassword =
            PTIAdminActivity.getBinding(activity).russiaPassEdit.getText().toString();
        activity.russiaPassword = russiaPassword;
        // All three must be non-empty. For example, filled USA and UK fields with a blank Russia
        // field take the else branch, and nothing is written anywhere.
        if ((activity.usaPassword.length() > 0)
            && (activity.ukPassword.length() > 0)
            && (activity.russiaPassword.length() > 0)) {
          FirebaseFirestore firebaseFirestore = activity.firestore;
          if (firebaseFirestore != null) {
            // Updates the three passwords in the vpnServers/vpnServerList document
            Task<Void> addOnCompleteListener =
                firebaseFirestore
                    .collection("vpnServers")
                    .document("vpnServerList")
                    .update("usaPassword", activity.usaPassword, "ukPassword", activity.ukPassword, "russiaPassword", activity.russiaPassword)
                    .addOnCompleteListener(
                        it -> {
                          // The callback can arrive after the screen has started closing, and this
                          // check skips toasts and view changes on a finishing activity.
                          if (!activity.isFinishing()) {
                            if (it.isSuccessful()) {
                              Toast.makeText(activity.getApplicationContext(), "passwords updated successfully", Toast.LENGTH_SHORT).show();
                              // Only the currently selected country's local entry is refreshed. A
                              // code other than "ru", "uk" or "us" matches no case and leaves the
                              // stored settings unchanged, though the Firestore write has already
                              // succeeded.
                              switch (activity.selectedCountryCode) {
                                case "ru":
                                  if (activity.serverManager != null) {
                                    ServerManager ServerManager = activity.serverManager;
                                    // The flag is stored as an android.resource URI string built
                                    // from the drawable ID, not as the raw integer.
                                    String selectedFlag1 = FlagUtils.getFlagUri(R.drawable.flag_russia);
                                    String selectedPassword = activity.russiaPassword;
                                    ServerManager.editor.putString("server_country", "Russia");
                                    ServerManager.editor.putString("server_flag", selectedFlag1);
                                    ServerManager.editor.putString("server_ovpn", "russia.ovpn");
                                    ServerManager.editor.putString("server_ovpn_user", "freeopenvpn");
                                    ServerManager.editor.putString("server_ovpn_password", selectedPassword);
                                    // apply() commits the five puts together as one edit and
                                    // writes to disk asynchronously, so a read right after sees
                                    // the new values in memory.
                                    ServerManager.editor.apply();
                                  }
                                  break;
                                case "uk":
                                  if (activity.serverManager != null) {
                                    ServerManager ServerManager = activity.serverManager;
                                    String selectedFlag1 = FlagUtils.getFlagUri(R.drawable.uk_flag);
                                    String selectedPassword = activity.ukPassword;
                                    ServerManager.editor.putString("server_country", "United Kingdom");
                                    ServerManager.editor.putString("server_flag", selectedFlag1);
                                    ServerManager.editor.putString("server_ovpn", "uk.ovpn");
                                    ServerManager.editor.putString("server_ovpn_user", "freeopenvpn");
                                    ServerManager.editor.putString("server_ovpn_password", selectedPassword);
                                    ServerManager.editor.apply();
                                  }
                                  break;
                                case "us":
                                  if (activity.serverManager != null) {
                                    ServerManager ServerManager = activity.serverManager;
                                    String selectedFlag1 = FlagUtils.getFlagUri(R.drawable.usa_flag);
                                    String selectedPassword = activity.usaPassword;
                                    ServerManager.editor.putString("server_country", "United States");
                                    ServerManager.editor.putString("server_flag", selectedFlag1);
                                    ServerManager.editor.putString("server_ovpn", "us.ovpn");
                                    ServerManager.editor.putString("server_ovpn_user", "freeopenvpn");
                                    ServerManager.editor.putString("server_ovpn_password", selectedPassword);
                                    ServerManager.editor.apply();
                                  }
                                  break;
                              }
                            } else {
                              Toast.makeText(activity.getApplicationContext(),
                                  "Try Again",
                                  Toast.LENGTH_SHORT).show();
                            }
                            // This line is reached after both the success and the failure toast,
                            // so the spinner is hidden either way while the activity is alive.
                            PTIAdminActivity.getBinding(activity).progressBar.setVisibility(View.GONE);
                          }
                        });
            // This separate failure-only listener also hides the spinner. On a failed task both
            // listeners run, and hiding the view twice has no extra effect.
            addOnCompleteListener.addOnFailureListener(
                it -> {
                  if (!activity.isFinishing()) {
                    PTIAdminActivity.getBinding(activity).progressBar.setVisibility(
                        View.GONE);
                  }
                });
          }
        } else {
          Toast.makeText(activity.getApplicationContext(),
              "password fields are empty",
              Toast.LENGTH_SHORT).show();
          // The spinner was made visible before the emptiness check, so it is hidden here to undo
          // that.
          PTIAdminActivity.getBinding(activity).progressBar.setVisibility(
              View.GONE);
        }
      } else {
        // No spinner was shown on this path, so only the toast is needed.
        Toast.makeText(activity.getApplicationContext(),
            "No internet",
            Toast.LENGTH_SHORT).show();
      }
    } catch (Exception ignored) {
    }
  }
  public SavePasswordsClickListener(PTIAdminActivity activity) {
    this.activity = activity;
  }
  /**
   * The activity is shared, mutable state: this listener both writes its password fields and reads
   * its Firestore, server manager and country code.
   */
  public final PTIAdminActivity activity;
}
