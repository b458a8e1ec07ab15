package com.jp.adblock.obfuscated;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.db.domain_settings.SitePrefs;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

/**
 * Per-host site settings, kept in the domain settings database (domain_settings.db) and cached
 * by host. A host without a row has SitePrefs.NONE.
 */
public abstract class SitePrefsStore {
    public static final ConcurrentHashMap<String, SitePrefs> cache = new ConcurrentHashMap<>();
    private static Database database;

    private static final class Database extends SQLiteOpenHelper {
        Database(Context context) {
            super(context, "domain_settings.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SitePrefs.Companion.createTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase db() {
        if (database == null) {
            database = new Database(MyPrefMgr.INSTANCE.getAppContext());
        }
        return database.getWritableDatabase();
    }

    /** The settings of host, from the cache or else the database; NONE for a null host. */
    public static SitePrefs get(String host) {
        if (host == null) {
            return SitePrefs.NONE;
        }
        SitePrefs cached = cache.get(host);
        if (cached != null) {
            return cached;
        }
        SitePrefs prefs = SitePrefs.NONE;
        Cursor cursor = db().query(SitePrefsCompanion.TABLE, SitePrefsCompanion.COLUMNS,
                SitePrefsCompanion.COLUMN_HOST + " = ?", new String[]{host}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                prefs = SitePrefs.Companion.fromCursor(cursor);
            }
        } finally {
            cursor.close();
        }
        cache.put(host, prefs);
        return prefs;
    }

    /** Stores the settings of host; settings equal to NONE remove its row. */
    public static void put(String host, SitePrefs prefs) {
        if (host == null) {
            return;
        }
        cache.put(host, prefs);
        SQLiteDatabase db = db();
        if (prefs.equals(SitePrefs.NONE)) {
            db.delete(SitePrefsCompanion.TABLE, SitePrefsCompanion.COLUMN_HOST + " = ?", new String[]{host});
        } else {
            db.insertWithOnConflict(SitePrefsCompanion.TABLE, null, SitePrefs.Companion.toValues(host, prefs),
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** Runs block on the domain settings database and returns its result. */
    public static Object query(Function1 block) {
        return block.invoke(db());
    }
}
