/*
 * Holds one search's results: an optional calculator answer plus web, tab, bookmark and history
 * lists. The constructor rejects null lists but accepts a null answer. copyWithWeb builds a new
 * instance that swaps only the web list, and equals, hashCode and toString cover all five fields.
 */
package com.jp.adblock.obfuscated;

import java.util.List;

public final class SourceResults {
    public final CalcResult answer;
    public final List web;
    public final List tabs;
    public final List bookmarks;
    public final List history;

    public SourceResults(final CalcResult calculatorResult, final List webSuggestions,
                         final List tabResults, final List bookmarkResults,
                         final List historyResults) {
        // getClass on a null list throws NullPointerException, so no instance holds a null list
        // and hashCode can call hashCode on each list directly.
        webSuggestions.getClass();
        tabResults.getClass();
        bookmarkResults.getClass();
        historyResults.getClass();

        this.answer = calculatorResult;
        this.web = webSuggestions;
        this.tabs = tabResults;
        this.bookmarks = bookmarkResults;
        this.history = historyResults;
    }

    public static SourceResults copyWithWeb(final SourceResults results, final List web) {
        final CalcResult answer = results.answer;
        final List tabs = results.tabs;
        final List bookmarks = results.bookmarks;
        final List history = results.history;

        results.getClass();
        web.getClass();
        tabs.getClass();
        bookmarks.getClass();
        history.getClass();
        return new SourceResults(answer, web, tabs, bookmarks, history);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SourceResults)) {
            return false;
        }

        final SourceResults cc = (SourceResults) other;
        if (!ObjectUtils.areEqual(answer, cc.answer)) {
            return false;
        }
        if (!ObjectUtils.areEqual(web, cc.web)) {
            return false;
        }
        if (!ObjectUtils.areEqual(tabs, cc.tabs)) {
            return false;
        }
        if (!ObjectUtils.areEqual(bookmarks, cc.bookmarks)) {
            return false;
        }
        if (!ObjectUtils.areEqual(history, cc.history)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash over answer, web, tabs, bookmarks and history, with a null answer
        // counted as 0 and overflow wrapping. With no answer and four empty lists (hash 1 each) it
        // is ((1·31+1)·31+1)·31+1 = 30784.
        return history.hashCode() + (bookmarks.hashCode() + (tabs.hashCode() + (web.hashCode() + ((answer == null ? 0 : answer.hashCode()) * 31)) * 31)) * 31;
    }

    @Override
    public final String toString() {
        return "SourceResults(answer=" + answer + ", web=" + web + ", tabs=" + tabs + ", bookmarks=" + bookmarks + ", history=" + history + ")";
    }
}
