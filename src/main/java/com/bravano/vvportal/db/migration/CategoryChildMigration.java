/*
 * Builds and alters the SQLite table category_child_new, which holds child categories keyed by
 * child, channel and parent ids. The table comes from one of two paths. One is
 * createCategoryChildTable followed by addCompanyAndAppColumns. The other is
 * recreateCategoryChildTable alone, which makes the same twelve columns in one statement. Both
 * paths use one index name, so only one of them can build the table in a given database.
 */
package com.bravano.vvportal.db.migration;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public class CategoryChildMigration {
    /**
     * 创建新分类子表
     *
     * @param db SQLiteDatabase
     */
    public static void createCategoryChildTable(SQLiteDatabase db) {
        // There is no IF NOT EXISTS, so execSQL throws if category_child_new already exists; the
        // app and company columns are left for addCompanyAndAppColumns to append.
        String categoryChild = "CREATE TABLE category_child_new(" +
                "category_child_id INTEGER DEFAULT 0," +
                "category_channel_id INTEGER DEFAULT 0," +
                "category_parent_id INTEGER DEFAULT 0," +
                "category_name TEXT DEFAULT ''," +
                "category_book_count INTEGER DEFAULT 0," +
                "category_open_book_count INTEGER DEFAULT 0," +
                "category_order INTEGER DEFAULT 0," +
                "category_cover_url TEXT DEFAULT '')";
        db.execSQL(categoryChild);
        // The index leads with category_child_id, so it serves lookups that start from the child
        // id (alone or with channel, parent and order), not a filter on channel or parent alone.
        String categoryChildIndex = "CREATE INDEX tbl_category_child_new_id_ci_pi_or ON category_child_new(category_child_id,category_channel_id,category_parent_id,category_order)";
        db.execSQL(categoryChildIndex);
    }

    /**
     * 分类子表 添加 appId、companyId
     *
     * @param db           SQLiteDatabase
     * @param companyId    整型
     * @param company      字符串
     * @param channelIdStr 字符串
     */
    public static void addCompanyAndAppColumns(SQLiteDatabase db, int companyId, String company, String channelIdStr) {
        // The arguments become column defaults, so existing rows take them as their values. The
        // two strings go in as quoted SQL literals; companyId is an int, so its text is always a
        // plain number.
        String categoryChildCompanyId = "ALTER TABLE category_child_new ADD category_child_company_id INTEGER  DEFAULT " + companyId;
        db.execSQL(categoryChildCompanyId);
        String categoryChildCompany = "ALTER TABLE category_child_new ADD category_child_company_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(company);
        db.execSQL(categoryChildCompany);
        // Unlike the other three columns, this default is a fixed literal rather than an argument,
        // so every existing row gets the same app id whatever the caller passes.
        String categoryChildAppId = "ALTER TABLE category_child_new ADD category_child_app_id INTEGER  DEFAULT 1503992137";
        db.execSQL(categoryChildAppId);
        String categoryChildChannelId = "ALTER TABLE category_child_new ADD category_child_app_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(channelIdStr);
        db.execSQL(categoryChildChannelId);
    }

    /**
     * 重建分类子表
     *
     * @param db SQLiteDatabase
     */
    public static void recreateCategoryChildTable(SQLiteDatabase db) {
        // Same columns as the create-then-alter path, but the four app and company columns sit
        // right after category_child_id and default to 0 or empty text rather than to the caller's
        // values; reads that name columns see no difference, positional reads such as SELECT * do.
        String categoryChild = "CREATE TABLE category_child_new(" +
                "category_child_id INTEGER DEFAULT 0," +
                "category_child_app_id INTEGER DEFAULT 0," +
                "category_child_app_identifier TEXT DEFAULT ''," +
                "category_child_company_id INTEGER DEFAULT 0," +
                "category_child_company_identifier TEXT DEFAULT ''," +
                "category_channel_id INTEGER DEFAULT 0," +
                "category_parent_id INTEGER DEFAULT 0," +
                "category_name TEXT DEFAULT ''," +
                "category_book_count INTEGER DEFAULT 0," +
                "category_open_book_count INTEGER DEFAULT 0," +
                "category_order INTEGER DEFAULT 0," +
                "category_cover_url TEXT DEFAULT '')";
        db.execSQL(categoryChild);
        // Same index name as createCategoryChildTable, so this fails if that index still exists.
        String categoryChildIndex = "CREATE INDEX tbl_category_child_new_id_ci_pi_or ON category_child_new(category_child_id,category_channel_id,category_parent_id,category_order)";
        db.execSQL(categoryChildIndex);
    }
}
