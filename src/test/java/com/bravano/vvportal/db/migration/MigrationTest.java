/*
 * Tests each table's migration two ways: it upgrades a table built in an older layout step by
 * step, and it creates the table fresh, then compares column sets, stored values and index names.
 * The category and category child tables share checkCategoryTable; channel and series have their
 * own tests. Every database is in memory except the channel one, which is a file so that the
 * SQLCipher-built result can be reread through Android's API.
 */
package com.bravano.vvportal.db.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bravano.vvportal.Schema;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Joins the four company and app columns with '|' so that one string shows them all. It reads
     * the first row, and each table here has exactly one. With the fresh table's defaults it gives
     * 0||0|.
     */
    private static String companyAndApp(SQLiteDatabase db, String table, String prefix) {
        return DatabaseUtils.stringForQuery(db, "SELECT " + prefix + "company_id || '|' || " + prefix
                + "company_identifier || '|' || " + prefix + "app_id || '|' || " + prefix + "app_identifier FROM " + table, null);
    }

    /**
     * This matches the addCompanyAndAppColumns signature of both category migrations, so their
     * method references can be passed in.
     */
    private interface AddColumns {
        void add(SQLiteDatabase db, int companyId, String company, String channelIdStr);
    }

    /**
     * Both category tables: the ALTER path gives old rows the arguments, the recreate path the same
     * columns with 0 or '' defaults, and a second create fails on the standing table or index.
     */
    private static void checkCategoryTable(String table, String prefix, String index, Consumer<SQLiteDatabase> create,
                                           AddColumns addColumns, Consumer<SQLiteDatabase> recreate) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        create.accept(db);
        // An id-only row that exists before the ALTER, so it must receive the added columns'
        // defaults.
        db.execSQL("INSERT INTO " + table + "(" + prefix + "id) VALUES (1)");
        // The row takes the passed values: company id 7, identifier com.acme, and the last string
        // as the app identifier. The apostrophe in that string must come back intact.
        addColumns.add(db, 7, "com.acme", "O'Brien ch-1");
        // The app id is not an argument, so 1503992137 is supplied by the migration itself.
        assertEquals("7|com.acme|1503992137|O'Brien ch-1", companyAndApp(db, table, prefix));

        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        recreate.accept(fresh);
        fresh.execSQL("INSERT INTO " + table + "(" + prefix + "id) VALUES (1)");
        // Equal column sets show that the ALTER path and the recreate path end with the same table
        // shape.
        assertEquals(Schema.columns(db, table), Schema.columns(fresh, table));
        assertEquals("0||0|", companyAndApp(fresh, table, prefix));

        // Recreate does not drop a standing table; it throws.
        assertThrows(SQLException.class, () -> recreate.accept(db));
        SQLiteDatabase indexOnly = SQLiteDatabase.create(null);
        indexOnly.execSQL("CREATE TABLE other(a INTEGER)");
        indexOnly.execSQL("CREATE INDEX " + index + " ON other(a)");
        // Create also throws when only its index name is taken, even though its table is absent.
        assertThrows(SQLException.class, () -> create.accept(indexOnly));
    }

    @Test
    public void categoryTable() {
        checkCategoryTable("category_new", "category_", "tbl_category_new_id_ci_or", CategoryMigration::createCategoryTable,
                CategoryMigration::addCompanyAndAppColumns, CategoryMigration::recreateCategoryTable);
    }

    @Test
    public void categoryChildTable() {
        checkCategoryTable("category_child_new", "category_child_", "tbl_category_child_new_id_ci_pi_or",
                CategoryChildMigration::createCategoryChildTable, CategoryChildMigration::addCompanyAndAppColumns,
                CategoryChildMigration::recreateCategoryChildTable);
    }

    @Test
    public void channelTable() {
        String path = new File(folder.getRoot(), "channel.db").getPath();
        // The net.sqlcipher class on the test classpath ignores the password, so the file stays a
        // plain SQLite file that Android's SQLiteDatabase can open read-only.
        ChannelMigration.createChannelTable(net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(path, "secret"));
        SQLiteDatabase created = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        assertEquals("tbl_channel_l_o_ci", Schema.names(created, "index"));

        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The old channel layout has nine columns. The add steps below turn it into the created
        // layout, and the column sets must match.
        db.execSQL("CREATE TABLE channel(channel_id INTEGER DEFAULT 0,channel_name TEXT DEFAULT '',"
                + "channel_show_type INTEGER DEFAULT 0,channel_show_in_client INTEGER DEFAULT 0,channel_type INTEGER DEFAULT 0,"
                + "channel_order INTEGER DEFAULT 0,channel_series_id TEXT DEFAULT '',channel_location INTEGER DEFAULT 0,"
                + "channel_identifier TEXT DEFAULT '')");
        db.execSQL("INSERT INTO channel(channel_id) VALUES (1)");
        ChannelMigration.addChannelColumnsV1(db);
        // Unlike the category methods, this takes the app identifier string first, then the
        // company identifier, then the company id.
        ChannelMigration.addChannelCompanyColumns(db, "O'Brien ch-1", "com.acme", 7);
        ChannelMigration.addChannelInsideSplitColumns(db);
        ChannelMigration.addChannelSecondNameColumns(db);
        ChannelMigration.addChannelLineCountColumn(db);
        assertEquals(Schema.columns(created, "channel"), Schema.columns(db, "channel"));
        assertEquals("7|com.acme|1503992137|O'Brien ch-1", DatabaseUtils.stringForQuery(db, "SELECT channel_company || '|' || "
                + "channel_company_identifier || '|' || channel_app_id || '|' || channel_app_identifier FROM channel", null));

        // A repeated step throws on the duplicate column, so each add step can run only once per
        // database.
        assertThrows(SQLException.class, () -> ChannelMigration.addChannelLineCountColumn(db));
    }

    @Test
    public void seriesTable() {
        SQLiteDatabase created = SQLiteDatabase.create(null);
        SeriesMigration.createSeriesTable(created);
        // A fresh create makes both series indexes.
        assertEquals("tbl_series_pi,tbl_series_si", Schema.names(created, "index"));

        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE series(series_id INTEGER DEFAULT 0,series_name TEXT DEFAULT '')");
        db.execSQL("INSERT INTO series(series_id) VALUES (1)");
        SeriesMigration.addSeriesAppId(db);
        SeriesMigration.addSeriesShortName(db);
        SeriesMigration.addSeriesIntroAndPageId(db);
        SeriesMigration.addSeriesValidPeriod(db);
        SeriesMigration.createSeriesPageIndex(db);
        Set<String> upgraded = Schema.columns(db, "series");
        assertEquals(new TreeSet<>(Set.of("series_id", "series_name", "series_app_id", "series_short_name",
                "series_intro", "series_page_id", "series_valid_period")), upgraded);
        // The created table may hold more columns than the upgraded one, but it must hold all of
        // these.
        assertTrue(Schema.columns(created, "series").containsAll(upgraded));
        // addSeriesAppId fills the existing row with 1503992137.
        assertEquals(1503992137L, DatabaseUtils.longForQuery(db, "SELECT series_app_id FROM series", null));
        assertEquals("tbl_series_pi", Schema.names(db, "index"));
    }
}
