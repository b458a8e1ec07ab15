/*
 * Wraps the clipboard link data as a suggestion row, with its id, equality and hash all following
 * the wrapped data.
 */
package com.jp.adblock.obfuscated;

/**
 * A suggestion row offering the link found on the clipboard.
 */
public final class TileRowItem implements StableId {
    public final TileData data;

    public TileRowItem(TileData data) {
        // Rejects a null data at construction with a NullPointerException.
        data.getClass();
        this.data = data;
    }

    @Override
    public final String getId() {
        // A null text gives the id "copied:null".
        return "copied:" + data.text;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof TileRowItem && data.equals(((TileRowItem) other).data));
    }

    @Override
    public final int hashCode() {
        return data.hashCode();
    }

    @Override
    public final String toString() {
        return "CopiedLink(data=" + data + ")";
    }
}
