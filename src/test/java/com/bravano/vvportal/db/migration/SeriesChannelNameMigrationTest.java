/*
 * Runs SeriesChannelNameMigration.runSyncTask against the database of the app that Robolectric
 * started, once with data and once with the target table dropped. Work sent to the IO scheduler
 * runs on the calling thread, so the asserts see a finished sync.
 */
package com.bravano.vvportal.db.migration;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;

import com.bravano.vvportal.Schema;
import com.bravano.vvportal.db.access.core.DatabaseConnection;
import com.bravano.vvportal.db.access.core.DatabaseManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeriesChannelNameMigrationTest {
    @Before
    public void runIoInPlace() {
        // Every Schedulers.io() lookup now returns trampoline, which runs a task at once on the
        // caller.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // This restores the default handlers so that the scheduler swap does not reach other
        // tests.
        RxJavaPlugins.reset();
    }

    private static void exec(String sql, Object... args) {
        // The open and close are balanced, so the manager's count is back at zero after each call.
        DatabaseConnection connection = DatabaseManager.getInstance().openDatabase();
        connection.execSQL(sql, args);
        DatabaseManager.getInstance().closeDatabase();
    }

    @Test
    public void syncReplacesAppRowsFromSeries() {
        // Two series (pages 11 and 12) belong to app 1503992137, and page 13 belongs to app 42.
        exec("INSERT INTO series(series_app_id,series_page_id,series_name) VALUES (?,?,?),(?,?,?),(?,?,?)",
                1503992137, 11, "A", 1503992137, 12, "B", 42, 13, "C");
        // This stale row for page 99 must disappear after the sync.
        exec("INSERT INTO series_channel_name(page_id,target_app_id,name_text) VALUES (?,?,?)", 99, 1503992137, "stale");

        SeriesChannelNameMigration.runSyncTask();

        // Only app 1503992137's series remain: page 13 of app 42 is left out, and the row for page
        // 99 is gone.
        assertEquals("11:1503992137:A,12:1503992137:B", DatabaseUtils.stringForQuery(Schema.openAppDatabase(),
                "SELECT group_concat(page_id || ':' || target_app_id || ':' || name_text) FROM "
                        + "(SELECT * FROM series_channel_name ORDER BY page_id)", null));
    }

    @Test
    public void failedSyncIsLogged() {
        // With the table gone, the sync's SQL fails with an SQLiteException.
        exec("DROP TABLE series_channel_name");

        SeriesChannelNameMigration.runSyncTask();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VVPortal");
        // The failure must be caught and logged exactly once under ErrorLogger's tag; if it were
        // thrown, runSyncTask would end the test.
        assertEquals(1, logs.size());
        assertEquals(SQLiteException.class, logs.get(0).throwable.getClass());
    }
}
