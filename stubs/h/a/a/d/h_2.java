// Stand-in for the OpenVPN engine's log writer handler (see t): message 102 carries the folder
// that the log is kept in; the stand-in writes no log.
package h.a.a.d;

import android.os.Handler;
import android.os.Looper;

public class h_2 extends Handler {
    public h_2(Looper looper) {
        super(looper);
    }
}
