/*
 * Wraps the open SQLite handle so callers can run statements but cannot close it; its constructor
 * is package-private, so only DatabaseManager makes one.
 */
package com.bravano.vvportal.db.access.core;

import android.database.sqlite.SQLiteDatabase;

/**
 * The open app database, as DatabaseManager hands it out.
 */
public class DatabaseConnection {
    private final SQLiteDatabase db;

    DatabaseConnection(SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }
}
