/*
 * Single shared instance that prints as "Idle()" and holds no state.
 */
package com.jp.adblock.obfuscated;

public final class IdleState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final String toString() {
        return "Idle()";
    }

}
