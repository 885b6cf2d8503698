/*
 * Holds one static SQLiteDB. setContext must store the activity first; init then builds the
 * database helper from name, version and password, replaces any earlier one and always returns
 * true.
 */
package org.cocos2dx.javascript.utils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.db.SQLiteDB;

public class DBUtils {
    private static SQLiteDB sSQLiteDB;
    private static AppActivity sAppActivity;

    public static void setContext(AppActivity ctx) {
        sAppActivity = ctx;
    }


    public static boolean init(String dbName, int version, String passwords) {
        sSQLiteDB = new SQLiteDB(sAppActivity, dbName, null, version, passwords);
        return true;
    }

    public static void delete() {

    }

    public static void insert() {

    }

    public static void select() {

    }

    public static void update() {

    }
}
