package allowed.apps.repo;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.apps.AllowedApp;

import f.u.h_2;
import f.u.i_2;
import f.u.j_2;
import f.u.l_2;
import f.u.m_2;
import f.u.o_2;
import f.w.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class AllowedAppsDaoImpl implements AllowedAppsDao {
    public final j_2 database;
    public final f.u.e_2<AllowedApp> insertionAdapter;
    public final o_2 updateAdapter;

    public AllowedAppsDaoImpl(j_2 database) {
        this.database = database;
        this.insertionAdapter = new f.u.e_2<AllowedApp>(database) {
            @Override
            public void e(f_2 statement_hd, AllowedApp value) {
                AllowedApp allowedApp = value;

                String str = allowedApp.packageName;
                if (str == null) {
                    statement_hd.y(1);
                } else {
                    statement_hd.p(1, str);
                }

                String str2 = allowedApp.status;
                if (str2 == null) {
                    statement_hd.y(2);
                } else {
                    statement_hd.p(2, str2);
                }


            }

            @Override
            public String c() {
                // A row that conflicts with a stored one is skipped rather than replacing it, so
                // insert never overwrites an existing status.
                return "INSERT OR IGNORE INTO `tbl_allowed_apps` (`appPackageName`,`status`) VALUES (?,?)";
            }
        };

        this.updateAdapter = new o_2(database) {
            @Override
            public String c() {
                // Status binds to parameter 1 and package name to 2; updateStatus must bind in
                // this order.
                return "UPDATE tbl_allowed_apps SET status=? WHERE appPackageName=?";
            }
        };
    }

    @Override
    public void insert(AllowedApp app) {
        this.database.b();
        this.database.a();
        this.database.g();
        // The finally call runs whether or not the insert throws.
        try {
            this.insertionAdapter.f(app);
            this.database.l();
        } finally {
            this.database.h();

        }
    }

    @Override
    public LiveData<List<AllowedApp>> getAllAppsLive() {
        final l_2 statement = l_2.x("SELECT * FROM tbl_allowed_apps", 0);
        i_2 tracker = this.database.e;
        String[] tableNames = {"tbl_allowed_apps"};

        Callable<List<AllowedApp>> callable = new Callable<List<AllowedApp>>() {
            @Override
            public void finalize() {
                com.miritra.vpn.proxy.secure.net.unblock.R();
            }

            @Override
            public List<AllowedApp> call() {
                Cursor query_hd = f.u.r.b.b(AllowedAppsDaoImpl.this.database, statement, false, null);
                try {
                    int i2 = f.i.b.e_2.u(query_hd, "appPackageName");
                    int i3 = f.i.b.e_2.u(query_hd, "status");

                    // Capacity is sized to the row count up front.
                    ArrayList<AllowedApp> arrayList = new ArrayList<>(query_hd.getCount());

                    while (query_hd.moveToNext()) {
                        arrayList.add(new AllowedApp(query_hd.isNull(i2) ? null : query_hd.getString(i2), query_hd.isNull(i3) ? null : query_hd.getString(i3)));
                    }
                    return arrayList;
                } finally {
                    query_hd.close();

                }
            }
        };

        h_2 container = tracker.i;
        String[] resolvedTableNames = tracker.d(tableNames);
        // Every observed table has to be known to the database
        for (String tableName : resolvedTableNames) {
            // Lowercasing with Locale.US keeps locale-specific case rules, such as the Turkish
            // dotless i, from changing table names.
            if (!tracker.a_4.containsKey(tableName.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + tableName);
            }
        }
        Objects.requireNonNull(container);
        return new m_2<>(container.b, container, false, callable, resolvedTableNames);
    }

    @Override
    public void updateStatus(String packageName, String status) {
        this.database.b();
        f_2 statement_hd = this.updateAdapter.a();
        // Status first, then package name, to match the UPDATE parameter order.
        if (status == null) {
            statement_hd.y(1);
        } else {
            statement_hd.p(1, status);
        }
        if (packageName == null) {
            statement_hd.y(2);
        } else {
            statement_hd.p(2, packageName);
        }
        this.database.a();
        this.database.g();
        try {
            statement_hd.r();
            this.database.l();
        } catch (Throwable e) {
            this.database.h();
            this.updateAdapter.d(statement_hd);
            throw e;
        }
        this.database.h();

        o_2 adapter = this.updateAdapter;
        if (statement_hd == adapter.c_3) {
            adapter.a.set(false);
        }
    }


    @Override
    public boolean exists(String packageName) {
        boolean exists = false;
        // EXISTS yields one row holding 0 or 1.
        final l_2 statement = l_2.x("SELECT EXISTS(SELECT * FROM tbl_allowed_apps WHERE appPackageName = ?)", 1);
        if (packageName == null) {
            statement.y(1);
        } else {
            statement.p(1, packageName);
        }
        this.database.b();
        Cursor query = f.u.r.b.b(this.database, statement, false, null);
        try {
            // An empty cursor leaves the result false.
            if (query.moveToFirst()) {
                exists = query.getInt(0) != 0;

            }

            return exists;
        } finally {
            query.close();
            com.miritra.vpn.proxy.secure.net.unblock.R();

        }
    }

    @Override
    public List<AllowedApp> getAllApps() {
        // Same query as the live list, but run once on the calling thread.
        final l_2 statement = l_2.x("SELECT * FROM tbl_allowed_apps", 0);

        this.database.b();
        Cursor query = f.u.r.b.b(this.database, statement, false, null);
        try {
            int appPackageName = f.i.b.e_2.u(query, "appPackageName");
            int status  = f.i.b.e_2.u(query, "status");


            ArrayList<AllowedApp> arrayList = new ArrayList<>(query.getCount());

            while (query.moveToNext()) {

                arrayList.add(new AllowedApp(query.isNull(appPackageName) ? null : query.getString(appPackageName), query.isNull(status) ? null : query.getString(status)));
            }

            return arrayList;
        } finally {
            query.close();
            com.miritra.vpn.proxy.secure.net.unblock.R();

        }
    }
}
