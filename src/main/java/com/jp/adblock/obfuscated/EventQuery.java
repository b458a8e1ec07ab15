/*
 * Names a destination for queued events; equality compares extras by their bytes, so two queries
 * built separately with equal bytes are equal.
 */
package com.jp.adblock.obfuscated;

import java.util.Arrays;
import java.util.Objects;

/**
 * Where queued events go: a backend, its priority and optional extras. Events are stored and
 * loaded per destination.
 */
public final class EventQuery {
    public final String backendName;
    public final byte[] extras;
    public final EventPriority priority;

    public EventQuery(String backendName, byte[] extras, EventPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static QueryBuilder builder() {
        QueryBuilder builder = new QueryBuilder();
        // The builder starts at DEFAULT, so a query whose priority is never set still has one.
        builder.priority = EventPriority.DEFAULT;
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EventQuery)) {
            return false;
        }
        EventQuery query = (EventQuery) other;
        // Arrays.equals counts two null extras as equal and otherwise compares them byte by byte.
        return Objects.equals(backendName, query.backendName) && Arrays.equals(extras, query.extras)
                && priority == query.priority;
    }

    @Override
    public int hashCode() {
        return (Objects.hashCode(backendName) * 31 + Arrays.hashCode(extras)) * 31 + Objects.hashCode(priority);
    }

    @Override
    public String toString() {
        // Extras are left out of the text, so two queries that differ only in extras print alike.
        return "EventQuery(" + backendName + ", " + priority + ")";
    }
}
