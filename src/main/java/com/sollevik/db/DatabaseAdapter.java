/*
 * One SQLite helper per application context, handed out by getIntance, keeps keywords in a single
 * table. Inserting never removes old rows, so replacing the list takes deleteAll before inserInfo;
 * queryInfo returns the names in insertion order.
 */
package com.sollevik.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The search keywords the server hands out, kept in SQLite.
 */
public class DatabaseAdapter extends SQLiteOpenHelper {
    private static DatabaseAdapter instance;
    private final Context context;

    private DatabaseAdapter(Context context) {
        super(context, "keyword.db", null, 1);
        this.context = context;
    }

    public static synchronized DatabaseAdapter getIntance(Context context) {
        // Rebuilt when another application context is passed; storing the application context
        // means the singleton keeps no activity alive.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DatabaseAdapter(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE keyword (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteAll() {
        getWritableDatabase().delete("keyword", null, null);
    }

    public void inserInfo(ArrayList<String> keywords) {
        SQLiteDatabase db = getWritableDatabase();
        // One insert per keyword; equal keywords are stored again, since the table has no unique
        // constraint.
        for (String keyword : keywords) {
            ContentValues values = new ContentValues();
            values.put("name", keyword);
            db.insert("keyword", null, values);
        }
    }

    public ArrayList<String> queryInfo() {
        ArrayList<String> keywords = new ArrayList<>();
        // Sorted by _id, which AUTOINCREMENT raises with each row, so the order of insertion is
        // kept.
        Cursor cursor = getReadableDatabase().query("keyword", new String[]{"name"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            keywords.add(cursor.getString(0));
        }
        cursor.close();
        return keywords;
    }
}
