/*
 * Three ownership states: owned, not owned and unknown.
 */
package com.jp.adblock.obfuscated;

public enum OwnershipState {
    OWNED,
    NOT_OWNED,
    UNKNOWN
}
