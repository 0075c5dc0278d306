/*
 * Opens the database under the name and version the caller gives and creates the ad show count
 * table when the file is first created. onUpgrade is empty, so raising the version number leaves
 * the existing tables as they are.
 */
package com.rennevan.supertreasure.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBConstants.Create_TAB_AD_SHOW_NUM);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
