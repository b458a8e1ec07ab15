package com.jp.adblock.obfuscated;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Which feed items were opened, kept in feed_read_state.json under the no-backup files folder as
 * one JSON object mapping item id to the time it was read. The object itself is the lock for
 * loading and changing the store; version moves on every change so the home page can follow.
 */
public final class FeedReadState {
    public static final FeedReadState INSTANCE = new FeedReadState();
    /** The state file; null until it was loaded once. */
    public static volatile File file;
    public static final ReadStateStore store = new ReadStateStore();
    public static final MutableStateFlow<Integer> version = StateFlowKt.MutableStateFlow(0);

    private FeedReadState() {
    }

    /** Entries of the file's JSON text by item id; an entry that is not a number is skipped. */
    public static Map<String, ReadEntry> parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        HashMap<String, ReadEntry> entries = new HashMap<>();
        Iterator<String> ids = object.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            long readAt = object.optLong(id, -1L);
            if (readAt >= 0L) {
                entries.put(id, new ReadEntry(readAt, readAt));
            }
        }
        return entries;
    }
}
