/*
 * Gathers an event's fields in public fields and turns them into an immutable EventData.
 */
package com.jp.adblock.obfuscated;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds an EventData. transportName must be set before build.
 */
public final class EventBuilder {
    public String transportName;
    public Object payload;
    public long eventMillis;
    public long uptimeMillis;
    public Map metadata = new HashMap();

    public EventBuilder addMetadata(String name, String value) {
        if (metadata == null) {
            metadata = new HashMap();
        }
        metadata.put(name, value);
        return this;
    }

    public EventData build() {
        if (transportName == null) {
            throw new IllegalStateException("Missing required property: transportName");
        }
        // payload must be null or a byte array, or the cast throws; a null metadata map becomes
        // empty, and EventData copies the map, so later adds to this builder do not reach the
        // built event.
        return new EventData(transportName, (byte[]) payload, eventMillis, uptimeMillis,
                metadata == null ? new HashMap<String, String>() : (Map<String, String>) metadata);
    }
}
