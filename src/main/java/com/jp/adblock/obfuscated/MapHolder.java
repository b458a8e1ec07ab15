package com.jp.adblock.obfuscated;

/**
 * Holds one MapStore reference, fixed when it is built.
 */
public final class MapHolder {
    public final MapStore map;

    public MapHolder(MapStore map) {
        this.map = map;
    }
}
