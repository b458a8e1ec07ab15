package com.jp.adblock.obfuscated;

import java.util.Objects;

/**
 * One name / value metadata row of a stored event. Equal rows collapse in the set they are
 * gathered in.
 */
public final class MetadataEntry {
    public final String name;
    public final String value;

    public MetadataEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MetadataEntry)) {
            return false;
        }
        MetadataEntry that = (MetadataEntry) other;
        return Objects.equals(name, that.name) && Objects.equals(value, that.value);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(name) * 31 + Objects.hashCode(value);
    }
}
