/*
 * Implements the allowed-apps operations on a Room database with hand-written SQL on table
 * tbl_allowed_apps, which has the columns appPackageName and status. Each write (insert,
 * updateStatus) runs in a transaction that is marked successful only after its statement succeeds,
 * and the transaction is ended on both the success and the failure path. Each one-off read takes a
 * pooled RoomSQLiteQuery and maps every cursor row to an AllowedApp, then closes the cursor and
 * releases the query. getAllAppsLive instead hands its query to the invalidation tracker, which
 * runs it again whenever the table changes.
 */
package allowed.apps.repo;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.apps.AllowedApp;

import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AllowedAppsDaoImpl implements AllowedAppsDao {
    public final RoomDatabase database;
    /**
     * Reused for every insert: packageName is bound to placeholder 1 and status to placeholder 2,
     * and a null field is written as SQL NULL.
     */
    public final EntityInsertionAdapter<AllowedApp> insertionAdapter;
    /**
     * One compiled UPDATE shared across calls. updateStatus acquires it, binds it, runs it and
     * releases it so that the next call can use it again.
     */
    public final SharedSQLiteStatement updateAdapter;

    public AllowedAppsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AllowedApp>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AllowedApp value) {
                AllowedApp allowedApp = value;

                String str = allowedApp.packageName;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }

                String str2 = allowedApp.status;
                if (str2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str2);
                }


            }

            @Override
            public String createQuery() {
                // OR IGNORE means a row that breaks a table constraint is skipped without an
                // exception.
                return "INSERT OR IGNORE INTO `tbl_allowed_apps` (`appPackageName`,`status`) VALUES (?,?)";
            }
        };

        this.updateAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The status placeholder comes first and the package placeholder second;
                // updateStatus binds them in that order.
                return "UPDATE tbl_allowed_apps SET status=? WHERE appPackageName=?";
            }
        };
    }

    @Override
    public void insert(AllowedApp app) {
        // Room throws IllegalStateException if this runs on the main thread or inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(app);
            // Without this mark, endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();

        }
    }

    @Override
    public LiveData<List<AllowedApp>> getAllAppsLive() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_allowed_apps", 0);
        InvalidationTracker tracker = this.database.getInvalidationTracker();
        String[] tableNames = {"tbl_allowed_apps"};

        Callable<List<AllowedApp>> callable = new Callable<List<AllowedApp>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<AllowedApp> call() {
                // false asks DBUtil not to copy the cursor into memory, and null passes no
                // cancellation signal.
                Cursor query = DBUtil.query(AllowedAppsDaoImpl.this.database, statement, false, null);
                try {
                    // Column indices are looked up once per run; this throws if a column is
                    // missing from the result.
                    int appPackageName = CursorUtil.getColumnIndexOrThrow(query, "appPackageName");
                    int status = CursorUtil.getColumnIndexOrThrow(query, "status");

                    // The list is sized from the row count up front, so it never has to grow while
                    // rows are added.
                    ArrayList<AllowedApp> arrayList = new ArrayList<>(query.getCount());

                    while (query.moveToNext()) {
                        arrayList.add(new AllowedApp(query.isNull(appPackageName) ? null : query.getString(appPackageName), query.isNull(status) ? null : query.getString(status)));
                    }
                    return arrayList;
                } finally {
                    query.close();

                }
            }
        };

        // false means the query is not wrapped in a transaction. The LiveData runs the callable
        // off the main thread while it is observed, and again after each change to
        // tbl_allowed_apps.
        return tracker.createLiveData(tableNames, false, callable);
    }

    @Override
    public void updateStatus(String packageName, String status) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateAdapter.acquire();
        if (status == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, status);
        }
        if (packageName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, packageName);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.updateAdapter.release(statement);
            throw e;
        }
        // On the success path the transaction is committed here, and then the statement is handed
        // back.
        this.database.endTransaction();

        this.updateAdapter.release(statement);
    }


    @Override
    public boolean exists(String packageName) {
        boolean exists = false;
        // EXISTS yields one row holding 1 or 0, for example 1 when any stored row has this package
        // name.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM tbl_allowed_apps WHERE appPackageName = ?)", 1);
        if (packageName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packageName);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, statement, false, null);
        try {
            // If the cursor has no row, the method keeps false.
            if (query.moveToFirst()) {
                exists = query.getInt(0) != 0;

            }

            return exists;
        } finally {
            query.close();
            // The release happens in finally, so the pooled query goes back after the cursor is
            // closed, on both the return path and the exception path.
            statement.release();

        }
    }

    @Override
    public List<AllowedApp> getAllApps() {
        // Same query as the live read, but it runs once on the calling thread and returns a plain
        // list.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_allowed_apps", 0);

        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, statement, false, null);
        try {
            int appPackageName = CursorUtil.getColumnIndexOrThrow(query, "appPackageName");
            int status  = CursorUtil.getColumnIndexOrThrow(query, "status");


            ArrayList<AllowedApp> arrayList = new ArrayList<>(query.getCount());

            while (query.moveToNext()) {

                arrayList.add(new AllowedApp(query.isNull(appPackageName) ? null : query.getString(appPackageName), query.isNull(status) ? null : query.getString(status)));
            }

            return arrayList;
        } finally {
            query.close();
            statement.release();

        }
    }
}
