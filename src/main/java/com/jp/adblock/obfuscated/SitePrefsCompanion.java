/*
 * Maps one host's SitePrefs to and from a row of the site_prefs table: createTableSql builds the
 * schema, toValues fills a row for writing, and fromCursor rebuilds the object. All three depend
 * on COLUMNS keeping the SitePrefs constructor order, because fromCursor reads by position rather
 * than by name. The first fifteen columns hold integers and the last two hold the user-agent
 * strings.
 */
package com.jp.adblock.obfuscated;

import android.content.ContentValues;
import android.database.Cursor;

import com.oh.bro.db.domain_settings.SitePrefs;

/**
 * SitePrefs.Companion: how a SitePrefs row is stored in the domain settings table, one row per
 * host.
 */
public final class SitePrefsCompanion {
    public static final String TABLE = "site_prefs";
    public static final String COLUMN_HOST = "host";
    // Column order matches the SitePrefs constructor.
    static final String[] COLUMNS = {
            "zoom", "allow_ads", "desktop_site", "reader_mode", "javascript", "images", "pull_to_refresh",
            "reach_top", "minimized_toolbar", "cookie_popups", "camera", "microphone", "location",
            "notifications", "sound", "mobile_user_agent", "desktop_user_agent"};

    public final String createTableSql() {
        // The result begins "CREATE TABLE IF NOT EXISTS site_prefs (host TEXT PRIMARY KEY NOT
        // NULL, zoom INTEGER NOT NULL, ...".
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(TABLE)
                .append(" (").append(COLUMN_HOST).append(" TEXT PRIMARY KEY NOT NULL");
        for (int i = 0; i < COLUMNS.length; i++) {
            // Indexes 0 to 14 (zoom through sound) get INTEGER, while 15 and 16, the two user
            // agents, get TEXT; a new column must respect this split or the 15 must change.
            sql.append(", ").append(COLUMNS[i]).append(i < 15 ? " INTEGER NOT NULL" : " TEXT NOT NULL");
        }
        return sql.append(')').toString();
    }

    public final ContentValues toValues(String host, SitePrefs prefs) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_HOST, host);
        values.put(COLUMNS[0], prefs.zoom);
        // Booleans are written as 1 or 0, and fromCursor reads any non-zero value back as true.
        values.put(COLUMNS[1], prefs.allowAds ? 1 : 0);
        values.put(COLUMNS[2], prefs.desktopSite);
        values.put(COLUMNS[3], prefs.readerMode ? 1 : 0);
        values.put(COLUMNS[4], prefs.javascript);
        values.put(COLUMNS[5], prefs.images);
        values.put(COLUMNS[6], prefs.pullToRefresh);
        values.put(COLUMNS[7], prefs.reachTop);
        values.put(COLUMNS[8], prefs.minimizedToolbar);
        values.put(COLUMNS[9], prefs.cookiePopups);
        values.put(COLUMNS[10], prefs.camera);
        values.put(COLUMNS[11], prefs.microphone);
        values.put(COLUMNS[12], prefs.location);
        values.put(COLUMNS[13], prefs.notifications);
        values.put(COLUMNS[14], prefs.sound);
        // The column is NOT NULL, so a null user agent is stored as an empty string, and
        // fromCursor returns that empty string, not null.
        values.put(COLUMNS[15], prefs.mobileUserAgent == null ? "" : prefs.mobileUserAgent);
        values.put(COLUMNS[16], prefs.desktopUserAgent == null ? "" : prefs.desktopUserAgent);
        return values;
    }

    /** Reads the row the cursor is on; the cursor must have been queried with COLUMNS. */
    public final SitePrefs fromCursor(Cursor cursor) {
        // Field i comes from cursor index i, so a query that also selected host first would shift
        // every value by one.
        return new SitePrefs(cursor.getInt(0), cursor.getInt(1) != 0, cursor.getInt(2), cursor.getInt(3) != 0,
                cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
                cursor.getInt(9), cursor.getInt(10), cursor.getInt(11), cursor.getInt(12), cursor.getInt(13),
                cursor.getInt(14), cursor.getString(15), cursor.getString(16));
    }
}
