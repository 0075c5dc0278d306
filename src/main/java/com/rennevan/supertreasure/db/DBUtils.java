/*
 * Keeps one shared helper over the database and stores a show count and a day number for each ad
 * id. insertAdShowNum writes or overwrites the row for an id, and queryAdShowNum reads that pair
 * back, returning zeros when nothing is stored. Each call opens the writable database through the
 * helper and ends its transaction in finally.
 */
package com.rennevan.supertreasure.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.IOException;

public class DBUtils {

    private static DBUtils dbUtils = null;

    /**
     * The first context passed creates the instance; later calls get that same instance and their
     * context argument is ignored.
     */
    public static DBUtils getInstance(Context context) {
        if (dbUtils == null) {
            synchronized (DBUtils.class) {
                if (dbUtils == null) {
                    dbUtils = new DBUtils(context);
                }
            }
        }
        return dbUtils;
    }

    private SQLiteDatabase mDb;
    private final DBHelper mDbHelper;

    public DBUtils(Context context) {
        // Version 10 is handed to DBHelper; changing it makes the helper call its onUpgrade.
        mDbHelper = new DBHelper(context, DBConstants.DB_NAME, 10);
    }

    public void insertAdShowNum(int adId, String pic, int num, int day) {
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(DBConstants.Ad_Show_Num_Id, adId);
        values.put(DBConstants.Ad_Show_Num_Pic, pic);
        values.put(DBConstants.Ad_Show_Num_Num, num);
        values.put(DBConstants.Ad_Show_Num_Day, day);
        try {
            // replace removes any row with the same ad_id before inserting, because ad_id is the
            // primary key. The transaction is marked successful only if replace returns without
            // throwing; otherwise endTransaction rolls it back.
            mDb.replace(DBConstants.TABLE_Ad_Show_Num, null, values);
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
    }

    public int[] queryAdShowNum(int id) {
        mDb = mDbHelper.getWritableDatabase();
        mDb.beginTransaction();
        // This default is returned when no row matches or the query throws. For example, after
        // insertAdShowNum(7, pic, 3, 15), queryAdShowNum(7) returns {3, 15}, while an id never
        // stored returns {0, 0}.
        int[] res = {0, 0};
        Cursor cursor = null;
        try {
            cursor = mDb.query(DBConstants.TABLE_Ad_Show_Num,
                    null,
                    String.format("%s = ?", DBConstants.Ad_Show_Num_Id),
                    new String[]{String.format("%s", id)},
                    null,
                    null,
                    null);
            // Only the first row is read; because ad_id is the primary key, there is at most one.
            if (cursor.moveToNext()) {
                int num = cursor.getInt(cursor.getColumnIndex(DBConstants.Ad_Show_Num_Num));
                int day = cursor.getInt(cursor.getColumnIndex(DBConstants.Ad_Show_Num_Day));
                res = new int[]{num, day};
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cursor is Closeable, so closeIO can close it; cursor is still null if query threw,
            // and closeIO skips it in that case.
            closeIO(cursor);
            mDb.endTransaction();
        }
        return res;
    }

    private void closeIO(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
