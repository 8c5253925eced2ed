// Stand-in for Firebase Cloud Messaging: the push service is Google's server, which can't be had
// here, so a subscription fails, saying so.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Always fails here, even online; the SDK's task succeeds once subscribed.
        return Tasks.forException(new IOException("No push service is reachable here to subscribe to " + topic));
    }
}
