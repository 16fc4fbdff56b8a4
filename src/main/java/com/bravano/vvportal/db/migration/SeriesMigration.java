/*
 * Schema steps for the SQLite table series. Four methods each append columns to an existing table.
 * createSeriesTable builds the table with all of those columns already present, so the append
 * methods fit only an older table and otherwise fail on a duplicate column. createSeriesTable
 * creates the series_page_id index through createSeriesPageIndex, which can also be called alone.
 */
package com.bravano.vvportal.db.migration;

import android.database.sqlite.SQLiteDatabase;

public class SeriesMigration {
    /**
     * 剧集添加 app id
     *
     * @param db SQLiteDatabase
     */
    public static void addSeriesAppId(SQLiteDatabase db) {
        // Fixed literal default, so existing rows all take this app id. createSeriesTable gives
        // series_app_id a default of 0, so rows inserted without an app id differ between the two
        // paths.
        String series = "ALTER TABLE series ADD series_app_id INTEGER  DEFAULT 1503992137";
        db.execSQL(series);
    }

    /**
     * 剧集添加 短名称
     *
     * @param db SQLiteDatabase
     */
    public static void addSeriesShortName(SQLiteDatabase db) {
        String series = "ALTER TABLE series ADD series_short_name TEXT DEFAULT ''";
        db.execSQL(series);
    }

    /**
     * 剧集表添加 简介 页 id
     *
     * @param db SQLiteDatabase
     */
    public static void addSeriesIntroAndPageId(SQLiteDatabase db) {
        // These are two separate statements; if the second fails, series_intro stays added.
        String seriesIntro = "ALTER TABLE series ADD series_intro TEXT DEFAULT ''";
        db.execSQL(seriesIntro);
        String seriesPageId = "ALTER TABLE series ADD series_page_id INTEGER DEFAULT 0";
        db.execSQL(seriesPageId);
    }

    /**
     * 剧集有效期
     *
     * @param db SQLiteDatabase
     */
    public static void addSeriesValidPeriod(SQLiteDatabase db) {
        String series = "ALTER TABLE series ADD series_valid_period INTEGER DEFAULT 0";
        db.execSQL(series);
    }

    /**
     * 创建剧集表
     *
     * @param db SQLiteDatabase
     */
    public static void createSeriesTable(SQLiteDatabase db) {
        String series = "CREATE TABLE series(" +
                "series_id INTEGER DEFAULT 0," +
                "series_app_id INTEGER DEFAULT 0," +
                "series_identifier TEXT DEFAULT ''," +
                "series_company_id INTEGER DEFAULT 0," +
                "series_company_identifier TEXT DEFAULT ''," +
                "series_name TEXT DEFAULT ''," +
                "series_short_name TEXT DEFAULT ''," +
                "series_type INTEGER DEFAULT 0," +
                "series_cover TEXT DEFAULT ''," +
                "series_book_id TEXT DEFAULT ''," +
                "series_sell_status INTEGER DEFAULT 0," +
                "series_current_price REAL DEFAULT 0," +
                "series_original_price REAL DEFAULT 0," +
                "series_url TEXT DEFAULT ''," +
                "series_channel_cover TEXT DEFAULT ''," +
                "series_thumb TEXT DEFAULT ''," +
                "update_time INTEGER DEFAULT 0," +
                "series_valid_period INTEGER DEFAULT 0," +
                "series_intro TEXT DEFAULT ''," +
                "series_page_id INTEGER DEFAULT 0)";
        db.execSQL(series);
        String seriesIndex = "CREATE INDEX tbl_series_si ON series(series_id)";
        db.execSQL(seriesIndex);
        // Reusing createSeriesPageIndex gives the index the same name as on upgraded tables.
        // Calling it again after this throws, since the index then exists and there is no IF NOT
        // EXISTS.
        createSeriesPageIndex(db);
    }

    /**
     * 创建剧集 页 id 索引
     *
     * @param db SQLiteDatabase
     */
    public static void createSeriesPageIndex(SQLiteDatabase db) {
        // Lets lookups of a series by page id use the index instead of scanning the table.
        String seriesIndex = "CREATE INDEX tbl_series_pi ON series(series_page_id)";
        db.execSQL(seriesIndex);
    }
}
