/*
 * Gives the allowed-apps screen its data: the constructor takes allowedAppsDao from the database
 * and keeps the live list of all rows in allApps. Insert, update and existence checks go through
 * small AsyncTask subclasses, because the DAO's insert and update methods assert that they are not
 * on the main thread. Each task holds the DAO through a WeakReference and calls it from
 * doInBackground.
 */
package allowed.apps.repo;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.apps.AllowedApp;

import com.miritra.vpn.proxy.secure.net.unblock.database.RoomDBDatabase_jzz;

import java.lang.ref.WeakReference;
import java.util.List;

public class AllowedAppsViewModel extends AndroidViewModel {

    public AllowedAppsDao dao;
    public RoomDBDatabase_jzz database;
    public LiveData<List<AllowedApp>> allApps;

    public AllowedAppsViewModel(Application application) {
        super(application);
        this.database = RoomDBDatabase_jzz.getDatabase(application);
        this.dao = database.allowedAppsDao();
        // Fetched once per view model, so every observer of allApps shares one LiveData and one
        // re-running query.
        this.allApps = dao.getAllAppsLive();
    }

    public static class UpdateAppStatusTask extends AsyncTask<Void, Void, Void> {

        public final WeakReference<AllowedAppsDao> dao;
        public String packageName, status;

        public UpdateAppStatusTask(WeakReference<AllowedAppsDao> dao, String packageName, String status) {
            this.dao = dao;
            this.packageName = packageName;
            this.status = status;
        }

        @Override
        public Void doInBackground(Void... data_ti) {
            // Runs on the task's worker thread, which passes updateStatus's main-thread check; the
            // result is discarded.
            dao.get().updateStatus(packageName, status);
            return null;
        }

        @Override
        public void onPostExecute(Void data_ti) {

        }
    }

    public static class CheckAppExistsTask extends AsyncTask<String, Void, Boolean> {

        public final WeakReference<AllowedAppsDao> dao;

        public CheckAppExistsTask(WeakReference<AllowedAppsDao> dao) {
            this.dao = dao;
        }

        @Override
        public Boolean doInBackground(String... data_ti) {
            // Only the first string passed to execute is checked. The DAO's boolean becomes the
            // value that get() returns in isAppAllowed.
            return dao.get().exists(data_ti[0]);
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }

    public static class InsertAppTask extends AsyncTask<AllowedApp, Void, Void> {

        public final WeakReference<AllowedAppsDao> dao;

        public InsertAppTask(WeakReference<AllowedAppsDao> dao, WeakReference<AllowedAppsViewModel> viewModelWeakReference) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(AllowedApp... data_ti) {
            // Only the first app passed to execute is inserted.
            dao.get().insert(data_ti[0]);
            return null;
        }

        @Override
        public void onPostExecute(Void data_ti) {

        }
    }

    // Blocks until the background lookup has finished
    public boolean isAppAllowed(String packageName) {
        WeakReference<AllowedAppsViewModel> viewModelWeakReference = new WeakReference<>(this);
        WeakReference<AllowedAppsDao> dao = new WeakReference<>(viewModelWeakReference.get().dao);
        boolean allowed = false;
        try {
            // If the lookup is interrupted or fails inside the task, the exception is caught below
            // and the method reports false.
            allowed = new CheckAppExistsTask(dao).execute(packageName).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allowed;
    }

}
