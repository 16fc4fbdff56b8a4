/*
 * Stand-in for SQLCipher for Android's SQLiteDatabase. The real library is an AAR whose native
 * code loads on Android devices only, not on the JVM that runs the tests. This stand-in hands on
 * to Android's SQLiteDatabase and does NOT encrypt: the password is ignored.
 */
package net.sqlcipher.database;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Here an existing file opens under any password, while SQLCipher rejects a wrong key.
     */
    public static SQLiteDatabase openOrCreateDatabase(String path, String password) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }
}
