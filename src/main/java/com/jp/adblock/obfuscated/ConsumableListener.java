package com.jp.adblock.obfuscated;

/** Receives the outcome of a consumable purchase and, on success, the quantity bought. */
public interface ConsumableListener {
    void onResult(ConsumeResult result, int quantity);
}
