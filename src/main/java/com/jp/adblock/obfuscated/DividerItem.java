package com.jp.adblock.obfuscated;

/**
 * Two dividers are equal exactly when below is the same SuggestionType instance. hashCode and getId both
 * derive from that value alone.
 */
public final class DividerItem implements StableId {
    public final SuggestionType below;

    public DividerItem(SuggestionType chipType) {
        this.below = chipType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof DividerItem)) {
            return this.below == ((DividerItem) obj).below;
        }
        return false;
    }

    @Override
    public final String getId() {
        return "divider:" + this.below;
    }

    @Override
    public final int hashCode() {
        // A null below makes this throw.
        return this.below.hashCode();
    }

    @Override
    public final String toString() {
        return "Divider(below=" + this.below + ")";
    }
}
