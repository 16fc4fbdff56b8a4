/*
 * Rebuilds one app's series_channel_name rows from the series table with two statements.
 */
package com.bravano.vvportal.sync;

import com.bravano.vvportal.db.access.core.DatabaseConnection;

public class AppDataSync {
    /**
     * Replaces the app's rows of series_channel_name with one row per series of that app.
     */
    public static void sync(DatabaseConnection db, int appId) {
        // Deleting first means a rerun leaves no stale or doubled rows. The two statements share
        // no transaction, so if the insert fails, the app has no rows.
        db.execSQL("DELETE FROM series_channel_name WHERE target_app_id = ?", new Object[]{appId});
        // For example, a series row with app 7, page 11 and name A becomes the row (11, 7, A).
        db.execSQL("INSERT INTO series_channel_name(page_id,target_app_id,name_text) "
                + "SELECT series_page_id, ?, series_name FROM series WHERE series_app_id = ?",
                new Object[]{appId, appId});
    }
}
