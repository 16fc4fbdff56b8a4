package com.bravano.vvportal;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bravano.vvportal.db.access.core.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * Reads back what the tests check.
 */
public final class Schema {
    public static SQLiteDatabase openAppDatabase() {
        // This is the same path the app's helper writes to. OPEN_READWRITE does not create a file,
        // so openDatabase must have run first.
        String path = RuntimeEnvironment.getApplication().getDatabasePath(DatabaseHelper.DATABASE_NAME).getPath();
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * The sorted, comma-joined names of the tables or indexes, without Android's own.
     */
    public static String names(SQLiteDatabase db, String type) {
        // The inner ORDER BY gives the sorted order that the tests' expected strings rely on. The
        // LIKE filter drops android_metadata, which Android adds to every database.
        return DatabaseUtils.stringForQuery(db, "SELECT group_concat(name) FROM (SELECT name FROM sqlite_master"
                + " WHERE type = ? AND name NOT LIKE 'android%' ORDER BY name)", new String[]{type});
    }

    public static Set<String> columns(SQLiteDatabase db, String table) {
        // The table name is bound as an argument. For a missing table there are no rows, so the
        // result is null and split throws.
        String names = DatabaseUtils.stringForQuery(db, "SELECT group_concat(name) FROM pragma_table_info(?)", new String[]{table});
        // The TreeSet makes the comparison ignore column order, because tables built by ALTER and
        // tables created fresh list their columns differently.
        return new TreeSet<>(Arrays.asList(names.split(",")));
    }
}
