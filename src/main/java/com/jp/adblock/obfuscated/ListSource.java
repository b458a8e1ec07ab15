package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * Supplies a list when asked.
 */
public interface ListSource {
    List load();
}
