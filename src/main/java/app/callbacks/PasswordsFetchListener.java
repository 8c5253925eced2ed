package app.callbacks;

import android.util.Log;

import app.ads.ServerSettings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import g.d.d.u.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordsFetchListener<TResult> implements OnCompleteListener<h_2> {

    public static final PasswordsFetchListener instance = new PasswordsFetchListener<>();

    @Override
    public final void onComplete(Task<h_2> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        Log.d("valTest", "check 1");
        if (task.isSuccessful()) {
            Log.d("valTest", "check 2");
            h_2 dbSnapshot = task.getResult();
            Intrinsics.checkNotNull(dbSnapshot);
            if (dbSnapshot.a()) {
                String usaPassword = dbSnapshot.b("usaPassword");
                Intrinsics.checkNotNull(usaPassword);
                ServerSettings.usaPassword = usaPassword;
                String ukPassword = dbSnapshot.b("ukPassword");
                Intrinsics.checkNotNull(ukPassword);
                ServerSettings.ukPassword = ukPassword;
                String russiaPassword = dbSnapshot.b("russiaPassword");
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
