// Stand-in for Cloud Firestore, which no registry here serves: documents live in this process's
// memory, with no canned data. update() writes its fields, creating the document when it is missing.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Drops every document kept in memory. */
    public Task<Void> clearPersistence() {
        // All data goes here; Firestore clears only the local cache, and only before the instance
        // starts.
        synchronized (documents) {
            documents.clear();
        }
        return Tasks.forResult(null);
    }
}
