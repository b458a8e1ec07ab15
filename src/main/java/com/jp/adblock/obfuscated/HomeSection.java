package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The sections of the home page, in their default order. The ordinals are read by the home page
 * code (visibility, row ids), so the order of the constants matters.
 */
public enum HomeSection {
    FREQUENTLY_VISITED,
    SPEED_DIAL,
    FEEDS,
    BOOKMARKS;

    /** Every section in declaration order. */
    public static final List<HomeSection> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Reads a saved comma-separated order of section names. Unknown names and repeats are
         * dropped, and sections the saved order lacks follow in declaration order.
         */
        public List<HomeSection> parseOrder(String saved) {
            ArrayList<HomeSection> order = new ArrayList<>(ENTRIES.size());
            if (saved != null) {
                for (String part : saved.split(",")) {
                    String name = part.trim();
                    for (HomeSection section : ENTRIES) {
                        if (section.name().equals(name) && !order.contains(section)) {
                            order.add(section);
                        }
                    }
                }
            }
            for (HomeSection section : ENTRIES) {
                if (!order.contains(section)) {
                    order.add(section);
                }
            }
            return order;
        }
    }
}
