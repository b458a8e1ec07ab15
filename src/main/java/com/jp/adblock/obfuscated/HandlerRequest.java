package com.jp.adblock.obfuscated;

/**
 * A request an ActionHandler handles.
 */
public interface HandlerRequest {
}
