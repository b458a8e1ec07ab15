/*
 * Immutable pairing of a text with its SuggestionKind, with value equality over both fields.
 */
package com.jp.adblock.obfuscated;

public final class TextItem {
    public final String text;
    public final SuggestionKind kind;

    public TextItem(String text, SuggestionKind kind) {
        if (text == null) {
            // throw null raises NullPointerException, so a null text never reaches the field.
            throw null;
        }
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextItem)) {
            return false;
        }
        TextItem otherItem = (TextItem) other;
        // Uses the same two fields as hashCode, so equal items hash alike.
        return ObjectUtils.areEqual(this.text, otherItem.text) && this.kind == otherItem.kind;
    }

    @Override
    public final int hashCode() {
        // Combined as text hash × 31 plus kind hash, e.g. text "a" (97) gives 3007 plus the kind's
        // hash.
        int result = this.text.hashCode();
        result = result * 31;
        int kindHash = this.kind.hashCode();
        return result + kindHash;
    }

    @Override
    public final String toString() {
        return "TextItem(text=" + this.text + ", kind=" + this.kind + ")";
    }
}
