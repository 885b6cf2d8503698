package org.cocos2dx.javascript.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The game's local database. It is opened (created or upgraded to the version) as soon as it is
 * made. The framework's SQLite does not encrypt, so the password is not applied.
 */
public class SQLiteDB extends SQLiteOpenHelper {
    public SQLiteDB(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, String password) {
        super(context, name, factory, version);
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
