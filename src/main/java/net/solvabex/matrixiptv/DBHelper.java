/*
 * Keeps app settings in a local SQLite database through Android's SQLiteOpenHelper, with integer
 * settings, text settings and favourite channels each in their own key/value table. Building a
 * DBHelper opens the database, which runs onCreate or onUpgrade first. It then seeds each settings
 * table with defaults when that table is empty, and logs every integer row. The updateConfig
 * overloads and insertFavouriteChannel act as upserts keyed on the keys column. getByName,
 * getByNameText and the favourite getters read rows back by key or in bulk.
 */
package net.solvabex.matrixiptv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.LinkedList;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "MatrixSettings";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database the next
     * time it is opened; a lower number than the stored one routes to onDowngrade.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String TABLE_APP_SETTINGS = "app_settings";
    private static final String TABLE_APP_TEXT_SETTINGS = "app_text_settings";
    private static final String TABLE_FAVOURITES_CHANNELS = "favourites_channels";
    /**
     * All three tables share these columns: an autoincrement ID, the lookup key and the stored
     * value. Only the declared type of the value column differs between tables.
     */
    private static final String COL1 = "ID";
    private static final String COL2 = "keys";
    private static final String COL3 = "value";
    /**
     * Parallel to defaultValues, so index i of one pairs with index i of the other, and both
     * arrays must keep the same length and order. onUpgrade also depends on this order, because it
     * seeds from index 7 ("channelCategory") onward.
     */
    private String[] defaultKeys = {"chNum", "autostartonboot", "screenOrientation", "uniState", "stateGPU", "playerId",
            "firstAppToBoot", "channelCategory", "hwEnhacement", "timeHide", "bufferTime"};
    /**
     * Matched by position to defaultKeys, e.g. index 9 pairs timeHide with 6000 and index 10 pairs
     * bufferTime with 2000.
     */
    private int[] defaultValues = {0, 0, 0, 1, 0, 0, 0, 0, 0, 6000, 2000};
    private String[] defaultStringKeys = {"channelName", "uniHost"};
    /**
     * A null default stores SQL NULL in the value column, so getByNameText("channelName") returns
     * null until updateConfig sets it.
     */
    private String[] defaultStringValues = {null, "http://0.0.0.0:4022"};
    private static final String TAG = "dataBaseLogs";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening the database here runs onCreate on a fresh install, or onUpgrade after a version
        // rise, before the seeding below reads the tables. The default arrays are already filled
        // at this point, because field initializers run right after the super call, so onUpgrade
        // can use them.
        SQLiteDatabase db = this.getWritableDatabase();
        // Seeding happens only when the table has no rows at all. A table with even one row is
        // left as it is, so individual missing keys are not added here.
        if(DatabaseUtils.queryNumEntries(db, TABLE_APP_SETTINGS) == 0){
            // One ContentValues is reused across the loop. Each put replaces the previous key and
            // value, so each insert writes exactly one key/value pair.
            ContentValues cv_values = new ContentValues();
            for(int i = 0; i < defaultKeys.length; i++){
                cv_values.put(COL2, defaultKeys[i]);
                cv_values.put(COL3, defaultValues[i]);
                long item_id = db.insert(TABLE_APP_SETTINGS,null,cv_values);
                Log.d(TAG, "checkDataBAse: "+item_id+" content: "+cv_values.toString());
            }
        }
        if(DatabaseUtils.queryNumEntries(db, TABLE_APP_TEXT_SETTINGS) == 0){
            ContentValues cv = new ContentValues();
            for(int i = 0; i < defaultStringKeys.length; i++){
                cv.put(COL2, defaultStringKeys[i]);
                cv.put(COL3, defaultStringValues[i]);
                long item_id = db.insert(TABLE_APP_TEXT_SETTINGS,null,cv);
                Log.d(TAG, "checkDataBAse: "+item_id+" content: "+cv.toString());
            }
        }
            // Only logs every integer settings row; it does not change stored data.
            getAll();
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Keeps SQLiteOpenHelper's default behaviour, which throws on a version downgrade instead
        // of altering the tables.
        super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The value column is INTEGER here and TEXT in the other two tables, matching which
        // updateConfig overload writes to each table.
        String createTable_app_settings = "CREATE TABLE " + TABLE_APP_SETTINGS + " (" + COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COL2 + " TEXT, " + COL3 + " INTEGER)";
        String createTable_app_text_settings = "CREATE TABLE " + TABLE_APP_TEXT_SETTINGS + " (" + COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COL2 + " TEXT, " + COL3 + " TEXT)";
        String createTable_favour_channels = "CREATE TABLE " + TABLE_FAVOURITES_CHANNELS + " (" + COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COL2 + " TEXT, " + COL3 + " TEXT)";
        db.execSQL(createTable_app_settings);
        db.execSQL(createTable_app_text_settings);
        db.execSQL(createTable_favour_channels);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade whose target is version 3 or higher takes this branch, whatever oldVersion
        // was.
        if(newVersion >= 3){
            // adds the favourites table and the settings from "channelCategory" onwards
            String create_fav_tbl = "CREATE TABLE " + TABLE_FAVOURITES_CHANNELS + " (" + COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COL2 + " TEXT, " + COL3 + " TEXT)";
            db.execSQL(create_fav_tbl);
            ContentValues cv_values = new ContentValues();
            // Traced: i runs from 7 to 10 and inserts four rows, channelCategory and hwEnhacement
            // with 0, timeHide with 6000 and bufferTime with 2000.
            for(int i = 7; i < defaultKeys.length; i++){
                cv_values.put(COL2, defaultKeys[i]);
                cv_values.put(COL3, defaultValues[i]);
                long item_id = db.insert(TABLE_APP_SETTINGS,null,cv_values);
                Log.d(TAG, "checkDataBAse: "+item_id+" content: "+cv_values.toString());
            }
        }
    }

    public void insertValue(int value){
    }

    /**
     * Upsert on the integer table. It updates every row whose keys equals category, and inserts a
     * new row only when none matched. Because keys has no unique constraint, several matching rows
     * would all receive the new value.
     */
    public void updateConfig(String category, int value){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL2,category);
        cv.put(COL3,value);
        int upd_cnt = db.update(TABLE_APP_SETTINGS, cv, COL2+" = ?", new String[]{category});
        Log.d(TAG, "updateConfig: updated "+category + " -  value = "+value);
        Log.d(TAG, "updateConfig: updCount "+upd_cnt);

        // A count of 0 means no row had this key yet, e.g. a key that is not among defaultKeys.
        if(upd_cnt == 0){
            cv.put(COL2,category);
            cv.put(COL3,value);
            db.insert(TABLE_APP_SETTINGS,null,cv);
        }
    }

    /**
     * Same upsert as the int overload but against the text settings table; this overload does not
     * log the update count.
     */
    public void updateConfig(String category, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL2, category);
        cv.put(COL3, value);
        int upd_cnt = db.update(TABLE_APP_TEXT_SETTINGS, cv, COL2 + " = ?", new String[]{category});
        Log.d(TAG, "updateConfig: updated " + category + " -  value = " + value);
        if (upd_cnt == 0) {
            cv.put(COL2, category);
            cv.put(COL3, value);
            db.insert(TABLE_APP_TEXT_SETTINGS, null, cv);
        }
    }

    /**
     * Removes every favourite row whose keys equals channelName. An unknown name deletes nothing
     * and only logs a count of 0.
     */
    public void deleteFavChannel(String channelName){
        SQLiteDatabase db = this.getWritableDatabase();
        int delChItem = db.delete(TABLE_FAVOURITES_CHANNELS, COL2+" = ?", new String[]{channelName});
        Log.d(TAG, "deleteFavChannel: deleted "+channelName+" count deleted items: "+delChItem);
    }

    /**
     * Returns the value of the first matching row, read as an int. When no row matches,
     * moveToFirst fails and the passed number comes back unchanged, so the caller's argument acts
     * as the fallback. For example, getByName("bufferTime", 0) yields 2000 after seeding.
     */
    public int getByName(String category, int number){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_APP_SETTINGS, new String[]{COL3}, COL2+" = ?", new String[]{category}, null, null, null);
        if(cursor.moveToFirst()){
            if(cursor.getCount() >= 1){
                number = cursor.getInt(0);
                Log.d(TAG, "getByName: more than 1 value: "+cursor.getCount());
            } else {
                updateConfig(category, number);
                Log.d(TAG, "getByName: by default "+category);
            }
        }
        Log.d(TAG, "getByName: cursor count "+cursor.getCount());
        cursor.close();
        return number;
    }

    /**
     * The category must have a row. With an empty cursor, the final getString throws.
     * With several rows, the first row's value is returned.
     */
    public String  getByNameText(String category){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_APP_TEXT_SETTINGS, new String[]{COL3}, COL2+" = ?", new String[]{category}, null, null, null);
        if(cursor.moveToFirst()){
            if(cursor.getCount() > 1){
                Log.d(TAG, "getByName: more than 1 value");
            } else {
                String result = cursor.getString(0);
                Log.d(TAG, "getByName: "+category+" = "+result);
            }
        }
        Log.d(TAG, "getByName: cursor count "+cursor.getCount());
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    /**
     * Upsert keyed on the channel name: an existing favourite with the same keys gets its value
     * replaced, so two calls with one name leave a single row.
     */
    public void insertFavouriteChannel(String category, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL2, category);
        cv.put(COL3, value);
        int upd_cnt = db.update(TABLE_FAVOURITES_CHANNELS, cv, COL2 + " = ?", new String[]{category});
        Log.d(TAG, "insertFavouriteChannel: inserted " + category + " -  value = " + value);
        if (upd_cnt == 0) {
            cv.put(COL2, category);
            cv.put(COL3, value);
            db.insert(TABLE_FAVOURITES_CHANNELS, null, cv);
        }
    }

    /**
     * Returns true when at least one favourite row has keys equal to category, and false for an
     * empty cursor.
     */
    public boolean checkFavouriteChannel(String category){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_FAVOURITES_CHANNELS, new String[]{COL3}, COL2+" = ?", new String[]{category}, null, null, null);
        boolean isExist = false;
        if(cursor.moveToFirst()){
            if(cursor.getCount() > 0){
                Log.d(TAG, "checkFavouriteChannel: more than 1 value");
                isExist = true;
            } else {
                String result = cursor.getString(0);
                Log.d(TAG, "checkFavouriteChannel: "+category+" = "+result);
            }
        }
        Log.d(TAG, "checkFavouriteChannel: cursor count "+cursor.getCount());
        cursor.close();
        return isExist;
    }

    /**
     * Debug dump that logs each favourite row as "column = value; " pairs for every column, ID
     * included.
     */
    public void showAllFavourites(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_FAVOURITES_CHANNELS, null, null, null, null, null, null);
        Log.d(TAG, "showAllFavourites: cursor count strings "+cursor.getCount());
        if (cursor != null) {
            if (cursor.moveToFirst()){
                do {
                    String[] fieldnames = cursor.getColumnNames();
                    String res = "";
                    for (String fieldname : fieldnames) {
                        int columnIndex = cursor.getColumnIndex(fieldname);
                        res = res.concat(fieldname + " = " + cursor.getString(columnIndex)+"; ");
                    }
                    Log.d(TAG, "showAllFavourites: "+res);
                } while(cursor.moveToNext());
            }
            cursor.close();
        } else {
            Log.d(TAG, "showAllFavourites: cursor is null");
        }
    }

    /**
     * Same dump as showAllFavourites, but for the integer settings table; the constructor calls it
     * after seeding.
     */
    public void getAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_APP_SETTINGS, null, null, null, null, null, null);
        Log.d(TAG, "getAll: cursor count strings " + cursor.getCount());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String[] fieldnames = cursor.getColumnNames();
                    String res = "";
                    for (String fieldname : fieldnames) {
                        int columnIndex = cursor.getColumnIndex(fieldname);
                        res = res.concat(fieldname + " = " + cursor.getString(columnIndex) + "; ");
                    }
                    Log.d(TAG, "getAll: " + res);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            Log.d(TAG, "getAll: cursor is null");
        }
    }

    /**
     * The projection holds only the keys column, so the inner loop runs once per row and adds one
     * name per favourite, in the order the query returns rows.
     */
    public LinkedList<String> getFavouriteNames() {
        LinkedList<String> favListNames = new LinkedList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_FAVOURITES_CHANNELS, new String[]{COL2}, null, null, null, null, null);
        Log.d(TAG, "getFavouriteChannels: cursor count strings " + cursor.getCount());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String[] fieldnames = cursor.getColumnNames();
                    String res = "";
                    for (String fieldname : fieldnames) {
                        favListNames.add(cursor.getString(cursor.getColumnIndex(fieldname)));
                        int columnIndex = cursor.getColumnIndex(fieldname);
                        res = res.concat(fieldname + " = " + cursor.getString(columnIndex) + "; ");
                    }
                    Log.d(TAG, "getFavouriteChannels: " + res);
                } while (cursor.moveToNext());
            }
            cursor.close();
            Log.d(TAG, "getFavouriteChannels: " + favListNames.toString());
        } else {
            Log.d(TAG, "getFavouriteChannels: cursor is null");
        }
        return favListNames;
    }

    /**
     * Mirrors getFavouriteNames but reads the value column, giving one stored value per favourite.
     * Neither query sets an ORDER BY.
     */
    public LinkedList<String> getFavouriteUrls() {
        LinkedList<String> favListUrls = new LinkedList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_FAVOURITES_CHANNELS, new String[]{COL3}, null, null, null, null, null);
        Log.d(TAG, "getFavouriteChannels: cursor count strings " + cursor.getCount());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String[] fieldnames = cursor.getColumnNames();
                    String res = "";
                    for (String fieldname : fieldnames) {
                        favListUrls.add(cursor.getString(cursor.getColumnIndex(fieldname)));
                        int columnIndex = cursor.getColumnIndex(fieldname);
                        res = res.concat(fieldname + " = " + cursor.getString(columnIndex) + "; ");
                    }
                    Log.d(TAG, "getFavouriteChannels: " + res);
                } while (cursor.moveToNext());
            }
            cursor.close();
            Log.d(TAG, "getFavouriteChannels: " + favListUrls.toString());
        } else {
            Log.d(TAG, "getFavouriteChannels: cursor is null");
        }
        return favListUrls;
    }
}
