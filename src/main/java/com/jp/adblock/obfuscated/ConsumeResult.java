package com.jp.adblock.obfuscated;

/** Outcome of a one-time purchase flow (a consumable or the full version). */
public enum ConsumeResult {
    PURCHASE_SUCCESS,
    PURCHASE_FAILED,
    ALREADY_OWNED,
    PENDING,
    TRY_AFTER_SOMETIME
}
