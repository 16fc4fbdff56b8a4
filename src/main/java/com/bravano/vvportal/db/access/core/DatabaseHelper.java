/*
 * Names the app database file and builds the whole schema on a new file by running the migration
 * classes' create steps in a fixed order: series, category, category child, channel, then series
 * channel name. SQLiteOpenHelper calls onCreate lazily, on the first getWritableDatabase, which
 * DatabaseManager triggers.
 */
package com.bravano.vvportal.db.access.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravano.vvportal.db.migration.CategoryChildMigration;
import com.bravano.vvportal.db.migration.CategoryMigration;
import com.bravano.vvportal.db.migration.ChannelMigration;
import com.bravano.vvportal.db.migration.SeriesChannelNameMigration;
import com.bravano.vvportal.db.migration.SeriesMigration;

/**
 * The app's database. Version 1 is created with the current schema, so there is nothing to
 * upgrade yet.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "vvportal.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade for files built at an older
     * version; onCreate runs only on files that have no version yet.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SeriesMigration.createSeriesTable(db);
        // The recreate variants end with the same columns as the ALTER path, with 0 or '' as
        // defaults, and throw if the table already exists.
        CategoryMigration.recreateCategoryTable(db);
        CategoryChildMigration.recreateCategoryChildTable(db);
        ChannelMigration.recreateChannelTable(db);
        SeriesChannelNameMigration.createSeriesChannelNameTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
