/*
 * Plain mutable holder of a name, a url and a list of entries, with value equality over all three.
 * equals and hashCode use the same three fields through Objects, so null fields compare equal to
 * null. Changing a field after a record is placed in a hash set or map changes its hash.
 */
package com.jp.adblock.obfuscated;

import java.util.List;
import java.util.Objects;

public final class FilterRecord {
    public String name;
    public List entries;
    public String url;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterRecord)) {
            return false;
        }
        FilterRecord filterListData = (FilterRecord) obj;
        return Objects.equals(this.name, filterListData.name) && Objects.equals(this.url, filterListData.url) && Objects.equals(this.entries, filterListData.entries);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.url, this.entries);
    }
}
