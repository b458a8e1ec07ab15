package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The read feed items by id, held in memory; FeedRefreshTask writes them to the file. Callers
 * hold the FeedReadState lock.
 */
public final class ReadStateStore {
    /** More entries than this are pruned, the least recently read first. */
    public static final int MAX_ENTRIES = 1000;

    public final HashMap<String, ReadEntry> entries = new HashMap<>();

    public ReadStateStore() {
    }

    /**
     * Settles the entries after a change: beyond MAX_ENTRIES the least recently read ones are
     * dropped, so the state (and its file) stays small however many items are read.
     */
    public final void save() {
        int excess = entries.size() - MAX_ENTRIES;
        if (excess <= 0) {
            return;
        }
        ArrayList<Map.Entry<String, ReadEntry>> byAge = new ArrayList<>(entries.entrySet());
        Collections.sort(byAge, (first, second) -> Long.compare(first.getValue().readAt, second.getValue().readAt));
        ArrayList<String> oldest = new ArrayList<>(excess);
        for (int index = 0; index < excess; index++) {
            oldest.add(byAge.get(index).getKey());
        }
        for (String id : oldest) {
            entries.remove(id);
        }
    }
}
