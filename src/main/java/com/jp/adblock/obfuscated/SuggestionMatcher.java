/*
 * Ranks search suggestions against a query. The constructor wraps each SearchResult in a
 * SuggestionEntry. matchSuggestions scores each entry over all query terms, drops any entry for
 * which some term scores zero on every field, adds whole-query bonuses to the rest, and returns
 * the surviving items sorted by the composed comparators, each carried with its score and original
 * position in a ScoredItem.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.IndexedValue;

public final class SuggestionMatcher {
    public final ArrayList items;
    public static final Map DIACRITIC_FOLDS = MapUtils.of(new Pair[]{
            new Pair(Character.valueOf((char) 305), "i"),
            new Pair(Character.valueOf((char) 322), "l"),
            new Pair(Character.valueOf((char) 273), "d"),
            new Pair(Character.valueOf((char) 223), "ss"),
            new Pair(Character.valueOf((char) 962), "\u03c3"),
            new Pair(Character.valueOf((char) 248), "o"),
            new Pair(Character.valueOf((char) 230), "ae"),
            new Pair(Character.valueOf((char) 339), "oe")});

    public SuggestionMatcher(ArrayList suggestions) {
        ArrayList items = new ArrayList(CollectionSizeUtils.sizeOrDefault(suggestions, 10));
        Iterator it = suggestions.iterator();
        while (it.hasNext()) {
            items.add(new SuggestionEntry((SearchResult)it.next()));
        }
        this.items = items;
    }

    public final ArrayList matchSuggestions(List queryTerms, String originalQuery, boolean isOrSearch) {
        ArrayList arrayList = this.items;
        arrayList.getClass();
        ArrayList scoredItems = new ArrayList();
        Iterator itIterator = arrayList.iterator();
        itIterator.getClass();
        int i = 0;
        while (itIterator.hasNext()) {
            int i2 = i + 1;
            // Guards against the index counter wrapping past Integer.MAX_VALUE.
            if (i < 0) {
                Lists.throwIndexOverflow();
                throw null;
            }
            IndexedValue indexed = new IndexedValue(i, itIterator.next());
            SuggestionEntry matcher = (SuggestionEntry)indexed.getValue();
            TextMatcher secondary = matcher.secondaryText;
            TextMatcher primary = matcher.primaryText;
            originalQuery.getClass();
            Iterator termsIterator = queryTerms.iterator();
            int total = 0;
            // null when any term fails to match
            Integer score;
            while (true) {
                if (!termsIterator.hasNext()) {
                    // After all terms pass, the whole query adds bonuses: 6 for a full match on
                    // primary or secondary text and 4 for a partial match; both can apply, giving
                    // 10.
                    if (primary.matchesFully(originalQuery) || secondary.matchesFully(originalQuery)) {
                        total += 6;
                    }
                    if (primary.matchesPartly(originalQuery) || secondary.matchesPartly(originalQuery)) {
                        total += 4;
                    }
                    score = total;
                    break;
                }
                String term = (String)termsIterator.next();
                // Each term adds the best of five field scores: primary and secondary use
                // arguments 10, 8, 6, 1, detail uses 5, 4, 3, 1, and extra and note use 3, 3, 2,
                // 0. For example, if primary gives 8 and note gives 3, the term adds 8.
                int titleScore = Math.max(Math.max(matcher.primaryText.score(term, isOrSearch, 10, 8, 6, 1), Math.max(matcher.secondaryText.score(term, isOrSearch, 10, 8, 6, 1), matcher.detailText.score(term, isOrSearch, 5, 4, 3, 1))), Math.max(matcher.extraText.score(term, isOrSearch, 3, 3, 2, 0), matcher.noteText.score(term, isOrSearch, 3, 3, 2, 0)));
                // A term that scores zero on all five fields drops the entry, so every term must
                // match somewhere.
                if (titleScore == 0) {
                    score = null;
                    break;
                }
                total += titleScore;
            }
            // The index from IndexedValue records each item's position in the original list.
            ScoredItem result = score != null ? new ScoredItem(matcher.item, score.intValue(), indexed.getIndex()) : null;
            if (result != null) {
                scoredItems.add(result);
            }
            i = i2;
        }
        SwitchingComparator comparator = new SwitchingComparator(13);
        ComposedComparator byScore = new ComposedComparator(comparator, 0);
        Iterable sorted = CollectionUtils.sortedWith(scoredItems, new ComposedComparator(byScore, 1));
        // Only the items are returned, in sorted order, without their scores.
        ArrayList matches = new ArrayList(CollectionSizeUtils.sizeOrDefault(sorted, 10));
        Iterator iterator = sorted.iterator();
        while (iterator.hasNext()) {
            matches.add(((ScoredItem)iterator.next()).item);
        }
        return matches;
    }
}
