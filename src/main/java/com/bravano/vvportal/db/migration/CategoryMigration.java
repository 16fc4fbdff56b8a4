/*
 * Builds and alters the SQLite table category_new for categories, following the child-category
 * migration but without a parent id. createCategoryTable makes the base table and its index, and
 * addCompanyAndAppColumns then appends the company and app columns. recreateCategoryTable instead
 * produces the full eleven-column table in one step, with the same index name.
 */
package com.bravano.vvportal.db.migration;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public class CategoryMigration {
    /**
     * 创建新分类表
     *
     * @param db SQLiteDatabase
     */
    public static void createCategoryTable(SQLiteDatabase db) {
        // No IF NOT EXISTS, so a second call, or a call after recreateCategoryTable, makes execSQL
        // throw.
        String category = "CREATE TABLE category_new(" +
                "category_id INTEGER DEFAULT 0," +
                "category_channel_id INTEGER DEFAULT 0," +
                "category_name TEXT DEFAULT ''," +
                "category_book_count INTEGER DEFAULT 0," +
                "category_open_book_count INTEGER DEFAULT 0," +
                "category_order INTEGER DEFAULT 0," +
                "category_cover_url TEXT DEFAULT '')";
        db.execSQL(category);
        // The index orders by category_id, then channel, then order, so it serves lookups that
        // start from category_id.
        String categoryIndex = "CREATE INDEX tbl_category_new_id_ci_or ON category_new(category_id,category_channel_id,category_order)";
        db.execSQL(categoryIndex);
    }

    /**
     * 分类表 添加 appId、companyId
     *
     * @param db           SQLiteDatabase
     * @param companyId    整型
     * @param company      字符串
     * @param channelIdStr 字符串
     */
    public static void addCompanyAndAppColumns(SQLiteDatabase db, int companyId, String company, String channelIdStr) {
        // The arguments become column defaults (the strings as quoted SQL literals), so existing
        // rows take these values. Each ALTER is separate, so a midway failure keeps the earlier
        // columns.
        String categoryCompanyId = "ALTER TABLE category_new ADD category_company_id INTEGER  DEFAULT " + companyId;
        db.execSQL(categoryCompanyId);
        String categoryCompany = "ALTER TABLE category_new ADD category_company_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(company);
        db.execSQL(categoryCompany);
        // Fixed literal default, not a parameter: every existing row gets the same app id
        // regardless of companyId or channelIdStr.
        String categoryAppId = "ALTER TABLE category_new ADD category_app_id INTEGER  DEFAULT 1503992137";
        db.execSQL(categoryAppId);
        String categoryAppChannelId = "ALTER TABLE category_new ADD category_app_identifier TEXT  DEFAULT " + DatabaseUtils.sqlEscapeString(channelIdStr);
        db.execSQL(categoryAppChannelId);
    }

    /**
     * 重建分类表
     *
     * @param db SQLiteDatabase
     */
    public static void recreateCategoryTable(SQLiteDatabase db) {
        // Defaults here are 0 and empty text, so rows inserted without company or app values
        // differ from those in the altered table, whose defaults are the caller's values and the
        // fixed app id. Column order also differs, which matters only for positional reads.
        String category = "CREATE TABLE category_new(" +
                "category_id INTEGER DEFAULT 0," +
                "category_company_id INTEGER DEFAULT 0," +
                "category_company_identifier TEXT DEFAULT ''," +
                "category_app_id INTEGER DEFAULT 0," +
                "category_app_identifier TEXT DEFAULT ''," +
                "category_channel_id INTEGER DEFAULT 0," +
                "category_name TEXT DEFAULT ''," +
                "category_book_count INTEGER DEFAULT 0," +
                "category_open_book_count INTEGER DEFAULT 0," +
                "category_order INTEGER DEFAULT 0," +
                "category_cover_url TEXT DEFAULT '')";
        db.execSQL(category);
        String categoryIndex = "CREATE INDEX tbl_category_new_id_ci_or ON category_new(category_id,category_channel_id,category_order)";
        db.execSQL(categoryIndex);
    }
}
