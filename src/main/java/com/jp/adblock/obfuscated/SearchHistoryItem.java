/*
 * A value pairing a text item with a query. Equality covers both fields, while the stable id comes
 * from the item alone.
 */
package com.jp.adblock.obfuscated;

public final class SearchHistoryItem implements StableId {
    public final TextItem item;
    public final String query;
    public SearchHistoryItem(TextItem item, String query) {
        // getClass() on each argument rejects null with a NullPointerException at construction.
        item.getClass();
        query.getClass();
        this.item = item;
        this.query = query;
    }

    @Override
    public final boolean equals(Object o_) {
        if (this == o_) {
            return true;
        }
        if (!(o_ instanceof SearchHistoryItem)) {
            return false;
        }
        SearchHistoryItem o = (SearchHistoryItem) o_;
        if (!ObjectUtils.isEqual(this.item, o.item)) {
            return false;
        }
        if (!ObjectUtils.isEqual(this.query, o.query)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getId() {
        // The id uses only the item's kind name and text, so entries with different queries share
        // an id while not being equal. Example: a kind named K with text cat gives text:K:cat.
        TextItem textItem = this.item;
        return "text:" + textItem.kind.name() + ":" + textItem.text;
    }

    @Override
    public final int hashCode() {
        // The hash is the item hash times 31 plus the query hash.
        return this.query.hashCode() + (this.item.hashCode() * 31);
    }

    @Override
    public final String toString() {
        TextItem textItem = this.item;
        String str = this.query;
        StringBuilder sb = new StringBuilder("Text(item=");
        sb.append(textItem);
        sb.append(", query=");
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }
}
