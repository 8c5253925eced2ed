/*
 * Logs one debug line per mediation adapter once the Mobile Ads SDK reports that initialization
 * has finished. A single shared instance is passed as the completion listener, and each entry of
 * the adapter status map is formatted with its class name, description and latency.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdInitLogger implements OnInitializationCompleteListener {

    /**
     * Holds no state, so one shared instance serves every initialization call.
     */
    public static final AdInitLogger instance = new AdInitLogger();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Intrinsics.checkNotNullParameter(initializationStatus, "initializationStatus");
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        Intrinsics.checkNotNullExpressionValue(statusMap, "initializationStatus.adapterStatusMap");


        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            String formatResource = "Adapter name: %s, Description: %s, Latency: %d";
            String adapterName = adapterClass;
            // A key mapped to a null status throws here rather than logging a partial line.
            Intrinsics.checkNotNull(status);
            String description = status.getDescription();
            // Latency is a long, which matches the %d specifier; an adapter reporting 120 gives
            // "... Latency: 120".
            String message = String.format(formatResource, Arrays.copyOf(new Object[]{adapterName, description, status.getLatency()}, 3));
            Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(format, *args)");
            Log.d("MyApp", message);

        }
    }
}
