/*
 * Context element that carries one fixed name; equality and hashCode use only that name, so any
 * two instances are equal, and toString renders it inside CoroutineName(...).
 */
package com.jp.adblock.obfuscated;

public final class NamedContext extends ContextElement {
    public static final EmojiInputHelper DEFAULT_CONTEXT = new EmojiInputHelper(16);
    public final String name;

    public NamedContext() {
        // Every instance passes the same static DEFAULT_CONTEXT to the superclass.
        super(DEFAULT_CONTEXT);
        this.name = "Room Invalidation Tracker Refresh";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedContext)) {
            return false;
        }
        return ObjectUtils.areEqual(this.name, ((NamedContext) obj).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "CoroutineName(" + this.name + ')';
    }
}
