package com.jp.adblock.obfuscated;

/**
 * Marks an instance that does nothing when used (see ReaderModeUtils.isNoOpInstance).
 */
public interface NoOpType {
}
