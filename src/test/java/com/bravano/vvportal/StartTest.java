/*
 * Checks that Robolectric's start of the app sets VVPApplication.instance and the database
 * manager, and that one open and close builds every expected table and index in the file.
 */
package com.bravano.vvportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.sqlite.SQLiteDatabase;

import com.bravano.vvportal.db.access.core.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsAndFirstOpenCreatesSchema() {
        assertSame(RuntimeEnvironment.getApplication(), VVPApplication.instance);

        // The open reaches getWritableDatabase, which runs DatabaseHelper.onCreate. The close
        // brings the count back to zero, so the helper is closed before the test reopens the file
        // by path.
        DatabaseManager.getInstance().openDatabase();
        DatabaseManager.getInstance().closeDatabase();

        SQLiteDatabase db = Schema.openAppDatabase();
        // The names are in sorted order, and android_metadata is already filtered out by
        // Schema.names.
        assertEquals("category_child_new,category_new,channel,series,series_channel_name", Schema.names(db, "table"));
        assertEquals("tbl_category_child_new_id_ci_pi_or,tbl_category_new_id_ci_or,tbl_channel_l_o_ci,"
                + "tbl_series_channel_name_pi_tai,tbl_series_pi,tbl_series_si", Schema.names(db, "index"));
    }
}
