/*
 * Implements RoomDBDatabase_jzz for Room with one table, tbl_allowed_apps, keyed by appPackageName
 * and holding a text status. createOpenHelper builds a RoomOpenHelper delegate that creates,
 * drops, opens and validates that table, and passes it as the callback to the configured SQLite
 * open-helper factory. clearAllTables, the invalidation tracker and the lazily created
 * AllowedAppsDaoImpl all refer to that same table name, so a schema change has to be made in each
 * of these places.
 */
package com.miritra.vpn.proxy.secure.net.unblock.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import allowed.apps.repo.AllowedAppsDao;
import allowed.apps.repo.AllowedAppsDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class RoomDBDatabase_jzz_Impl extends RoomDBDatabase_jzz {
  public volatile AllowedAppsDao _allowedAppsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _configuration) {
    // The 1 passed to Delegate is the schema version that RoomOpenHelper compares with the version
    // stored in the database when deciding whether to create, migrate or just open it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // appPackageName is the primary key, so there is at most one row per package; the unique
        // index repeats that constraint under the name that onValidateSchema expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_allowed_apps` (`appPackageName` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`appPackageName`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_allowed_apps_appPackageName` ON `tbl_allowed_apps` (`appPackageName`)");
        // RoomOpenHelper reads the identity hash written here each time it opens the database, to
        // confirm the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '527b486654a1530e22a3e793f7512e02')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only the app table is dropped; the loop over mCallbacks just checks each entry is
        // non-null and calls nothing on it.
        _db.execSQL("DROP TABLE IF EXISTS `tbl_allowed_apps`");
        if (RoomDBDatabase_jzz_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDBDatabase_jzz_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomDBDatabase_jzz_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (RoomDBDatabase_jzz_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDBDatabase_jzz_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomDBDatabase_jzz_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialized and before any
        // callback's onOpen, so both already see the open database.
        RoomDBDatabase_jzz_Impl.this.mDatabase = _db;
        RoomDBDatabase_jzz_Impl.this.internalInitInvalidationTracker(_db);
        if (RoomDBDatabase_jzz_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDBDatabase_jzz_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomDBDatabase_jzz_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers left in the database after a migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Builds the expected schema: appPackageName has primary-key position 1, while status has
        // 0, meaning it is not part of the key; both are TEXT and NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblAllowedApps = new HashMap<String, TableInfo.Column>(2);
        _columnsTblAllowedApps.put("appPackageName", new TableInfo.Column("appPackageName", "TEXT", true, 1, null, 1));
        _columnsTblAllowedApps.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAllowedApps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAllowedApps = new HashSet<TableInfo.Index>(1);
        _indicesTblAllowedApps.add(new TableInfo.Index("index_tbl_allowed_apps_appPackageName", true, Arrays.asList("appPackageName")));
        final TableInfo _infoTblAllowedApps = new TableInfo("tbl_allowed_apps", _columnsTblAllowedApps, _foreignKeysTblAllowedApps, _indicesTblAllowedApps);
        final TableInfo _existingTblAllowedApps = TableInfo.read(_db, "tbl_allowed_apps");
        // Example: if the stored table had a nullable status column, the column infos differ,
        // equals fails, and the result carries both the Expected and Found descriptions;
        // RoomOpenHelper treats a false result as a failed open.
        if (!_infoTblAllowedApps.equals(_existingTblAllowedApps)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_allowed_apps(com.miritra.vpn.proxy.secure.net.unblock.appsblocking.ModelAllowedApps).\n"
                  + " Expected:\n" + _infoTblAllowedApps + "\n"
                  + " Found:\n" + _existingTblAllowedApps);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "527b486654a1530e22a3e793f7512e02", "0e983dc7b3dd59db20bd3cc537967551");
    final Context _context = _configuration.context;
    final String _name = _configuration.name;
    // The context is checked before any SQLite configuration is built, since the builder needs it.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
        SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).noBackupDirectory(false).build();
    return _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread; the DELETE runs in a transaction, and endTransaction in
    // finally rolls it back if setTransactionSuccessful was not reached.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_allowed_apps`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, the tracker watches only tbl_allowed_apps for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_allowed_apps");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // AllowedAppsDao needs no type converters, so its entry maps to an empty list.
    _typeConvertersMap.put(AllowedAppsDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public AllowedAppsDao allowedAppsDao() {
    // The unsynchronized read of the volatile field is the fast path; the check repeated inside
    // synchronized ensures only one AllowedAppsDaoImpl is created per database instance.
    if (_allowedAppsDao != null) {
      return _allowedAppsDao;
    } else {
      synchronized(this) {
        if(_allowedAppsDao == null) {
          _allowedAppsDao = new AllowedAppsDaoImpl(this);
        }
        return _allowedAppsDao;
      }
    }
  }
}
