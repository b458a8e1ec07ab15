/*
 * Identifies a section title row by its SuggestionType alone: getId gives "title:" followed by the
 * section's string form, and equals and hashCode both depend only on the section, with equals
 * comparing sections by reference.
 */
package com.jp.adblock.obfuscated;

import java.util.Objects;

public final class SectionTitleId implements StableId {

    public final SuggestionType section;

    public SectionTitleId(SuggestionType section) {
        // A null section is rejected at once with NullPointerException.
        Objects.requireNonNull(section);
        this.section = section;
    }

    @Override
    public final String getId() {
        return "title:" + this.section;
    }

    @Override
    public final String toString() {
        return "Title(section=" + this.section + ")";
    }

    @Override
    public final int hashCode() {
        return this.section.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SectionTitleId)) {
            return false;
        } else {
            SectionTitleId sectionTitle = (SectionTitleId) o;
            return this.section == sectionTitle.section;
        }
    }
}
