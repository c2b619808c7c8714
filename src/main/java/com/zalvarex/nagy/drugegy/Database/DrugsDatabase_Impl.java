/*
 * Room's concrete database for the single drugs table. createOpenHelper builds a RoomOpenHelper
 * delegate that creates, drops, pre-migrates, opens and validates that table, then passes the
 * delegate as the callback to the configured SQLite open helper factory. createInvalidationTracker
 * observes drugs. clearAllTables empties drugs inside a transaction and then compacts the file.
 * drugDao builds at most one DrugDaoImpl per instance, shared through a volatile field.
 */
package com.zalvarex.nagy.drugegy.Database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import app.db.DrugDao;
import app.db.DrugDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DrugsDatabase_Impl extends DrugsDatabase {
  /**
   * Volatile, so a DAO assigned inside the synchronized block in drugDao() is visible to the
   * unlocked first read there.
   */
  public volatile DrugDao _drugDao;

  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration _configuration) {
    // Room compares this version with the one stored in the file to choose between creating,
    // migrating or just opening.
    final int _version = 1;
    final RoomOpenHelper _openHelper = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(_version) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // id is a non-null text primary key, name may be null, and isFavorite defaults to false.
        // These must match the expected columns built in onValidateSchema(), or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drugs` (`id` TEXT NOT NULL, `name` TEXT, `isFavorite` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))");
        // The stored identity hash is later compared with the hash passed to RoomOpenHelper below,
        // so schema drift without a version change is caught.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c3d971be9cc5c2d104f9206d5478401')");
      }

      // Drops drugs, then calls onDestructiveMigration(_db) on every callback in mCallbacks. A null list is skipped.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `drugs`");
        final List<? extends RoomDatabase.Callback> _callbacks = DrugsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DrugsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker and callbacks run, so they work on this
        // opened connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = DrugsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DrugsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // drop the FTS content sync triggers left in the database
        final List<String> _triggers = new ArrayList<String>();
        // All trigger names are read and the cursor is closed before any DROP runs, so the schema
        // is never changed while sqlite_master is being iterated.
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          // Only triggers with this prefix are dropped; a database with no triggers is left
          // unchanged.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each Column gives name, type, not-null flag and primary-key position: id is not null and
        // the first key column, name is nullable, and isFavorite is not null with default false.
        final HashMap<String, TableInfo.Column> _columnsDrugs = new HashMap<String, TableInfo.Column>(3);
        _columnsDrugs.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDrugs.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDrugs.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, "false", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrugs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrugs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrugs = new TableInfo("drugs", _columnsDrugs, _foreignKeysDrugs, _indicesDrugs);

        // TableInfo.read gets the real table layout from the opened database, and equals compares
        // it with the expected one.
        final TableInfo _existingDrugs = TableInfo.read(_db, "drugs");
        if (! _infoDrugs.equals(_existingDrugs)) {
          return new RoomOpenHelper.ValidationResult(false, "drugs(com.zalvarex.nagy.drugegy.Database.Drug).\n"
                  + " Expected:\n" + _infoDrugs + "\n"
                  + " Found:\n" + _existingDrugs);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2c3d971be9cc5c2d104f9206d5478401", "99fd8a601dede546eb82c891b044c7e1");
    final Context _context = _configuration.context;
    final String _name = _configuration.name;
    // The context is checked only after the delegate is built, but before any SQLite helper is
    // created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Using _openHelper as the callback routes every create, upgrade and open event into the
    // delegate above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, the tracker reports changes only for drugs.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "drugs");
  }

  @Override
  public void clearAllTables() {
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction runs in finally, so a failed DELETE is rolled back and is not committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `drugs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DrugDao drugDao() {
    // Fast path without locking once the DAO exists.
    if (_drugDao != null) {
      return _drugDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing here create only one
        // DrugDaoImpl.
        if(_drugDao == null) {
          _drugDao = new DrugDaoImpl(this);
        }
        return _drugDao;
      }
    }
  }
}
