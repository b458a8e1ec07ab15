package com.jp.adblock.obfuscated;

/** Receives the outcomes of the non-consumable purchase flow. */
public interface IapListener {
    void onResult(IapResult result);
}
