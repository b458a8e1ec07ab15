package com.jp.adblock.obfuscated;

/**
 * A loaded value kept by a suspended load while it waits to resume.
 */
public interface LoadResult {
}
