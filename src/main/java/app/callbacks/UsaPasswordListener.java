/*
 * Completion handler for a Firestore document read that stores only the usaPassword field into
 * ServerSettings, leaving the other regions untouched. A failed task or a missing document just
 * logs a message and keeps the old value.
 */
package app.callbacks;

import android.util.Log;

import app.ads.ServerSettings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.firestore.DocumentSnapshot;

import kotlin.jvm.internal.Intrinsics;

public final class UsaPasswordListener implements OnCompleteListener<DocumentSnapshot> {

    public static final UsaPasswordListener instance = new UsaPasswordListener();

    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        Log.d("valTest", "check 1");
        if (task.isSuccessful()) {
            Log.d("valTest", "check 2");
            DocumentSnapshot dbSnapshot = task.getResult();
            // A successful task is expected to hold a snapshot; a null result throws here.
            Intrinsics.checkNotNull(dbSnapshot);
            if (dbSnapshot.exists()) {
                String usaPassword = dbSnapshot.getString("usaPassword");
                // A document without this field throws here, so ServerSettings keeps its previous
                // value.
                Intrinsics.checkNotNull(usaPassword);
                ServerSettings.usaPassword = usaPassword;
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
