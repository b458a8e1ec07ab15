/*
 * Keeps queued events in SQLite: transport_contexts has one row per destination (backend, priority
 * ordinal, Base64 extras), events point to it, and event_metadata points to events, each removed
 * by cascade with its parent row. Callers wrap their work in runInTransaction, which opens the
 * writable database. loadEvents finds the destination's row through findContextId and then reads
 * its events in id order.
 */
package com.jp.adblock.obfuscated;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SQLite store of events queued for upload, with per-destination rows, metadata, counts of
 * dropped events and the time of the last metrics upload.
 */
public final class EventDatabase extends SQLiteOpenHelper {
    public static final String DB_NAME = "event_store.db";
    public static final int SCHEMA_VERSION = 1;

    /** Source of the times the store records. */
    public interface Clock {
        long getTime();
    }

    public final QueryLimit queryLimit;
    public final Clock clock;

    public EventDatabase(Context context, QueryLimit queryLimit, Clock clock) {
        super(context, DB_NAME, null, SCHEMA_VERSION);
        this.queryLimit = queryLimit;
        this.clock = clock;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, extras TEXT, UNIQUE(backend_name, priority, extras))");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                + " payload BLOB NOT NULL, num_attempts INTEGER NOT NULL DEFAULT 0,"
                + " FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                + " name TEXT NOT NULL, value TEXT NOT NULL,"
                + " FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
        // The single row holds the last metrics upload time, seeded with the clock's time when the
        // schema is made.
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
        ContentValues state = new ContentValues();
        state.put("last_metrics_upload_ms", clock.getTime());
        db.insert("global_log_event_state", null, state);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one schema version exists so far.
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // SQLite leaves foreign keys off on each connection unless enabled; without this the ON
        // DELETE CASCADE clauses would not remove an event's metadata or a destination's events.
        db.setForeignKeyConstraintsEnabled(true);
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /**
     * Runs function on the database in one transaction and returns its result. function is a
     * DatabaseFunction or a Mapper; if it throws, nothing it wrote is kept.
     */
    public Object runInTransaction(Object function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // Any other type fails the Mapper cast inside the try, so the transaction is still
            // ended.
            Object result = function instanceof DatabaseFunction
                    ? ((DatabaseFunction) function).apply(db) : ((Mapper) function).map(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            // Without setTransactionSuccessful, as when apply or map throws, endTransaction rolls
            // back.
            db.endTransaction();
        }
    }

    /** Up to limit events of query's destination, oldest first, without their metadata. */
    public ArrayList loadEvents(SQLiteDatabase db, EventQuery query, int limit) {
        ArrayList rows = new ArrayList();
        Long contextId = findContextId(db, query);
        // An unknown destination or a limit of 0 or less gives an empty list without querying
        // events.
        if (contextId == null || limit <= 0) {
            return rows;
        }
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload"},
                "context_id = ?", new String[]{String.valueOf(contextId)}, null, null, "_id ASC", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection: 0 id, 1 transport_name, 2 timestamp_ms, 3
                // uptime_ms, 4 payload; metadata is left empty.
                EventData data = new EventData(cursor.getString(1), cursor.getBlob(4), cursor.getLong(2),
                        cursor.getLong(3), new HashMap<String, String>());
                rows.add(new EventRow(cursor.getLong(0), query, data));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** Row id of the destination, or null when no event was ever stored for it. */
    public static Long findContextId(SQLiteDatabase db, EventQuery query) {
        // Extras are matched as Base64 text without line breaks and priority as its ordinal, so
        // reordering EventPriority changes which rows match.
        String extras = query.extras == null ? null : Base64.encodeToString(query.extras, Base64.NO_WRAP);
        // SQL "= ?" never matches NULL, so null extras need IS NULL and one fewer argument.
        String selection = "backend_name = ? AND priority = ? AND " + (extras == null ? "extras IS NULL" : "extras = ?");
        String[] args = extras == null
                ? new String[]{query.backendName, String.valueOf(query.priority.ordinal())}
                : new String[]{query.backendName, String.valueOf(query.priority.ordinal()), extras};
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection, args, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}
