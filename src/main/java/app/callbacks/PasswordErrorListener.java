/*
 * Task failure handler that logs the exception message and stack trace at debug level, under the
 * tag used by the password fetch logs.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordErrorListener implements OnFailureListener {

    public static final PasswordErrorListener instance = new PasswordErrorListener();

    @Override
    public final void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "");
        Log.d("valTest", "Error : " + e.getMessage(), e);
    }
}
