/*
 * Exercises DBHelper on Robolectric's SQLite. It covers seeding of default settings, integer and
 * text reads with their fallbacks, updateConfig as update-or-insert, adding, checking, listing and
 * removing favourites, opening a hand-built version 2 file, and closing of cursors via
 * ShadowCloseGuard. The row counts assume each test starts without a database file.
 */
package net.solvabex.matrixiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Counts rows of app_settings, the integer settings table; text settings are not included.
     */
    private long settingsRows(DBHelper dbHelper) {
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "app_settings");
    }

    @Test
    public void defaultsAreSeededOnceAndReadBack() {
        // The second helper opens a database that already exists, and 11 rows afterwards show the
        // defaults are not seeded twice.
        new DBHelper(context);
        DBHelper dbHelper = new DBHelper(context);
        assertEquals(11, settingsRows(dbHelper));
        assertEquals(6000, dbHelper.getByName("timeHide", 0));
        assertEquals(1, dbHelper.getByName("uniState", 0));
        // A missing key returns the fallback argument.
        assertEquals(42, dbHelper.getByName("noSuchKey", 42));
        assertEquals("http://0.0.0.0:4022", dbHelper.getByNameText("uniHost"));
    }

    @Test
    public void settingsAreUpdatedOrInserted() {
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.updateConfig("autostartonboot", 1);
        // 11 seeded rows plus newKey make 12. Updating the existing autostartonboot adds no row,
        // and the two text writes do not touch app_settings.
        dbHelper.updateConfig("newKey", 5);
        dbHelper.updateConfig("uniHost", "http://192.0.2.1:4022");
        dbHelper.updateConfig("newText", "value");
        assertEquals(12, settingsRows(dbHelper));
        assertEquals(1, dbHelper.getByName("autostartonboot", 0));
        assertEquals(5, dbHelper.getByName("newKey", 0));
        assertEquals("http://192.0.2.1:4022", dbHelper.getByNameText("uniHost"));
        assertEquals("value", dbHelper.getByNameText("newText"));
    }

    @Test
    public void favouritesAreAddedFoundListedAndRemoved() {
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.insertFavouriteChannel("Sport", "http://iptv.example/live/old.m3u8");
        // The same name is added twice, yet the lists hold Sport once with the later URL, in its
        // first position.
        dbHelper.insertFavouriteChannel("Sport", "http://iptv.example/live/102.m3u8");
        dbHelper.insertFavouriteChannel("Kids", "http://iptv.example/live/103.m3u8");
        assertTrue(dbHelper.checkFavouriteChannel("Sport"));
        assertFalse(dbHelper.checkFavouriteChannel("News 24"));
        assertEquals(Arrays.asList("Sport", "Kids"), dbHelper.getFavouriteNames());
        assertEquals(Arrays.asList("http://iptv.example/live/102.m3u8", "http://iptv.example/live/103.m3u8"),
                dbHelper.getFavouriteUrls());
        // Deleting by name removes only that favourite; Kids stays listed.
        dbHelper.deleteFavChannel("Sport");
        assertFalse(dbHelper.checkFavouriteChannel("Sport"));
        assertEquals(Arrays.asList("Kids"), dbHelper.getFavouriteNames());
    }

    @Test
    public void upgradeFromVersion2AddsFavouritesAndLaterKeys() {
        // Builds the version 2 layout by hand: two settings tables, no favourites table, and seven
        // integer keys, with chNum set to 3 and the others to 0.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("MatrixSettings"), null);
        old.execSQL("CREATE TABLE app_settings (ID INTEGER PRIMARY KEY AUTOINCREMENT, keys TEXT, value INTEGER)");
        old.execSQL("CREATE TABLE app_text_settings (ID INTEGER PRIMARY KEY AUTOINCREMENT, keys TEXT, value TEXT)");
        String[] keys = {"chNum", "autostartonboot", "screenOrientation", "uniState", "stateGPU", "playerId", "firstAppToBoot"};
        for (String key : keys) {
            ContentValues cv = new ContentValues();
            cv.put("keys", key);
            cv.put("value", key.equals("chNum") ? 3 : 0);
            old.insert("app_settings", null, cv);
        }
        // The stored version 2 is what DBHelper finds when it opens this file next.
        old.setVersion(2);
        old.close();

        DBHelper dbHelper = new DBHelper(context);
        // The 7 old rows plus the added keys give 11, the same as a fresh seed. chNum keeping its
        // 3 shows that existing values survive.
        assertEquals(11, settingsRows(dbHelper));
        assertEquals(3, dbHelper.getByName("chNum", 0));
        assertEquals(2000, dbHelper.getByName("bufferTime", 0));
        assertEquals(6000, dbHelper.getByName("timeHide", 0));
        // A favourite can be stored, so opening created the favourites table.
        dbHelper.insertFavouriteChannel("Kids", "http://iptv.example/live/103.m3u8");
        assertTrue(dbHelper.checkFavouriteChannel("Kids"));
    }

    @Test
    public void seedingAndReadsCloseTheirCursors() {
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.getByName("timeHide", 0);
        dbHelper.getByNameText("uniHost");
        dbHelper.checkFavouriteChannel("Sport");
        dbHelper.close();
        // An empty error list means no cursor or database from seeding or these reads was reported
        // as left unclosed.
        assertEquals(Collections.emptyList(), ShadowCloseGuard.getErrors());
    }
}
