package app.db;

import android.database.Cursor;

import a.a.a.a.a_2;

import b.q.g;
import b.q.i;
import b.q.l;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DrugDaoImpl implements DrugDao {
    public final g database;

    public final b.q.b_2<Drug> __insertionAdapterOfDrug;

    public final l updateAdapter;

    public DrugDaoImpl(g database) {
        this.database = database;
        this.__insertionAdapterOfDrug = new b.q.b_2<Drug>(database) {
            @Override
            public String c() {
                // With OR ABORT, a row breaking a table constraint fails the statement instead of
                // replacing the existing row.
                return "INSERT OR ABORT INTO `drugs` (`id`,`name`,`isFavorite`) VALUES (?,?,?)";
            }
        };
        new l(database) {
            @Override
            public String c() {
                final String _query = "delete from drugs";
                return _query;
            }
        };
        this.updateAdapter = new l(database) {
            @Override
            public String c() {
                // Bind order is isFavorite first, then id.
                final String _query = "update drugs set isFavorite = (?) where id = (?) ";
                return _query;
            }
        };
    }

    // Returns false when no row matches. Any non-zero stored value counts as favorite.
    public boolean isDrugFavorite(String drugId) {
        final i _statement = i.a("select isFavorite from drugs where id =(?)", 1);
        int _argIndex = 1;
        // A null id binds SQL NULL, and "id = NULL" matches no row, so the result is false.
        if (drugId == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, drugId);
        }
        this.database.b();
        Cursor _cursor = b.q.o.b_2.a(this.database, _statement, false, null);
        try {
            boolean _result = false;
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
            _statement.b();
        }
    }

    // Returns null both when no row matches and when the stored name is NULL.
    public String getNameById(String id) {
        final i _statement = i.a("select name from drugs where id = (?)", 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, id);
        }
        this.database.b();
        Cursor _cursor = b.q.o.b_2.a(this.database, _statement, false, null);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    public List<Drug> getFavoriteDrugs() {
        // Matches only isFavorite=1. Rows holding another non-zero value are left out, though the
        // readers below treat them as favorite.
        final i _statement = i.a("select * from drugs where isFavorite=1  order by name ", 0);
        this.database.b();
        Cursor _cursor = b.q.o.b_2.a(this.database, _statement, false, null);
        try {
            // Columns are looked up by name, since select * fixes no column order.
            final int _cursorIndexOfId = a_2.a(_cursor, "id");
            final int _cursorIndexOfName = a_2.a(_cursor, "name");
            final int _cursorIndexOfIsFavorite = a_2.a(_cursor, "isFavorite");
            // Presized to the row count, so adding never grows the list.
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
            _statement.b();
        }
    }

    public List<Drug> getAllDrugs() {
        // Returns all rows by name, mapped the same way as getFavoriteDrugs.
        final i _statement = i.a("select * from drugs order by name", 0);
        this.database.b();
        Cursor _cursor = b.q.o.b_2.a(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = a_2.a(_cursor, "id");
            final int _cursorIndexOfName = a_2.a(_cursor, "name");
            final int _cursorIndexOfIsFavorite = a_2.a(_cursor, "isFavorite");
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
            _statement.b();
        }
    }
}
