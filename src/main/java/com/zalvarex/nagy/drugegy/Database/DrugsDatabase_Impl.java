package com.zalvarex.nagy.drugegy.Database;

import android.content.Context;
import android.database.Cursor;

import b.q.e;
import b.q.g;
import b.q.h;

import app.db.DrugDao;
import app.db.DrugDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for schema version 1 with the single table drugs. It builds the open helper
 * and creates the DAO lazily.
 */
public final class DrugsDatabase_Impl extends DrugsDatabase {
  public volatile DrugDao _drugDao;

  @Override
  public b.s.a.c_2 a(b.q.a_2 _configuration) {
    final int _version = 1;
    final h _openHelper = new h(_configuration, new h.a_2(_version) {
      @Override
      public void a(b.s.a.b_2 _db) {
        final b.s.a.g.a_2 _frameworkDb = (b.s.a.g.a_2) _db;
        // id is a non-null text primary key, name may be null, and isFavorite defaults to false.
        // These must match the expected columns built in e(), or validation fails.
        _frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `drugs` (`id` TEXT NOT NULL, `name` TEXT, `isFavorite` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))");
        _frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the same hash that is passed to the helper at the end of this call, so
        // change both together.
        _frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c3d971be9cc5c2d104f9206d5478401')");
      }

      // Drops drugs, then calls b() on every callback in g_3. A null list is skipped.
      @Override
      public void b(b.s.a.b_2 _db) {
        ((b.s.a.g.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `drugs`");
        final List<g.b_2> _callbacks = DrugsDatabase_Impl.this.g_3;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DrugsDatabase_Impl.this.g_3.get(_i).b();
          }
        }
      }

      @Override
      public void c(b.s.a.b_2 _db) {
      }

      // Trigger names are collected and the cursor is closed before any DROP runs. Only names with
      // the room_fts_content_sync_ prefix are dropped.
      @Override
      public void d(b.s.a.b_2 _db) {
        // drop the FTS content sync triggers left in the database
        final List<String> _triggers = new ArrayList<String>();
        final b.s.a.g.a_2 _frameworkDb = (b.s.a.g.a_2) _db;
        final Cursor _cursor = _frameworkDb.a("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _frameworkDb.b.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      @Override
      public h.b_2 e(b.s.a.b_2 _db) {
        final HashMap<String, b.q.o.c_2.a_2> _columnsDrugs = new HashMap<String, b.q.o.c_2.a_2>(3);
        // The fourth argument is the primary key position: 1 for id, 0 for columns outside the
        // key.
        _columnsDrugs.put("id", new b.q.o.c_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsDrugs.put("name", new b.q.o.c_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsDrugs.put("isFavorite", new b.q.o.c_2.a_2("isFavorite", "INTEGER", true, 0, "false", 1));
        final HashSet<b.q.o.c_2.b_2> _foreignKeysDrugs = new HashSet<b.q.o.c_2.b_2>(0);
        final HashSet<b.q.o.c_2.d_2> _indicesDrugs = new HashSet<b.q.o.c_2.d_2>(0);
        final b.q.o.c_2 _infoDrugs = new b.q.o.c_2("drugs", _columnsDrugs, _foreignKeysDrugs, _indicesDrugs);

        // read the existing table's columns
        final b.s.a.g.a_2 _frameworkDb = (b.s.a.g.a_2) _db;
        final Cursor _columnsCursor = _frameworkDb.a("PRAGMA table_info(`drugs`)");
        final Map<String, b.q.o.c_2.a_2> _existingColumns = new HashMap<String, b.q.o.c_2.a_2>();
        try {
          // With no result columns the map stays empty, so the final comparison reports a
          // mismatch.
          if (_columnsCursor.getColumnCount() > 0) {
            final int _columnNameIndex = _columnsCursor.getColumnIndex("name");
            final int _columnTypeIndex = _columnsCursor.getColumnIndex("type");
            final int _columnNotNullIndex = _columnsCursor.getColumnIndex("notnull");
            final int _columnPkIndex = _columnsCursor.getColumnIndex("pk");
            final int _columnDefaultIndex = _columnsCursor.getColumnIndex("dflt_value");
            while (_columnsCursor.moveToNext()) {
              final String _columnName = _columnsCursor.getString(_columnNameIndex);
              final String _columnType = _columnsCursor.getString(_columnTypeIndex);
              final boolean _notNull = _columnsCursor.getInt(_columnNotNullIndex) != 0;
              final int _primaryKeyPosition = _columnsCursor.getInt(_columnPkIndex);
              final String _defaultValue = _columnsCursor.getString(_columnDefaultIndex);
              _existingColumns.put(_columnName, new b.q.o.c_2.a_2(_columnName, _columnType, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnsCursor.close();
        }

        // read the existing table's foreign keys
        final Set<b.q.o.c_2.b_2> _existingForeignKeys = new HashSet<b.q.o.c_2.b_2>();
        final Cursor _foreignKeysCursor = _frameworkDb.a("PRAGMA foreign_key_list(`drugs`)");
        try {
          final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
          // Mappings are read from the same cursor first. The loop then repositions explicitly, so
          // where that call leaves the cursor does not matter.
          final List<b.q.o.c_2.c_3> _mappings = b.q.o.c_2.a(_foreignKeysCursor);
          final int _count = _foreignKeysCursor.getCount();
          for (int _position = 0; _position < _count; _position++) {
            _foreignKeysCursor.moveToPosition(_position);
            // Only the seq 0 row of each key adds an entry. The other rows of a multi-column key
            // contribute through mappings with the same id.
            if (_foreignKeysCursor.getInt(_seqIndex) == 0) {
              final int _foreignKeyId = _foreignKeysCursor.getInt(_idIndex);
              final List<String> _columnNames = new ArrayList<String>();
              final List<String> _referenceColumnNames = new ArrayList<String>();
              for (b.q.o.c_2.c_3 _mapping : _mappings) {
                if (_mapping.b == _foreignKeyId) {
                  _columnNames.add(_mapping.d);
                  _referenceColumnNames.add(_mapping.e);
                }
              }
              _existingForeignKeys.add(new b.q.o.c_2.b_2(_foreignKeysCursor.getString(_tableIndex),
                      _foreignKeysCursor.getString(_onDeleteIndex), _foreignKeysCursor.getString(_onUpdateIndex),
                      _columnNames, _referenceColumnNames));
            }
          }
        } finally {
          _foreignKeysCursor.close();
        }

        // read the existing table's indices; stays null when they can not be read completely
        final Cursor _indicesCursor = _frameworkDb.a("PRAGMA index_list(`drugs`)");
        HashSet<b.q.o.c_2.d_2> _existingIndices = null;
        try {
          final int _indexNameIndex = _indicesCursor.getColumnIndex("name");
          final int _indexOriginIndex = _indicesCursor.getColumnIndex("origin");
          final int _indexUniqueIndex = _indicesCursor.getColumnIndex("unique");
          if (_indexNameIndex != -1 && _indexOriginIndex != -1 && _indexUniqueIndex != -1) {
            final HashSet<b.q.o.c_2.d_2> _indices = new HashSet<b.q.o.c_2.d_2>();
            boolean _complete = true;
            while (_indicesCursor.moveToNext()) {
              // Only indices made by CREATE INDEX (origin "c") are compared. Those from UNIQUE or
              // PRIMARY KEY constraints are skipped.
              if (!"c".equals(_indicesCursor.getString(_indexOriginIndex))) {
                continue;
              }
              final b.q.o.c_2.d_2 _index = b.q.o.c_2.a(_frameworkDb, _indicesCursor.getString(_indexNameIndex),
                      _indicesCursor.getInt(_indexUniqueIndex) == 1);
              if (_index == null) {
                _complete = false;
                break;
              }
              _indices.add(_index);
            }
            if (_complete) {
              _existingIndices = _indices;
            }
          }
        } finally {
          _indicesCursor.close();
        }

        final b.q.o.c_2 _existingDrugs = new b.q.o.c_2("drugs", _existingColumns, _existingForeignKeys, _existingIndices);
        if (! _infoDrugs.equals(_existingDrugs)) {
          return new h.b_2(false, "drugs(com.zalvarex.nagy.drugegy.Database.Drug).\n"
                  + " Expected:\n" + _infoDrugs + "\n"
                  + " Found:\n" + _existingDrugs);
        }
        return new h.b_2(true, null);
      }
    }, "2c3d971be9cc5c2d104f9206d5478401", "99fd8a601dede546eb82c891b044c7e1");
    final Context _context = _configuration.b;
    final String _name = _configuration.c;
    // Checked before the helper configuration is built from this context and name.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.s.a.c_2.b_2 _sqliteConfig = new b.s.a.c_2.b_2(_context, _name, _openHelper);
    final b.s.a.c_2 _helper = _configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public e d() {
    // Only drugs is passed, with no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new e(this, _shadowTablesMap, _viewTables, "drugs");
  }

  @Override
  public DrugDao drugDao() {
    // _drugDao is volatile, so a thread that reads it as non-null sees a fully built object. The
    // synchronized re-check makes sure only one DrugDaoImpl is created per database.
    if (_drugDao != null) {
      return _drugDao;
    } else {
      synchronized(this) {
        if(_drugDao == null) {
          _drugDao = new DrugDaoImpl(this);
        }
        return _drugDao;
      }
    }
  }
}
