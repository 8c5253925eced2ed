/*
 * Declares the operations on the allowed-apps table: one insert, a status update, an existence
 * check, and reads of all rows, either live or once.
 */
package allowed.apps.repo;

import androidx.lifecycle.LiveData;

import app.apps.AllowedApp;

import java.util.List;

public interface AllowedAppsDao {

    void insert(AllowedApp app);

    LiveData<List<AllowedApp>> getAllAppsLive();

    void updateStatus(String packageName, String status);

    boolean exists(String packageName);

    List<AllowedApp> getAllApps();
}
