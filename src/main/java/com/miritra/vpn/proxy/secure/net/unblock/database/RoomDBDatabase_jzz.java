/*
 * Provides one process-wide Room database file, "room_database_jzz", built lazily under
 * double-checked locking on the volatile INSTANCE with the application context, and exposes its
 * AllowedAppsDao through an abstract accessor implemented by the Room subclass.
 */
package com.miritra.vpn.proxy.secure.net.unblock.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import allowed.apps.repo.AllowedAppsDao;

import androidx.room.Room;

public abstract class RoomDBDatabase_jzz extends RoomDatabase {

  public static volatile RoomDBDatabase_jzz INSTANCE;

  public static RoomDBDatabase_jzz getDatabase(final Context context) {
    if (INSTANCE == null) {
      synchronized (RoomDBDatabase_jzz.class) {
        if (INSTANCE == null) {
          INSTANCE =
            Room.databaseBuilder(
                   context.getApplicationContext(),
                  RoomDBDatabase_jzz.class,
                  "room_database_jzz"
                )
              .build();
        }
      }
    }
    return INSTANCE;
  }

  public abstract AllowedAppsDao allowedAppsDao();
}
