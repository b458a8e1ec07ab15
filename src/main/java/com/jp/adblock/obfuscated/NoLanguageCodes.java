package com.jp.adblock.obfuscated;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Language codes a page may declare that name no language (ISO 639-2: undetermined, multiple,
 * uncoded, no linguistic content). A page declaring one gets no translate offer.
 */
public final class NoLanguageCodes {
    public static final Set<String> codes = Collections.unmodifiableSet(new HashSet<>(java.util.Arrays.asList("und", "mul", "mis", "zxx")));

    private NoLanguageCodes() {
    }
}
