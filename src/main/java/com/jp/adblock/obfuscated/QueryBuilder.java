package com.jp.adblock.obfuscated;

/**
 * Builds an EventQuery. A backend name is required; the priority starts as set by
 * EventQuery.builder() and extras may stay null.
 */
public final class QueryBuilder {
    public String backendName;
    public byte[] extras;
    public EventPriority priority;

    public final QueryBuilder setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public final EventQuery build() {
        if (this.backendName == null || this.priority == null) {
            throw new IllegalStateException("Missing required properties:"
                    + (this.backendName == null ? " backendName" : "")
                    + (this.priority == null ? " priority" : ""));
        }
        return new EventQuery(this.backendName, this.extras, this.priority);
    }
}
