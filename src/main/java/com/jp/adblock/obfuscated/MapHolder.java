package com.jp.adblock.obfuscated;

import java.util.Map;

/**
 * Holds one Map reference, fixed when it is built.
 */
public final class MapHolder {
    public final Map map;

    public MapHolder(Map map) {
        this.map = map;
    }
}
