package com.jp.adblock.obfuscated;

import java.text.Normalizer;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Null checks, clamping and the text normalization used for search matching.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        return androidx.core.util.Preconditions.checkNotNull(reference);
    }

    public static <T> T requireNonNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    public static int clamp(int value, int min, int max) {
        return androidx.core.math.MathUtils.clamp(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return androidx.core.math.MathUtils.clamp(value, min, max);
    }

    /**
     * Lower-cases the text, strips accents (NFD decomposition without the combining marks) and
     * folds the letters that have no decomposed form with SuggestionMatcher.DIACRITIC_FOLDS, so
     * "Straße Déjà" becomes "strasse deja".
     */
    public static String normalize(String text) {
        String decomposed = Normalizer.normalize(text.toLowerCase(Locale.ROOT), Normalizer.Form.NFD);
        Map folds = SuggestionMatcher.DIACRITIC_FOLDS;
        StringBuilder sb = new StringBuilder(decomposed.length());
        for (int i = 0; i < decomposed.length(); i++) {
            char c = decomposed.charAt(i);
            if (Character.getType(c) == Character.NON_SPACING_MARK) {
                continue;
            }
            Object fold = folds.get(Character.valueOf(c));
            if (fold != null) {
                sb.append((String) fold);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
