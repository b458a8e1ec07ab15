package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * One text of a search entry, normalized (lower case, accents and special letters folded, see
 * Preconditions.normalize) and split into words, scored against normalized query terms. A null
 * text matches nothing.
 */
public final class TextMatcher {
    public final String text;
    public final List<String> words;

    public TextMatcher(String source) {
        String normalized = source == null ? "" : Preconditions.normalize(source).trim();
        this.text = normalized;
        ArrayList<String> words = new ArrayList<>();
        for (String word : normalized.split("[^\\p{L}\\p{N}]+")) {
            if (word.length() > 0) {
                words.add(word);
            }
        }
        this.words = words;
    }

    /**
     * Score of one term: wholeWord when a word equals it, wordPrefix when a word starts with it,
     * inside when it occurs elsewhere in the text, 0 when absent. In the lenient pass a term of 3
     * or more letters that is one typo away from a word or from a word's start scores lenient.
     */
    public final int score(String term, boolean lenient, int wholeWord, int wordPrefix, int inside, int lenientScore) {
        if (term.length() == 0 || this.text.length() == 0) {
            return 0;
        }
        int best = 0;
        for (String word : this.words) {
            if (word.equals(term)) {
                return wholeWord;
            }
            if (word.startsWith(term)) {
                best = Math.max(best, wordPrefix);
            }
        }
        if (best == 0 && this.text.contains(term)) {
            best = inside;
        }
        if (best == 0 && lenient && term.length() >= 3) {
            for (String word : this.words) {
                if (withinOneEdit(term, word)
                        || (word.length() > term.length() && withinOneEdit(term, word.substring(0, term.length())))) {
                    return lenientScore;
                }
            }
        }
        return best;
    }

    /** True when the text is exactly the (normalized) query. */
    public final boolean matchesFully(String query) {
        return this.text.length() > 0 && this.text.equals(query.trim());
    }

    /** True when the whole query, spaces included, occurs in the text. */
    public final boolean matchesPartly(String query) {
        String trimmed = query.trim();
        return this.text.length() > 0 && trimmed.length() > 0 && this.text.contains(trimmed);
    }

    /** One insertion, deletion or substitution at most. */
    static boolean withinOneEdit(String a, String b) {
        int la = a.length();
        int lb = b.length();
        if (Math.abs(la - lb) > 1) {
            return false;
        }
        int i = 0;
        int j = 0;
        int edits = 0;
        while (i < la && j < lb) {
            if (a.charAt(i) == b.charAt(j)) {
                i++;
                j++;
                continue;
            }
            if (++edits > 1) {
                return false;
            }
            if (la > lb) {
                i++;
            } else if (lb > la) {
                j++;
            } else {
                i++;
                j++;
            }
        }
        return edits + (la - i) + (lb - j) <= 1;
    }
}
