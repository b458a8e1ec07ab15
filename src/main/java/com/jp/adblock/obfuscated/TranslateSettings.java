package com.jp.adblock.obfuscated;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Hosts of the translation service: translate.google.com and the translate.goog proxy domain.
 * Pages on them are translations already, so they are never offered or routed for translation
 * again.
 */
public final class TranslateSettings {
    public static final Set hostSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "translate.google.com", "translate.goog")));

    private TranslateSettings() {
    }
}
