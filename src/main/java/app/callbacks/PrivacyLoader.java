/*
 * Reads the privacy.txt asset into the activity's privacyText builder, then posts to the main
 * thread to show the text as HTML with clickable links in privacyDataView. The read runs on
 * whatever thread executes this Runnable. The view update goes to the main looper because views
 * may only be touched there.
 */
package app.callbacks;

import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import com.miritra.vpn.proxy.secure.net.unblock.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class PrivacyLoader implements Runnable {

    public final MainActivity activity;

    @Override
    public final void run() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(this.activity.getAssets().open("privacy.txt")));

            String line;
            // Lines are appended with no separator, so the file's line breaks are dropped; the
            // lines "a" and "b" become "ab".
            while((line = reader.readLine()) != null){
                StringBuilder builder = this.activity.privacyText;
                if (builder != null) {
                    builder.append(line);
                }
            }

            // An IOException is only printed. The post below still runs and shows whatever text
            // was read so far.
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        (new Handler(this.activity.getMainLooper())).post(new Runnable() {
            @Override
            public final void run() {
                StringBuilder logBuilder = (new StringBuilder()).append("run: asdaca");
                StringBuilder privacyText = PrivacyLoader.this.activity.privacyText;
                // Logs the buffered length, or "null" if the builder is absent.
                Log.i("lengthL", logBuilder.append(privacyText != null ? privacyText.length() : null).toString());
                TextView privacyView = PrivacyLoader.this.activity.privacyDataView;
                if (privacyView != null) {
                    // Leading and trailing whitespace/control characters are stripped before parsing
                    privacyView.setText(Html.fromHtml(String.valueOf(PrivacyLoader.this.activity.privacyText).trim()));
                }

                privacyView = PrivacyLoader.this.activity.privacyDataView;
                if (privacyView != null) {
                    privacyView.setMovementMethod(LinkMovementMethod.getInstance());
                }

            }
        });
    }

    public PrivacyLoader(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
