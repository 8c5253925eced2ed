package app.callbacks;

import android.util.Log;

import app.ads.FlagUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import g.d.d.u.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class UsaPasswordListener<TResult> implements OnCompleteListener<h_2> {

    public static final UsaPasswordListener instance = new UsaPasswordListener<>();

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
                FlagUtils.usaPassword = usaPassword;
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
