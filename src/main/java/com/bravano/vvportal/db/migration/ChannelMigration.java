/*
 * Adds columns to, creates and recreates the SQLite table channel, which holds channel display
 * settings. Four methods append columns with ALTER TABLE. The full schema in channelTableSql
 * already has every column they add, so they apply only to an older table; against a full table
 * SQLite rejects them as duplicate columns. createChannelTable and recreateChannelTable share
 * channelTableSql and channelLocationIndexSql, so both yield the same table and index. The first
 * takes a SQLCipher database, the second the platform one.
 */
package com.bravano.vvportal.db.migration;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public class ChannelMigration {
    /**
     * Each statement runs on its own, so a failure partway leaves the earlier columns in place
     * unless an enclosing transaction rolls them back.
     */
    public static void addChannelColumnsV1(SQLiteDatabase db) {
        String channel = "ALTER TABLE channel ADD in_page INTEGER DEFAULT 0";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD top_split INTEGER DEFAULT 0";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD model_pc INTEGER DEFAULT 0";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD model_phone INTEGER DEFAULT 0";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD color_phone INTEGER DEFAULT 0";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD logo_phone TEXT DEFAULT ''";
        db.execSQL(channel);
    }

    /**
     * The parameter order differs from the category migrations: the channel id string comes first
     * and the company id last. The values become column defaults, so existing rows take them;
     * channel_company receives the numeric companyId.
     */
    public static void addChannelCompanyColumns(SQLiteDatabase db, String channelIdStr, String company, int companyId) {
        String channelCompanyId = "ALTER TABLE channel ADD channel_company INTEGER  DEFAULT " + companyId;
        db.execSQL(channelCompanyId);
        String channelAppCompany = "ALTER TABLE channel ADD channel_company_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(company);
        db.execSQL(channelAppCompany);
        // Fixed literal, not a parameter, so every existing channel row gets the same app id.
        String channelAppId = "ALTER TABLE channel ADD channel_app_id INTEGER  DEFAULT 1503992137";
        db.execSQL(channelAppId);
        String channelAppChannelId = "ALTER TABLE channel ADD channel_app_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(channelIdStr);
        db.execSQL(channelAppChannelId);
    }

    public static void createChannelTable(net.sqlcipher.database.SQLiteDatabase db) {
        db.execSQL(channelTableSql());
        db.execSQL(channelLocationIndexSql());
    }

    /**
     * Holds every column the ALTER methods add, plus the company and app columns with 0 and
     * empty-text defaults instead of the caller's values.
     */
    private static String channelTableSql() {
        return "CREATE TABLE channel(" +
                "channel_id INTEGER DEFAULT 0," +
                "channel_company INTEGER DEFAULT 0," +
                "channel_app_id INTEGER DEFAULT 0," +
                "channel_app_identifier TEXT DEFAULT ''," +
                "channel_company_identifier TEXT DEFAULT ''," +
                "channel_name TEXT DEFAULT ''," +
                "channel_show_type INTEGER DEFAULT 0," +
                "channel_show_in_client INTEGER DEFAULT 0," +
                "channel_type INTEGER DEFAULT 0," +
                "channel_order INTEGER DEFAULT 0," +
                "channel_series_id TEXT DEFAULT ''," +
                "channel_location INTEGER DEFAULT 0," +
                "channel_identifier TEXT DEFAULT ''," +
                "channel_page_line_count INTEGER DEFAULT 0," +
                "channel_second_name TEXT DEFAULT ''," +
                "channel_inside_split INTEGER DEFAULT 0," +
                "channel_top_split_phone INTEGER DEFAULT 0," +
                "channel_top_split_pad INTEGER DEFAULT 0," +
                "channel_top_split_pad_land INTEGER DEFAULT 0," +
                "channel_inside_split_phone INTEGER DEFAULT 0," +
                "channel_inside_split_pad INTEGER DEFAULT 0," +
                "channel_inside_split_pad_land INTEGER DEFAULT 0," +
                "view_count INTEGER DEFAULT 0," +
                "view_count_status INTEGER DEFAULT 0," +
                "channel_show_style INTEGER DEFAULT 0," +
                "in_page INTEGER DEFAULT 0," +
                "top_split INTEGER DEFAULT 0," +
                "model_pc INTEGER DEFAULT 0," +
                "model_phone INTEGER DEFAULT 0," +
                "color_phone INTEGER DEFAULT 0," +
                "logo_phone TEXT DEFAULT '')";
    }

    /**
     * The index starts with channel_location and then channel_order, matching reads of the
     * channels at one location in display order; the trailing channel_id lets id-only reads be
     * answered from the index.
     */
    private static String channelLocationIndexSql() {
        return "CREATE INDEX tbl_channel_l_o_ci ON channel(channel_location,channel_order,channel_id)";
    }

    public static void addChannelInsideSplitColumns(SQLiteDatabase db) {
        String channel = "ALTER TABLE channel ADD channel_inside_split_phone INTEGER DEFAULT 0";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD channel_inside_split_pad INTEGER DEFAULT 0";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD channel_inside_split_pad_land INTEGER DEFAULT 0";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD view_count INTEGER DEFAULT 0";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD view_count_status INTEGER DEFAULT 0";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD channel_show_style INTEGER DEFAULT 0";
        db.execSQL(channel);
    }

    public static void addChannelSecondNameColumns(SQLiteDatabase db) {
        String channel = "ALTER TABLE channel ADD channel_second_name TEXT DEFAULT ''";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD channel_inside_split INTEGER DEFAULT 0";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD channel_top_split_phone INTEGER DEFAULT 0";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD channel_top_split_pad INTEGER DEFAULT 0";
        db.execSQL(channel);
        channel = "ALTER TABLE channel ADD channel_top_split_pad_land INTEGER DEFAULT 0";
        db.execSQL(channel);
    }

    public static void addChannelLineCountColumn(SQLiteDatabase db) {
        String channel = "ALTER TABLE channel ADD channel_page_line_count INTEGER DEFAULT 0";
        db.execSQL(channel);
    }

    /**
     * Needs the channel table and its index name to be absent, since neither statement uses IF NOT
     * EXISTS; execSQL throws otherwise.
     */
    public static void recreateChannelTable(SQLiteDatabase db) {
        db.execSQL(channelTableSql());
        db.execSQL(channelLocationIndexSql());
    }
}
