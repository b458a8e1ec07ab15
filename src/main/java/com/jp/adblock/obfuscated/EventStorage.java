package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Download storage operations run on the manager's handler. Each returns the records it acted
 * on, which the caller reports to the listeners. cache gives locked read access to the same
 * records.
 */
public abstract class EventStorage {
    public final EventCache cache;

    protected EventStorage(EventCache cache) {
        this.cache = cache;
    }

    // Deletes the given records and returns the ones deleted.
    public abstract ArrayList fetchAll(List records);

    // Returns the records with the given tags.
    public abstract ArrayList findByIds(List tags);

    // Removes the records with the given ids and returns the ones removed.
    public abstract ArrayList removeAll(List ids);
}
