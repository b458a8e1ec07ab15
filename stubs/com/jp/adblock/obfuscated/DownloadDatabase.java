// Stand-in for the download library that the decompiled app used (no registry here serves it):
// the download records, one row per download in the table "requests" of an SQLite database.
// Every value goes into the SQL as a bound parameter.
package com.jp.adblock.obfuscated;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DownloadDatabase extends SQLiteOpenHelper implements EventDao {
    private static final String TABLE = "requests";

    public DownloadDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS requests (_id INTEGER PRIMARY KEY NOT NULL,"
                + " _namespace TEXT NOT NULL, _url TEXT NOT NULL, _file TEXT NOT NULL,"
                + " _group INTEGER NOT NULL, _priority INTEGER NOT NULL, _headers TEXT NOT NULL,"
                + " _written_bytes INTEGER NOT NULL, _total_bytes INTEGER NOT NULL,"
                + " _status INTEGER NOT NULL, _error INTEGER NOT NULL, _network_type INTEGER NOT NULL,"
                + " _created INTEGER NOT NULL, _updated INTEGER NOT NULL, _tag TEXT,"
                + " _enqueue_action INTEGER NOT NULL, _extras TEXT NOT NULL,"
                + " _auto_retry_max_attempts INTEGER NOT NULL, _auto_retry_attempts INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_requests__file ON requests (_file)");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_requests__status ON requests (_status)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS requests");
        onCreate(db);
    }

    /** Adds the download, or replaces the record with the same id or the same file. */
    public synchronized void save(DownloadInfo info) {
        info.updatedAt = System.currentTimeMillis();
        getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(info),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void delete(int id) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized DownloadInfo get(int id) {
        List<DownloadInfo> found = query("_id = ?", new String[]{String.valueOf(id)}, null);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The records with the given ids, in the order of the ids; unknown ids are skipped. */
    public synchronized ArrayList<DownloadInfo> filter(List ids) {
        ArrayList<DownloadInfo> result = new ArrayList<>();
        for (Object id : ids) {
            DownloadInfo info = get(((Number) id).intValue());
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }

    public synchronized List<DownloadInfo> getByStatus(List statuses) {
        if (statuses.isEmpty()) {
            return new ArrayList<>();
        }
        StringBuilder where = new StringBuilder("_status IN (");
        String[] args = new String[statuses.size()];
        for (int i = 0; i < args.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(((DownloadStatusCode) statuses.get(i)).value);
        }
        where.append(')');
        return query(where.toString(), args, "_created ASC");
    }

    /** Queued downloads in the order they should start: higher priority first. */
    public synchronized List<DownloadInfo> getQueue(PrioritySorter sorter) {
        return query("_status = ?", new String[]{String.valueOf(DownloadStatusCode.QUEUED.value)},
                "_priority DESC, _created " + (sorter == PrioritySorter.DESC ? "DESC" : "ASC"));
    }

    /** Downloads that are queued or running, and also the only-added ones when asked. */
    public synchronized long countActive(boolean includeAdded) {
        String where = includeAdded ? "_status IN (?, ?, ?)" : "_status IN (?, ?)";
        String[] args = includeAdded
                ? new String[]{String.valueOf(DownloadStatusCode.QUEUED.value),
                        String.valueOf(DownloadStatusCode.DOWNLOADING.value),
                        String.valueOf(DownloadStatusCode.ADDED.value)}
                : new String[]{String.valueOf(DownloadStatusCode.QUEUED.value),
                        String.valueOf(DownloadStatusCode.DOWNLOADING.value)};
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM requests WHERE " + where, args)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    /** Records that are queued or running now. */
    public synchronized List<DownloadInfo> pending() {
        ArrayList<DownloadStatusCode> statuses = new ArrayList<>();
        statuses.add(DownloadStatusCode.QUEUED);
        statuses.add(DownloadStatusCode.DOWNLOADING);
        return getByStatus(statuses);
    }

    /** Keys are either statuses or download ids. */
    @Override
    public synchronized List queryByIds(List keys) {
        if (!keys.isEmpty() && keys.get(0) instanceof DownloadStatusCode) {
            return getByStatus(keys);
        }
        return filter(keys);
    }

    private List<DownloadInfo> query(String where, String[] args, String orderBy) {
        ArrayList<DownloadInfo> result = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, where, args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                result.add(fromCursor(cursor));
            }
        }
        return result;
    }

    private static ContentValues toValues(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("_id", info.id);
        values.put("_namespace", info.namespace);
        values.put("_url", info.url);
        values.put("_file", info.file);
        values.put("_group", info.group);
        values.put("_priority", info.priority.value);
        values.put("_headers", new JSONObject(info.headers).toString());
        values.put("_written_bytes", info.downloadedBytes);
        values.put("_total_bytes", info.totalBytes);
        values.put("_status", info.status.value);
        values.put("_error", info.error.value);
        values.put("_network_type", info.networkType.value);
        values.put("_created", info.createdAt);
        values.put("_updated", info.updatedAt);
        values.put("_tag", info.tag);
        values.put("_enqueue_action", info.policy.code);
        values.put("_extras", new JSONObject(info.extras.values).toString());
        values.put("_auto_retry_max_attempts", info.maxRetries);
        values.put("_auto_retry_attempts", info.retries);
        return values;
    }

    private static DownloadInfo fromCursor(Cursor c) {
        DownloadInfo info = new DownloadInfo();
        info.id = c.getInt(c.getColumnIndexOrThrow("_id"));
        info.namespace = c.getString(c.getColumnIndexOrThrow("_namespace"));
        info.url = c.getString(c.getColumnIndexOrThrow("_url"));
        info.file = c.getString(c.getColumnIndexOrThrow("_file"));
        info.group = c.getInt(c.getColumnIndexOrThrow("_group"));
        info.priority = Priority.fromValue(c.getInt(c.getColumnIndexOrThrow("_priority")));
        info.headers = parseMap(c.getString(c.getColumnIndexOrThrow("_headers")));
        info.downloadedBytes = c.getLong(c.getColumnIndexOrThrow("_written_bytes"));
        info.totalBytes = c.getLong(c.getColumnIndexOrThrow("_total_bytes"));
        info.status = DownloadStatusCode.fromValue(c.getInt(c.getColumnIndexOrThrow("_status")));
        info.error = DownloadError.fromValue(c.getInt(c.getColumnIndexOrThrow("_error")));
        info.networkType = NetworkType.fromValue(c.getInt(c.getColumnIndexOrThrow("_network_type")));
        info.createdAt = c.getLong(c.getColumnIndexOrThrow("_created"));
        info.updatedAt = c.getLong(c.getColumnIndexOrThrow("_updated"));
        int tagIndex = c.getColumnIndexOrThrow("_tag");
        info.tag = c.isNull(tagIndex) ? null : c.getString(tagIndex);
        int action = c.getInt(c.getColumnIndexOrThrow("_enqueue_action"));
        for (ConflictStrategy strategy : ConflictStrategy.values()) {
            if (strategy.code == action) {
                info.policy = strategy;
            }
        }
        info.extras = new DownloadExtras(parseMap(c.getString(c.getColumnIndexOrThrow("_extras"))));
        info.maxRetries = c.getInt(c.getColumnIndexOrThrow("_auto_retry_max_attempts"));
        info.retries = c.getInt(c.getColumnIndexOrThrow("_auto_retry_attempts"));
        return info;
    }

    private static Map<String, String> parseMap(String json) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            // a record whose map cannot be read keeps an empty one
        }
        return map;
    }
}
