package com.jp.adblock.obfuscated;

/**
 * The response an ActionHandler handles a request into.
 */
public interface HandlerResponse {
}
