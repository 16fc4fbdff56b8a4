/*
 * Starts a background data sync and creates the series_channel_name table, which maps a page id
 * and a target app id to a name text. runSyncTask returns at once. The work runs on the RxJava io
 * scheduler, where it opens the shared database connection, syncs, and closes it.
 */
package com.bravano.vvportal.db.migration;

import io.reactivex.Completable;

import io.reactivex.schedulers.Schedulers;
import com.bravano.vvportal.db.access.core.DatabaseConnection;
import com.bravano.vvportal.db.access.core.DatabaseManager;
import com.bravano.vvportal.logs.ErrorLogger;
import com.bravano.vvportal.sync.AppDataSync;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;

public class SeriesChannelNameMigration {
    @SuppressLint("CheckResult")
    public static void runSyncTask() {
        // The Disposable from subscribe is discarded, so the task cannot be cancelled once
        // started. Sync exceptions are logged inside, so the outer error handler only sees
        // failures such as openDatabase throwing before the try.
        Completable.create(emitter -> {
            DatabaseConnection connection = DatabaseManager.getInstance().openDatabase();
            try {
                AppDataSync.sync(connection, 1503992137);
            } catch (Exception e) {
                ErrorLogger.log(e);
            } finally {
                // Runs even when the sync throws, so each successful open is paired with one
                // close.
                DatabaseManager.getInstance().closeDatabase();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, ErrorLogger::log);
    }

    /**
     * 创建 剧集名称表
     *
     * @param db SQLiteDatabase
     */
    public static void createSeriesChannelNameTable(SQLiteDatabase db) {
        String seriesChannelNameTbl = "CREATE TABLE series_channel_name(page_id INTEGER DEFAULT 0,target_app_id INTEGER DEFAULT 0,name_text TEXT DEFAULT '')";
        db.execSQL(seriesChannelNameTbl);
        // An index on page_id then target_app_id serves lookups of a name by page and app.
        String seriesChannelNameIndex = "CREATE INDEX tbl_series_channel_name_pi_tai ON series_channel_name(page_id,target_app_id)";
        db.execSQL(seriesChannelNameIndex);
    }
}
