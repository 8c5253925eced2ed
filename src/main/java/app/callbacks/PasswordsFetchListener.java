/*
 * Handles the completion of a Firestore document read and copies three per-region password fields
 * into static fields of ServerSettings. Progress is logged at each stage, but the values are
 * masked in the log. A failed task or a missing document only logs a message and leaves the stored
 * passwords unchanged.
 */
package app.callbacks;

import android.util.Log;

import app.ads.ServerSettings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.firestore.DocumentSnapshot;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordsFetchListener implements OnCompleteListener<DocumentSnapshot> {

    public static final PasswordsFetchListener instance = new PasswordsFetchListener();

    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        Log.d("valTest", "check 1");
        if (task.isSuccessful()) {
            Log.d("valTest", "check 2");
            DocumentSnapshot dbSnapshot = task.getResult();
            // A successful task is expected to carry a snapshot; a null result throws here.
            Intrinsics.checkNotNull(dbSnapshot);
            if (dbSnapshot.exists()) {
                String usaPassword = dbSnapshot.getString("usaPassword");
                // Each field must be present, and a missing one throws before later fields are
                // stored. For example, if ukPassword is missing, usaPassword is already updated
                // but russiaPassword is not.
                Intrinsics.checkNotNull(usaPassword);
                ServerSettings.usaPassword = usaPassword;
                String ukPassword = dbSnapshot.getString("ukPassword");
                Intrinsics.checkNotNull(ukPassword);
                ServerSettings.ukPassword = ukPassword;
                String russiaPassword = dbSnapshot.getString("russiaPassword");
                Intrinsics.checkNotNull(russiaPassword);
                ServerSettings.russiaPassword = russiaPassword;
                Log.d("valTest", "usaPassword : ***");
                Log.d("valTest", "ukPassword : ***");
                Log.d("valTest", "russiaPassword : ***");
                return;
            } else {
                String message = "onComplete: Successful Db NULL = ";
                Log.i("valTest", message);
            }
        } else {
            String message = "onComplete: Not Successful = ";
            Log.i("valTest", message);
        }
    }
}
