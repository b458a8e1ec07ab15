package com.jp.adblock.obfuscated;

/**
 * An event passed to an ActionHandler.
 */
public interface HandlerEvent {
}
