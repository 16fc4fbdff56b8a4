/*
 * Shares one connection for the whole process: initialize stores the helper, each openDatabase
 * must be paired with one closeDatabase, and every method holds the class lock so the count stays
 * consistent across threads.
 */
package com.bravano.vvportal.db.access.core;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Counts the opens of the app database and closes it when the last user is done.
 */
public class DatabaseManager {
    private static DatabaseManager instance;

    private final SQLiteOpenHelper helper;
    private int openCount;
    private DatabaseConnection connection;

    private DatabaseManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Each call replaces any earlier manager with a new count of zero; until it runs, getInstance
     * returns null.
     */
    public static synchronized void initialize(SQLiteOpenHelper helper) {
        instance = new DatabaseManager(helper);
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public synchronized DatabaseConnection openDatabase() {
        // Only the first of overlapping opens asks the helper; when the count goes from 1 to 2,
        // the same connection is returned.
        if (openCount++ == 0) {
            connection = new DatabaseConnection(helper.getWritableDatabase());
        }
        return connection;
    }

    public synchronized void closeDatabase() {
        // After the last close, the old connection holds a closed handle; the next open, going
        // from 0 to 1, builds a new one.
        if (--openCount == 0) {
            helper.close();
        }
    }
}
