/*
 * Stateless singleton CallbackMarker that identifies itself as "Active" through toString.
 */
package com.jp.adblock.obfuscated;

public final class ActiveState implements CallbackMarker {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
