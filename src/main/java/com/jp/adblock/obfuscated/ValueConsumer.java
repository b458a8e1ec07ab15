package com.jp.adblock.obfuscated;

/**
 * Receives one result, for example the downloads a query found or the list an action produced.
 */
public interface ValueConsumer {
    void accept(Object value);
}
