package com.jp.adblock.obfuscated;

/** Outcome of buying or restoring the non-consumable product, as IAPHelper reports it. */
public enum IapResult {
    NEW_PURCHASE_SUCCESS,
    NEW_PURCHASE_FAILED,
    ALREADY_PURCHASED,
    PENDING,
    TRY_AFTER_SOMETIME
}
