package com.jp.adblock.obfuscated;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A queued event: its transport name, payload, when it happened (wall clock and uptime) and its
 * metadata pairs.
 */
public final class EventData {
    public final String transportName;
    public final byte[] payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    public EventData(String transportName, byte[] payload, long eventMillis, long uptimeMillis, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    /** A builder holding a copy of this event, so metadata can be added. */
    public EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder();
        builder.transportName = transportName;
        builder.payload = payload;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        builder.metadata = new HashMap<>(metadata);
        return builder;
    }
}
