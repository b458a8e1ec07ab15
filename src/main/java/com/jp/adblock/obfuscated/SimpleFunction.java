package com.jp.adblock.obfuscated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.db.domain_settings.SitePrefs;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Capture-free functions of the main screen, picked by kind:
 * 3 tells whether the home sheet is still wanted (never with a custom home page);
 * 27 and 28 run on the site settings database (SitePrefsStore.query) and list the hosts whose
 * site notifications are blocked (27) or allowed (28).
 */
public final class SimpleFunction implements Function0<Object>, Function1<Object, Object> {
    public final int kind;

    public SimpleFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 3:
                return !MyPrefMgr.isCustomHomePage();
            default:
                throw new IllegalStateException("SimpleFunction kind " + kind + " takes an argument");
        }
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 27:
                return hostsWithNotifications((SQLiteDatabase) argument, SitePrefs.OFF);
            case 28:
                return hostsWithNotifications((SQLiteDatabase) argument, SitePrefs.ON);
            default:
                throw new IllegalStateException("SimpleFunction kind " + kind + " takes no argument");
        }
    }

    /** The hosts whose notifications setting is value, in host order. */
    private static ArrayList<String> hostsWithNotifications(SQLiteDatabase db, int value) {
        ArrayList<String> hosts = new ArrayList<>();
        Cursor cursor = db.query(SitePrefsCompanion.TABLE, new String[]{SitePrefsCompanion.COLUMN_HOST},
                "notifications = ?", new String[]{String.valueOf(value)}, null, null,
                SitePrefsCompanion.COLUMN_HOST);
        try {
            while (cursor.moveToNext()) {
                hosts.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return hosts;
    }
}
