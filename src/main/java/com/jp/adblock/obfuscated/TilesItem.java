/*
 * Wraps a list of tiles as one suggestion row. Every such row has the fixed id "tiles", while
 * equality and hash follow the list's contents.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;

/**
 * A suggestion row that shows its entries side by side as tiles.
 */
public final class TilesItem implements StableId {
    public final ArrayList tiles;

    public TilesItem(ArrayList tiles) {
        // A null list fails here with a NullPointerException.
        tiles.getClass();
        this.tiles = tiles;
    }

    @Override
    public final String getId() {
        return "tiles";
    }

    @Override
    public final boolean equals(Object other) {
        // Lists compare element by element, so a row rebuilt with equal tiles counts as the same.
        return this == other || (other instanceof TilesItem && tiles.equals(((TilesItem) other).tiles));
    }

    @Override
    public final int hashCode() {
        return tiles.hashCode();
    }

    @Override
    public final String toString() {
        return "Tiles(tiles=" + tiles + ")";
    }
}
