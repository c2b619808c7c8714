/*
 * Room data access for the drugs table, built on one RoomDatabase. Each read acquires a pooled
 * RoomSQLiteQuery, binds its arguments, runs it through DBUtil.query, maps the cursor rows, then
 * closes the cursor and releases the statement in a finally block, even when mapping throws. The
 * favorite flag is written as 1 or 0 and read back as true for any non-zero integer. Bulk inserts
 * go through an insertion adapter wrapped in a transaction, and the constructor also prepares a
 * shared UPDATE statement on the same database.
 */
package app.db;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DrugDaoImpl implements DrugDao {
    // Every query, assertion and transaction in this class goes through this database.
    public final RoomDatabase database;

    // Binds a Drug to the INSERT OR ABORT statement, so a row that breaks a table constraint
    // throws instead of being skipped or replaced.
    public final androidx.room.EntityInsertionAdapter<Drug> __insertionAdapterOfDrug;

    // Update statement with two slots, favorite value first and drug id second, so callers must
    // bind them in that order.
    public final SharedSQLiteStatement updateAdapter;

    public DrugDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfDrug = new androidx.room.EntityInsertionAdapter<Drug>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `drugs` (`id`,`name`,`isFavorite`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Drug value) {
                // A null id or name is bound as SQL NULL, because bindString does not accept null.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                _tmp = value.isFavorite ? 1 : 0;
                stmt.bindLong(3, _tmp);
            }
        };
        this.updateAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "update drugs set isFavorite = (?) where id = (?) ";
                return _query;
            }
        };
    }

    @Override
    public boolean isDrugFavorite(String drugId) {
        // One argument slot is reserved; the pooled statement must be released after use, which
        // the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select isFavorite from drugs where id =(?)", 1);
        int _argIndex = 1;
        if (drugId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, drugId);
        }
        // Room's thread check, run before touching the database, as in every method here.
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            boolean _result = false;
            // Only the first row is read; an id with no row leaves the result false. A stored
            // value of 1 (or any other non-zero number) gives true.
            if (_cursor.moveToFirst()) {
                final boolean _tmp;
                final int _tmp_f;
                _tmp_f = _cursor.getInt(0);
                _tmp = _tmp_f != 0;
                _result = _tmp;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getNameById(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select name from drugs where id = (?)", 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            // Returns null both when no row matches the id and when the matching row's name is
            // NULL.
            String _result = null;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Drug> getFavoriteDrugs() {
        // Only rows whose stored flag is exactly 1 are returned, sorted by name; no arguments are
        // bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from drugs where isFavorite=1  order by name ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop and throw if the cursor
            // lacks that column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            // The list is sized to the row count; an empty result gives an empty list, not null.
            final List<Drug> _result = new ArrayList<Drug>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Drug _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                // The constructor takes only id and name, so the flag is set on the item
                // afterwards.
                _item = new Drug(_tmpId,_tmpName);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                _item.isFavorite = _tmpIsFavorite;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Drug> getAllDrugs() {
        // Returns every row, favorite or not, sorted by name, mapped the same way as the favorites
        // query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from drugs order by name", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final List<Drug> _result = new ArrayList<Drug>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Drug _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item = new Drug(_tmpId,_tmpName);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                _item.isFavorite = _tmpIsFavorite;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(List<Drug> drugs) {
        this.database.assertNotSuspendingTransaction();
        // All inserts share one transaction: if any row fails, setTransactionSuccessful is skipped
        // and endTransaction rolls back the whole list.
        this.database.beginTransaction();
        try {
            __insertionAdapterOfDrug.insert(drugs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
