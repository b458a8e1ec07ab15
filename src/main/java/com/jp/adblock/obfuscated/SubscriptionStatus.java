package com.jp.adblock.obfuscated;

/**
 * What the store reports about the subscription. UNKNOWN (no answer, e.g. no billing connection)
 * is apart from INACTIVE, so a missing answer never clears or grants anything.
 */
public enum SubscriptionStatus {
    ACTIVE,
    INACTIVE,
    UNKNOWN
}
