package com.jp.adblock.obfuscated;

/**
 * An event as stored: its row id, its destination and its data.
 */
public final class EventRow {
    public final long id;
    public final EventQuery query;
    public final EventData data;

    public EventRow(long id, EventQuery query, EventData data) {
        this.id = id;
        this.query = query;
        this.data = data;
    }
}
