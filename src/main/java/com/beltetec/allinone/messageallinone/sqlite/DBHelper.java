/*
 * The app's database: one row per package shown on Home (last-open date, open count, lock state,
 * and type 0 for a default app or 1 for one added by hand), and the PIN that unlocks locked apps.
 */
package com.beltetec.allinone.messageallinone.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beltetec.allinone.messageallinone.entity.EntityInstallInfo;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "allinone.db";
    private static final String TABLE_PACKAGE = "package";
    private static final String TABLE_PASS = "pass";
    private static final String COLUMN_DATE = "date_open";
    private static final String COLUMN_TIME = "time_open";
    private static final String COLUMN_PACKAGE = "package_name";
    private static final String COLUMN_STATE = "state";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_PASS = "pass";

    public DBHelper(Context context) {
        // The schema is at version 1. onCreate runs only when the database file does not exist
        // yet, and onUpgrade makes no change.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // package_name is the primary key, so the table holds at most one row per package.
        // time_open is TEXT, but the tests store and read the open count in it as strings such as
        // "0" and "2".
        db.execSQL("CREATE TABLE " + TABLE_PACKAGE + " (" + COLUMN_DATE + " TEXT, " + COLUMN_TIME + " TEXT, "
                + COLUMN_PACKAGE + " TEXT PRIMARY KEY, " + COLUMN_STATE + " INTEGER, " + COLUMN_TYPE + " INTEGER)");
        // This table has no key, so it can hold more than one row. GetPass reads only the row the
        // cursor returns first.
        db.execSQL("CREATE TABLE " + TABLE_PASS + " (" + COLUMN_PASS + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * SQLiteDatabase.insert returns -1 on a conflict instead of throwing. Adding a package that
     * already has a row therefore leaves the stored row unchanged.
     */
    public void AddPackage(EntityInstallInfo info) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATE, info.getDateOpen());
        values.put(COLUMN_TIME, info.getTimeOpen());
        values.put(COLUMN_PACKAGE, info.getPackageName());
        values.put(COLUMN_STATE, info.getState());
        values.put(COLUMN_TYPE, info.getType());
        getWritableDatabase().insert(TABLE_PACKAGE, null, values);
    }

    /**
     * This returns true when at least one row matches the name, and the cursor is closed before
     * returning.
     */
    public boolean CheckPackage(String packageName) {
        Cursor cursor = getReadableDatabase().query(TABLE_PACKAGE, null, COLUMN_PACKAGE + " = ?",
                new String[]{packageName}, null, null, null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public void DeletePackage(String packageName) {
        getWritableDatabase().delete(TABLE_PACKAGE, COLUMN_PACKAGE + " = ?", new String[]{packageName});
    }

    /**
     * Only the state column is written, so the open date, the count and the type stay as they
     * were.
     */
    public void UpdateState(EntityInstallInfo info) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATE, info.getState());
        update(values, info.getPackageName());
    }

    /**
     * Only the date and the count are written, so a locked app stays locked when an open is
     * counted.
     */
    public void UpdatePackage(EntityInstallInfo info) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATE, info.getDateOpen());
        values.put(COLUMN_TIME, info.getTimeOpen());
        update(values, info.getPackageName());
    }

    /**
     * When no row matches, update changes nothing and does not insert one, so a package must be
     * added before these update methods take effect.
     */
    private void update(ContentValues values, String packageName) {
        getWritableDatabase().update(TABLE_PACKAGE, values, COLUMN_PACKAGE + " = ?", new String[]{packageName});
    }

    public List<EntityInstallInfo> GetAllPackage() {
        List<EntityInstallInfo> list = new ArrayList<>();
        // There is no ORDER BY, so the row order is whatever SQLite returns. Tests that read
        // get(0) have only one stored row when they do so.
        Cursor cursor = getReadableDatabase().query(TABLE_PACKAGE, new String[]{COLUMN_DATE, COLUMN_TIME,
                COLUMN_PACKAGE, COLUMN_STATE, COLUMN_TYPE}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // The column indices follow the projection at 472: 0 is the date, 1 the count, 2 the
            // package, 3 the state and 4 the type, in the constructor's argument order.
            list.add(new EntityInstallInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getInt(3), cursor.getInt(4)));
        }
        cursor.close();
        return list;
    }

    public boolean CheckPass() {
        return GetPass() != null;
    }

    public String GetPass() {
        Cursor cursor = getReadableDatabase().query(TABLE_PASS, new String[]{COLUMN_PASS}, null, null, null, null, null);
        // On an empty table moveToFirst is false and the result is null. PinCodeActivity takes
        // null to mean that no PIN is set yet.
        String pass = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return pass;
    }

    /**
     * Each call inserts another row and does not replace one. PinCodeActivity calls it only when
     * GetPass returned null.
     */
    public void AddPass(String pass) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PASS, pass);
        getWritableDatabase().insert(TABLE_PASS, null, values);
    }
}
